/*
 * Shows a paged list of the user's jewelry rental orders from the server, with pull-down refresh
 * and push-up load-more, and lets the user pay an overdue arrears amount through WeChat or Alipay.
 * load fills one shared list that the inner adapter binds to row views, and each row with nonzero
 * arrears gets a pay button that opens a popup. The popup calls pay1 or pay2, which ask the server
 * for payment parameters and hand them to the matching SDK. Alipay results come back from a worker
 * thread to mHandler as a message, while WeChat results arrive as a WeiXin event through EventBus.
 * Both paths end in a success or failure dialog, and the failure dialog can retry with the
 * parameters cached in fields by the last request.
 */
package com.prividor.missone.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.activity.CommentActivity;
import com.prividor.missone.activity.OnekeyReturnFinishActivity;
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
 * The fields below are shared across the list, the payment popup, the network callbacks and the
 * result dialogs, so whichever popup or request ran last decides what a retry uses.
 */
public class Jewelry4Fragment extends BaseFragment {
    private View view;
    private ImageView imageView, footerImageView, weixinimg, zhifubaoimg;
    private TextView textView, footerTextView;
    private ProgressBar progressBar, footerProgressBar;
    /**
     * The adapter holds this same list instance, so load changes it in place (clear, then add) and
     * only needs notifyDataSetChanged; assigning a new list here would disconnect the adapter.
     */
    private List<Jewelery2Bean> list = new ArrayList<Jewelery2Bean>();
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout emptyview;
    private String userInfoId;
    /**
     * Last page that was parsed. Load-more asks for mPage + 1, and load only writes this after a
     * page's list array has been read, so a failed request retries the same page number.
     */
    private int mPage = 1;
    private PopupWindow popupWindow;
    /**
     * Set from the server's WeChat parameters in pay1 and read again by the retry button in
     * showdialog1, so a retry resends the same prepay request without a new server call.
     */
    private String appid, noncestr, partnerid, prepayid, sign, timestamp, payType;
    private IWXAPI wxAPI;
    /**
     * Holds the Alipay order string returned by pay2; it stays empty until pay2 has succeeded
     * once, and the retry in showdialog1 passes the same string to payV2 again.
     */
    private String RSA2_PRIVATE = "";
    /**
     * Values for Message.what that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Jewelery4Adapter jewelery4Adapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The value returned by getResult is discarded; only the status decides which
                    // dialog appears.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any status other than "9000", including a user cancel, leads to the
                        // failure dialog with its retry option.
                        showdialog();
                    } else {
                        showdialog1();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatuss = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatuss, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int onLayoutId() {
        // The view is inflated directly in onCreateView below, not through this id.
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, not tied to the view, so WeChat
        // payment events still arrive while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jewelery4, container, false);
        // The user id is read again each time the view is created, and every load call sends it.
        userInfoId = this.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("userInfoId", "");
        // A new WeChat API object is created per view and registered with the app id; wechatpay
        // sends its requests through it.
        wxAPI = WXAPIFactory.createWXAPI(getContext(), Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        initview();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every time the fragment starts, page 1 is reloaded with no listener. This replaces the
        // list but leaves the header and footer indicators untouched.
        load(1, null);
    }

    private void initview() {
        emptyview = view.findViewById(R.id.emptyview);
        ListView listview = view.findViewById(R.id.lv_jewelery4);
        jewelery4Adapter = new Jewelery4Adapter(list, getContext());
        listview.setAdapter(jewelery4Adapter);
        // swipeRefreshLayout has to be assigned before the next calls, because createHeaderView
        // and createFooterView inflate with its context.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        swipeRefreshLayout.setHeaderView(createHeaderView());     // add headerView
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        // The pull handlers rely on textView, imageView and progressBar, which createHeaderView
        // assigned just before.
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // Refreshing always asks for page 1, so a successful refresh clears the list and
                // mPage goes back to 1.
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The spinner is hidden 1000 ms after the load completes, on the main
                        // looper, so even a fast response shows the indicator briefly. A failed
                        // load also arrives here through UIonFailure.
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
                // enable turns true once the pull passes the layout's trigger distance; the down
                // arrow is rotated 180 degrees so it points up while release would refresh.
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
                // This re-renders the current rows before the next page is requested; nothing in
                // the list has changed at this point.
                jewelery4Adapter.notifyDataSetChanged();

                // For example, after pages 1 and 2 have loaded, mPage is 2 and this asks for page
                // 3. If the request fails, mPage stays 2, so the next push asks for 3 again.
                int page = mPage + 1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                // Ends the load-more state only after the delay, mirroring the
                                // refresh handler, so the footer spinner stays visible for at
                                // least a second.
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
                // The footer uses the same down_arrow image, so its rotations are the reverse of
                // the header's: 180 points up while pushing and 0 points down once release will
                // load.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }

    /**
     * Callback passed to load so the pull handlers can reset their indicators once a request
     * finishes, whether it succeeded or failed.
     */
    public interface CompleteListener {
        void onComplete();
    }

    private View createFooterView() {
        // Fills the footer fields used by the load-more listener; it must run before that listener
        // can fire.
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = footerView.findViewById(R.id.footer_pb_view);
        footerImageView = footerView.findViewById(R.id.footer_image_view);
        footerTextView = footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        // Fills the header fields used by the pull-refresh listener. The arrow starts visible and
        // the spinner hidden until a refresh begins.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        if (weiXin.getType() == 2) {//微信分享回调
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("ansen", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("ansen", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("ansen", "微信分享成功.....");
                    break;
            }
        } else if (weiXin.getType() == 3) {//微信支付回调
            // Error code 0 is BaseResp.ErrCode.ERR_OK. Any other code, including a user cancel,
            // shows the failure dialog.
            if (weiXin.getErrCode() == 0) {
                Log.e("ansen", "微信支付成功.....");
                showdialog();
            } else {
                showdialog1();
            }
        }
    }

    /**
     * Fetches one page of orders for userInfoId. Page 1 replaces the list and higher pages append
     * to it. The listener and the empty-view switch only run once a response is parsed; a network
     * failure calls the listener alone.
     */
    private void load(int page, final CompleteListener listener) {
        // Asks the order service for the given page of this user's orders; the two trailing string
        // arguments are passed as fixed values.
        Call call = MissOneClient.getInstance().getpay(userInfoId, page, "1", "5");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("首饰盒待归还的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // optJSONArray returns null when "data" is not a JSON array. Only the object form,
                // with data.pageInfo.list, is parsed; when "data" is an array, neither the
                // listener nor the empty-view switch below runs.
                JSONArray jsonArray1 = jsonObject.optJSONArray("data");
                if (jsonArray1 == null) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    if (jsonObject1 != null) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("pageInfo");
                        JSONArray jsonArray = jsonObject2.getJSONArray("list");
                        // The list is cleared only after pageInfo.list has been read without an
                        // exception, so a malformed refresh response leaves the old rows in place.
                        if (page == 1) {
                            list.clear();
                        }
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // For each order, the fields are copied into a Jewelery2Bean. Any
                                // missing required key throws JSONException out of UIonResponse
                                // and stops the loop part way through.
                                JSONObject mObject = (JSONObject) jsonArray.get(i);
                                String goodsOrderId = mObject.getString("goodsOrderId");
                                String orderNo = mObject.getString("orderNo");
                                String orderAmount = mObject.getString("orderAmount");
                                String totalRent = mObject.getString("totalRent");
                                String totalDeposit = mObject.getString("totalDeposit");
                                String freight = mObject.getString("freight");
                                String lease = mObject.getString("lease");
                                // Only the remark is turned into a real Java null for JSON null.
                                // The other fields use getString, which gives the text "null" for
                                // JSON null, and that is why the later checks compare against
                                // "null".
                                String orderReamrk = mObject.isNull("orderReamrk") ? null : mObject.getString("orderReamrk");
                                String arrearsAmount = mObject.getString("arrearsAmount");
                                String totalCleanningFee = mObject.getString("totalCleanningFee");//清洗费
                                JSONArray jsonArray2 = mObject.getJSONArray("orderGoodsMappingList");
                                // Only the first goods entry of the order is shown; an empty
                                // orderGoodsMappingList throws here.
                                JSONObject mObject2 = (JSONObject) jsonArray2.get(0);
                                JSONObject jsonObject3 = mObject2.getJSONObject("goodsInfo");
                                String goodsListUrl = jsonObject3.getString("goodsListUrl");
                                String goodsInfoName = jsonObject3.getString("goodsInfoName");
                                String goodsMarketValue = jsonObject3.getString("goodsMarketValue");
                                String goodsRecent = jsonObject3.getString("goodsRecent");
                                Jewelery2Bean jewelery2Bean = new Jewelery2Bean();
                                jewelery2Bean.setDingdanhao(orderNo);
                                jewelery2Bean.setHeji(orderAmount);
                                jewelery2Bean.setZujin(totalRent);
                                jewelery2Bean.setYajin(totalDeposit);
                                jewelery2Bean.setYunfei(freight);
                                jewelery2Bean.setLease(lease);
                                jewelery2Bean.setGoodsOrderId(goodsOrderId);
                                jewelery2Bean.setOrderReamrk(orderReamrk);
                                // The text "null" becomes "0" so that getView can parse the
                                // arrears with Double.valueOf and then show the return button
                                // instead of the pay button.
                                if (arrearsAmount.equals("null")) {
                                    jewelery2Bean.setArrearsAmount("0");
                                } else {
                                    jewelery2Bean.setArrearsAmount(arrearsAmount);
                                }
                                jewelery2Bean.setGoodsListUrl(goodsListUrl);
                                jewelery2Bean.setGoodsInfoName(goodsInfoName);
                                jewelery2Bean.setGoodsMarketValue(goodsMarketValue);
                                jewelery2Bean.setGoodsRecent(goodsRecent);
                                jewelery2Bean.setCleaningFee(totalCleanningFee);
                                list.add(jewelery2Bean);
                            }
                            // Set only after the whole page has been appended, so mPage never
                            // moves past a page that failed part way through.
                            mPage = page;
                        }
                    }
                    // Called before the view switch, so the pull handlers schedule their indicator
                    // reset even when the list turns out to be empty.
                    if (listener != null) {
                        listener.onComplete();
                    }
                    Log.e("待归还数量", list.size() + "");
                    // With no rows, the whole refresh layout is hidden in favour of emptyview, so
                    // pulling to refresh is not possible until the next onStart reload.
                    if (list.size() > 0) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.GONE);
                        jewelery4Adapter.notifyDataSetChanged();
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Binds one order per row. It reads the fragment's list by reference and calls the fragment's
     * showpay from its pay button.
     */
    public class Jewelery4Adapter extends BaseAdapter {
        private List<Jewelery2Bean> mList;
        private Context context;

        public Jewelery4Adapter(List<Jewelery2Bean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id; rows have no stable ids.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holdView;
            // Row views are inflated once and reused afterwards; the holder stored in the tag
            // saves the findViewById lookups on later binds.
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_jewelery4, null);
                holdView.tv1 = convertView.findViewById(R.id.jewelery4_tv1);
                holdView.tv2 = convertView.findViewById(R.id.jewelery4_tv2);
                holdView.tv3 = convertView.findViewById(R.id.jewelery4_tv3);
                holdView.tv4 = convertView.findViewById(R.id.jewelery4_tv4);
                holdView.tv5 = convertView.findViewById(R.id.jewelery4_tv5);
                holdView.tv6 = convertView.findViewById(R.id.jewelery4_tv6);
                holdView.tv7 = convertView.findViewById(R.id.jewelery4_tv7);
                holdView.tv8 = convertView.findViewById(R.id.jewelery4_tv8);
                holdView.tv9 = convertView.findViewById(R.id.jewelery4_tv9);
                holdView.tv10 = convertView.findViewById(R.id.jewelery4_tv10);
                holdView.tv11 = convertView.findViewById(R.id.jewelery4_tv11);
                holdView.tv12 = convertView.findViewById(R.id.jewelery4_tv12);
                holdView.tv13 = convertView.findViewById(R.id.jewelery4_tv13);
                holdView.img1 = convertView.findViewById(R.id.jewelery4_img);
                holdView.img2 = convertView.findViewById(R.id.jewelery4_img2);
                holdView.pay = convertView.findViewById(R.id.jewelery4_pay);
                holdView.btn1 = convertView.findViewById(R.id.jewelery4_1);
                holdView.more = convertView.findViewById(R.id.jewelery4_more);
                holdView.lin = convertView.findViewById(R.id.jewelery4_lin);
                holdView.zhankai = convertView.findViewById(R.id.jewelery4_zhankai);
                holdView.pingjia = convertView.findViewById(R.id.jewelery4_pingjia);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }
            final Jewelery2Bean bean = mList.get(i);
            // Listeners are reassigned on every bind because rows are recycled. Each closure
            // captures this position's bean and holdView.
            holdView.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holdView.lin.getVisibility() == View.GONE) {
                        holdView.img2.setImageResource(R.drawable.dingdan_shouqi);
                        holdView.lin.setVisibility(View.VISIBLE);
                        holdView.zhankai.setText("收起 | 费用明细");
                    } else {
                        holdView.img2.setImageResource(R.drawable.dingdan_zhankai);
                        holdView.lin.setVisibility(View.GONE);
                        holdView.zhankai.setText("展开 | 费用明细");
                    }
                }
            });
            Log.e("getArrearsAmount11", bean.getArrearsAmount() + "");
            Log.e("getArrearsAmount", Double.valueOf(bean.getArrearsAmount()) + "");
            Log.e("getOrderReamrk", bean.getOrderReamrk() + "");
            // Double.valueOf parses the arrears text: "0" or "0.00" gives 0.0 and shows the return
            // button with the optional remark, while for example "12.5" shows the pay button and
            // the overdue note. Text that is not a number throws NumberFormatException.
            if (Double.valueOf(bean.getArrearsAmount()) == 0.0) {
                holdView.btn1.setVisibility(View.VISIBLE);
                holdView.pay.setVisibility(View.GONE);
                if (bean.getOrderReamrk() == null) {
                    holdView.tv13.setText("");
                } else {
                    holdView.tv13.setText("备注：" + bean.getOrderReamrk());
                }
            } else {
                holdView.btn1.setVisibility(View.GONE);
                holdView.pay.setVisibility(View.VISIBLE);

                // In the arrears case the server remark is replaced by the overdue note with the
                // amount owed.
                holdView.tv13.setText("备注：超期未归还，欠费 ¥" + bean.getArrearsAmount());
            }
            // These two text views are hidden on every bind.
            holdView.tv3.setVisibility(View.GONE);
            holdView.tv4.setVisibility(View.GONE);
            holdView.tv1.setText(bean.getDingdanhao());
            holdView.tv8.setText("¥" + bean.getHeji());
            holdView.tv9.setText("¥" + bean.getZujin());
            holdView.tv10.setText("¥" + bean.getYajin());
            holdView.tv11.setText("¥" + bean.getYunfei());
            // A JSON null cleaning fee reaches here as the text "null" and is shown as ¥0.
            if (bean.getCleaningFee().equals("null")) {
                holdView.tv12.setText("¥0");
            } else {
                holdView.tv12.setText("¥" + bean.getCleaningFee());
            }
            // Picasso is skipped for the text "null", and the image view is emptied instead.
            if (!bean.getGoodsListUrl().equals("null")) {
                Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img1);
            } else {
                // A recycled row must not keep the picture of the order it showed before.
                Picasso.with(context).cancelRequest(holdView.img1);
                holdView.img1.setImageDrawable(null);
            }
            holdView.tv2.setText(bean.getGoodsInfoName());
            // A missing daily rent, stored as the text "null", is shown as 0 per day.
            if (bean.getGoodsRecent().equals("null")) {
                holdView.tv5.setText("0元/每天");
            } else {
                holdView.tv5.setText(bean.getGoodsRecent() + "元/每天");
            }
            holdView.tv6.setText("租期 " + bean.getLease() + "天");
            holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
            // setFlags replaces the paint's flags with strike-through, drawing the market price
            // crossed out.
            holdView.tv7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holdView.pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    // The comment screen receives the order id, while the return screen below
                    // receives the order number.
                    intent.putExtra("goodsorderid", bean.getGoodsOrderId());
                    context.startActivity(intent);
                }
            });
            holdView.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OnekeyReturnFinishActivity.class);
                    intent.putExtra("dingdanhao", bean.getDingdanhao());
                    context.startActivity(intent);
                }
            });
            holdView.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showpay takes the amount first and the order number second, the reverse of
                    // pay1 and pay2.
                    showpay(bean.getArrearsAmount(), bean.getDingdanhao());
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12,
                    tv13, btn1, pay, zhankai, pingjia;
            ImageView img1, img2;
            LinearLayout more, lin;
        }
    }

    /**
     * Asks the server for WeChat payment parameters for one order, caches them in fields and sends
     * the request to WeChat; the result comes back later as a WeiXin event.
     */
    private void pay1(String dingdanhao, String payamount) {
        Log.e("微信支付的dingdanhao", dingdanhao + "");
        Log.e("微信payAmount", payamount + "");
        // payamount is only logged on this path; unlike pay2, the amount is not passed to the
        // server call.
        Call call = MissOneClient.getInstance().payjewelety("2", "2", dingdanhao, "");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                appid = jsonObject1.getString("appid");
                noncestr = jsonObject1.getString("noncestr");
                // The server's package value is read but not kept; wechatpay always sends the
                // fixed value "Sign=WXPay".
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
                // The fields assigned above are passed on here and also remain for the retry in
                // showdialog1. The popup is dismissed once the request has been handed to WeChat.
                wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for one order and amount, then runs the Alipay
     * payment on a new thread.
     */
    private void pay2(String dingdanhao, String payamount) {
        Log.e("支付宝支付的dingdanhao", dingdanhao + "");
        Log.e("支付宝payAmount", payamount + "");
        Call call = MissOneClient.getInstance().payjewelety("2", "1", dingdanhao, payamount);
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
                // Stored in the field so that the retry button in showdialog1 can pay again
                // without another server call.
                RSA2_PRIVATE = orderString;
                Log.e("支付宝支付的RSA2_PRIVATE", RSA2_PRIVATE + "");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment screen finishes, so it runs on its own
                        // thread and hands the result map to mHandler tagged with SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                        Log.e("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // The popup closes as soon as the thread starts, before any result arrives.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void wechatpay(String appid, String noncestr, String partnerid, String prepayid, String sign, String
            timestamp) {
        // Builds a WeChat pay request from the parameters; every value except packageValue comes
        // from the server response cached in pay1.
        PayReq req = new PayReq();
        req.appId = appid;
        req.nonceStr = noncestr;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.timeStamp = timestamp;
        // The app id is registered again before each send, not only in onCreateView.
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }

    /**
     * Opens the payment-method popup for one order. Each call builds a new popup and overwrites
     * popupWindow, weixinimg and zhifubaoimg, which the dialogs and retry read later.
     */
    private void showpay(final String payamount, final String dingdanhao) {
        View convertview = LayoutInflater.from(getContext()).inflate(R.layout.pop_pay, null);
        popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(convertview);
        LinearLayout weixinlin = convertview.findViewById(R.id.lin_weixin);
        weixinimg = convertview.findViewById(R.id.img_weixin);
        LinearLayout zhifubaolin = convertview.findViewById(R.id.lin_zhifubao);
        zhifubaoimg = convertview.findViewById(R.id.img_zhifubao);
        ImageView pay_cancel = convertview.findViewById(R.id.pay_cancel);
        TextView pay = convertview.findViewById(R.id.pay);
        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // WeChat is preselected. The two selected flags are always set as an opposite pair, so the
        // pay button picks exactly one branch.
        weixinimg.setSelected(true);
        zhifubaoimg.setSelected(false);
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
                if (weixinimg.isSelected()) {
                    // payType records the chosen method, "2" for WeChat and "1" for Alipay.
                    payType = "2";
                    pay1(dingdanhao, payamount);
                } else if (zhifubaoimg.isSelected()) {
                    payType = "1";
                    pay2(dingdanhao, payamount);
                }
            }
        });
        // Gravity.FILL on the decor view makes the popup cover the whole window.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }

    private void showdialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_success, null);
        final Dialog dialog = new AlertDialog.Builder(getContext()).create();//建造者模式
        // The dialog cannot be cancelled with back or an outside tap; only its button closes it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        TextView pay_sure = view.findViewById(R.id.pay_sure);
        // The content view is swapped in after show, because AlertDialog builds its own window
        // content while it is being shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // pay1 and pay2 normally dismiss the popup already; the isShowing check keeps this
                // from dismissing it twice.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Failure dialog: cancel closes it along with any open popup, and retry pays again with the
     * method last selected in the popup.
     */
    private void showdialog1() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_fail, null);
        final Dialog dialog = new AlertDialog.Builder(getContext()).create();//建造者模式
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        TextView pay_cancel = view.findViewById(R.id.pay_cancel);
        TextView pay_again = view.findViewById(R.id.pay_again);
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
                // The retry goes through whichever method is selected in the most recent popup and
                // reuses the cached WeChat fields or Alipay string without asking the server
                // again.
                if (weixinimg.isSelected()) {
                    Log.e("appid", appid + "");
                    Log.e("noncestr", noncestr + "");
                    Log.e("partnerid", partnerid + "");
                    Log.e("prepayid", prepayid + "");
                    Log.e("sign", sign + "");
                    Log.e("timestamp", timestamp + "");
                    wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                } else if (zhifubaoimg.isSelected()) {
                    // As in pay2, the blocking payV2 call runs off the handler's thread and its
                    // result is posted to mHandler, which opens a new result dialog.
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
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                // This dialog closes as soon as the retry starts; the retry's result opens its own
                // dialog.
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate so EventBus stops delivering WeiXin events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
