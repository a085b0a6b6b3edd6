/*
 * Shows a membership-card purchase screen. load() fetches the card types into a swipeable pager
 * and into the parallel cardlist. The first card and each later page selection reload that card's
 * benefits into a four-column grid and set the pay button to the full price or the first-recharge
 * discount price. Pressing pay opens a popup to pick WeChat or Alipay; pay1 or pay2 asks the
 * server for an order for the card's member type and the amount cut from the button text, then
 * hands it to the matching SDK. Alipay results come back through mHandler and WeChat results
 * through an EventBus WeiXin event, and both end in a success or failure dialog; order data is
 * kept in fields so the failure dialog can retry without a new server request.
 */
package com.prividor.missone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.adapter.MemberAdapter;
import com.prividor.missone.bean.Cardbean;
import com.prividor.missone.bean.MemberItemBean;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.qiehuan.CardItem;
import com.prividor.missone.qiehuan.CardPagerAdapter;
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

public class MemberCenterActivity extends BaseActivity {
    @BindView(R.id.membercenter_pay)
    TextView membercenterPay;
    /**
     * Created fresh each time showpay() opens the popup; their selected state is the only record
     * of which payment method is chosen, and the retry button in showdialog1 reads it too.
     */
    private ImageView zhifubaoimg,weixinimg;
    private PopupWindow popupWindow;
    private IWXAPI wxAPI;
    /**
     * Benefit rows for the currently shown card; loadcontent() clears and refills this list in
     * place before notifying memberAdapter.
     */
    private ArrayList<MemberItemBean> datalist = new ArrayList<>();
    private RecyclerView recyclerview;
    private MemberAdapter memberAdapter;
    /**
     * huiyuantype is the server-side member type derived in the pay click handler; cardname, price
     * and discountValue are filled only by onPageSelected; isFirstDiscount is the user's flag from
     * the userInfo preferences, where "1" makes cards marked "2" show their discount price.
     */
    private String userInfoId,huiyuantype,cardname,payType,price,discountValue,isFirstDiscount;
    /**
     * Fields of the last WeChat order returned by pay1, kept so the retry button in showdialog1
     * can resend the same prepay request.
     */
    private String appid,noncestr,partnerid,prepayid,sign,timestamp;
    /**
     * Filled in the same loop and order as mCardAdapter, so a ViewPager position is also the index
     * of that card here.
     */
    private List<Cardbean> cardlist = new ArrayList<>();
    private CardPagerAdapter mCardAdapter;
    private ViewPager mViewPager;
    // 商户PID
    public static final String PID = "YOUR_ALIPAY_PID";
    // 商户收款账号
    public static final String TARGET_ID = "merchant@example.com";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    // 服务端返回的支付宝订单串
    private String RSA2_PRIVATE = "";
    // 支付宝分配给开发者的应用ID
    public static final String APPID = "YOUR_ALIPAY_APPID";
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay payV2 result map, SDK_AUTH_FLAG
     * an authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the dialog; resultInfo is read but not checked here.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A "9000" status opens the success dialog; any other status, including a
                        // user cancel, opens the failure dialog with its retry option.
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
                        Toast.makeText(MemberCenterActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MemberCenterActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membercenter);
        ButterKnife.bind(this);
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        isFirstDiscount = preferences.getString("isFirstDiscount", "");
        // Registered before any payment can start so the WeChat result event can reach
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //注册到微信
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        // Registers the app id with the WeChat client; wechatpay repeats this call before each
        // request.
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // initview must run before load(), because load's callback adds items to mCardAdapter and
        // sets it on mViewPager, both created there.
        initview();
        load();

    }

    private void load() {
        // Request failures are ignored, so on a network error the pager, benefit grid and pay
        // button stay empty.
        Call call = MissOneClient.getInstance().membercard();

        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("会员中心body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                if (data != null) {
                    JSONObject jsonObject1 = new JSONObject(data);
                    JSONArray cardListarray = jsonObject1.getJSONArray("cardList");
                    // An empty cardList skips everything below, including the cardlist.get(0)
                    // calls that need at least one card.
                    if (cardListarray.length() > 0) {
                        for (int i = 0; i < cardListarray.length(); i++) {
                            JSONObject mObject = (JSONObject) cardListarray.get(i);
                            String cardType = mObject.getString("cardType");
                            String cardDesc = mObject.getString("cardDesc");
                            String cardValue = mObject.getString("cardValue");
                            String oneDayValue = mObject.getString("oneDayValue");
                            String isFirstRechargeDiscount = mObject.getString("isFirstRechargeDiscount");
                            // Every card must carry a moFirstRechargeDiscountCfg object;
                            // org.json's getJSONObject throws if it is missing, which ends parsing
                            // of the whole list.
                            JSONObject jsonObject2 = mObject.getJSONObject("moFirstRechargeDiscountCfg");
                            String discountValue = jsonObject2.getString("discountValue");
                            String differenceValue = jsonObject2.getString("differenceValue");
                            CardItem cardItem = new CardItem(cardType, cardDesc, cardValue, oneDayValue, isFirstRechargeDiscount, discountValue, differenceValue);

                            // Each card is added twice, as a CardItem for the pager's view and as
                            // a Cardbean holding the fields that the price and payment logic read.
                            mCardAdapter.addCardItem(cardItem);
                            Cardbean cardbean = new Cardbean();
                            cardbean.setName(cardType);
                            cardbean.setPrice(cardValue);
                            cardbean.setDiscountValue(discountValue);
                            cardbean.setIsFirstRechargeDiscount(isFirstRechargeDiscount);
                            cardlist.add(cardbean);

                        }
                        // The adapter is attached only after all cards are added, so the pager is
                        // built once with the full list.
                        mViewPager.setAdapter(mCardAdapter);
                        Log.e("cardlist.getName()", cardlist.get(0).getName() + "");
                        Log.e("isFirstDiscount", isFirstDiscount + "");
                        Log.e("IsFirstRechargeDiscount", cardlist.get(0).getIsFirstRechargeDiscount() + "");
                        // ViewPager does not call onPageSelected for the first page when an
                        // adapter is set, so the first card's benefits and button text are set
                        // here instead of in the listener.
                        loadcontent(cardlist.get(0).getName());
                        //设置按钮内容
                        if (cardlist.get(0).getIsFirstRechargeDiscount().equals("2") && isFirstDiscount.equals("1")) {
                            membercenterPay.setText("去支付¥" + cardlist.get(0).getDiscountValue());
                        } else {
                            membercenterPay.setText("去支付¥" + cardlist.get(0).getPrice());
                        }

                    }
                }
            }

        });
    }

    private void initview() {
        ImageView back = (ImageView) findViewById(R.id.membercenter_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mCardAdapter = new CardPagerAdapter();
        // Keeps up to three pages on each side of the current one alive, so swiping among a few
        // cards does not rebuild their views.
        mViewPager.setOffscreenPageLimit(3);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_membercenter);
        //设置layoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        //初始化适配器
        memberAdapter = new MemberAdapter(datalist, this);
        recyclerview.setAdapter(memberAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected card's name, price and discount are kept in fields; later code
                // reads from cardlist by the current item again and not from these fields.
                cardname = cardlist.get(position).getName();
                price = cardlist.get(position).getPrice();
                discountValue = cardlist.get(position).getDiscountValue();
                Log.e("1isFirstDiscount", "" + isFirstDiscount);
                Log.e("1IsFirstDiscount", cardlist.get(0).getIsFirstRechargeDiscount() + "");
                // Same discount rule as in load(): discounted only when the card is marked "2" and
                // the user's first-discount flag is "1".
                if (cardlist.get(position).getIsFirstRechargeDiscount().equals("2") && isFirstDiscount.equals("1")) {
                    membercenterPay.setText("去支付¥" + discountValue);
                } else {
                    membercenterPay.setText("去支付¥" + price);
                }

                // Each page change starts a new benefit request; loadcontent replaces the grid
                // contents when its response arrives.
                loadcontent(cardname);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void loadcontent(String name) {
        // The card name (its cardType from load) is sent as the key for that card's benefit list.
        Call call = MissOneClient.getInstance().getmemberpower(name);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("会员权益body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    JSONArray resultListarray = json.getJSONArray("resultList");
                    if (datalist != null) {
                        // Cleared before adding so the grid never mixes benefits of two cards.
                        datalist.clear();
                    }
                    if (resultListarray != null) {
                        for (int i = 0; i < resultListarray.length(); i++) {
                            JSONObject mObject = (JSONObject) resultListarray.get(i);
                            String memberCardRaiCfg = mObject.getString("memberCardRaiCfg");
                            String memberCardRaiIconUrl = mObject.getString("memberCardRaiIconUrl");
                            String memberCardRaiDesc = mObject.getString("memberCardRaiDesc");
                            MemberItemBean memberItemBean = new MemberItemBean();
                            memberItemBean.setId(memberCardRaiCfg);
                            memberItemBean.setImage(memberCardRaiIconUrl);
                            memberItemBean.setTv(memberCardRaiDesc);
                            datalist.add(memberItemBean);
                        }

                        // One notify after the full rebuild redraws the grid with the new rows.
                        memberAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick({R.id.membercenter_more, R.id.membercenter_pay,R.id.membercenter_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.membercenter_more:
                startActivity(new Intent(this, MemberIssueActivity.class));
                break;
            case R.id.membercenter_pay:
                // The popup needs cardlist to have an entry at the pager's current position, so it
                // is only usable after load() has filled the cards.
                showpay();
                break;
            case R.id.membercenter_help:
                startActivity(new Intent(this, CommonProblemActivity.class));
                break;

        }
    }

    private void showpay() {
        // Reread from preferences because showdialog may have stored "2" after a discounted
        // purchase, and the in-memory value would otherwise still say "1".
        isFirstDiscount = getSharedPreferences("userInfo", MODE_PRIVATE).getString("isFirstDiscount", "");
        View convertview = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
        // Not focusable and shown with Gravity.FILL over the decor view, so it covers the screen
        // until pay_cancel or a result dialog dismisses it.
        popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(convertview);
        LinearLayout weixinlin = (LinearLayout) convertview.findViewById(R.id.lin_weixin);
        weixinimg = (ImageView) convertview.findViewById(R.id.img_weixin);
        LinearLayout zhifubaolin = (LinearLayout) convertview.findViewById(R.id.lin_zhifubao);
        zhifubaoimg = (ImageView) convertview.findViewById(R.id.img_zhifubao);
        ImageView pay_cancel = (ImageView) convertview.findViewById(R.id.pay_cancel);
        TextView pay = (TextView) convertview.findViewById(R.id.pay);
        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // WeChat is preselected each time the popup opens; the two row listeners keep exactly one
        // of the two icons selected.
        weixinimg.setSelected(true);
        zhifubaoimg.setSelected(false);
        weixinlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinimg.setSelected(true);
                zhifubaoimg.setSelected(false);
            }
        });
        zhifubaolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinimg.setSelected(false);
                zhifubaoimg.setSelected(true);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the current card's name to the member type the pay endpoint expects:
                // "2"→"1", "3"→"3", "4"→"2", "5"→"4"; any other name leaves huiyuantype at its
                // previous value.
                String s = cardlist.get(mViewPager.getCurrentItem()).getName();
                if (s.equals("2")) {
                    huiyuantype = "1";
                } else if (s.equals("3")) {
                    huiyuantype = "3";
                } else if (s.equals("4")) {
                    huiyuantype = "2";
                } else if (s.equals("5")) {
                    huiyuantype = "4";
                }
                // The button text always starts with the four characters "去支付¥", so substring(4)
                // leaves just the amount: "去支付¥98" becomes "98".
                String payamount = membercenterPay.getText().toString().substring(4, membercenterPay.getText().toString().length());
                //支付
                if (weixinimg.isSelected()) {
                    payType = "2";
                    pay1(huiyuantype, payamount);
                } else if (zhifubaoimg.isSelected()) {
                    payType = "1";
                    pay2(huiyuantype, payamount);
                }

            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.FILL, 0, 0);

    }

    private void pay1(String insideType, String payamount) {
        //1表示支付宝2表示微信
        Log.e("微信支付的userInfoId", userInfoId + "");
        Log.e("微信支付的payType", payType + "");
        Log.e("微信payAmount", payamount + "");
        // The arguments are amount, member type, payment channel "2" and user id; the response
        // carries a prepared WeChat order.
        Call call = MissOneClient.getInstance().paymember(payamount, insideType, "2", userInfoId);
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
                // Stored in fields and not locals so the retry button in showdialog1 can resend
                // the same order.
                appid = jsonObject1.getString("appid");
                noncestr = jsonObject1.getString("noncestr");
                // packageValue is read but not passed on; wechatpay uses the fixed value
                // "Sign=WXPay".
                String packageValue = jsonObject1.getString("package");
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
                // Hands the order to the WeChat client; the result comes back later as a WeiXin
                // event of type 3.
                wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);

            }

        });
    }

    private void pay2(String insideType, String payamount) {
        //1表示支付宝2表示微信
        Log.e("支付宝支付的userInfoId", userInfoId + "");
        Log.e("支付宝支付的payType", payType + "");
        Log.e("支付宝payAmount", payamount + "");
        // Same endpoint as pay1 but with channel "1", which returns a signed Alipay order string
        // instead of WeChat fields.
        Call call = MissOneClient.getInstance().paymember(payamount, insideType, "1", userInfoId);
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
                // The order string is kept in this field both for the payV2 call below and for a
                // retry from showdialog1.
                RSA2_PRIVATE = orderString;
                Log.e("支付宝支付的RSA2_PRIVATE", RSA2_PRIVATE + "");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in the Alipay UI, so it runs on
                        // this worker thread and the result map goes to mHandler on the main
                        // thread.
                        PayTask alipay = new PayTask(MemberCenterActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                        Log.e("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                // Starts a new thread for each payment attempt; the thread ends once the result
                // message is sent.
                payThread.start();
            }
        });
    }

    /**
     * Builds a PayReq from the server's prepay fields; sign, nonce and timestamp must stay exactly
     * as returned or the WeChat client will not accept the order.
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
        // Registers again just before sending, so the request uses the app id from Constant and
        // not the appid returned by the server.
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }

    //微信分享与支付的回调
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        // Type 1 events are ignored; type 2 is a share result that is only logged; type 3 is a
        // payment result.
        if (weiXin.getType() != 1) {
            //处理微信分享回调
            if (weiXin.getType() == 2) {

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

            } else if (weiXin.getType() == 3) {
                //微信支付
                if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                    Log.e("ansen", "微信支付成功.....");
                    //支付成功之后的处理

                    showdialog();
                } else {
                    //微信支付失败或者是取消之后的处理
                    showdialog1();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void showdialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_success, null);
        // Not cancelable, so the only way out is pay_sure, which also closes the payment popup.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView pay_sure = (TextView) view.findViewById(R.id.pay_sure);
        // The custom view is set after show(), because AlertDialog builds its own content when
        // first shown and would otherwise replace it.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框dismiss
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //popupwindow也dismiss
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Log.e("getCurrentItem()", mViewPager.getCurrentItem() + "");
                // After paying for a discounted card while still eligible, the flag becomes "2" so
                // the discount is not offered again; showpay rereads it the next time the popup
                // opens.
                if (cardlist.get(mViewPager.getCurrentItem()).getIsFirstRechargeDiscount().equals("2") && isFirstDiscount.equals("1")) {
                    SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor =sp.edit();
                    editor.putString("isFirstDiscount","2");
                    // commit() writes synchronously, so the new flag is already stored when
                    // showpay next reads it.
                    editor.commit();
                }



            }
        });
    }

    private void showdialog1() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_fail, null);
        // Failure dialog with two exits: cancel closes everything, retry resends the last order.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView pay_cancel = (TextView) view.findViewById(R.id.pay_cancel);
        TextView pay_again = (TextView) view.findViewById(R.id.pay_again);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框dismiss
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //popupwindow也dismiss
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }


            }
        });
        pay_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新支付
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
                            PayTask alipay = new PayTask(MemberCenterActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(RSA2_PRIVATE, true);
                            Log.e("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                //dialog消失
                dialog.dismiss();
            }
        });
    }


}
