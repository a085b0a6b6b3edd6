/*
 * Shows the signed-in user's unpaid jewelry orders in a list that can be pulled to refresh and
 * pushed to load more, and lets each order be paid through WeChat Pay or Alipay. onCreateView
 * reads userInfoId from the "userInfo" preferences, registers with the WeChat API and EventBus,
 * builds the views and loads page 1. load() parses one page from MissOneClient.getpay into the
 * list that the adapter shares, and mPage remembers the last page parsed. A row's pay button opens
 * the showpay chooser, whose pay1 or pay2 asks the server for prepay data and hands it to the
 * WeChat or Alipay SDK. The outcome comes back through onEventMainThread for WeChat or mHandler
 * for Alipay, and either way ends in showdialog (success) or showdialog1 (failure, with a retry).
 */
package com.prividor.missone.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextPaint;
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

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.activity.JewelryActivity;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.squareup.picasso.Picasso;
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

/**
 * Builds its own view in onCreateView. Many fields are written by one method and read later by
 * another: the popup's image views and the prepay fields are read by the failure dialog's retry,
 * and the header and footer widgets are read by the refresh listeners.
 */
public class Jewelry2Fragment extends BaseFragment {

    /**
     * Root of the inflated layout, set first in onCreateView; initview looks up every child view
     * through it.
     */
    private View view;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ImageView imageView, weixinimg, zhifubaoimg;
    private ImageView footerImageView;
    private TextView textView;
    private ProgressBar progressBar;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    private Jewelery2Adapter jewelery2Adapter;
    /**
     * The same instance is handed to the adapter and is never replaced. load clears it or appends
     * to it, and notifyDataSetChanged then redraws from it.
     */
    private List<Jewelery2Bean> list = new ArrayList<>();
    /**
     * Last page parsed successfully, so load more asks for mPage + 1. It changes only after a
     * page's list has been read. For example, after pages 1 and 2 it is 2 and a push requests page
     * 3; if that request fails it stays 2, and the next push asks for page 3 again.
     */
    private int mPage = 1;
    /**
     * Read once in onCreateView and sent with every list and prepay request; it is the empty
     * string when nothing is stored under that key.
     */
    private String userInfoId;
    /**
     * Stays null until the first showpay, and each showpay replaces it with a new chooser.
     */
    private PopupWindow popupWindow;
    /**
     * These six values hold the WeChat prepay answer stored by pay1, so the failure dialog's retry
     * can send the same request again without asking the server.
     */
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    private String payType;
    /**
     * Created and registered in onCreateView; wechatpay sends payment requests through it.
     */
    private IWXAPI wxAPI;
    /**
     * Set by pay2 to the orderString from the prepay answer and passed to PayTask.payV2, both on
     * the first attempt and on a retry from the failure dialog.
     */
    private String RSA2_PRIVATE = "";
    /**
     * Values of msg.what that mHandler switches on; the Alipay pay threads post SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Shown instead of the list when a parsed load leaves no orders.
     */
    private RelativeLayout emptyview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_jewelery2, container, false);
        SharedPreferences sp = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");

        //将应用的appId注册到微信
        wxAPI = WXAPIFactory.createWXAPI(getContext(), Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // Registration lets onEventMainThread receive WeiXin events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initview has to run before the first load, because load's callback uses
        // swipeRefreshLayout, emptyview and the adapter.
        initview();
        load(1, null);
        return view;
    }

    /**
     * Fetches one page of orders for userInfoId and rebuilds the adapter data. The listener is
     * called after parsing, before the visibility switch, or after a network failure.
     */
    private void load(final int page, final CompleteListener listener) {
        // Pages start at 1, which is what the first call and a pull refresh request.
        Call call = MissOneClient.getInstance().getpay(userInfoId, page, "1", "1");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure only the listener runs, so the list, the visibility of the views and
                // mPage all stay as they were.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("首饰盒待支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // The orders are parsed only when "data" is an object. If "data" arrives as an
                // array, for example [], parsing is skipped and the current list stays as it is,
                // even on page 1; the listener and the visibility switch below still run.
                if (jsonObject.optJSONArray("data") == null) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("pageInfo");
                    JSONArray jsonArray = jsonObject2.getJSONArray("list");
                    if (jsonArray != null) {
                        // Page 1 replaces the list and later pages are appended. A refresh that
                        // returns 10 orders leaves exactly those 10, while loading page 2 on top
                        // of 10 rows that returns 10 more leaves 20.
                        if (page == 1) {
                            list.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject mObject = (JSONObject) jsonArray.get(i);
                            // In Android's org.json, getString turns a JSON null into the text
                            // "null". The adapter compares these fields with that text.
                            String orderNo = mObject.getString("orderNo");
                            String goodsOrderId = mObject.getString("goodsOrderId");
                            String orderAmount = mObject.getString("orderAmount");
                            String totalRent = mObject.getString("totalRent");
                            String totalDeposit = mObject.getString("totalDeposit");
                            String freight = mObject.getString("freight");
                            String lease = mObject.getString("lease");
                            String totalCleanningFee = mObject.getString("totalCleanningFee");

                            // Only the first goods entry of each order is read, so the row shows
                            // that item's picture, name and prices.
                            JSONArray jsonArray2 = mObject.getJSONArray("orderGoodsMappingList");
                            JSONObject mObject2 = (JSONObject) jsonArray2.get(0);
                            JSONObject jsonObject3 = mObject2.getJSONObject("goodsInfo");
                            String goodsListUrl = jsonObject3.getString("goodsListUrl");
                            String goodsInfoName = jsonObject3.getString("goodsInfoName");
                            String goodsMarketValue = jsonObject3.getString("goodsMarketValue");
                            String goodsRecent = jsonObject3.getString("goodsRecent");
                            // The adapter reads back dingdanhao into tv1, and heji, zujin, yajin,
                            // yunfei and the cleaning fee into tv8 to tv12.
                            Jewelery2Bean jewelery2Bean = new Jewelery2Bean();
                            jewelery2Bean.setDingdanhao(orderNo);
                            jewelery2Bean.setHeji(orderAmount);
                            jewelery2Bean.setZujin(totalRent);
                            jewelery2Bean.setYajin(totalDeposit);
                            jewelery2Bean.setYunfei(freight);
                            jewelery2Bean.setLease(lease);
                            jewelery2Bean.setGoodsOrderId(goodsOrderId);
                            jewelery2Bean.setGoodsListUrl(goodsListUrl);
                            jewelery2Bean.setGoodsInfoName(goodsInfoName);
                            jewelery2Bean.setGoodsMarketValue(goodsMarketValue);
                            jewelery2Bean.setGoodsRecent(goodsRecent);
                            jewelery2Bean.setCleaningFee(totalCleanningFee);
                            list.add(jewelery2Bean);
                        }
                        // Stored only here, after every order on the page has been added, so a
                        // JSON error partway through leaves the old page number.
                        mPage = page;
                    }
                }

                // Runs once the answer is parsed; UIonFailure calls it too, so the pull or push
                // indicator comes back to rest either way.
                if (listener != null) {
                    listener.onComplete();
                }
                Log.e("待支付数量", list.size() + "");
                // The list's size decides which view shows. A non-empty list is redrawn, and an
                // empty one is hidden behind emptyview.
                if (list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    jewelery2Adapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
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

    private void initview() {

        emptyview=(RelativeLayout) view.findViewById(R.id.emptyview);

        ListView listview = (ListView) view.findViewById(R.id.lv_jewelery2);
        // The adapter gets the fragment's list by reference, so later changes made by load show up
        // after notifyDataSetChanged.
        jewelery2Adapter = new Jewelery2Adapter(list, getContext());
        listview.setAdapter(jewelery2Adapter);


        // Must be assigned before createHeaderView and createFooterView run, because both inflate
        // with swipeRefreshLayout's context.
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        swipeRefreshLayout.setHeaderView(createHeaderView());// add headerView
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the header into its loading state: arrow hidden and spinner shown until the
                // load completes.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // A refresh always asks for page 1, which replaces the list instead of adding to
                // it.
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The header is collapsed one second (1000 ms) after the load completes,
                        // whether it worked or failed. The Handler is bound to the main looper so
                        // the view calls run on the UI thread.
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
                // onPullEnable tells whether letting go now would start a refresh; the arrow turns
                // 180 degrees to show it.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        swipeRefreshLayout
                .setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        footerTextView.setText("正在加载...");
                        footerImageView.setVisibility(View.GONE);
                        footerProgressBar.setVisibility(View.VISIBLE);
                        jewelery2Adapter.notifyDataSetChanged();
                        // Asks for the page after the last one parsed. With mPage at 3 this
                        // requests 4, and mPage only becomes 4 if that answer is parsed.
                        int page = mPage + 1;
                        load(page, new CompleteListener() {
                            @Override
                            public void onComplete() {
                                // Resets the footer one second after the load completes, and
                                // setLoadMore(false) ends the push state.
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
                    public void onPushDistance(int distance) {

                    }

                    @Override
                    public void onPushEnable(boolean enable) {
                        footerTextView.setText(enable ? "松开加载" : "上拉加载");
                        footerImageView.setVisibility(View.VISIBLE);
                        // The footer uses the same down_arrow image as the header, but with the
                        // opposite rotation: 0 when releasing would load, 180 otherwise.
                        footerImageView.setRotation(enable ? 0 : 180);
                    }
                });
    }

    private View createFooterView() {
        // The footer widgets are kept in fields, so they exist only once initview has called this
        // method.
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

    private View createHeaderView() {
        // Sets up the header's resting state (text, down arrow visible, spinner hidden), which
        // onPullEnable and onRefresh then change.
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
     * load calls this after a parsed answer and after a network failure, so the pull or push
     * indicator can be reset in both cases.
     */
    public interface CompleteListener {
        void onComplete();
    }

    //*****************EventBus的回调函数**************
    //eventbus的回调
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {

        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        if (weiXin.getType() == 1) {
            // 登录结果在此不处理
        } else if (weiXin.getType() == 2) { //微信分享
            // Error codes other than these three are ignored without a log.
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("ansen", "微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("ansen", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("ansen", "微信分享被拒绝.....");
                    break;
            }
        } else if (weiXin.getType() == 3) { //微信支付
            // Zero is BaseResp.ErrCode.ERR_OK. Any other code, including a cancel, opens the
            // failure dialog.
            if (weiXin.getErrCode() == 0) {
                Log.e("ansen", "微信支付成功.....");
                showdialog();
            } else {
                showdialog1();
            }
        }

    }

    /**
     * Asks the server for WeChat prepay data with channel "2", the value the chooser pairs with
     * WeChat, then starts the WeChat payment.
     */
    private void pay1(String goodsorderid) {
        Log.e("微信支付的goodsorderid", goodsorderid + "");
        Call call = MissOneClient.getInstance().prepay(goodsorderid, "2", userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // "data" is read as text and parsed again, so it works whether the server sends it
                // as a nested object or as a JSON string.
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                appid = jsonObject1.getString("appid");
                noncestr = jsonObject1.getString("noncestr");
                // The "package" value is read but not kept; a missing key still throws here, and
                // wechatpay sends the fixed value Sign=WXPay instead.
                jsonObject1.getString("package");
                partnerid = jsonObject1.getString("partnerid");
                prepayid = jsonObject1.getString("prepayid");
                sign = jsonObject1.getString("sign");
                timestamp = jsonObject1.getString("timestamp");

                Log.e("appid", appid + "");
                Log.e("noncestr", noncestr + "");
                Log.e("partnerid", partnerid + "");
                Log.e("prepayid", prepayid + "");
                Log.e("sign", sign + "");
                Log.e("timestamp", timestamp + "");
                // The fields are stored before this call, so a later retry from showdialog1 reuses
                // exactly these values.
                wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                // The chooser is closed once the request has been handed to WeChat; the outcome
                // comes back later through onEventMainThread.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for Alipay order data with channel "1", the value the chooser pairs with
     * Alipay, then runs PayTask on a new thread.
     */
    private void pay2(String goodsorderid) {
        Log.e("支付宝支付的goodsorderid", goodsorderid + "");
        Call call = MissOneClient.getInstance().prepay(goodsorderid, "1", userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {

                Log.e("支付宝支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                String orderString = jsonObject1.getString("orderString");
                // Kept in a field so the retry in showdialog1 can call payV2 again with the same
                // order string.
                RSA2_PRIVATE = orderString;
                Log.e("支付宝支付的RSA2_PRIVATE", RSA2_PRIVATE + "");

                // payV2 blocks until the Alipay flow ends, so it runs off the main thread, and its
                // result map is posted to mHandler to be handled on the handler's looper.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                        Log.e("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // The thread is started and not kept; its only output is the SDK_PAY_FLAG message.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // Closing the chooser does not wait for the payment thread, which keeps running in
                // the background.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds a PayReq from the server's prepay fields and sends it through wxAPI. packageValue is
     * always Sign=WXPay. The app ID is registered again right before the send.
     */
    private void wechatpay(String appid, String noncestr, String partnerid, String prepayid, String sign, String timestamp) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.nonceStr = noncestr;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.timeStamp = timestamp;
        //将该app注册到微信
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }

    /**
     * A Handler made with no Looper argument is bound to the looper of the thread that constructs
     * the fragment. Payment results posted from the pay threads are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success and failure use the same two dialogs as the WeChat path in
                        // onEventMainThread.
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
                        Toast.makeText(getContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens a full-height chooser over the window's decor view with WeChat selected first. Each
     * call makes a new PopupWindow and new selection image views, which replace the fields that
     * the failure dialog's retry reads later.
     */
    private void showpay(final String goodsorderid) {
        View convertview = LayoutInflater.from(getContext()).inflate(R.layout.pop_pay, null);
        // The last argument makes the popup non-focusable; it is closed through its cancel icon or
        // after a payment starts.
        popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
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

        weixinimg.setSelected(true);
        zhifubaoimg.setSelected(false);
        // The two rows always select one image and clear the other, so exactly one stays selected
        // and the pay click always takes one of its two branches.
        weixinlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Which image is selected decides the payment method, and the same check is made
                // again by the retry in showdialog1.
                if (weixinimg.isSelected()) {
                    payType = "2";
                    pay1(goodsorderid);
                } else if (zhifubaoimg.isSelected()) {
                    payType = "1";
                    pay2(goodsorderid);
                }
            }
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.FILL, 0, 0);

    }

    /**
     * Success dialog. It cannot be dismissed with Back, and its button closes the dialog and the
     * chooser and reloads the data a second later.
     */
    private void showdialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_success, null);
        final Dialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题

        TextView pay_sure = (TextView) view.findViewById(R.id.pay_sure);
        // The custom layout is set after show(), because AlertDialog sets up its window content
        // when it is first shown and would otherwise replace this view.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // After one second both the host activity and page 1 of this list are reloaded, so
                // the order just paid is dropped from the list. The host activity must be a
                // JewelryActivity for the cast to work.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((JewelryActivity) getActivity()).load();
                        load(1, null);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Failure dialog. Cancel closes it and the chooser. Pay again repeats the last attempt with
     * the stored prepay data and does not make a new prepay request.
     */
    private void showdialog1() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_fail, null);
        final Dialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题

        TextView pay_cancel = (TextView) view.findViewById(R.id.pay_cancel);
        TextView pay_again = (TextView) view.findViewById(R.id.pay_again);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        pay_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection from the chooser most recently built by showpay. The WeChat
                // branch resends the fields stored by pay1, and the Alipay branch reruns payV2
                // with RSA2_PRIVATE.
                if (weixinimg.isSelected()) {
                    Log.e("appid", appid + "");
                    Log.e("noncestr", noncestr + "");
                    Log.e("partnerid", partnerid + "");
                    Log.e("prepayid", prepayid + "");
                    Log.e("sign", sign + "");
                    Log.e("timestamp", timestamp + "");
                    wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                } else if (zhifubaoimg.isSelected()) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                            Log.e("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // Like pay2, the blocking payV2 call runs on its own thread and reports back
                    // through mHandler.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Holds the fragment's list by reference and does not copy it, so it always reflects what load
     * last wrote.
     */
    public class Jewelery2Adapter extends BaseAdapter {

        private List<Jewelery2Bean> mList;
        private Context context;

        public Jewelery2Adapter(List<Jewelery2Bean> mList, Context context) {
            this.mList = mList;
            this.context = context;

        }

        @Override
        public int getCount() {
            //避免NPE
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns the bean at position i; getItemId below is simply the position.
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled rows through the ViewHolder kept in the view's tag. Every call sets new
         * click listeners, so a recycled row acts on the bean it now shows rather than on an
         * earlier one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holdView = null;
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_jewelery2, null);
                holdView.tv1 = (TextView) convertView.findViewById(R.id.jewelery2_tv1);
                holdView.tv2 = (TextView) convertView.findViewById(R.id.jewelery2_tv2);
                holdView.tv3 = (TextView) convertView.findViewById(R.id.jewelery2_tv3);
                holdView.tv4 = (TextView) convertView.findViewById(R.id.jewelery2_tv4);
                holdView.tv5 = (TextView) convertView.findViewById(R.id.jewelery2_tv5);
                holdView.tv6 = (TextView) convertView.findViewById(R.id.jewelery2_tv6);
                holdView.tv7 = (TextView) convertView.findViewById(R.id.jewelery2_tv7);
                holdView.tv8 = (TextView) convertView.findViewById(R.id.jewelery2_tv8);
                holdView.tv9 = (TextView) convertView.findViewById(R.id.jewelery2_tv9);
                holdView.tv10 = (TextView) convertView.findViewById(R.id.jewelery2_tv10);
                holdView.tv11 = (TextView) convertView.findViewById(R.id.jewelery2_tv11);
                holdView.tv12 = (TextView) convertView.findViewById(R.id.jewelery2_tv12);
                holdView.img1 = (ImageView) convertView.findViewById(R.id.jewelery2_img);
                holdView.img2 = (ImageView) convertView.findViewById(R.id.jewelery2_img2);
                holdView.pay = (TextView) convertView.findViewById(R.id.jewelery2_pay);
                holdView.more = (LinearLayout) convertView.findViewById(R.id.jewelery2_more);
                holdView.lin = (LinearLayout) convertView.findViewById(R.id.jewelery2_lin);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }
            final Jewelery2Bean bean = mList.get(position);
            final ViewHolder holder = holdView;
            // Opens or closes the row's detail section and swaps the arrow image to match. The
            // open or closed state is kept in the view itself, not in the bean.
            holdView.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.lin.getVisibility() == View.GONE) {
                        holder.img2.setImageResource(R.drawable.dingdan_shouqi);
                        holder.lin.setVisibility(View.VISIBLE);
                    } else {
                        holder.img2.setImageResource(R.drawable.dingdan_zhankai);
                        holder.lin.setVisibility(View.GONE);
                    }
                }
            });

            // tv3 and tv4 are hidden in every row of this list.
            holdView.tv3.setVisibility(View.GONE);
            holdView.tv4.setVisibility(View.GONE);

            holdView.tv1.setText(bean.getDingdanhao());
            holdView.tv8.setText("¥" + bean.getHeji());
            // "null" here is the text that load's getString produced for a JSON null; such amounts
            // are shown as ¥0.
            if (bean.getZujin().equals("null")) {
                holdView.tv9.setText("¥0");
            } else {
                holdView.tv9.setText("¥" + bean.getZujin());
            }

            if (bean.getYajin().equals("null")) {
                holdView.tv10.setText("¥0");
            } else {
                holdView.tv10.setText("¥" + bean.getYajin());
            }
            holdView.tv11.setText("¥" + bean.getYunfei());
            if (bean.getCleaningFee().equals("null")) {
                holdView.tv12.setText("¥0");
            } else {
                holdView.tv12.setText("¥" + bean.getCleaningFee());
            }
            // With no image URL, no image load starts for this row and its view is emptied.
            if (!bean.getGoodsListUrl().equals("null")) {
                Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img1);
            } else {
                // A recycled row must not keep the picture of the order it showed before.
                Picasso.with(context).cancelRequest(holdView.img1);
                holdView.img1.setImageDrawable(null);
            }
            holdView.tv2.setText(bean.getGoodsInfoName());
            // The daily price falls back to 0 when the field is a JSON null.
            if (bean.getGoodsRecent().equals("null")) {
                holdView.tv5.setText("0元/每天");
            } else {
                holdView.tv5.setText(bean.getGoodsRecent() + "元/每天");
            }

            holdView.tv6.setText("租期 " + bean.getLease() + "天");
            holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
            // Draws the market price with a line through it.
            TextPaint textPaint = holdView.tv7.getPaint();
            textPaint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);

            // The listener captures this row's bean, so the chooser opens for the goodsOrderId of
            // the order the row shows.
            holdView.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showpay(bean.getGoodsOrderId());
                }
            });

            return convertView;

        }

        /**
         * Keeps one row's child views so a recycled row does not have to look them up again with
         * findViewById.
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
            TextView tv11;
            TextView tv12;
            ImageView img1;
            ImageView img2;
            TextView pay;
            TextView detail;
            LinearLayout more;
            LinearLayout lin;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView, so no further WeiXin events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
