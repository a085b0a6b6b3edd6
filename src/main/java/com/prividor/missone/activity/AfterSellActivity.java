/*
 * Shows the signed-in user's after-sale orders in a paged pull-to-refresh list and lets the user
 * pay an after-sale charge by WeChat Pay or Alipay. onCreate reads the stored user id, registers
 * with EventBus and the WeChat API, builds the views and loads page 1. Pulling reloads page 1 and
 * pushing fetches mPage+1 through load, which parses the JSON reply into Jewelery2Bean rows in the
 * list field that AftersellAdapter shares. A row's pay button opens a popup, and the chosen method
 * calls pay1 or pay2 with the row's after-sale code; each asks the server for payment parameters
 * and hands them to the payment SDK. WeChat results arrive as WeiXin events and Alipay results
 * arrive through mHandler; both end in the success or failure dialog, whose retry reuses the
 * parameters kept in fields from the last request.
 */
package com.prividor.missone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.adapter.ItemGoodAdapter;
import com.prividor.missone.bean.GoodBean;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.MyListView;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSellActivity extends BaseActivity {


    /**
     * WeChat payment values that pay1 fills from the server reply. The failure dialog's retry
     * reads them again, so they stay null until a WeChat request has succeeded.
     */
    private String noncestr;
    private String partnerid;
    private String appid;
    private String timestamp;
    private String prepayid;
    private String sign;
    private IWXAPI wxAPI;
    /**
     * Backing rows for the adapter. This same instance is given to AftersellAdapter, so load
     * changes it in place and calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<Jewelery2Bean> list=new ArrayList<>();
    private AftersellAdapter adapter;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page that parsed successfully. Load-more asks for mPage+1, and load sets this only
     * after a page's rows were added, so a page that failed is asked for again on the next push.
     */
    private int mPage=1;
    /**
     * Header widgets, assigned in createHeaderView. The pull listener uses them, so they must be
     * set before any pull can happen.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    /**
     * Footer widgets, assigned in createFooterView and driven by the load-more listener.
     */
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private RelativeLayout emptyview;
    /**
     * Holds the orderString that pay2 receives from the server and passes unchanged to
     * PayTask.payV2. The failure dialog's Alipay retry sends this same string again.
     */
    private String RSA2_PRIVATE = "";
    /**
     * The current payment chooser. showpay replaces it on every call, so a dismiss reaches only
     * the latest popup. The dialog buttons call it without a null check, so they expect showpay to
     * have run first.
     */
    private PopupWindow popupWindow;
    /**
     * Selection markers in the popup. Their selected state decides which payment the pay button
     * starts, and later which path the failure dialog retries.
     */
    private ImageView weixinimg;
    private ImageView zhifubaoimg;
    /**
     * The what codes that mHandler switches on. The payment threads in this class send
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * load rebuilds this for each order to join the order's goods ids with commas.
     */
    private StringBuffer sbuffer;
    private String payType;
    /**
     * Read once in onCreate from the "userInfo" preferences, with "" when the key is absent. Every
     * load request sends it.
     */
    private String userInfoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersell);

        ButterKnife.bind(this);

        // Read before the first load, because every request carries this id.
        userInfoId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userInfoId", "");


        // WeChat's payment answer comes back as a WeiXin event (onEventMainThread).
        EventBus.getDefault().register(this);
        //初始化微信支付
        wxAPI = WXAPIFactory.createWXAPI(AfterSellActivity.this, Constant.WECHAT_APPID, true);
        // Registers the app id with the WeChat API once here. wechatpay registers it again before
        // each request.
        wxAPI.registerApp(Constant.WECHAT_APPID);

        // Must run before load, because the response callback uses swipeRefreshLayout, emptyview
        // and adapter, which are created here.
        initview();

        // The first load passes no listener, since no header or footer spinner is showing yet.
        load(1, null);

    }

    private void initview() {
        ImageView back= (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView order_call= (ImageView) findViewById(R.id.order_call);
        order_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系客服
                Intent intent=new Intent(AfterSellActivity.this,CustomServiceActivity.class);
                startActivity(intent);
            }
        });
        emptyview = (RelativeLayout) findViewById(R.id.emptyview);
        ListView listview= (ListView) findViewById(R.id.lv_aftersell);
        // The adapter wraps the shared list field, so rows appear once load fills that list and
        // calls notifyDataSetChanged.
        adapter = new AftersellAdapter(list,AfterSellActivity.this);
        listview.setAdapter(adapter);
        //初始化SuperSwipeRefreshLayout
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // Both view builders call swipeRefreshLayout.getContext, so they can run only after the
        // layout has been found.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Swaps the arrow for the spinner while page 1 reloads. The spinner is hidden
                // again only from the delayed runnable below.
                textView.setText("正在刷新");

                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                //重新加载第一页，完成后延时取消刷新头
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The spinner stays up 1000 ms after the data arrives or the request
                        // fails. It is hidden only from onComplete.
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
                // The arrow turns 180 degrees once releasing would refresh, and returns to 0
                // otherwise.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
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

                //加载下一页，完成后延时取消加载更多
                int page=mPage+1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                // Ends the load-more state 1000 ms after completion, the same
                                // delay the refresh uses.
                                swipeRefreshLayout.setLoadMore(false);
                            }
                        }, 1000);
                    }
                });

            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                // The footer uses the same down-arrow drawable as the header, so its rotations are
                // reversed: 0 when releasing would load, 180 otherwise.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);

            }
        });
    }

    /**
     * Fetches one page of after-sale orders. Page 1 replaces the list and any other page appends
     * to it. The listener runs on a parsed response and on a failed request, which leaves the list
     * and mPage unchanged.
     */
    private void load(int page,final CompleteListener listener) {
        Log.e("售后订单的userInfoId",userInfoId+"");
        Log.e("售后订单的page",page+"");
        // Requests one page of this user's orders. The "2" and "" arguments are the same on every
        // call from this class.
        Call call=MissOneClient.getInstance().getpay(userInfoId,page,"2","");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("售后订单的body",body+"");
                JSONObject jsonObject=new JSONObject(body);
                // optJSONArray gives null when "data" is an object, which is the only shape parsed
                // here: data.pageInfo.list. When "data" is an array, no rows are read and mPage
                // stays as it was, but the listener and the empty-view switch below still run.
                JSONArray array=jsonObject.optJSONArray("data");
                if (array==null){
                    Log.e("==null",array+"122");
                    // getJSONObject and getJSONArray throw JSONException when a key is missing. A
                    // reply without pageInfo or list therefore leaves this method before the
                    // listener or the view update run.
                    JSONObject dataobject=jsonObject.getJSONObject("data");
                    JSONObject pageObject=dataobject.getJSONObject("pageInfo");
                    JSONArray listarray=pageObject.getJSONArray("list");
                    if (listarray!=null){
                        // The list is cleared only after a page list has been parsed, so a refresh
                        // that fails keeps the old rows on screen.
                        if (page==1){
                            list.clear();
                        }
                        // Each field is read with getString, which throws on a missing key. One
                        // incomplete order stops the loop, and the rows added before it stay in
                        // the list.
                        for (int i=0;i<listarray.length();i++) {
                            JSONObject mObject = (JSONObject) listarray.get(i);
                            String orderNo=mObject.getString("orderNo");//订单号
                            String orderAmount=mObject.getString("orderAmount");//合计
                            String totalRent=mObject.getString("totalRent");//租金
                            String totalDeposit=mObject.getString("totalDeposit");//押金
                            String freight=mObject.getString("freight");//运费
                            String lease=mObject.getString("lease");//租期
                            String  afterSalesOrderCode=mObject.getString("afterSalesOrderCode");
                            String afterSalePricing=mObject.getString("afterSalePricing");
                            String totalCleanningFee=mObject.getString("totalCleanningFee");
                            String orderStatus=mObject.getString("orderStatus");//订单状态（1：待支付	 2：已支付  3：待签收 4：已签收  5:待归还 6：已归还 7：已完成）
                            JSONArray array1Array = mObject.getJSONArray("orderGoodsMappingList");
                            // Goods for this one order, built from orderGoodsMappingList. Every
                            // good copies the order's lease value.
                            List<GoodBean> itemlist = new ArrayList<>();
                            sbuffer = new StringBuffer();
                            for (int j = 0; j < array1Array.length(); j++) {
                                JSONObject mObject1 = (JSONObject) array1Array.get(j);
                                JSONObject object=mObject1.getJSONObject("goodsInfo");
                                String goodsListUrl=object.getString("goodsListUrl");
                                String  goodsInfoName=object.getString("goodsInfoName");
                                object.getString("goodsMarketValue");
                                String goodsRecent=object.getString("goodsRecent");
                                String  goodsInfoId=object.getString("goodsInfoId");

                                GoodBean good = new GoodBean();
                                good.setGoodsInfoName(goodsInfoName);
                                good.setGoodsListUrl(goodsListUrl);
                                good.setGoodsRecent(goodsRecent);
                                good.setLease(lease);
                                good.setGoodsInfoId(goodsInfoId);
                                itemlist.add(good);
                                // The first id goes in bare and every later id gets a leading
                                // comma. For example, ids 4, 7 and 9 give "4,7,9".
                                if (j==0){
                                    sbuffer.append(goodsInfoId);
                                }else {
                                    sbuffer.append(","+goodsInfoId);
                                }
                            }

                            Jewelery2Bean bean=new Jewelery2Bean();
                            bean.setDingdanhao(orderNo);
                            bean.setHeji(orderAmount);
                            bean.setZujin(totalRent);
                            bean.setYajin(totalDeposit);
                            bean.setYunfei(freight);
                            bean.setLease(lease);
                            bean.setOrderStatus(orderStatus);
                            bean.setCleaningFee(totalCleanningFee);
                            bean.setList(itemlist);
                            bean.setAfterSalesOrderCode(afterSalesOrderCode);
                            bean.setAfterSalePricing(afterSalePricing);
                            // Each rebuilt row starts collapsed ("1"). Because a reload creates
                            // new beans, it also collapses rows the user had expanded.
                            bean.setIsopen("1");
                            bean.setGoodidinfo(sbuffer+"");//商品的id信息
                            list.add(bean);
                        }
                        mPage=page;
                    }
                }
                // The listener only posts a delayed hide of the spinner, so calling it before the
                // visibility switch doesn't change what the user sees.
                if (listener != null) {
                    listener.onComplete();
                }
                Log.e("售后订单数量",list.size()+"");
                // With no rows, the list layout is hidden and emptyview is shown. With rows, the
                // list is shown and the adapter is told to redraw.
                if (list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private View createFooterView() {
        // Inflated with no parent. The returned view is handed to swipeRefreshLayout.setFooterView
        // in initview.
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        // The footer starts idle: the arrow is visible and the spinner is hidden until a push
        // starts loading.
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        // Inflated with no parent, then given to setHeaderView. The widgets kept here are what the
        // pull listener updates.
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
     * Callback that load uses to tell the refresh or load-more code to end its spinner. It runs
     * after a parsed response and after a failed request.
     */
    public interface CompleteListener {
        void onComplete();
    }
    //异步请求--微信支付返回结果信息
    @Subscribe
    public void onEventMainThread(WeiXin msg) {
        // Only type 3 acts on a payment. ERR_OK opens the success dialog, and any other error
        // code, cancel included, opens the failure dialog. Type 2 only logs, and type 1 does
        // nothing.
        Log.i("ansen","收到eventbus请求 type:" + msg.getType());
        if (msg.getType() == 1) {

        } else if (msg.getType() == 2) {
            switch (msg.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("ansen","微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("ansen","微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("ansen","微信分享被拒绝.....");
                    break;
            }
        } else if (msg.getType() == 3) {
            switch (msg.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.e("ansen","微信支付成功.....");
                    showdialog();
                    break;
                default:
                    showdialog1();
                    break;
            }

        }
    }

    //微信支付--下单后调用微信支付

    private void pay1(String ordernu){
        // Asks the server for WeChat Pay parameters for this after-sale code. pay2 makes the same
        // call with "1" instead of "2" as its second argument.
        Log.e("微信支付的ordernu",ordernu+"");
        Call call=MissOneClient.getInstance().payjewelety("3","2",ordernu,"");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body",body+"");
                JSONObject jsonObject=new JSONObject(body);
                // Reading "data" with getString and parsing the text again accepts "data" either
                // as a nested object or as a JSON-encoded string.
                String data=jsonObject.getString("data");
                JSONObject object=new JSONObject(data);
                appid=object.getString("appid");
                noncestr=object.getString("noncestr");
                object.getString("package");
                partnerid=object.getString("partnerid");
                prepayid=object.getString("prepayid");
                sign=object.getString("sign");
                timestamp=object.getString("timestamp");
                Log.e("appid",appid+"");
                Log.e("noncestr",noncestr+"");
                Log.e("partnerid",partnerid+"");
                Log.e("prepayid",prepayid+"");
                Log.e("sign",sign+"");
                Log.e("timestamp",timestamp+"");
                // The values are also kept in fields, so the failure dialog can resend the same
                // request without asking the server again.
                wechatpay(appid,noncestr,partnerid,prepayid,sign,timestamp);

                // The popup is closed only after a parsed reply. When the request fails, the
                // failure callback does nothing and the popup stays open.
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
    }
    //支付宝支付--下单后调用支付宝支付
    private void pay2(String ordernu){
        // Asks the server for a ready Alipay order string for this after-sale code. The reply's
        // "data" is read the same way as in pay1.
        Log.e("支付宝支付的ordernu",ordernu+"");
        Call call=MissOneClient.getInstance().payjewelety("3","1",ordernu,"");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("支付宝支付的body",body+"");
                JSONObject jsonObject=new JSONObject(body);
                String data=jsonObject.getString("data");
                JSONObject object=new JSONObject(data);
                String orderStr=object.getString("orderString");
                RSA2_PRIVATE=orderStr;
                Log.e("支付宝支付的RSA2_PRIVATE",RSA2_PRIVATE+"");
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(AfterSellActivity.this);
                        // payV2 blocks until the user finishes paying, which is why it runs on a
                        // new thread rather than the main thread.
                        Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                        Log.e("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result goes through mHandler, which was created on the main thread,
                        // so the dialogs it opens are built on that thread.
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
    }
    private void wechatpay(String appid,String noncestr,String partnerid,String prepayid,String sign,String timestamp){
        // Builds the WeChat request from the server's values. sendReq only starts the payment; the
        // outcome comes back later as a type 3 WeiXin event.
        PayReq req = new PayReq();
        req.appId = appid;
        req.nonceStr = noncestr;
        req.packageValue = "Sign=WXPay";//固定的参数值
        req.sign = sign;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.timeStamp = timestamp;
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }

    /**
     * A non-static inner class, so a row's pay button can call the activity's showpay. The adapter
     * field holds whichever ItemGoodAdapter was created last, across all rows.
     */
    public class AftersellAdapter extends BaseAdapter{

        private List<Jewelery2Bean> mList;
        private Context context;
        private ItemGoodAdapter adapter;

        public AftersellAdapter(List<Jewelery2Bean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as no rows.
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final Jewelery2Bean bean = mList.get(i);

            final ViewHolder holdView;

            // A row view is inflated and its views are looked up only once. A recycled view gets
            // its holder back from the tag, and its text is set again for the new order.
            if (view == null) {
                holdView = new ViewHolder();
                view = View.inflate(context, R.layout.item_aftersell, null);
                holdView.tv1 = (TextView) view.findViewById(R.id.aftersell_tv1);
                holdView.tv2 = (TextView) view.findViewById(R.id.aftersell_tv2);
                holdView.tv3 = (TextView) view.findViewById(R.id.aftersell_tv3);
                holdView.tv4 = (TextView) view.findViewById(R.id.aftersell_tv4);
                holdView.tv5 = (TextView) view.findViewById(R.id.aftersell_tv5);
                holdView.tv6 = (TextView) view.findViewById(R.id.aftersell_tv6);
                holdView.tv7 = (TextView) view.findViewById(R.id.aftersell_tv7);
                holdView.tv8 = (TextView) view.findViewById(R.id.aftersell_tv8);
                holdView.tv9 = (TextView) view.findViewById(R.id.aftersell_tv9);
                holdView.tv10= (TextView) view.findViewById(R.id.aftersell_tv10);
                holdView.pay= (TextView) view.findViewById(R.id.aftersell_pay);
                holdView.more= (LinearLayout) view.findViewById(R.id.lin_pay);
                holdView.good_lv = (MyListView) view.findViewById(R.id.good_lv);
                view.setTag(holdView);
            } else {
                holdView = (ViewHolder) view.getTag();
            }
            holdView.tv1.setText("订单号：" + bean.getDingdanhao());
            String status=bean.getOrderStatus();
            // Status strings "1" to "10" each map to a label. Any other value sets no text here.
            if (status.equals("1")){
                holdView.tv2.setText("待支付");
            }else if (status.equals("2")){
                holdView.tv2.setText("已支付");
            }else if (status.equals("3")){
                holdView.tv2.setText("待签收");
            }else if (status.equals("4")){
                holdView.tv2.setText("已签收");
            }else if (status.equals("5")){
                holdView.tv2.setText("待归还");
            }else if (status.equals("6")){
                holdView.tv2.setText("已归还");
            }else if (status.equals("7")){
                holdView.tv2.setText("已完成");
            }else if (status.equals("8")){
                holdView.tv2.setText("售后订单");
            }else if (status.equals("9")){
                holdView.tv2.setText("售后已发货");
            }else if (status.equals("10")){
                holdView.tv2.setText("售后已签收");
            }

            // "1" marks a collapsed row that shows only its first good. "2" marks an expanded row
            // that shows all of its goods.
            if (bean.getIsopen().equals("1")) {//1为收起状态
                holdView.tv3.setText("展开 | ");
            } else {
                holdView.tv3.setText("收起 | ");
            }

            // The count comes from the full goods list, so a collapsed row still shows the total.
            // For example, an order with 3 goods reads "共3件".
            holdView.tv4.setText("共" + bean.getList().size() + "件");
            holdView.tv5.setText("￥" + bean.getHeji() + "(含运费￥" + bean.getYunfei() + ")");
            holdView.tv6.setText("￥" + bean.getZujin());
            holdView.tv7.setText("￥" + bean.getYajin());

            if ("null"==bean.getAfterSalePricing()){
                holdView.tv10.setVisibility(View.VISIBLE);
                holdView.more.setVisibility(View.GONE);
            }else {
                holdView.tv10.setVisibility(View.GONE);
                holdView.more.setVisibility(View.VISIBLE);
                holdView.tv8.setText("￥"+bean.getAfterSalePricing());
                holdView.tv9.setText("(含运费￥" + bean.getYunfei() + ")");
            }

            // Each bind creates a new ItemGoodAdapter. subList(0, 1) needs the order to have at
            // least one good.
            adapter = new ItemGoodAdapter(bean.getList().subList(0, 1), context);
            holdView.good_lv.setAdapter(adapter);
            if (bean.getIsopen().equals("1")) {
                adapter.setData(bean.getList().subList(0, 1));
            } else {
                adapter.setData(bean.getList());
            }

            //展开/收起商品列表
            holdView.tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getIsopen().equals("1")) {
                        adapter = new ItemGoodAdapter(bean.getList(), context);
                        holdView.good_lv.setAdapter(adapter);
                        holdView.tv3.setText("收起 | ");
                        bean.setIsopen("2");
                    } else {
                        adapter = new ItemGoodAdapter(bean.getList().subList(0, 1), context);
                        holdView.good_lv.setAdapter(adapter);
                        holdView.tv3.setText("展开 | ");
                        bean.setIsopen("1");
                    }
                }
            });
            // Payment is keyed by the row's afterSalesOrderCode, not by its orderNo.
            holdView.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showpay(bean.getAfterSalesOrderCode());
                }
            });
            return view;
        }
        /**
         * Holds the row's views after the single lookup, so rebinding avoids findViewById.
         */
        class ViewHolder {
            TextView tv1;
            TextView tv2;
            TextView tv3;
            TextView tv4;
            TextView tv5;
            TextView tv6;
            TextView tv7;
            TextView tv8;
            TextView tv9;
            TextView tv10;
            TextView pay;
            LinearLayout more;
            MyListView good_lv;
        }
    }

    //支付详情
    private void showpay(final String aftercode) {
        // Every call inflates a new popup and stores it in popupWindow. The popup fills the screen
        // and is created non-focusable (the false argument).
        View convertview = LayoutInflater.from(AfterSellActivity.this).inflate(R.layout.pop_pay, null);
        popupWindow=new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(convertview);
        LinearLayout weixinlin = (LinearLayout) convertview.findViewById(R.id.lin_weixin);
        weixinimg = (ImageView) convertview.findViewById(R.id.img_weixin);
        LinearLayout zhifubaolin = (LinearLayout) convertview.findViewById(R.id.lin_zhifubao);
        zhifubaoimg = (ImageView) convertview.findViewById(R.id.img_zhifubao);
        ImageView pay_cancel = (ImageView) convertview.findViewById(R.id.pay_cancel);
        TextView pay = (TextView) convertview.findViewById(R.id.pay);
        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // WeChat is selected first, so the pay button always has a method to use.
        weixinimg.setSelected(true);
        zhifubaoimg.setSelected(false);
        weixinlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each choice selects its own marker and clears the other, so only one marker is
                // selected at a time.
                weixinimg.setSelected(true);
                zhifubaoimg.setSelected(false);

            }
        });

        zhifubaolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                weixinimg.setSelected(false);
                zhifubaoimg.setSelected(true);

            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the code to the request for the selected method. The popup closes only
                // when that request returns a reply.
                if (weixinimg.isSelected()){
                    pay1(aftercode);
                }else if (zhifubaoimg.isSelected()){
                    pay2(aftercode);
                }
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }
    /**
     * Success dialog. It can't be cancelled, so it closes only through its button, which also
     * closes the payment popup.
     */
    private void showdialog() {
        View view= LayoutInflater.from(AfterSellActivity.this).inflate(R.layout.dialog_pay_success,null);
        final Dialog dialog = new AlertDialog.Builder(AfterSellActivity.this).create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView pay_sure=(TextView)view.findViewById(R.id.pay_sure);
        // The custom layout is set on the window after show. AlertDialog builds its own content
        // when it is first shown, so setting the view earlier would be replaced.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Failure dialog. Cancel closes it and the popup; retry pays again with the method still
     * selected in the popup.
     */
    private void showdialog1() {
        View view= LayoutInflater.from(AfterSellActivity.this).inflate(R.layout.dialog_pay_fail,null);
        final Dialog dialog = new AlertDialog.Builder(AfterSellActivity.this).create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView pay_cancel=(TextView)view.findViewById(R.id.pay_cancel);
        TextView pay_again=(TextView) view.findViewById(R.id.pay_again);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        pay_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry makes no new server call. WeChat resends the values stored by the last
                // pay1 reply, and Alipay resends the last pay2 order string on a new thread.
                if (weixinimg.isSelected()){
                    Log.e("appid",appid+"");
                    Log.e("noncestr",noncestr+"");
                    Log.e("partnerid",partnerid+"");
                    Log.e("prepayid",prepayid+"");
                    Log.e("sign",sign+"");
                    Log.e("timestamp",timestamp+"");
                    wechatpay(appid,noncestr,partnerid,prepayid,sign,timestamp);

                }else if (zhifubaoimg.isSelected()){
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(AfterSellActivity.this);
                            Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                            Log.e("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }


                // The dialog closes after either retry path. The popup stays, because its state
                // may be needed again.
                dialog.dismiss();
            }
        });
    }
    //异步-支付宝支付返回信息
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SDK_PAY_FLAG carries the map from PayTask.payV2. A resultStatus of "9000" opens the
            // success dialog, and anything else opens the failure dialog.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showdialog();
                    } else {
                        showdialog1();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AfterSellActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AfterSellActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus stops holding this activity and stops
        // delivering WeiXin events to it once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
