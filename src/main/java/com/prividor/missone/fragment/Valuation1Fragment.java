/*
 * Loads the signed-in user's valuation orders page by page and shows them in a list with
 * pull-to-refresh and push-to-load-more. onCreateView reads userInfoId from the "userInfo"
 * preferences and builds the views, then onStart requests page 1. load parses each order into a
 * Value2Bean and appends it to the shared list, which the adapter reads directly, so the adapter
 * is notified after each change. The adapter picks one of three row layouts from the valuation and
 * order status. Its buttons open other screens or call commit, which posts a request for the order
 * and reloads page 1 when the server answers "OK".
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.activity.PhysicalvalueActivity;
import com.prividor.missone.activity.ValueOrderActivity;
import com.prividor.missone.bean.Value2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment whose rows come from the list field; load fills the list and commit triggers a
 * reload, and both share the userInfoId read at view creation.
 */
public class Valuation1Fragment extends BaseFragment {

    /**
     * Shared with the adapter as the same object, so adding to or clearing it here changes what
     * the ListView shows once notifyDataSetChanged runs.
     */
    private List<Value2Bean> list = new ArrayList<Value2Bean>();
    private Valuation1Adapter adapter;
    private View view;
    private RelativeLayout emptyview;
    private String userInfoId;
    private String imageUrl;
    private String imageUrl2;
    private String imageUrl3;
    private String videoImg;
    private String videoImg2;
    private String videoImg3;
    /**
     * Last page that returned at least one order; load-more asks for mPage + 1, and refresh resets
     * it to 1 when page 1 has rows.
     */
    private int mPage=1;
    private WaitDialog waitDialog;
    /**
     * Installed on the submit wait dialog so a single back press does not go through the dialog's
     * default key handling while the request runs.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back event, with repeat count 0, is consumed by returning true;
            // repeats and every other key return false and fall through.
            if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
            {
                //后退
                return true;
            }
            return false;
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_valuation1, container, false);
        // A missing "userInfoId" entry gives an empty string, which is then sent as the user id in
        // every request.
        SharedPreferences preferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        // Builds the adapter and refresh layout before onStart runs, so load always finds
        // swipeRefreshLayout, emptyview and adapter already set.
        initview();
        return view;
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so the first page is fetched again on every
        // return to this screen; with a null listener no header or footer state is reset.
        load(1,null);
    }
    /**
     * Fetches one page and merges it into list; page 1 clears the list first, and any other page
     * is appended. The listener, if given, is called on both failure and success so the caller can
     * stop its spinner.
     */
    private void load(final int page, final CompleteListener listener){
        Call call= MissOneClient.getInstance().allvalue(page,userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("全部估值body",body+"");
                JSONObject jsonObject=new JSONObject(body);
                JSONArray array=jsonObject.optJSONArray("data");
                // The list is only parsed when "data" is an object holding a "list" array; if
                // "data" is an array, nothing is added and the list keeps its current contents.
                if(array==null) {
                    JSONObject mjsonObject = jsonObject.getJSONObject("data");
                    JSONArray array1 = mjsonObject.getJSONArray("list");
                    // The clear happens after the response arrives, so rows stay on screen during
                    // a refresh until new data replaces them.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page adds nothing and leaves mPage unchanged: with mPage at 2, a
                    // push loads page 3, and if page 3 is empty, the next push asks for page 3
                    // again.
                    if (array1.length() > 0) {
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject object = (JSONObject) array1.get(i);
                            String valuationtype = object.getString("valuationType");
                            String createtime = object.getString("createTime");
                            String Amount = object.getString("valuationAmount");
                            String PayAmount = object.getString("valuationPayAmount");
                            String Status = object.getString("valuationStatus");
                            String valuationorderid = object.getString("valuationOrderId");
                            String orderno = object.getString("orderNo");
                            String orderstatus = object.getString("orderStatus");
                            JSONArray jsonArray = object.getJSONArray("valuationOrderImageList");
                            // An image type this order lacks stays "null", as a JSON null reads,
                            // rather than keeping the previous order's link.
                            imageUrl = videoImg = imageUrl2 = videoImg2 = imageUrl3 = videoImg3 = "null";
                            // Each image entry fills one of three slots by its imageType "1", "2"
                            // or "3"; a later entry of the same type overwrites an earlier one,
                            // and other types are ignored.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject Object1 = (JSONObject) jsonArray.get(j);
                                String imagetype = Object1.getString("imageType");
                                if (imagetype.equals("1")) {
                                    imageUrl = Object1.getString("imageUrl");
                                    videoImg = Object1.getString("videoImg");
                                }
                                if (imagetype.equals("2")) {
                                    imageUrl2 = Object1.getString("imageUrl");
                                    videoImg2 = Object1.getString("videoImg");
                                }
                                if (imagetype.equals("3")) {
                                    imageUrl3 = Object1.getString("imageUrl");
                                    videoImg3 = Object1.getString("videoImg");
                                }
                            }
                            Value2Bean bean = new Value2Bean();
                            bean.setValuationType(valuationtype);
                            bean.setCreateTime(createtime);
                            bean.setValuationStatus(Status);
                            bean.setImageUrl(imageUrl);
                            bean.setVideoImg(videoImg);
                            bean.setValuationAmount(Amount);
                            bean.setValuationOrderId(valuationorderid);
                            bean.setValuationPayAmount(PayAmount);
                            bean.setOrderStatus(orderstatus);
                            bean.setImageUrl2(imageUrl2);
                            bean.setVideoImg2(videoImg2);
                            bean.setImageUrl3(imageUrl3);
                            bean.setVideoImg3(videoImg3);
                            bean.setOrderNo(orderno);
                            list.add(bean);
                        }
                        // Recorded only after rows were added, so mPage tracks the last page known
                        // to hold data.
                        mPage = page;
                    }
                }
                    // Called whether or not any items were parsed, so the header or footer spinner
                    // is always reset after a successful response, as after a network failure.
                    if (listener != null) {
                        listener.onComplete();
                    }
                Log.e("全部估值size",list.size() + "");
                // Toggles between the list and the empty view from the list's total size, not from
                // this page's size, so a later empty page still shows the earlier rows.
                if (list.size()>0){
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                else{
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    /**
     * Wires the adapter to the shared list and sets up both refresh gestures; the header and
     * footer views must be created here because the listeners below change their progress bars,
     * arrows and texts.
     */
    private void initview() {
        emptyview=(RelativeLayout) view.findViewById(R.id.value_empty);
        ListView listview = (ListView) view.findViewById(R.id.lv_valuation1);
        adapter = new Valuation1Adapter(list, getContext());
        listview.setAdapter(adapter);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());
        // The list scrolls together with the header and footer while the user drags.
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // A refresh always reloads from page 1, which clears the list before new rows are
                // added.
                load(1,new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // Stopping the spinner is delayed by 1000 ms after the request completes,
                        // so the refreshing header stays visible for at least a second; posting to
                        // the main looper keeps the view updates on the UI thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);

                            }
                        }, 1000);
                    }
                });
            }
            @Override
            public void onPullDistance(int distance) {
            }
            @Override
            public void onPullEnable(boolean enable) {
                // Enable becomes true once the pull is far enough to trigger a refresh on release;
                // the text switches between "release to refresh" and "pull to refresh".
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                // The down arrow is turned 180 degrees to point up when releasing would refresh,
                // and back to 0 otherwise.
                imageView.setRotation(enable ? 180 : 0);
            }

        });
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Requests the page after the last one that held data, for example page 3 when
                // mPage is 2.
                int page=mPage+1;
                load(page,new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // As with refresh, the footer is reset after a one-second delay, and
                        // setLoadMore(false) ends the load-more state of the layout.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                swipeRefreshLayout.setLoadMore(false);
                            }
                        }, 1000);
                    }
                });

            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer reuses the down-arrow drawable, so a rotation of 180 makes it point
                // up until the push is far enough, then 0 points it down.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }
    /**
     * Inflates the pull header and keeps its progress bar, text and arrow in fields for the
     * refresh listener; it starts with the arrow shown and the spinner hidden.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }
    /**
     * Inflates the load-more footer and keeps its views in fields for the push listener; it starts
     * with the arrow shown and the spinner hidden.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }
    /**
     * Sends the request for one valuation order and blocks the screen with a wait dialog until the
     * answer arrives. A network failure only dismisses the dialog, with no message to the user.
     */
    private void commit(String valuationorderid){
        Log.e("valuationorderid",valuationorderid+"");
        waitDialog= new WaitDialog(getContext());
        waitDialog.setContent("正在提交...");
        waitDialog.setOnKeyListener(keylistener);
        // Not cancelable, together with the key listener, so the dialog stays until the response
        // or failure handler dismisses it.
        waitDialog.setCancelable(false);
        waitDialog.show();
        Call call= MissOneClient.getInstance().commitvalue(valuationorderid,userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("提交实物估值申请body", body + "");
                JSONObject jsonObject=new JSONObject(body);
                // getString throws JSONException when "status" is absent, and that happens before
                // the dismiss below runs.
                String status=jsonObject.getString("status");
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
                // Nothing more once the user has left the screen: a detached fragment has no
                // context for the toast.
                if (getContext()==null){
                    return;
                }
                // Only the exact text "OK" counts as success; any other status shows the failure
                // toast and leaves the list as it is.
                if (status.equals("OK")){
                    Toast.makeText(getContext(),"实物估值申请成功",Toast.LENGTH_SHORT).show();
                    // Reloads page 1 so the row's new status is shown, which may move it to a
                    // different row layout.
                    load(1,null);
                }
                else {
                    Toast.makeText(getContext(),"实物估值申请失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Binds each Value2Bean to one of three layouts and keeps per-layout ViewHolders in view tags.
     * Clicks either open another activity with details of the order or call the fragment's commit.
     */
    public class Valuation1Adapter extends BaseAdapter {
        private Context  context;
        private List<Value2Bean> mList;
        /**
         * View type ids must run from 0 to getViewTypeCount() - 1, which is why they are 0, 1 and
         * 2.
         */
        private final int TYPE_1 = 0;
        private final int TYPE_2 = 1;
        private final int TYPE_3 = 2;

        public Valuation1Adapter(List<Value2Bean> mList, Context context) {
            this.mList = mList;
            this.context=context;
        }

        /**
         * Status "2" with orderStatus "1" gives TYPE_3, status "2" with any other orderStatus
         * gives TYPE_2, status "1" gives TYPE_1, and every other status also gives TYPE_2. A null
         * status or orderStatus would throw here.
         */
        @Override
        public int getItemViewType(int position) {
            if(mList.get(position).getValuationStatus().equals("2")) {
                return mList.get(position).getOrderStatus().equals("1")? TYPE_3:TYPE_2;
            }else if(mList.get(position).getValuationStatus().equals("1")){
                return TYPE_1;
            }else{
                return  TYPE_2;
            }
        }
        /**
         * Must match the three ids above, so the ListView only hands back a recycled view built
         * for the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows instead of throwing.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Builds or reuses a row for the position's type, then fills it; the recycled view always
         * matches the type, so the tag cast to the holder of that type holds.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder1 holdView = null;
            ViewHolder2 holdView2 = null;
            ViewHolder3  holdView3 = null;

            final  int type = getItemViewType(position);
            // A new view is inflated and its holder stored as the tag; otherwise the holder stored
            // when the view was first built is reused.
            if(convertView == null) {
                switch (type){
                    case TYPE_1:
                        holdView = new ViewHolder1();
                        convertView = View.inflate(context, R.layout.item_valuation2, null);
                        holdView.tv1 = (TextView) convertView.findViewById(R.id.valuation2_tv1);
                        holdView.tv2 = (TextView) convertView.findViewById(R.id.valuation2_tv2);
                        holdView.tv3 = (TextView) convertView.findViewById(R.id.valuation2_tv3);
                        holdView.ordernu = (TextView) convertView.findViewById(R.id.valuation2_no);
                        holdView.img = (ImageView) convertView.findViewById(R.id.valuation2_img);
                        convertView.setTag(holdView);
                        break;
                    case TYPE_2:
                    convertView = View.inflate(context, R.layout.item_valuation4, null);
                    holdView2=new ViewHolder2();
                    holdView2.tv1 = (TextView) convertView.findViewById(R.id.valuation4_tv1);
                    holdView2.tv2=(TextView)convertView.findViewById(R.id.valuation4_tv2) ;
                    holdView2.tv3=(TextView)convertView.findViewById(R.id.valuation4_tv3) ;
                    holdView2.tv4=(TextView)convertView.findViewById(R.id.valuation4_tv4) ;
                    holdView2.tv5=(TextView)convertView.findViewById(R.id.valuation4_tv5) ;
                    holdView2.tv6=(TextView)convertView.findViewById(R.id.valuation4_tv6) ;
                    holdView2.tv7=(TextView)convertView.findViewById(R.id.valuation4_tv7) ;
                    holdView2.orderno=(TextView)convertView.findViewById(R.id.valuation4_no) ;
                    holdView2.img=(ImageView) convertView.findViewById(R.id.valuation4_img);
                    convertView.setTag(holdView2);
                    break;
                    case TYPE_3:
                        convertView = View.inflate(context, R.layout.item_valuation3, null);
                        holdView3=new ViewHolder3();
                        holdView3.tv1 = (TextView) convertView.findViewById(R.id.valuation3_tv1);
                        holdView3.tv2=(TextView)convertView.findViewById(R.id.valuation3_tv2) ;
                        holdView3.tv3=(TextView)convertView.findViewById(R.id.valuation3_tv3);
                        holdView3.tv4=(TextView)convertView.findViewById(R.id.valuation3_tv4);
                        holdView3.orderno=(TextView)convertView.findViewById(R.id.valuation3_no) ;
                        holdView3.img=(ImageView) convertView.findViewById(R.id.valuation3_img);
                        convertView.setTag(holdView3);
                        break;
                }
            }else {
                switch (type){
                        case TYPE_1:
                            holdView = (ViewHolder1) convertView.getTag();
                            break;
                        case TYPE_2:
                            holdView2 = (ViewHolder2) convertView.getTag();
                            break;
                        case TYPE_3:
                            holdView3 = (ViewHolder3) convertView.getTag();
                            break;
                 }
            }
            // Each case fills only the holder that was set for its type; the other two holders
            // stay null.
            switch (type){
                case TYPE_1:
                    final Value2Bean bean = mList.get(position);
                    // Types "1", "2" and "3" are shown as gold, diamond and jade valuation; any
                    // other type leaves the label as it was, which on a recycled view is the
                    // previous row's text.
                    if (bean.getValuationType().equals("1"))
                    {
                        holdView.tv1.setText("黄金估值");
                    }
                    else if(bean.getValuationType().equals("2"))
                    {
                        holdView.tv1.setText("钻石估值");
                    }
                    else if(bean.getValuationType().equals("3"))
                    {
                        holdView.tv1.setText("翡翠估值");
                    }
                    // createTime is read by fixed positions: characters 0-3 as year, 5-6 as month
                    // and 8-9 as day, joined with the year, month and day characters. A string
                    // shorter than 10 characters throws StringIndexOutOfBoundsException.
                    holdView.tv2.setText(bean.getCreateTime().substring(0,4)+"年"+bean.getCreateTime().substring(5,7)+"月"+bean.getCreateTime().substring(8,10)+"日");
                    if (bean.getValuationStatus().equals("1")){
                        holdView.tv3.setText("待估值");
                    }
                    // An order with no type-1 image has the text "null" in imageUrl, so the row
                    // shows its video thumbnail instead.
                    if (bean.getImageUrl().equals("null")){
                        Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
                    }else {
                        Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
                    }
                    holdView.ordernu.setText(bean.getOrderNo());
                    break;
                case TYPE_2:
                    final Value2Bean beans = mList.get(position);
                    if (beans.getValuationType().equals("1"))
                    {
                        holdView2.tv1.setText("黄金估值");
                    }
                    else if(beans.getValuationType().equals("2"))
                    {
                        holdView2.tv1.setText("钻石估值");
                    }
                    else if(beans.getValuationType().equals("3"))
                    {
                        holdView2.tv1.setText("翡翠估值");
                    }
                    holdView2.tv2.setText(beans.getCreateTime().substring(0,4)+"年"+beans.getCreateTime().substring(5,7)+"月"+beans.getCreateTime().substring(8,10)+"日");
                    // tv3 shows the status text, tv6 opens the physical valuation screen and tv7
                    // submits the request. Status "2" shows only tv7, statuses "3" and "4" show
                    // only the status text, and status "5" shows only tv6.
                    if (beans.getValuationStatus().equals("2")){
                        holdView2.tv3.setText("已估值");
                        holdView2.tv3.setVisibility(View.GONE);
                        holdView2.tv6.setVisibility(View.GONE);
                        holdView2.tv7.setVisibility(View.VISIBLE);
                    }else if(beans.getValuationStatus().equals("3")){
                        holdView2.tv3.setVisibility(View.VISIBLE);
                        holdView2.tv3.setText("已实物估值");
                        holdView2.tv6.setVisibility(View.GONE);
                        holdView2.tv7.setVisibility(View.GONE);
                    }else if(beans.getValuationStatus().equals("4")){
                        holdView2.tv3.setVisibility(View.VISIBLE);
                        holdView2.tv3.setText("实物估值申请中");
                        holdView2.tv6.setVisibility(View.GONE);
                        holdView2.tv7.setVisibility(View.GONE);
                    }
                    else if(beans.getValuationStatus().equals("5")){
                        holdView2.tv6.setVisibility(View.VISIBLE);
                        holdView2.tv3.setVisibility(View.GONE);
                        holdView2.tv7.setVisibility(View.GONE);

                    }
                    if (beans.getImageUrl().equals("null")){
                        Picasso.with(context).load(beans.getVideoImg()).into(holdView2.img);
                    }else{
                        Picasso.with(context).load(beans.getImageUrl()).into(holdView2.img);
                    }
                    // A JSON null amount arrives as the text "null" and is shown as "¥0"; any
                    // other value is shown after the yen sign, so "1200" becomes "¥1200".
                    if (beans.getValuationAmount().equals("null")){
                        holdView2.tv4.setText("¥0");
                    }else{
                        holdView2.tv4.setText("¥"+beans.getValuationAmount());
                    }
                    if (beans.getValuationPayAmount().equals("null")){
                        holdView2.tv5.setText("¥0");
                    }else{
                        holdView2.tv5.setText("¥"+beans.getValuationPayAmount());
                    }
                    holdView2.orderno.setText(beans.getOrderNo());
                    // The listeners are set again on every bind so that, on a recycled view, they
                    // use the order id of the row now shown.
                    holdView2.tv6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, PhysicalvalueActivity.class);
                            intent.putExtra("valuationorderid", beans.getValuationOrderId());
                            context.startActivity(intent);
                        }
                    });
                    // Hands the order id to the fragment's commit, which shows the wait dialog and
                    // reloads page 1 on success.
                    holdView2.tv7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commit(beans.getValuationOrderId());
                        }
                    });
                    break;
                case TYPE_3:
                    // Kept so the click handler can read the label and date text from this row's
                    // views when the user taps.
                    final ViewHolder3 finalHoldView = holdView3;
                    holdView3.tv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, ValueOrderActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    final Value2Bean bean3 = mList.get(position);
                    if (bean3.getValuationType().equals("1"))
                    {
                        holdView3.tv1.setText("黄金估值");
                    }
                    else if(bean3.getValuationType().equals("2"))
                    {
                        holdView3.tv1.setText("钻石估值");
                    }
                    else if(bean3.getValuationType().equals("3"))
                    {
                        holdView3.tv1.setText("翡翠估值");
                    }
                    holdView3.tv2.setText(bean3.getCreateTime().substring(0,4)+"年"+bean3.getCreateTime().substring(5,7)+"月"+bean3.getCreateTime().substring(8,10)+"日");
                    if (bean3.getValuationStatus().equals("1")){
                        holdView3.tv3.setText("待估值");
                    }
                    holdView3.orderno.setText(bean3.getOrderNo());
                    if (bean3.getImageUrl().equals("null")){
                        Picasso.with(context).load(bean3.getVideoImg()).into(holdView3.img);
                    }else {
                        Picasso.with(context).load(bean3.getImageUrl()).into(holdView3.img);
                    }
                    // Passes the order's details to ValueOrderActivity. The type label and date
                    // are read from the text views, so they arrive already formatted rather than
                    // as raw codes.
                    holdView3.tv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, ValueOrderActivity.class);
                            intent.putExtra("orderno",bean3.getOrderNo());
                            intent.putExtra("valuationtype",finalHoldView.tv1.getText().toString());
                            intent.putExtra("valuationtypetime",finalHoldView.tv2.getText().toString());
                            intent.putExtra("valuationpayammount",bean3.getValuationPayAmount());
                            intent.putExtra("valuationAmount",bean3.getValuationAmount());
                            intent.putExtra("valuationorderid",bean3.getValuationOrderId());
                            // For each image slot, the image link is sent when present; otherwise
                            // the video thumbnail from the same slot is sent.
                            if (bean3.getImageUrl().equals("null")){
                                intent.putExtra("img1",bean3.getVideoImg());
                            }
                            else {
                                intent.putExtra("img1",bean3.getImageUrl());
                            }
                            // imageUrl2 and imageUrl3 are the text "null" when the order lacks
                            // them. Concatenating with "" turns a Java null into the text "null"
                            // instead of passing null as the extra.
                            if ("null".equals(bean3.getImageUrl2())){
                                intent.putExtra("img2",""+bean3.getVideoImg2());
                            }
                            else {
                                intent.putExtra("img2",""+bean3.getImageUrl2());
                            }
                            if ("null".equals(bean3.getImageUrl3())){
                                intent.putExtra("img3",""+bean3.getVideoImg3());
                            }
                            else {
                                intent.putExtra("img3",""+bean3.getImageUrl3());
                            }
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
            return convertView;
        }
        /**
         * Holds the views of a TYPE_1 row, looked up once when the row is inflated.
         */
        class ViewHolder1{
            TextView tv1,tv2,tv3,tv4,ordernu;
            ImageView img;
        }
        /**
         * Holds the views of a TYPE_2 row, including the two action buttons tv6 and tv7.
         */
        class ViewHolder2{
            TextView tv1,tv2,tv3,tv5,tv6,tv4,tv7;
            TextView orderno;
            ImageView img;
        }
        /**
         * Holds the views of a TYPE_3 row, where tv4 opens ValueOrderActivity.
         */
        class ViewHolder3{
            TextView tv1,tv2,tv3,tv4,orderno;
            ImageView img;
        }

    }
    /**
     * Lets load report back to the pull and push handlers once a response has been handled or the
     * request has failed.
     */
    public interface CompleteListener {
        /**
         * 完成时回调
         */
        void onComplete();
    }
}
