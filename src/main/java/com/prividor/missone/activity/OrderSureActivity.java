/*
 * Drives an order confirmation screen: it loads an order summary for the current address and
 * goods, lets the user expand the goods list, pick an address, toggle a deposit-free option and
 * accept the agreement, then places the order and pays through WeChat or Alipay. Each summary
 * response rebuilds list1 and the comma-joined id string sbu, and the pay requests send sbu.
 * Payment results come back two ways: Alipay's through a worker thread that posts to mHandler, and
 * WeChat's as an EventBus WeiXin event. Both end in the same success or failure dialog, and the
 * failure dialog retries with signing data kept in fields from the last pay request.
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
import android.support.v7.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.adapter.OrdersureAdapter;
import com.prividor.missone.bean.OrdersureBean;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.MyListView;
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

//订单确认页面
public class OrderSureActivity extends BaseActivity implements View.OnClickListener {
    public static final String RSA_PRIVATE = "";
    /**
     * Message.what values that tell mHandler whether msg.obj holds a pay result map or an auth
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private LinearLayout lin1, lin2, lin3, lin4, add, lin_check, ordersure_more, order_lin1;
    private RelativeLayout rela;
    /**
     * Goods from the latest non-empty summary response. The adapter shows either all of it or a
     * sublist holding its first item, and allfreecharge is computed from it.
     */
    private List<OrdersureBean> list1 = new ArrayList<>();
    private OrdersureAdapter ordersureAdapter;
    private ImageView img, img_check, weixinimg, zhifubaoimg, addaddre_switch;
    private PopupWindow popupWindow;
    /**
     * 1 means the goods list is collapsed to its first item and 2 means expanded; lin3 clicks flip
     * it. It starts at 1, matching load, which shows only the first item.
     */
    private int isopen = 1;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private TextView order_tv1, order_tv2, order_tv3, order_tv4, order_tv5, order_tv6;
    /**
     * Signing fields of the last WeChat pay response, kept so the failure dialog's retry can
     * resend the same request without asking the server again.
     */
    private String appid, noncestr, partnerid, prepayid, sign, timestamp;
    /**
     * userInfoAddressId comes from the launching intent and is replaced by the address picker's
     * result. The other three come from the userInfo preferences and default to empty strings.
     */
    private String userInfoAddressId, userIdentity, userInfoName, userInfoId;
    /**
     * sbuffer is passed from the launching intent to every summary request unchanged. sbu is
     * rebuilt from the response's goods ids (ids 12, 15 and 20 give "12,15,20"), and it is what
     * both pay requests send.
     */
    private String sbuffer;
    private StringBuffer sbu;
    //华呗支付需要的freecharge  1：免押 2：不免押
    private String freecharge;
    /**
     * True only when at least one good has loaded and every good has goodsIsFreeCharge "2"; it
     * gates the deposit-free switch.
     */
    private boolean allfreecharge;//所有产品是否满足免押
    private String payType;

    //支付宝返回的签名后参数串
    private String RSA2_PRIVATE = "";
    /**
     * Created with the activity on the main thread, so the Alipay worker threads post their result
     * maps here and the dialogs open on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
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
                        Toast.makeText(OrderSureActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderSureActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //微信
    private IWXAPI wxAPI;


    /**
     * Reads the user and address data, registers for EventBus events (undone in onDestroy) and
     * registers the WeChat API with the app id, then binds the views. The first summary load waits
     * for onStart, which follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersure);
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        userIdentity = preferences.getString("userIdentity", "");
        userInfoName = preferences.getString("userInfoName", "");
        userInfoAddressId = getIntent().getStringExtra("userInfoAddressId");
        sbuffer = getIntent().getStringExtra("sbuffer");
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("userInfoAddressId", userInfoAddressId + "");
        // onStart runs on every return to this screen, including from the address picker and the
        // agreement page, so the summary is reloaded each time, as the deposit-free switch stands.
        if (userInfoAddressId.length() > 0) {
            load(addaddre_switch.isSelected() ? "1" : "0");
            lin1.setVisibility(View.VISIBLE);
            rela.setVisibility(View.GONE);
        } else {
            // With an empty id no request is made, and only the add-address block shows; its click
            // opens the picker under request code 100.
            rela.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the order summary for the current address, goods string and deposit-free flag ("1"
     * or "0"), then fills the address, goods and price views from the response. Failures are
     * ignored, so the views keep what they showed. The address id is captured at call time so the
     * stale-response check below can compare it.
     */
    private void load(String isfree) {
        Log.e("首饰盒订单的userInfoAddressId", userInfoAddressId + "");
        Log.e("首饰盒订单的sbuffer", sbuffer + "");
        Log.e("首饰盒订单的isfree", isfree + "");
        final String addressId = userInfoAddressId;
        Call call = MissOneClient.getInstance().ordersure(userInfoAddressId, sbuffer + "", isfree, userInfoId);
        call.enqueue(new UICallback() {

            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("首饰盒订单的body", body + "");
                // The picker's result comes after onStart has asked with the old address and loads
                // again with the picked one; an answer for any other address than the current one
                // is dropped.
                if (!addressId.equals(userInfoAddressId)) {
                    return;
                }
                // A missing key makes getJSONObject or getString throw JSONException, which leaves
                // this method before any view or list changes.
                JSONObject jsonObject = new JSONObject(body);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject userInfo = data.getJSONObject("userInfo");
                String area = userInfo.getString("area");
                String userInfoTel = userInfo.getString("userInfoTel");
                String userInfoAttribute = userInfo.getString("userInfoAttribute");
                String province = userInfo.getString("province");
                String city = userInfo.getString("city");
                String userInfoAddress = userInfo.getString("userInfoAddress");
                String userName = userInfo.getString("userName");
                String realPay = data.getString("realPay");
                String orderAmount = data.getString("orderAmount");
                String userWithdrawalsAmount = data.getString("userWithdrawalsAmount");
                String totalDeposit = data.getString("totalDeposit");
                String freight = data.getString("freight");
                String payDeposit = data.getString("payDeposit");
                String totalRent = data.getString("totalRent");
                String totalCleaningFee = data.getString("totalCleaningFee");
                String goodsNum = data.getString("goodsNum");


                JSONArray jsonArray = data.getJSONArray("goodsInfoList");
                // An empty goodsInfoList keeps list1 and sbu from the previous response; only a
                // non-empty one replaces them.
                if (jsonArray.length() > 0) {
                    sbu = new StringBuffer();
                    // 重新加载时清空旧的商品，避免重复
                    list1.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mObject = (JSONObject) jsonArray.get(i);
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsListUrl = mObject.getString("goodsListUrl");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsIsFreeCharge = mObject.getString("goodsIsFreeCharge");
                        String leaseTime = mObject.getString("leaseTime");
                        OrdersureBean bean = new OrdersureBean();
                        bean.setGoodsInfoId(goodsInfoId);
                        bean.setGoodsInfoName(goodsInfoName);
                        bean.setGoodsListUrl(goodsListUrl);
                        bean.setGoodsIsFreeCharge(goodsIsFreeCharge);
                        bean.setGoodsRecent(goodsRecent);
                        bean.setLease(leaseTime);
                        list1.add(bean);
                        if (i == 0) {
                            sbu.append(goodsInfoId);
                        } else {
                            sbu.append("," + goodsInfoId);
                        }
                    }
                    // Only the first good is shown, matching the collapsed state that isopen
                    // starts in; the sublist is backed by list1.
                    ordersureAdapter.setData(list1.subList(0, 1));
                }
                // Starts true only for a non-empty list, so no goods means no deposit-free option.
                // For example, flags "2","2" stay true, while "2","1" turn it false at the second
                // good.
                allfreecharge = !list1.isEmpty();
                for (int i = 0; i < list1.size(); i++) {
                    if (!list1.get(i).getGoodsIsFreeCharge().equals("2")) {
                        allfreecharge = false;
                    }
                }
                // goodsNum comes from the server rather than from list1.size(), and it labels both
                // the item count and the checkout button.
                tv1.setText(userName);
                tv2.setText(userInfoTel);
                tv3.setText(province + " " + city + " " + area);
                tv4.setText(userInfoAddress);
                tv5.setText("共" + goodsNum + "件");
                order_tv1.setText("￥" + totalRent);
                order_tv2.setText("￥" + payDeposit);
                order_tv3.setText("￥" + freight);
                order_tv4.setText("￥" + totalCleaningFee);
                order_tv5.setText("￥" + orderAmount);
                order_tv6.setText("去结算 (" + goodsNum + ")");
            }
        });
    }

    /**
     * Finds the views, routes their clicks to this activity's onClick and attaches the adapter to
     * list1. It must run before onStart, whose load fills these views. The agreement box starts
     * checked.
     */
    private void initview() {

        TextView bar_title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        bar_title.setText("订单确认");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //地址
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin2 = (LinearLayout) findViewById(R.id.lin2);
        lin3 = (LinearLayout) findViewById(R.id.lin3);
        lin4 = (LinearLayout) findViewById(R.id.lin4);
        add = (LinearLayout) findViewById(R.id.order_add);
        rela = (RelativeLayout) findViewById(R.id.order_rela);
        order_lin1 = (LinearLayout) findViewById(R.id.order_lin1);
        img = (ImageView) findViewById(R.id.img);//展开缩回图标
        lin_check = (LinearLayout) findViewById(R.id.lin_check);
        ordersure_more = (LinearLayout) findViewById(R.id.ordersure_more);
        img_check = (ImageView) findViewById(R.id.img_check);
        img_check.setSelected(true);
        addaddre_switch = (ImageView) findViewById(R.id.addaddre_switch);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        order_tv1 = (TextView) findViewById(R.id.order_tv1);
        order_tv2 = (TextView) findViewById(R.id.order_tv2);
        order_tv3 = (TextView) findViewById(R.id.order_tv3);
        order_tv4 = (TextView) findViewById(R.id.order_tv4);
        order_tv5 = (TextView) findViewById(R.id.order_tv5);
        order_tv6 = (TextView) findViewById(R.id.order_tv6);
        lin3.setOnClickListener(this);
        lin4.setOnClickListener(this);
        add.setOnClickListener(this);
        lin_check.setOnClickListener(this);
        ordersure_more.setOnClickListener(this);
        addaddre_switch.setOnClickListener(this);
        MyListView lv_ordersure = (MyListView) findViewById(R.id.lv_ordersure);
        ordersureAdapter = new OrdersureAdapter(list1, this);
        lv_ordersure.setAdapter(ordersureAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin3://展开缩回
                // Switches the adapter between the whole list and its first item (none while no
                // goods have loaded) and swaps the arrow icon.
                if (isopen == 1) {
                    ordersureAdapter.setData(list1);
                    img.setImageResource(R.drawable.dingdan_zhankai);
                    isopen = 2;
                } else {
                    ordersureAdapter.setData(list1.subList(0, Math.min(1, list1.size())));
                    img.setImageResource(R.drawable.dingdan_shouqi);
                    isopen = 1;
                }
                break;
            case R.id.lin4://提交
                commit();
                break;
            case R.id.order_add://填写地址
                // The picker is opened with getstyle "1" and answers through onActivityResult
                // under request code 100, with result code 2.
                Intent intent1 = new Intent(OrderSureActivity.this, MyAdressActivity.class);
                intent1.putExtra("getstyle", "1");
                startActivityForResult(intent1, 100);
                break;
            case R.id.addaddre_switch://花呗免押开关
                // Nothing toggles here directly; the switch flips only after the huabei check in
                // addhua succeeds.
                if (allfreecharge) {
                    addhua();
                } else {
                    Toast.makeText(this, "您的权限不支持免押", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lin_check:
                // Toggles the agreement checkbox; commit refuses to open the payment popup while
                // it is unchecked.
                if (img_check.isSelected()) {
                    img_check.setSelected(false);
                } else {
                    img_check.setSelected(true);
                }
                break;
            case R.id.ordersure_more://更多协议详情
                // The agreement page receives the current checkbox state and may send back a new
                // one under request code 101.
                Intent intent = new Intent(OrderSureActivity.this, ValuationAgreementActivity.class);
                intent.putExtra("isselected", img_check.isSelected());
                startActivityForResult(intent, 101);
                break;
        }
    }

    //    花呗授权
    private void addhua() {
        // Asks the server whether the user qualifies for the deposit-free option, using identity,
        // name and id from preferences. Only null values are refused here; empty strings are sent
        // as they are. On status OK with isFreeCharge other than "N", the switch flips and the
        // summary reloads with the matching flag.
        Log.e("订单确认userIdentity", userIdentity + "");
        Log.e("订单确认userInfoName", userInfoName + "");
        if (userIdentity == null || userInfoName == null) {
            Toast.makeText(this, "请先完善个人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Call call = MissOneClient.getInstance().huabei(userIdentity, userInfoName, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("订单确认花呗body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                JSONObject data = jsonObject.getJSONObject("data");
                String status = jsonObject.getString("status");
                if (status.equals("OK")) {
                    String isFreeCharge = data.getString("isFreeCharge");
                    String message = jsonObject.getString("message");
                    if (isFreeCharge.equals("N")) {
                        Toast.makeText(OrderSureActivity.this, "您的花呗信用额度不够~", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same successful check turns the option both on and off. For example,
                        // an unselected switch becomes selected and triggers load("1").
                        if (addaddre_switch.isSelected()) {
                            addaddre_switch.setSelected(false);
                            load("0");
                        } else {
                            addaddre_switch.setSelected(true);
                            load("1");
                        }
                    }
                }

            }
        });
    }

    //    提交订单并支付
    private void commit() {
        // Requires the agreement box, then builds a fresh payment popup on each call and points
        // weixinimg and zhifubaoimg at its icons. Those icons later decide both the pay method and
        // the retry path in showdialog1. Nothing is sent until the popup's pay button is tapped.
        if (!img_check.isSelected()) {
            Toast.makeText(this, "请先同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        View convertview = LayoutInflater.from(OrderSureActivity.this).inflate(R.layout.pop_pay, null);

        // Not focusable and full height; showAtLocation with Gravity.FILL below spreads it over
        // the whole window.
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
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //默认选微信
        weixinimg.setSelected(true);
        zhifubaoimg.setSelected(false);
        //weixin
        weixinlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinimg.setSelected(true);
                zhifubaoimg.setSelected(false);
            }
        });
        //zhifubao
        zhifubaolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinimg.setSelected(false);
                zhifubaoimg.setSelected(true);
            }
        });
        //確認支付
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when pay is tapped, so toggling the switch after the popup opens still
                // counts.
                if (addaddre_switch.isSelected()) {//免押
                    freecharge = "1";
                } else {
                    freecharge = "2";
                }
                // The row listeners keep exactly one icon selected, WeChat by default, so one of
                // the two branches runs.
                if (weixinimg.isSelected()) {
                    pay1(freecharge);
                } else if (zhifubaoimg.isSelected()) {
                    pay2(freecharge);
                }
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }

    //    微信支付
    private void pay1(final String freecharge) {
        // Places the order with payment type "2" and the current deposit flag. A stock-shortage
        // message only shows a toast. A response with needPay true stores the signing fields and
        // opens WeChat. Any other response, including one without needPay (optBoolean reads it as
        // false), counts as an order needing no payment and closes the popup and the page.
        Log.e("微信支付的sbu", sbu + "");
        Log.e("微信支付的userInfoAddressId", userInfoAddressId + "");
        Log.e("微信支付的freecharge", freecharge + "");
        Call call = MissOneClient.getInstance().orderpay(sbu + "", userInfoAddressId, "2", freecharge, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                String message = jsonObject.getString("message");
                if (message.equals("商品库存不足")) {
                    // On a stock shortage the popup stays open and no stored pay fields change.
                    Toast.makeText(OrderSureActivity.this, "商品库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    // data is read as a string and parsed again, which works whether the server
                    // sends it as an object or as JSON text.
                    JSONObject jsonObject1 = new JSONObject(data);
                    boolean needPay = jsonObject1.optBoolean("needPay");
                    if (needPay) {
                        appid = jsonObject1.getString("appid");
                        noncestr = jsonObject1.getString("noncestr");
                        String package1 = jsonObject1.getString("package");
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

                        // The outcome comes back later as a WeiXin event of type 3 handled by
                        // onEventMainThread, not from this call.
                        wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                    } else {
                        Toast.makeText(OrderSureActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                        finish();
                    }
                }


            }
        });
    }

    //    支付宝
    private void pay2(String freecharge) {
        // Sends the same order request with payment type "1" but without the stock-shortage check.
        // When payment is needed, the server's orderString is stored in RSA2_PRIVATE and handed to
        // Alipay's PayTask. Otherwise the order counts as placed and the page closes.
        Log.e("支付宝支付的sbu", sbu + "");
        Log.e("支付宝支付的freecharge", freecharge + "");
        Log.e("支付宝支付的userInfoAddressId", userInfoAddressId + "");
        Call call = MissOneClient.getInstance().orderpay(sbu + "", userInfoAddressId, "1", freecharge, userInfoId);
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
                boolean needPay = jsonObject1.optBoolean("needPay");
                if (needPay) {
                    String orderString = jsonObject1.getString("orderString");
                    RSA2_PRIVATE = orderString;
                    Log.e("支付宝支付的RSA2_PRIVATE", RSA2_PRIVATE + "");
                    // payV2 waits for the Alipay flow to finish, so it runs on a new thread and
                    // posts its result map to mHandler, which opens the dialogs on the main
                    // thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderSureActivity.this);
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
                } else {
                    Toast.makeText(OrderSureActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    finish();
                }

            }
        });
    }

    /**
     * Fills a PayReq from the stored signing fields and hands it to the WeChat app. sendReq only
     * starts the payment; the result arrives afterwards as a WeiXin event.
     */
    private void wechatpay(String appid, String noncestr, String partnerid,
                           String prepayid, String sign, String timestamp) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.nonceStr = noncestr;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.timeStamp = timestamp;
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }

    /**
     * Receives WeiXin events for as long as the registration from onCreate lasts. Only type 3,
     * payment, changes the screen: error code 0 opens the success dialog and any other code opens
     * the failure dialog. Type 2 only logs, and type 1 does nothing.
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("wechatEvent", "收到eventbus请求 type:" + weiXin.getType());
        if (weiXin.getType() == 1) {

        } else if (weiXin.getType() == 2) {//分享

            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("wechatEvent", "微信分享成功.....");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("wechatEvent", "微信分享取消.....");

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("wechatEvent", "微信分享被拒绝.....");
                    break;
            }
        } else if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == 0) {//支付成功
                Log.e("wechatEvent", "微信支付成功.....");
                showdialog();
            } else {
                showdialog1();
            }
        }
    }

    /**
     * Shows a success dialog that can't be cancelled; its button closes the dialog, the payment
     * popup if it is still showing, and the page. The title feature is requested before show, and
     * the custom layout is set on the window after show so it replaces the AlertDialog content.
     * The transparent background lets the layout draw its own edges.
     */
    private void showdialog() {
        final View view = LayoutInflater.from(OrderSureActivity.this).inflate(R.layout.dialog_pay_success, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView pay_sure = (TextView) view.findViewById(R.id.pay_sure);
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
                finish();
            }
        });
    }

    /**
     * Failure dialog with two exits. Cancel closes it and the popup but keeps the page, so the
     * user can submit again. Pay again resends the last WeChat fields or RSA2_PRIVATE without a
     * new order request; which one depends on the icon selected in the latest popup.
     */
    private void showdialog1() {
        final View view = LayoutInflater.from(OrderSureActivity.this).inflate(R.layout.dialog_pay_fail, null);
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
                            PayTask alipay = new PayTask(OrderSureActivity.this);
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
                // Closed right after the retry starts; the retry's result again arrives through
                // the event or mHandler and opens a new dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Unregistering pairs with the register call in onCreate, so EventBus stops holding and
     * calling into the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only result code 2 is handled: request code 100 is the address picker and 101 is the
     * agreement page. Any other result, such as backing out of the picker, leaves the stored state
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");
        if (resultCode == 2) {
            if (requestCode == 100) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                String detailaddress = data.getStringExtra("detailaddress");
                // Replaces the address id used by later loads and orderpay calls, shows the
                // chosen address right away and loads the summary for it.
                userInfoAddressId = data.getStringExtra("userInfoAddressId");
                String userInfoConsignee = data.getStringExtra("userInfoConsignee");
                String userTel = data.getStringExtra("userTel");
                Log.e("返回的province", province + "");
                Log.e("返回的city", city + "");
                Log.e("返回的district", district + "");
                Log.e("返回的detailaddress", detailaddress + "");
                Log.e("返回的userInfoAddressId1", userInfoAddressId + "");
                tv1.setText(userInfoConsignee);
                tv2.setText(userTel);
                tv3.setText(province + " " + city + " " + district);
                tv4.setText(detailaddress);
                lin1.setVisibility(View.VISIBLE);
                rela.setVisibility(View.GONE);
                load(addaddre_switch.isSelected() ? "1" : "0");
            } else if (requestCode == 101) {
                // A missing extra reads as false and unchecks the box, so commit then asks for the
                // agreement again.
                if (data.getBooleanExtra("isselected", false)) {
                    img_check.setSelected(true);
                } else {
                    img_check.setSelected(false);
                }
            }
        }

    }
}
