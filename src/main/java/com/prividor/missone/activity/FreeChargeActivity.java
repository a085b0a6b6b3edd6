/*
 * Fills a product screen with an auto-advancing banner pager, three product floors in list views
 * and a two-column grid of new goods. onCreate shows a wait dialog that cannot be cancelled, wires
 * the views and adapters, then starts three asynchronous requests. Each request's callback parses
 * its JSON, refills its backing list in place and notifies that list's adapter. The banner and
 * floor requests dismiss the wait dialog on success or failure, so whichever of them finishes
 * first closes it. While the activity is started, a single-thread scheduler steps currentItem
 * every three seconds and hands the page change to mHandler, which applies it to the ViewPager.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prividor.missone.R;
import com.prividor.missone.adapter.BannerAdapter;
import com.prividor.missone.adapter.FreeCharge1Adapter;
import com.prividor.missone.adapter.WeekgoodsAdapter;
import com.prividor.missone.bean.Freecharge1Bean;
import com.prividor.missone.bean.WeekgoodBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.MyListView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeChargeActivity extends BaseActivity {

    /**
     * Shown in onCreate before any request is sent. The first banner or floor callback to return
     * dismisses it, whether that callback reports success or failure; loadnews never touches it.
     */
    private WaitDialog waitDialog;
    private RecyclerView recyclerview;
    private ViewPager viewpager;
    private TextView freetv1;
    private TextView freetv2;
    private TextView freetv3;
    private MyListView lvFree1;
    private MyListView lvFree2;
    private MyListView lvFree3;
    private FreeCharge1Adapter freeCharge1Adapter;
    private FreeCharge1Adapter freeCharge2Adapter;
    private FreeCharge1Adapter freeCharge3Adapter;
    private WeekgoodsAdapter weekgoodsAdapter;
    /**
     * Backing lists for the three floors. The callbacks clear and refill these same objects and
     * never reassign them. Each list is handed to its own adapter in initview.
     */
    private List<Freecharge1Bean> list = new ArrayList<>();
    private List<Freecharge1Bean> list2 = new ArrayList<>();
    private List<Freecharge1Bean> list3 = new ArrayList<>();
    /**
     * Backing list for the new-goods grid, refilled in place by loadnews.
     */
    private List<WeekgoodBean> datalist = new ArrayList<>();
    //bannerAdapter
    private BannerAdapter bannerAdapter;
    /**
     * Page views for the banner. loadBannerImage rebuilds this list, and ViewPageTask reads its
     * size to wrap the page index.
     */
    private ArrayList<View> mBannerViews = new ArrayList<>();
    //banner 轮播用到
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Starts at 0. ViewPageTask writes it on the scheduler thread, and handleMessage reads it on
     * mHandler's thread.
     */
    private int currentItem;// 当前页面，记录ViewPager的index
    // Handler
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            viewpager.setCurrentItem(currentItem);// 切换当前显示的图片
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freecharge);
        ButterKnife.bind(this);
        waitDialog = new WaitDialog(FreeChargeActivity.this);
        waitDialog.setContent("正在加载...");
        // Together with setCancelable(false), keylistener stops the back key from closing the
        // dialog while data loads.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        initview();
        loadbanner();
        load();
        loadnews();//新品
    }
    /**
     * Requests the new-goods list and fills datalist from data.list. A failure is ignored here,
     * and this request neither shows nor dismisses waitDialog.
     */
    private void loadnews() {
        Call call = MissOneClient.getInstance().getnewlist(1, "4", "", "");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("免押新品body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // data is read as text and parsed a second time, so it may arrive either as a
                // nested object or as a JSON-encoded string.
                String data = jsonObject.getString("data");
                JSONObject jsonObject1= new JSONObject(data);
                JSONArray datalistarray = jsonObject1.getJSONArray("list");
                // An empty list leaves the previous datalist contents in place. The adapter is
                // still notified below.
                if (datalistarray.length() > 0) {
                    if (datalist!= null) {
                        datalist.clear();
                    }
                    for (int i = 0; i < datalistarray.length(); i++) {
                        // Each field is read with getString, which throws JSONException when a key
                        // is missing. That exception ends this callback before
                        // notifyDataSetChanged runs.
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String goodsListUrl = mObject.getString("goodsListUrl");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsMarketValue = mObject.getString("goodsMarketValue");
                        WeekgoodBean listBean = new WeekgoodBean();
                        listBean.setGoodsInfoId(goodsInfoId);
                        listBean.setGoodsListUrl(goodsListUrl);
                        listBean.setGoodsInfoName(goodsInfoName);
                        listBean.setGoodsRecent(goodsRecent);
                        listBean.setGoodsMarketValue(goodsMarketValue);
                        datalist.add(listBean);
                    }
                }
                weekgoodsAdapter.notifyDataSetChanged();
                Log.e("免押新品newslist", "" + datalist.size());
            }
        });
    }
    /**
     * The adapter is attached with the still-empty mBannerViews before the request is sent, so the
     * pager has an adapter even if no banner data ever arrives. The response's data array is
     * reduced to a list of image URLs.
     */
    private void loadbanner() {
        viewpager = (ViewPager) findViewById(R.id.freecharge_vp);
        //banner绑定适配器
        bannerAdapter = new BannerAdapter(mBannerViews);
        viewpager.setAdapter(bannerAdapter);
        Call call = MissOneClient.getInstance().getbanner5();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("免押专区banner图body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // Unlike the other two responses, data here is a top-level JSON array rather than
                // an object.
                JSONArray datalistarray = jsonObject.getJSONArray("data");
                if (datalistarray != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String bannerCfgUrl = mObject.getString("bannerCfgUrl");//网址
                        paths.add(bannerCfgUrl);
                    }
                    // The view list is rebuilt and the adapter notified inside one posted
                    // Runnable. Both therefore run on mHandler's looper thread in one step, with
                    // mBannerViews replaced before the adapter is told.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerImage(paths);
                            bannerAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Runs as soon as the URLs are queued. The dialog closes while the banner images
                // may still be loading.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }

            }

        });
    }

    /**
     * Replaces every banner page. It clears mBannerViews, then inflates one img layout per URL and
     * asks Picasso to load that URL into the layout's ImageView; the image loads asynchronously
     * after this method returns. With three URLs, mBannerViews ends with three views in URL order,
     * and ViewPageTask then cycles through 0, 1, 2, 0. Callers must notify bannerAdapter
     * afterwards, as loadbanner does.
     */
    private void loadBannerImage(List<String> paths) {
        mBannerViews.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String path : paths) {
            // Inflated with no parent, so each page is a detached view that the pager adapter can
            // attach.
            View view = inflater.inflate(R.layout.img, null);
            ImageView image = (ImageView) view.findViewById(R.id.imgs);
            Picasso.with(this).load(path)
                    .into(image);
            mBannerViews.add(view);
        }
    }

    /**
     * Requests all three floors in one call; data holds the floor1, floor2 and floor3 arrays. Each
     * array refills its own list and header text in floor order, and then that floor's adapter is
     * notified. The wait dialog is dismissed last.
     */
    private void load() {
        Call call = MissOneClient.getInstance().getdesposit();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("免押专区body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1= new JSONObject(data);
                // All three keys are read up front, so a missing floor key throws before any list
                // changes.
                JSONArray datalistarray = jsonObject1.getJSONArray("floor1");
                JSONArray datalistarray2 = jsonObject1.getJSONArray("floor2");
                JSONArray datalistarray3 = jsonObject1.getJSONArray("floor3");
                // An empty floor keeps its previous list and header text, but its adapter is still
                // notified.
                if (datalistarray.length() > 0) {
                    if (list != null) {
                        list.clear();
                    }
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String goodsEnclosureUrl = mObject.getString("goodsEnclosureUrl");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String goodsMarketValue = mObject.getString("goodsMarketValue");
                        String goodsStock = mObject.getString("goodsStock");
                        // The floor name is not stored in the bean; it only sets the section
                        // header.
                        String freeChargeFloorName = mObject.getString("freeChargeFloorName");
                        Freecharge1Bean freecharge1Bean = new Freecharge1Bean();
                        freecharge1Bean.setGoodsEnclosureUrl(goodsEnclosureUrl);
                        freecharge1Bean.setGoodsInfoName(goodsInfoName);
                        freecharge1Bean.setGoodsRecent(goodsRecent);
                        freecharge1Bean.setGoodsMarketValue(goodsMarketValue);
                        freecharge1Bean.setGoodsStock(goodsStock);
                        freecharge1Bean.setGoodsInfoId(goodsInfoId);
                        list.add(freecharge1Bean);
                        // This runs once per item, so the header ends up showing the floor name of
                        // the last item in the array. If the items carry the names A and then B,
                        // the header reads B.
                        freetv1.setText(freeChargeFloorName);
                    }
                }
                Log.e("list.size()", "" + list.size());
                freeCharge1Adapter.notifyDataSetChanged();
                // Floor 2 follows the same steps, filling list2, freetv2 and freeCharge2Adapter.
                if (datalistarray2.length() > 0) {
                    if (list2 != null) {
                        list2.clear();
                    }
                    for (int i = 0; i < datalistarray2.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray2.get(i);
                        String goodsEnclosureUrl = mObject.getString("goodsEnclosureUrl");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsMarketValue = mObject.getString("goodsMarketValue");
                        String goodsStock = mObject.getString("goodsStock");
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String freeChargeFloorName = mObject.getString("freeChargeFloorName");
                        Freecharge1Bean freecharge1Bean = new Freecharge1Bean();
                        freecharge1Bean.setGoodsEnclosureUrl(goodsEnclosureUrl);
                        freecharge1Bean.setGoodsInfoName(goodsInfoName);
                        freecharge1Bean.setGoodsRecent(goodsRecent);
                        freecharge1Bean.setGoodsMarketValue(goodsMarketValue);
                        freecharge1Bean.setGoodsStock(goodsStock);
                        freecharge1Bean.setGoodsInfoId(goodsInfoId);
                        list2.add(freecharge1Bean);
                        freetv2.setText(freeChargeFloorName);
                    }
                }
                Log.e("list2.size()", "" + list2.size());
                freeCharge2Adapter.notifyDataSetChanged();
                // Floor 3 follows the same steps, filling list3, freetv3 and freeCharge3Adapter.
                if (datalistarray3.length() > 0) {
                    if (list3 != null) {
                        list3.clear();
                    }
                    for (int i = 0; i < datalistarray3.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray3.get(i);
                        String goodsEnclosureUrl = mObject.getString("goodsEnclosureUrl");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsMarketValue = mObject.getString("goodsMarketValue");
                        String goodsStock = mObject.getString("goodsStock");
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String freeChargeFloorName = mObject.getString("freeChargeFloorName");
                        Freecharge1Bean bean = new Freecharge1Bean();
                        bean.setGoodsEnclosureUrl(goodsEnclosureUrl);
                        bean.setGoodsInfoName(goodsInfoName);
                        bean.setGoodsRecent(goodsRecent);
                        bean.setGoodsMarketValue(goodsMarketValue);
                        bean.setGoodsStock(goodsStock);
                        bean.setGoodsInfoId(goodsInfoId);
                        list3.add(bean);
                        freetv3.setText(freeChargeFloorName);
                    }
                }
                Log.e("list3.size()", "" + list3.size());
                freeCharge3Adapter.notifyDataSetChanged();
                // Runs only after all three floors have been applied.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }
        });
    }

    /**
     * Looks up the title bar, the three floor headers and lists, and the grid, and gives each list
     * an adapter built over its backing list. This must run before any request callback, because
     * those callbacks use the adapters and header views assigned here.
     */
    private void initview() {
        TextView title=(TextView)findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("免押专区");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        freetv1 = (TextView) findViewById(R.id.freecharge_tv1);
        freetv2 = (TextView) findViewById(R.id.freecharge_tv2);
        freetv3 = (TextView) findViewById(R.id.freecharge_tv3);
        lvFree1 = (MyListView) findViewById(R.id.lv_freecharge1);
        freeCharge1Adapter = new FreeCharge1Adapter(list, this);
        lvFree1.setAdapter(freeCharge1Adapter);
        lvFree2 = (MyListView) findViewById(R.id.lv_freecharge2);
        freeCharge2Adapter = new FreeCharge1Adapter(list2, this);
        lvFree2.setAdapter(freeCharge2Adapter);
        lvFree3 = (MyListView) findViewById(R.id.lv_freecharge3);
        freeCharge3Adapter = new FreeCharge1Adapter(list3, this);
        lvFree3.setAdapter(freeCharge3Adapter);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_freecharge);
        // Two columns, filled row by row in the default vertical orientation. For example, five
        // datalist items take three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        weekgoodsAdapter = new WeekgoodsAdapter(datalist, this);
        recyclerview.setAdapter(weekgoodsAdapter);
    }
    /**
     * Returns true for the first back-key event of a press, marking it handled so the dialog takes
     * no action on it. Every other key, and repeated back-key events, fall through with false.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (scheduledExecutorService==null){
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            // 当Activity显示出来后，每三秒钟切换一次图片显示
            scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 3, 3, TimeUnit.SECONDS);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the timer thread while the screen is not shown; onStart starts a new one.
        scheduledExecutorService.shutdown();
        // A shut-down executor rejects new tasks, so the field is cleared rather than reused.
        scheduledExecutorService = null;
    }

    /**
     * Runs on the scheduler thread. It advances currentItem by one, wrapping at the banner count,
     * and sends message 0 to mHandler instead of touching the ViewPager directly.
     */
    private class ViewPageTask implements Runnable {

        @Override
        public void run() {
            int size = mBannerViews.size();
            // banner 尚未加载时跳过，避免除零异常终止定时任务
            if (size == 0) {
                return;
            }
            // With three pages and currentItem at 2, (2+1)%3 gives 0, so the pager loops back to
            // the first page. If mBannerViews has shrunk since the last tick, the modulo also
            // pulls the index back into range: for example, 4 with three pages becomes 5%3 = 2.
            currentItem = (currentItem + 1) % size;
            mHandler.sendEmptyMessage(0);
        }
    }
}
