/*
 * Shows a paid valuation order, takes payment for it through WeChat Pay or Alipay, and then lets
 * the user submit the valuation request or share it to WeChat, WeChat Moments or Weibo. onCreate
 * reads the user id, registers with EventBus and the WeChat API, and initview fills both panels
 * from Intent extras. The pay button maps the valuation type to an order type and asks the server
 * for payment parameters. WeChat outcomes arrive as WeiXin events in onEventMainThread and Alipay
 * outcomes through mHandler; both success paths call load and showdialog, which swap payBefore for
 * payAfter. The parameters are kept in fields so the failure dialog can retry without a new server
 * request.
 */
package com.prividor.missone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.prividor.missone.R;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.global.Constant;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener so that share results set with setCallback(this) come back to
 * onComplete, onError and onCancel, which turn them into codes for handler.
 */
public class ValueOrderActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.valueorder_tv1)
    TextView valueorderTv1;
    @BindView(R.id.valueorder_tv2)
    TextView valueorderTv2;
    @BindView(R.id.valueorder_tv3)
    TextView valueorderTv3;


    @BindView(R.id.valueorder_check1)
    ImageView valueorderCheck1;
    @BindView(R.id.valueorder_check2)
    ImageView valueorderCheck2;
    @BindView(R.id.valueorder_img1)
    ImageView valueorderImg1;
    @BindView(R.id.valueorder_img2)
    ImageView valueorderImg2;
    @BindView(R.id.valueorder_img3)
    ImageView valueorderImg3;
    @BindView(R.id.pay_before)
    LinearLayout payBefore;
    @BindView(R.id.valueorder2_tv1)
    TextView valueorder2Tv1;
    @BindView(R.id.valueorder2_tv3)
    TextView valueorder2Tv3;
    @BindView(R.id.valueorder2_tv4)
    TextView valueorder2Tv4;
    @BindView(R.id.pay_after)
    LinearLayout payAfter;
    /**
     * Order data copied from the Intent extras in initview; orderno identifies the order to the
     * payment calls, while valuationorderid is what commit sends.
     */
    private String valuationtype;
    private String orderno;
    /**
     * Set only when the pay button is pressed; if valuationtype contains none of the three
     * keywords, it keeps whatever value it had before.
     */
    private String ordertype;
    private String userInfoId;
    private String valuationpayammount;
    private String valuationorderid;
    /**
     * A new instance is created on each commit and dismissed by either network callback.
     */
    private WaitDialog waitDialog;
    /**
     * Consumes the first back-key event (repeat count 0) so the wait dialog stays up while a
     * commit is in flight; repeated back events return false and get default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else return false;
        }
    };
    private IWXAPI wxAPI;
    /**
     * WeChat Pay parameters from the most recent pay1 response, kept so the retry button in
     * showdialog1 can resend the same request.
     */
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueorder);
        ButterKnife.bind(this);
        // The user id defaults to an empty string when the preference is missing, and commit sends
        // that value as it is.
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        // Needed for onEventMainThread to receive WeiXin events; balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The app id is registered here so that sendReq in wechatpay can reach WeChat.
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        initview();
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("估值订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All order details come from extras supplied by the launching screen; any missing one
        // reads as null.
        Intent intent = getIntent();
        valuationtype = intent.getStringExtra("valuationtype");
        orderno = intent.getStringExtra("orderno");
        String valuationtypetime = intent.getStringExtra("valuationtypetime");
        valuationorderid = intent.getStringExtra("valuationorderid");
        valuationpayammount = intent.getStringExtra("valuationpayammount");
        valuationAmount = intent.getStringExtra("valuationAmount");
        String img1 = intent.getStringExtra("img1");
        String img2 = intent.getStringExtra("img2");
        String img3 = intent.getStringExtra("img3");

        Log.e("img1", img1 + "");
        Log.e("img2", img2 + "");
        Log.e("img3", img3 + "");
        valueorderTv1.setText(valuationtype);
        valueorderTv2.setText(valuationtypetime);
        // The pay amount appears in both panels with a currency prefix; showdialog and load later
        // overwrite valueorder2Tv3 with valuationAmount without that prefix.
        valueorderTv3.setText("￥" + valuationpayammount);
        valueorder2Tv1.setText("￥" + valuationpayammount);
        valueorder2Tv3.setText("￥" + valuationAmount);
        // The first image is always loaded, while the second and third are hidden only when their
        // extra is the literal text "null". INVISIBLE keeps their space, so the row layout does
        // not shift.
        Picasso.with(this).load(img1).into(valueorderImg1);
        if ("null".equals(img2)) {
            valueorderImg2.setVisibility(View.INVISIBLE);
        } else {
            Picasso.with(this).load(img2).into(valueorderImg2);
        }
        if ("null".equals(img3)) {
            valueorderImg3.setVisibility(View.INVISIBLE);
        } else {
            Picasso.with(this).load(img3).into(valueorderImg3);
        }

        // WeChat is preselected; the two check images act as a radio pair, and every branch of
        // onViewClicked keeps exactly one of them selected.
        valueorderCheck1.setSelected(true);
        valueorderCheck2.setSelected(false);

    }

    /**
     * One ButterKnife click handler covers the channel choice, pay, submit and the three share
     * buttons.
     */
    @OnClick({R.id.valueorder_weixin, R.id.valueorder_zhifubao, R.id.valueorder_pay, R.id.valueorder2_commit, R.id.valueorder2_img1, R.id.valueorder2_img2, R.id.valueorder2_img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.valueorder_weixin:
                valueorderCheck1.setSelected(true);
                valueorderCheck2.setSelected(false);
                break;
            case R.id.valueorder_zhifubao:
                valueorderCheck2.setSelected(true);
                valueorderCheck1.setSelected(false);
                break;
            case R.id.valueorder_pay:
                // Keywords are tested in order, so a type text containing both the first and
                // second keyword gets "1".
                if (valuationtype.contains("黄金")) {
                    ordertype = "1";
                } else if (valuationtype.contains("钻石")) {
                    ordertype = "2";
                } else if (valuationtype.contains("翡翠")) {
                    ordertype = "3";
                }
                // The selected check image decides the channel: pay1 for WeChat, pay2 for Alipay.
                if (valueorderCheck1.isSelected() == true) {
                    pay1(ordertype);
                } else if (valueorderCheck2.isSelected() == true) {
                    pay2(ordertype);
                }
                break;
            case R.id.valueorder2_commit:
                commit();
                break;
            case R.id.valueorder2_img1:
                share_CircleFriend();
                break;
            case R.id.valueorder2_img2:
                share_WxFriend();
                break;
            case R.id.valueorder2_img3:
                share_SinaFriend();
                break;
        }
    }

    /**
     * Sends valuationorderid and userInfoId to the server behind a non-cancelable wait dialog. A
     * status of "OK" finishes the activity; any other status shows a failure toast and leaves the
     * screen open so the user can retry.
     */
    private void commit() {
        Log.e("valuationorderid", valuationorderid + "");
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在提交...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        Call call = MissOneClient.getInstance().commitvalue(valuationorderid, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("提交实物估值申请body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (status.equals("OK")) {
                    Toast.makeText(ValueOrderActivity.this, "实物估值申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ValueOrderActivity.this, "实物估值申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds the Alipay orderString returned to pay2; the retry path in showdialog1 passes the same
     * string to payV2 again.
     */
    private String RSA2_PRIVATE = "";
    /**
     * Message codes for mHandler; only SDK_PAY_FLAG is sent by the code in this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created during activity construction on the main thread, so its messages run there; this
     * lets the Alipay worker thread hand its result back before load and the dialogs touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in pay2 or in the retry of showdialog1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the panels switch immediately in showdialog, and load later
                        // adds the integral value; any other status opens the retry dialog.
                        load();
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
                        // Both branches show the authCode, so the toast includes it whether
                        // authorization succeeded or not.
                        Toast.makeText(ValueOrderActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ValueOrderActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private String valuationAmount;

    /**
     * Requests WeChat Pay parameters for this order; the third argument "2" marks the WeChat
     * channel, where pay2 passes "1".
     */
    private void pay1(String ordertype) {
        Log.e("微信支付的orderno", orderno + "");
        Log.e("微信支付的payType", ordertype + "");
        Call call = MissOneClient.getInstance().payvalue(orderno, ordertype, "2");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("微信支付的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // getString returns the text of the data value even when it is a nested object, so
                // reparsing it works whether the server sends an object or a JSON string.
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                appid = jsonObject1.getString("appid");
                noncestr = jsonObject1.getString("noncestr");
                // The package value is read but not stored; wechatpay uses its own fixed
                // packageValue.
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
                // Sends the request built from the fields just stored, so a later retry reuses
                // exactly these values.
                wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
            }
        });
    }

    /**
     * Requests the Alipay order string for this order with channel "1" and starts the Alipay flow
     * with it.
     */
    private void pay2(String ordertype) {
        Log.e("支付宝支付的orderno", orderno + "");
        Log.e("支付宝支付的ordertype", ordertype + "");
        Call call = MissOneClient.getInstance().payvalue(orderno, ordertype, "1");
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
                RSA2_PRIVATE = orderString;
                Log.e("支付宝支付的RSA2_PRIVATE", RSA2_PRIVATE + "");
                // The result map is wrapped in an SDK_PAY_FLAG message because the worker thread
                // cannot update views; mHandler processes it on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ValueOrderActivity.this);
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
        });
    }


    //发起微信支付请求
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
        wxAPI.sendReq(request);

    }

    @Subscribe
    public void onEventMainThread(WeiXin wx) {
        Log.i("doran", "收到eventbus请求 type:" + wx.getType());
        final int wchatShare = 2;
        final int wchatPay = 3;
        // Share events (type 2) are only logged; share toasts come from the ShareSDK callbacks
        // instead.
        if (wx.getType() == wchatShare) {// 微信分享回调
            switch (wx.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:// 分享成功
                    Log.i("doran", "微信分享成功.....");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:// 分享取消
                    Log.i("doran", "微信分享取消.....");

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:// 分享被拒绝
                    Log.i("doran", "微信分享被拒绝.....");

                    break;

                default:
                    break;
            }
        } else if (wx.getType() == wchatPay) {// 微信支付回调
            // Only ERR_OK counts as paid; cancel and every other error code open the retry dialog.
            if (wx.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                Log.e("doran", "微信支付成功.....");
                load();
                showdialog();
            } else {
                showdialog1();
            }
        }
    }

    /**
     * Called after each successful payment; it posts the paid amount to the server and shows the
     * returned integral. showdialog has already switched the panels without waiting, so this
     * callback repeats that switch and adds the integral and amount text.
     */
    private void load() {
        Log.e("valuationpayammount", valuationpayammount + "");
        Call call = MissOneClient.getInstance().payvalue1(valuationpayammount);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("支付完成后body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // getJSONObject requires data to be an actual object here, unlike the string
                // parsing in pay1 and pay2.
                JSONObject data = jsonObject.getJSONObject("data");
                String integral = data.getString("integral");
                payBefore.setVisibility(View.GONE);
                payAfter.setVisibility(View.VISIBLE);
                valueorder2Tv3.setText(valuationAmount);
                valueorder2Tv4.setText(integral);
            }
        });
    }

    /**
     * Unregistering here matches the register in onCreate, so EventBus stops delivering events to
     * the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Success dialog. show() must run before getWindow().setContentView, because the AlertDialog
     * builds its own content on first show, and setting the view afterwards replaces it. The
     * transparent background lets the custom layout's own shape show through.
     */
    private void showdialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_success, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final TextView sure = (TextView) dialogView.findViewById(R.id.pay_sure);
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing() == true) {
                    dialog.dismiss();
                }
            }
        });
        // The panels switch as soon as the dialog appears, so the post-payment panel is visible
        // even before load's response arrives.
        payBefore.setVisibility(View.GONE);
        payAfter.setVisibility(View.VISIBLE);
        valueorder2Tv3.setText(valuationAmount);

    }

    /**
     * Failure dialog with cancel and retry. The same show-then-setContentView order as showdialog
     * is needed for the custom layout to replace the default content.
     */
    private void showdialog1() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_fail, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.pay_cancel);
        final TextView again = (TextView) dialogView.findViewById(R.id.pay_again);
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing() == true) {
                    dialog.dismiss();
                }
            }
        });
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry follows the channel selected now and reuses the parameters kept from
                // the last pay1 or pay2 response, without asking the server again.
                if (valueorderCheck1.isSelected() == true) {
                    Log.e("appid", appid + "");
                    Log.e("noncestr", noncestr + "");
                    Log.e("partnerid", partnerid + "");
                    Log.e("prepayid", prepayid + "");
                    Log.e("sign", sign + "");
                    Log.e("timestamp", timestamp + "");
                    wechatpay(appid, noncestr, partnerid, prepayid, sign, timestamp);
                } else if (valueorderCheck2.isSelected() == true) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ValueOrderActivity.this);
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
                // The dialog closes right after the retry starts; a new outcome opens a new dialog
                // through the normal callbacks.
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the ShareSDK one-key share sheet fixed to WeChat Moments with a placeholder title,
     * text and image; setCallback(this) routes the outcome to onComplete, onError or onCancel.
     */
    private void share_CircleFriend() {//分享到微信朋友圈
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("朋友圈标题");
        // 分享链接
        oks.setUrl("http://www.baidu.com");
        // text是分享文本
        oks.setText("text");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // 设置分享到微信朋友圈
        oks.setPlatform(WechatMoments.NAME);
        oks.setCallback(this);
        //launch the sharing menu
        oks.show(this);
    }

    /**
     * Same as share_CircleFriend but for a WeChat chat, with its own title.
     */
    private void share_WxFriend() {//分享到微信
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("微信标题");
        // 分享链接
        oks.setUrl("http://www.baidu.com");
        // text是分享文本
        oks.setText("text");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // 设置分享微信
        oks.setPlatform(Wechat.NAME);
        oks.setCallback(this);
        //launch the sharing menu
        oks.show(this);
    }

    //新浪分享图片样式
    private void share_SinaFriend() {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText("text" + "http://www.baidu.com");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // 设置分享新浪微博
        oks.setPlatform(SinaWeibo.NAME);
        oks.setCallback(this);
        //launch the sharing menu
        oks.show(this);
    }

    /**
     * Posting a code to handler moves the toast onto the main thread, whatever thread ShareSDK
     * calls back on. The codes are 1 for Weibo, 2 for WeChat and 3 for Moments; other platforms
     * post nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Code 6 carries the throwable's message in msg.obj so handler can append it to the failure
     * toast.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);
    }

    /**
     * Created on the main thread with the activity, so share toasts show there; it uses the
     * application context so the toasts do not depend on this activity's window.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "微博分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "微信分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "分享失败咯" + msg.obj, Toast.LENGTH_LONG).show();
                    break;

            }
        }
    };
}
