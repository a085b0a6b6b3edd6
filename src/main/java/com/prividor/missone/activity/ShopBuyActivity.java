/*
 * Runs a one-item purchase screen: the user picks a delivery address, accepts an agreement, sees
 * an order summary from the server, and pays through WeChat Pay or Alipay. Picking an address
 * (request 100) stores userInfoAddressId and calls load(), which fills the goods, freight and
 * total views. The agreement screen (request 101) returns the checkbox state. Tapping lin2 opens a
 * payment pop-up only once both are set, and its pay button calls pay1 or pay2. Each of these
 * requests an order with the chosen method and hands the server's signed data to the matching SDK.
 * Alipay results come back through mHandler and WeChat results through an EventBus WeiXin event;
 * both end in the success or failure dialog, and the failure dialog can resend the last stored
 * payment data.
 */
package com.prividor.missone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the shared click listener for the address, agreement-toggle, agreement and pay rows;
 * every other click handler here is an anonymous class.
 */
public class ShopBuyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * tv1 to tv4 receive the consignee, phone, "province city district" line and detailed address
     * from the address-picker result.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    /**
     * Its selected state is the agreement flag: showpay refuses to open the pop-up while it is
     * off, and it is changed by lin_check or by the agreement screen's result.
     */
    private ImageView img_check;
    private LinearLayout lin_check;
    private LinearLayout add;
    private LinearLayout more;
    /**
     * rela is shown while no address is chosen and lin1 once one is; onStart and onActivityResult
     * always switch the two together.
     */
    private RelativeLayout rela;
    private LinearLayout lin1;
    private TextView shopbuy_tv1;
    private TextView shopbuy_tv2;
    private TextView shopbuy_tv3;
    private TextView shopbuy_tv4;
    private TextView shopbuy_tv5;
    private ImageView img;
    private LinearLayout lin2;
    /**
     * Null until the address picker returns; only onActivityResult sets it, and it decides both
     * onStart's layout and whether showpay proceeds.
     */
    private String userInfoAddressId;
    /**
     * Item id from the launching Intent's "goodsinfoid" extra; null when the extra is absent.
     */
    private String goodsinfoid;
    private String userInfoId;
    /**
     * Replaced each time showpay builds a new pop-up; the result dialogs dismiss whichever one was
     * built last.
     */
    private PopupWindow popupWindow;
    /**
     * Selection markers inside the current pop-up; their selected state is the chosen payment
     * method, and the retry button in showdialog1 reads it again.
     */
    private ImageView weixinimg;
    private ImageView zhifubaoimg;
    private IWXAPI wxAPI;
    /**
     * WeChat payment fields kept from the last pay1 response, so a retry can resend the same
     * request without a new order call.
     */
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    /**
     * 商户私钥，pkcs8格式
     */
    public static final String RSA_PRIVATE = "";
    /**
     * msg.what values that route messages posted to mHandler; in this class only SDK_PAY_FLAG is
     * ever sent.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2; PayResult pulls out the status
                    // string tested below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showdialog();
                    } else {
                        // Any other status opens showdialog1, whose retry button passes
                        // RSA2_PRIVATE to payV2 again.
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
                        Toast.makeText(ShopBuyActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ShopBuyActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Starts as RSA_PRIVATE; pay2 overwrites it with the server's orderString, which both pay2's
     * worker and the retry button hand to payV2.
     */
    private String RSA2_PRIVATE=RSA_PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopbuy);
        //获取SharedPreferences对象
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        //获取userInfoId
        userInfoId = sp.getString("userInfoId", "");
        goodsinfoid=getIntent().getStringExtra("goodsinfoid");
        // Registered here and unregistered in onDestroy, so WeiXin events reach onEventMainThread
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        // The third argument turns on the WeChat SDK's signature check; registerApp has to run
        // before sendReq, and wechatpay repeats it before each request.
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first launch and on every return to this screen; because only
        // onActivityResult sets the address id, the first start always shows rela, and later
        // starts with an address refetch the summary.
        if(userInfoAddressId!=null){
            load();
            lin1.setVisibility(View.VISIBLE);
            rela.setVisibility(View.GONE);
        }else{
            rela.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
        }
    }

    private void load() {
        Log.e("userInfoAddressId",""+userInfoAddressId);
        Log.e("goodsinfoid",""+goodsinfoid);
        Log.e("userInfoId",""+userInfoId);
        Call call = MissOneClient.getInstance().buyshop(goodsinfoid,userInfoAddressId,userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("商品购买body",""+body);
                // The body must hold data.orderAmount, data.freight and data.goodsInfoList;
                // getString and getJSONArray throw JSONException for a missing key, and the views
                // after that point are not filled.
                JSONObject jsonObject = new JSONObject(body);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String orderAmount = jsonObject1.getString("orderAmount");
                String freight = jsonObject1.getString("freight");
                JSONArray jsonArray = jsonObject1.getJSONArray("goodsInfoList");
                // An empty list skips the item row but still fills freight and total below.
                if (jsonArray.length() > 0) {
                    // 只显示第一件商品
                    JSONObject mObject = (JSONObject) jsonArray.get(0);
                    String goodsInfoId = mObject.getString("goodsInfoId");
                    String goodsInfoName = mObject.getString("goodsInfoName");
                    String goodsListUrl = mObject.getString("goodsListUrl");
                    String goodsMarketValue = mObject.getString("goodsMarketValue");
                    // Picasso loads the image asynchronously, so the text views below are set
                    // before it appears.
                    Picasso.with(ShopBuyActivity.this).load(goodsListUrl).into(img);
                    shopbuy_tv1.setText(goodsInfoName);
                    // For goodsMarketValue "99" this shows "市场价:¥99元", drawn with the
                    // strike-through set in initview.
                    shopbuy_tv2.setText("市场价:¥"+goodsMarketValue+"元");
                }

                shopbuy_tv3.setText("¥"+freight+"元");
                shopbuy_tv4.setText("¥"+orderAmount+"元");
                // The count in the button label is fixed at 1 whatever the list length.
                shopbuy_tv5.setText("去结算 (1)");
            }
        });
    }

    /**
     * Must run after setContentView, since every view comes from activity_shopbuy; onStart relies
     * on rela and lin1 being assigned here.
     */
    private void initview() {
        TextView bar_title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        bar_title.setText("商品购买");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        img=(ImageView)findViewById(R.id.shopbuy_img);
        img_check = (ImageView) findViewById(R.id.img_check);
        // The agreement starts accepted, so on first entry a tap on lin2 only needs an address.
        img_check.setSelected(true);
        lin_check = (LinearLayout)findViewById(R.id.lin_check);
        rela=(RelativeLayout)findViewById(R.id.shopbuy_rela);
        add=(LinearLayout)findViewById(R.id.shopbuy_add);
        more=(LinearLayout)findViewById(R.id.shopbuy_more);
        lin1=(LinearLayout)findViewById(R.id.lin1);
        lin2=(LinearLayout)findViewById(R.id.lin2);
        shopbuy_tv1=(TextView)findViewById(R.id.shopbuy_tv1);
        shopbuy_tv2=(TextView)findViewById(R.id.shopbuy_tv2);
        shopbuy_tv3=(TextView)findViewById(R.id.shopbuy_tv3);
        shopbuy_tv4=(TextView)findViewById(R.id.shopbuy_tv4);
        shopbuy_tv5=(TextView)findViewById(R.id.shopbuy_tv5);
        add.setOnClickListener(this);
        lin_check.setOnClickListener(this);
        more.setOnClickListener(this);
        lin2.setOnClickListener(this);
        // Strikes through the market-price line that load() fills.
        shopbuy_tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in initview reach this switch.
        switch (view.getId()){
            case R.id.shopbuy_add:
                //跳转到我的收货地址界面
                Intent intent1 = new Intent(this, MyAdressActivity.class);
                intent1.putExtra("getstyle","1");
                // Request 100 pairs with onActivityResult, which reads the chosen address only
                // when resultCode is 2.
                startActivityForResult(intent1, 100);
                break;
            case R.id.lin_check:
                if (img_check.isSelected()) {
                    img_check.setSelected(false);
                } else {
                    img_check.setSelected(true);
                }
                break;
            case R.id.shopbuy_more:
                Intent intent = new Intent(this, ValuationAgreementActivity.class);
                // The agreement screen gets the current state and returns its own under request
                // 101.
                intent.putExtra("isselected",img_check.isSelected());
                startActivityForResult(intent,101);
                break;
            case R.id.lin2:
                showpay();
                break;
        }
    }

    private void showpay() {
        // Checks run in order, agreement first and then address; the literal text "null" counts as
        // no address, as does a Java null.
        if(!img_check.isSelected()){
            Toast.makeText(this,"请先同意协议",Toast.LENGTH_SHORT).show();
        }else if(userInfoAddressId == null || userInfoAddressId.equals("null")){
            Toast.makeText(this,"请先选择地址",Toast.LENGTH_SHORT).show();
        }else{
            View convertview = LayoutInflater.from(this).inflate(R.layout.pop_pay, null); // 引入窗口配置文件
            // Width WRAP_CONTENT, height MATCH_PARENT, not focusable; showAtLocation below places
            // it with Gravity.FILL at offset 0,0 over the decor view.
            popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setContentView(convertview);
            LinearLayout weixinlin=(LinearLayout)convertview.findViewById(R.id.lin_weixin);
            weixinimg=(ImageView) convertview.findViewById(R.id.img_weixin);
            LinearLayout zhifubaolin=(LinearLayout)convertview.findViewById(R.id.lin_zhifubao);
            zhifubaoimg=(ImageView)convertview.findViewById(R.id.img_zhifubao);
            ImageView pay_cancel=(ImageView)convertview.findViewById(R.id.pay_cancel);
            TextView pay=(TextView)convertview.findViewById(R.id.pay);
            pay_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // WeChat is preselected, and the two row listeners keep exactly one marker selected,
            // so the pay button always takes one of its two branches.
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
                    // Each tap places a fresh order request; the retry in showdialog1 reuses the
                    // stored response instead.
                    if(weixinimg.isSelected()){
                        pay1();
                    }else if(zhifubaoimg.isSelected()){
                        pay2();
                    }
                }
            });

            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL, 0, 0);
        }
    }

    /**
     * Requests an order with method code "2" and forwards the returned signing fields to
     * wechatpay; the outcome arrives later as a WeiXin event of type 3.
     */
    private void pay1() {
        Log.e("微信支付的goodsinfoid",""+goodsinfoid);
        Log.e("微信支付的userInfoAddressId",""+userInfoAddressId);
        Call call = MissOneClient.getInstance().buygood(goodsinfoid,userInfoAddressId,"2",userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body",""+body);
                JSONObject jsonObject = new JSONObject(body);
                // data is read as a string and parsed again; Android's getString turns a nested
                // object into text, so this works whether the server nests an object or sends an
                // encoded string.
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                appid = jsonObject1.getString("appid");
                noncestr = jsonObject1.getString("noncestr");
                String aPackage = jsonObject1.getString("package");
                partnerid = jsonObject1.getString("partnerid");
                prepayid = jsonObject1.getString("prepayid");
                sign = jsonObject1.getString("sign");
                timestamp = jsonObject1.getString("timestamp");
                Log.e("appid",""+appid);
                Log.e("noncestr",""+noncestr);
                Log.e("partnerid",""+partnerid);
                Log.e("prepayid",""+prepayid);
                Log.e("sign",""+sign);
                Log.e("timestamp",""+timestamp);

                wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
            }
        });
    }

    /**
     * Requests an order with method code "1"; the response's orderString is stored in RSA2_PRIVATE
     * and handed to Alipay on a new thread.
     */
    private void pay2() {
        Log.e("支付宝支付的goodsinfoid",""+goodsinfoid);
        Log.e("支付宝支付的userInfoAddressId",""+userInfoAddressId);
            Call call = MissOneClient.getInstance().buygood(goodsinfoid,userInfoAddressId,"1",userInfoId);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {

                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("支付宝支付的body",""+body);
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String orderString = jsonObject1.getString("orderString");
                    RSA2_PRIVATE=orderString;
                    Log.e("支付宝支付的RSA2_PRIVATE",""+RSA2_PRIVATE);
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ShopBuyActivity.this);
                            // payV2 blocks until the Alipay flow ends, which is why it runs on
                            // payThread; the second argument shows the SDK's loading indicator.
                            Map<String, String> result = alipay.payV2(RSA2_PRIVATE,true);
                            Log.e("msp", result.toString());

                            // The result Map goes back to the main thread through mHandler as an
                            // SDK_PAY_FLAG message.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
    }

    /**
     * Builds a PayReq from the given fields; packageValue is set to the fixed string "Sign=WXPay".
     */
    private void wechatpay(String appid, String noncestr, String partnerid, String prepayid, String sign, String timestamp) {
        PayReq request = new PayReq();
        request.appId = appid;
        request.nonceStr = noncestr;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // sendReq hands the request to the WeChat app; the payment result does not come back here
        // but arrives later as a WeiXin event.
        wxAPI.sendReq(request);
    }

    /**
     * 处理微信回调事件
     * @param weiXin
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // With no threadMode on @Subscribe, EventBus calls this on whichever thread posts the
        // event. Type 3 carries the payment outcome: errCode 0 opens the success dialog and any
        // other code the failure dialog; type 1 is ignored and type 2 is only logged.
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        if (weiXin.getType() == 1) {

        } else if (weiXin.getType() == 2) {
            //微信分享
            switch (weiXin.getErrCode()) {
                case 0://微信分享成功回调
                    Log.i("ansen", "微信分享成功.....");
                    break;
                case -2://微信分享取消回调
                    Log.i("ansen", "微信分享取消.....");
                    break;
                case -4://微信分享被拒绝回调
                    Log.i("ansen", "微信分享被拒绝.....");
                    break;
            }
        } else if (weiXin.getType() == 3) {//微信支付
            if (weiXin.getErrCode() == 0) {
                Log.e("ansen", "微信支付成功.....");
                showdialog();
            } else {
                showdialog1();
            }
        }
    }
    /**
     * 支付成功的Dialog
     */
    private void showdialog() {
        // The dialog is not cancelable, so only pay_sure closes it, and that button also closes
        // the payment pop-up.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_success,null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        // The window feature has to be requested before show(), when the dialog's window content
        // is first set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView pay_sure = (TextView) view.findViewById(R.id.pay_sure);
        dialog.show();
        // Set after show() so the custom layout replaces the content the AlertDialog installs when
        // shown. The transparent ColorDrawable clears the window background.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * 支付失败的Dialog
     */
    private void showdialog1() {
        // pay_cancel closes both the dialog and the pop-up; pay_again retries with whichever
        // method is still selected in the pop-up, which stays open.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_fail,null);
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
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        pay_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat retry resends a PayReq built from the fields kept by pay1, without a
                // new buygood call.
                if (weixinimg.isSelected()) {
                    Log.e("appid",""+appid);
                    Log.e("noncestr",""+noncestr);
                    Log.e("partnerid",""+partnerid);
                    Log.e("prepayid",""+prepayid);
                    Log.e("sign",""+sign);
                    Log.e("timestamp",""+timestamp);
                    wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                } else if (zhifubaoimg.isSelected()) {
                    // The Alipay retry runs payV2 again with the last orderString in RSA2_PRIVATE,
                    // on a new thread for the same reason as in pay2.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ShopBuyActivity.this);
                            Map<String, String> result = alipay.payV2(RSA2_PRIVATE,true);
                            Log.e("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                // Closes the failure dialog in both branches; a new result dialog opens when the
                // retried payment reports back.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding this activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * * 在返回的data中接收传过来来的值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode",""+requestCode);
        Log.e("resultCode",""+resultCode);
        Log.e("data",""+data);
        // Only resultCode 2 is acted on; any other code, such as RESULT_CANCELED from a back
        // press, leaves the address and agreement state unchanged.
        if (resultCode == 2) {
            if(requestCode==100){
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                String detailaddress = data.getStringExtra("detailaddress");
                String userInfoAddressId1 = data.getStringExtra("userInfoAddressId");
                String userInfoConsignee = data.getStringExtra("userInfoConsignee");
                String userTel = data.getStringExtra("userTel");
                Log.e("返回的province",""+province);
                Log.e("返回的city",""+city);
                Log.e("返回的district",""+district);
                Log.e("返回的detailaddress",""+detailaddress);
                Log.e("返回的userInfoAddressId1",""+userInfoAddressId1);
                // The result comes after onStart, so the summary is fetched here for the new
                // address.
                userInfoAddressId=userInfoAddressId1;
                load();
                // The address text comes straight from the extras; province "A", city "B" and
                // district "C" become "A B C" in tv3, and a missing extra shows as "null".
                tv1.setText(userInfoConsignee);
                tv2.setText(userTel);
                tv3.setText(province+" "+city+" "+district);
                tv4.setText(detailaddress);
                lin1.setVisibility(View.VISIBLE);
                rela.setVisibility(View.GONE);
            }else if(requestCode==101){
                // A missing extra counts as not accepted.
                boolean isselected = data.getBooleanExtra("isselected", false);
                if(isselected){
                    img_check.setSelected(true);
                }else{
                    img_check.setSelected(false);
                }
            }

        }
    }
}
