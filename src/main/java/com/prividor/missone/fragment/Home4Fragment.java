/*
 * Builds the valuation page: onCreateView binds the layout, initview builds the list and recycler
 * adapters on the fragment's own lists, and five asynchronous requests then fill those lists, the
 * banner pager and the timed-offer panel. Each response callback parses JSON, refills a list in
 * place and notifies the adapter built on it, so the adapters must exist before any request is
 * sent. A scheduler started in onStart moves the banner forward every three seconds through
 * mHandler. A Couterdown rewrites the four remaining-time fields each second. The buttons open one
 * of three upload activities or expand and collapse the store list.
 */
package com.prividor.missone.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prividor.missone.R;
import com.prividor.missone.activity.UploadDiamondsActivity;
import com.prividor.missone.activity.UploadEmeraldActivity;
import com.prividor.missone.activity.UploadGlodenActivity;
import com.prividor.missone.adapter.BannerAdapter;
import com.prividor.missone.adapter.Home4Adapter;
import com.prividor.missone.adapter.Home4lastAdapter;
import com.prividor.missone.adapter.TipRecyclerAdapter;
import com.prividor.missone.bean.ShoplistBean;
import com.prividor.missone.bean.ValueNewsBean;
import com.prividor.missone.bean.ValueTipBean;
import com.prividor.missone.bean.XianshiBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.Couterdown;
import com.prividor.missone.view.MyListView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 估价
 */

public class Home4Fragment extends BaseFragment {
    /**
     * Root view inflated in onCreateView; initview and loadbanner look up their widgets in it.
     */
    private View view;
    /**
     * Every store from the last loadshop answer; the store adapter gets either all of them or a
     * subList view of the first three, depending on isopen.
     */
    private List<ShoplistBean> list = new ArrayList<>();
    private List<ValueNewsBean> newslist = new ArrayList<>();
    private List<ValueTipBean> tiplist = new ArrayList<>();
    /**
     * Holds at most one timed offer, the first item of the last loadhigh answer; the home4_btn
     * click reads its type from here.
     */
    private List<XianshiBean> highlist = new ArrayList<>();
    private Home4Adapter home4Adapter;
    private Home4lastAdapter home4lastAdapter;
    @BindView(R.id.home4_more)
    TextView home4More;
    @BindView(R.id.home4_time1)
    TextView home4Time1;
    @BindView(R.id.home4_time2)
    TextView home4Time2;
    @BindView(R.id.home4_time3)
    TextView home4Time3;
    @BindView(R.id.home4_time4)
    TextView home4Time4;
    @BindView(R.id.home4_img2)
    ImageView home4Img2;
    @BindView(R.id.home4_tv1)
    TextView home4Tv1;
    @BindView(R.id.home4_tv2)
    TextView home4Tv2;
    private TipRecyclerAdapter tipRecyclerAdapter;
    /**
     * 1 means the store list shows at most three rows, 2 means every row is shown; only the
     * home4_more click changes it.
     */
    private int isopen = 1;//收起
    /**
     * Pages of the banner pager, handed to bannerAdapter; loadBannerImage rewrites it and
     * ViewPageTask reads its size from the scheduler thread.
     */
    private ArrayList<View> mBannerViews = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private ViewPager viewpager;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Index of the banner page to show next, computed by ViewPageTask and applied by mHandler.
     */
    private int currentItem;
    /**
     * The running countdown, kept so a newer loadhigh answer or onDestroy can reach it.
     */
    private Couterdown couterdown;
    /**
     * Set only when home4_btn is clicked, from the stored offer; loadhigh uses a local of the same
     * name.
     */
    private String valuationActivitieType;
    Unbinder unbinder;
    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Binding must come before initview, which uses home4Tv2. initview must come before the loads,
     * because their callbacks fill and notify the adapters it creates. The requests are only
     * enqueued here, so their answers can arrive later in any order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home4, container, false);
        unbinder = ButterKnife.bind(this, view);
        Log.e("home4fragment", "onCreateView");
        initview();
        loadbanner();
        loadshop();
        loadhigh();
        loadtip();
        loadnews();
        return view;
    }

    /**
     * Fills tiplist, the list the tip adapter was built on in initview, so notifying the adapter is
     * enough to show the new rows.
     */
    private void loadtip() {
        Call call = MissOneClient.getInstance().gettipvalue();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("估值小贴士body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                JSONArray datalistarray = jsonObject.getJSONArray("data");
                if (datalistarray != null) {
                    // Clearing before refilling makes a repeated answer replace the rows instead
                    // of appending to them.
                    tiplist.clear();
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        // Each item needs all four keys; getString throws JSONException for a
                        // missing one, which leaves UIonResponse at once.
                        String valuationTipsImageUrl = mObject.getString("valuationTipsImageUrl");
                        String valuationTipsTitle = mObject.getString("valuationTipsTitle");
                        String valuationTipsDesc = mObject.getString("valuationTipsDesc");
                        String valuationTipsId = mObject.getString("valuationTipsId");
                        ValueTipBean valueTipBean = new ValueTipBean();
                        valueTipBean.setValuationTipsImageUrl(valuationTipsImageUrl);
                        valueTipBean.setValuationTipsDesc(valuationTipsDesc);
                        valueTipBean.setValuationTipsTitle(valuationTipsTitle);
                        valueTipBean.setValuationTipsId(valuationTipsId);
                        tiplist.add(valueTipBean);
                    }
                }
                Log.e("估值小贴士size", tiplist.size() + "");
                tipRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the latest-valuation rows in newslist, the list behind home4lastAdapter.
     */
    private void loadnews() {
        Call call = MissOneClient.getInstance().getnewvalue();
        call.enqueue(new UICallback() {
            private String videoImg;
            private String imageUrl;

            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("估值最新估值body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // Rows come from data.list, not from data itself; each row also needs a userInfo
                // object and a valuationOrderImageList array.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("list");
                if (newslist != null) {
                    newslist.clear();
                }
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mObject = (JSONObject) jsonArray.get(i);
                        String createTime = mObject.getString("createTime");
                        String valuationAmount = mObject.getString("valuationAmount");
                        JSONObject userInfo = mObject.getJSONObject("userInfo");
                        String userInfoNickName = userInfo.getString("userInfoNickName");
                        JSONArray jsonArray1 = mObject.getJSONArray("valuationOrderImageList");
                        // If several images have imageType "1", the last one sets imageUrl and
                        // videoImg. With none, both stay "null", the text a JSON null gives.
                        imageUrl = "null";
                        videoImg = "null";
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject mObject1 = (JSONObject) jsonArray1.get(j);
                            String imageType = mObject1.getString("imageType");
                            if (imageType.equals("1")) {
                                imageUrl = mObject1.getString("imageUrl");
                                videoImg = mObject1.getString("videoImg");
                            }
                        }
                        ValueNewsBean valueNewsBean = new ValueNewsBean();
                        valueNewsBean.setCreateTime(createTime);
                        valueNewsBean.setUserInfoNickName(userInfoNickName);
                        valueNewsBean.setValuationAmount(valuationAmount);
                        valueNewsBean.setImageUrl(imageUrl);
                        valueNewsBean.setVideoImg(videoImg);
                        newslist.add(valueNewsBean);
                    }
                }
                Log.e("估值最新估值size", newslist.size() + "");
                home4lastAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadbanner() {
        viewpager = (ViewPager) view.findViewById(R.id.home4_vp);
        // The adapter is given mBannerViews itself, so loadBannerImage changes the pages by
        // editing that list and then calling notifyDataSetChanged.
        bannerAdapter = new BannerAdapter(mBannerViews);
        viewpager.setAdapter(bannerAdapter);
        Call call = MissOneClient.getInstance().getbanner2();
        call.enqueue(new UICallback() {

            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("估值banner图body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                JSONArray datalistarray = jsonObject.getJSONArray("data");
                if (datalistarray != null) {
                    // Only the URLs are gathered here; the page views are built later inside the
                    // posted Runnable.
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String bannerCfgUrl = mObject.getString("bannerCfgUrl");
                        paths.add(bannerCfgUrl);

                    }
                    Log.e("估值banner图", datalistarray.length() + "");
                    // Rebuilding the pages and notifying the adapter is posted to mHandler, so it
                    // runs on the same looper as handleMessage and cannot interleave with a page
                    // change.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // No context is left once the page has been left.
                            if (getContext() == null) return;
                            loadBannerImage(paths);
                            bannerAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds one page per URL, in order: it clears the old pages, inflates R.layout.img without a
     * parent so the pager can attach it, and lets Picasso fill the image asynchronously. Two URLs
     * give two pages; an empty list leaves no pages, and the page task then waits.
     */
    private void loadBannerImage(List<String> paths) {
        mBannerViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String path : paths) {
            View view = inflater.inflate(R.layout.img, null);
            ImageView image = (ImageView) view.findViewById(R.id.imgs);
            Picasso.with(getContext()).load(path).into(image);
            mBannerViews.add(view);
        }

    }

    private void loadhigh() {
        Call call = MissOneClient.getInstance().gethighvalue();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("限时高价估值body", body + "");
                // The bound views are null once onDestroyView has unbound the page.
                if (lin == null) return;
                JSONObject jsonObject = new JSONObject(body);
                JSONArray data = jsonObject.getJSONArray("data");
                if (data.length() > 0) {
                    // Only the first offer is used; any further items are ignored.
                    JSONObject mObject = (JSONObject) data.get(0);
                    String valuationActivitieValue = mObject.getString("valuationActivitieValue");
                    String valuationActivitieHot = mObject.getString("valuationActivitieHot");
                    String syDates = mObject.getString("syDates");
                    String syHours = mObject.getString("syHours");
                    String syMinutes = mObject.getString("syMinutes");
                    String sySeconds = mObject.getString("sySeconds");
                    String valuationActivitieType = mObject.getString("valuationActivitieType");
                    String valuationActivitiesId = mObject.getString("valuationActivitiesId");
                    XianshiBean xianshiBean = new XianshiBean();
                    xianshiBean.setValuationActivitieValue(valuationActivitieValue);
                    xianshiBean.setValuationActivitieHot(valuationActivitieHot);
                    xianshiBean.setSyDates(syDates);
                    xianshiBean.setSyHours(syHours);
                    xianshiBean.setSyMinutes(syMinutes);
                    xianshiBean.setSySeconds(sySeconds);
                    xianshiBean.setValuationActivitieType(valuationActivitieType);
                    xianshiBean.setValuationActivitiesId(valuationActivitiesId);
                    // highlist is replaced, so it never holds more than this one offer.
                    highlist.clear();
                    highlist.add(xianshiBean);
                    if (highlist.size() > 0) {
                        XianshiBean xianshiBean1 = highlist.get(0);
                        Log.e("ValuationActivitiesId", xianshiBean1.getValuationActivitiesId() + "");
                        // initview has set strike-through on home4Tv2, so the market price shows
                        // crossed out beside the valuation price.
                        home4Tv1.setText("估值价：" + xianshiBean1.getValuationActivitieValue() + "元/克");
                        home4Tv2.setText("市场价：" + xianshiBean1.getValuationActivitieHot() + "元/克");
                        // The server's remaining days, hours, minutes and seconds are shown at
                        // once, before the first tick.
                        home4Time1.setText(xianshiBean1.getSyDates());
                        home4Time2.setText(xianshiBean1.getSyHours());
                        home4Time3.setText(xianshiBean1.getSyMinutes());
                        home4Time4.setText(xianshiBean1.getSySeconds());

                        // Total seconds left: 1 day, 2 hours, 3 minutes and 4 seconds give 86400 +
                        // 7200 + 180 + 4 = 93784. Each field must be an integer string, or
                        // parseInt throws NumberFormatException.
                        int countDownTime = Integer.parseInt(xianshiBean1.getSyDates()) * 24 * 60 * 60 + Integer.parseInt(xianshiBean1.getSyHours()) * 60 * 60
                                + Integer.parseInt(xianshiBean1.getSyMinutes()) * 60
                                + Integer.parseInt(xianshiBean1.getSySeconds());
                        // The 1000L factor makes the product a long, so 93784 seconds becomes
                        // 93784000 milliseconds.
                        long time = countDownTime * 1000L;
                        Log.e("限时高价syDates", Integer.parseInt(xianshiBean1.getSyDates()) + "");
                        Log.e("限时高价syHours", Integer.parseInt(syHours) + "");
                        Log.e("限时高价syMinutes", Integer.parseInt(syMinutes) + "");
                        Log.e("限时高价sySeconds", Integer.parseInt(sySeconds) + "");

                        // Ticks once a second and rewrites the four time fields from the remaining
                        // milliseconds. A countdown an earlier answer started is stopped first.
                        if (couterdown != null) couterdown.cancel();
                        couterdown = new Couterdown(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // toClock is expected to return at least four whitespace-separated
                                // parts, read in order into days, hours, minutes and seconds; with
                                // fewer, nextToken throws NoSuchElementException.
                                String clock = toClock(millisUntilFinished);
                                StringTokenizer st = new StringTokenizer(clock);
                                home4Time1.setText(st.nextToken());
                                home4Time2.setText(st.nextToken());
                                home4Time3.setText(st.nextToken());
                                home4Time4.setText(st.nextToken());
                            }

                            @Override
                            public String toClock(long millisUntilFinished) {
                                return super.toClock(millisUntilFinished);
                            }
                        };
                        couterdown.start();
                    } else {
                        lin.setVisibility(View.GONE);
                    }
                } else {
                    // An empty offer list hides the whole panel.
                    lin.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so any callback that arrives later and touches a bound view must
        // check it first, as loadhigh does with lin.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (couterdown != null) {
            couterdown.onFinish();
        }
        // onStart makes a new scheduler if the fragment is shown again.
        if (scheduledExecutorService != null) {
            // shutdown also ends the periodic page task, because a scheduled executor by default
            // drops periodic tasks once it is shut down.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
    }

    private void loadshop() {
        Call call = MissOneClient.getInstance().getshoplist();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("估值门店body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                JSONArray data = jsonObject.getJSONArray("data");
                if (list != null) {
                    list.clear();
                }
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject mObject = (JSONObject) data.get(i);
                        String storeDetailAddress = mObject.getString("storeDetailAddress");
                        String storeTel = mObject.getString("storeTel");
                        ShoplistBean shoplistBean = new ShoplistBean();
                        shoplistBean.setStoreDetailAddress(storeDetailAddress);
                        shoplistBean.setStoreTel(storeTel);
                        list.add(shoplistBean);
                    }
                    // More than three stores: the adapter gets a subList view of the first three,
                    // which is the collapsed state. For example, 5 stores show rows 0 to 2. With
                    // three or fewer stores it gets the whole list.
                    if (list.size() > 3) {
                        home4Adapter.setData(list.subList(0, 3));
                    } else {
                        home4Adapter.setData(list);
                    }
                }
                Log.e("估值门店list", list.size() + "");
            }
        });
    }

    private void initview() {
        MyListView lvHome4 = (MyListView) view.findViewById(R.id.lv_home4);
        // Each adapter gets one of the fragment's lists; the load callbacks later refill that same
        // list and notify the adapter.
        home4Adapter = new Home4Adapter(list, getContext());
        lvHome4.setAdapter(home4Adapter);
        MyListView lvHome4Last = (MyListView) view.findViewById(R.id.lv_home4_last);
        home4lastAdapter = new Home4lastAdapter(newslist, getContext());
        lvHome4Last.setAdapter(home4lastAdapter);
        // Strike-through for the market-price text that loadhigh writes into home4Tv2.
        home4Tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RecyclerView tipRecyclerview = (RecyclerView) view.findViewById(R.id.tip_recyclerview);

        // Horizontal layout, so the tips scroll sideways.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        tipRecyclerview.setLayoutManager(mLayoutManager);
        tipRecyclerAdapter = new TipRecyclerAdapter(tiplist, getContext());
        tipRecyclerview.setAdapter(tipRecyclerAdapter);
    }

    @OnClick({R.id.home4_feicui, R.id.home4_huangjin, R.id.home4_zuanshi, R.id.home4_more, R.id.home4_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home4_feicui:
                startActivity(new Intent(getContext(), UploadEmeraldActivity.class));
                break;
            case R.id.home4_huangjin:
                startActivity(new Intent(getContext(), UploadGlodenActivity.class));
                break;
            case R.id.home4_zuanshi:
                startActivity(new Intent(getContext(), UploadDiamondsActivity.class));
                break;
            case R.id.home4_more:
                // Switches between all stores and the first three; for example, 5 stores switch
                // between 5 rows and 3. With three or fewer stores the click changes nothing.
                if (list.size() > 3) {
                    if (isopen == 1) {
                        home4Adapter.setData(list);
                        home4More.setText("收起");
                        isopen = 2;
                    } else {
                        // subList is a view backed by list, not a copy, so it follows list as long
                        // as list is not resized.
                        home4Adapter.setData(list.subList(0, 3));
                        home4More.setText("查看更多");
                        isopen = 1;
                    }
                }

                break;
            case R.id.home4_btn:
                // Does nothing until loadhigh has stored an activity. Type "1" opens
                // UploadGlodenActivity, "2" UploadDiamondsActivity and "3" UploadEmeraldActivity.
                // Any other type does nothing.
                if (highlist.isEmpty()) break;
                valuationActivitieType = highlist.get(0).getValuationActivitieType();
                if (valuationActivitieType.equals("3")) {
                    startActivity(new Intent(getContext(), UploadEmeraldActivity.class));

                } else if (valuationActivitieType.equals("1")) {
                    startActivity(new Intent(getContext(), UploadGlodenActivity.class));

                } else if (valuationActivitieType.equals("2")) {
                    startActivity(new Intent(getContext(), UploadDiamondsActivity.class));

                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps a single scheduler across repeated onStart calls. The task first
        // runs 3 seconds after it is scheduled, then 3 seconds after each run ends.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 3, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs on the scheduler's own thread, so it only computes the next index and hands the page
     * change to mHandler.
     */
    private class ViewPageTask implements Runnable {

        @Override
        public void run() {
            // banner not loaded yet; skip this tick instead of dividing by zero
            if (mBannerViews.size() == 0) {
                return;
            }
            // Wraps around: with 3 pages, index 2 goes to (2 + 1) % 3 = 0.
            currentItem = (currentItem + 1) % mBannerViews.size();
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Created without a Looper argument, so it delivers on the looper of the thread that
     * constructs the fragment; the banner rebuild and every page change run there. Every message
     * shows currentItem, and msg.what is not read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewpager.setCurrentItem(currentItem);

        }
    };

}
