/*
 * Shows a valuation order passed in through intent extras and submits it to the server. The user
 * can also share to WeChat Moments, WeChat friends or Sina Weibo through ShareSDK. commit sends
 * the user id from the "userInfo" preferences with the order id from the extras. It shows a
 * non-cancelable wait dialog until the asynchronous call returns, and closes the screen when the
 * status is "OK". Share results arrive through the PlatformActionListener methods, which post
 * numbered messages to handler so the toasts run on the main thread. Payment and authorization
 * maps go to mHandler, and WeChat results go to an EventBus subscriber.
 */
package com.prividor.missone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import com.prividor.missone.R;
import com.prividor.missone.bean.WeiXin;
import com.prividor.missone.demo.AuthResult;
import com.prividor.missone.demo.PayResult;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 估值订单
 */

public class ValueOrder1Activity extends BaseActivity implements PlatformActionListener {
    /**
     * These are the what codes for mHandler: 1 carries a payment result map and 2 an authorization
     * result map.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.valueorder_tv1)
    TextView valueorderTv1;
    @BindView(R.id.valueorder_tv2)
    TextView valueorderTv2;
    @BindView(R.id.valueorder_img1)
    ImageView valueorderImg1;
    @BindView(R.id.valueorder_img2)
    ImageView valueorderImg2;
    @BindView(R.id.valueorder_img3)
    ImageView valueorderImg3;
    @BindView(R.id.valueorder2_tv1)
    TextView valueorder2Tv1;
    @BindView(R.id.valueorder2_tv3)
    TextView valueorder2Tv3;
    /**
     * Read once in onCreate; it is an empty string if no user id has been stored.
     */
    private String userInfoId;
    private String valuationtype;
    private WaitDialog waitDialog;
    private String valuationorderid;
    private String valuationpayammount;
    private String valuationAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueorder1);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sharedPreferences.getString("userInfoId", "");
        initview();
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("估值订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // All values come from the launching intent as strings. A missing one is null, which
        // setText shows as empty and the amount labels show as the text ￥null.
        valuationtype = getIntent().getStringExtra("valuationtype");
        String valuationtypetime = getIntent().getStringExtra("valuationtypetime");
        valuationorderid = getIntent().getStringExtra("valuationorderid");
        valuationpayammount = getIntent().getStringExtra("valuationpayammount");
        valuationAmount = getIntent().getStringExtra("valuationAmount");
        String img1 = getIntent().getStringExtra("img1");
        String img2 = getIntent().getStringExtra("img2");
        String img3 = getIntent().getStringExtra("img3");
        Log.e("img1", "" + img1);
        Log.e("img2", "" + img2);
        Log.e("img3", "" + img3);
        valueorderTv1.setText(valuationtype);
        valueorderTv2.setText(valuationtypetime);
        valueorder2Tv1.setText("￥"+valuationpayammount);
        valueorder2Tv3.setText("￥"+valuationAmount);
        // img1 is always loaded. img2 and img3 are hidden instead when they hold the four-letter
        // text "null", which is compared as a string, not as a null reference. INVISIBLE keeps
        // each slot's space, so the remaining images do not shift.
        Picasso.with(this).load(img1).into(valueorderImg1);
        if("null".equals(img2)){
            valueorderImg2.setVisibility(View.INVISIBLE);
        }else {
            Picasso.with(this).load(img2).into(valueorderImg2);
        }
        if("null".equals(img3)){
            valueorderImg3.setVisibility(View.INVISIBLE);
        }else {
            Picasso.with(this).load(img3).into(valueorderImg3);
        }

    }


    /**
     * Routes the three share icons to their platforms and the commit button to the submission
     * request.
     */
    @OnClick({R.id.valueorder2_img1, R.id.valueorder2_img2, R.id.valueorder2_img3, R.id.valueorder2_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.valueorder2_img1:
                share_CircleFriend();
                break;
            case R.id.valueorder2_img2:
                share_WxFriend();
                break;
            case R.id.valueorder2_img3:
                share_SinaFriend();
                break;
            case R.id.valueorder2_commit:
                commit();
                break;
        }
    }

    // 提交实物估值申请
    private void commit() {
        // A new dialog is created for each submission. It is set non-cancelable with a key
        // listener that swallows Back, so it stays up until a callback dismisses it.
        Log.e("valuationorderid",""+valuationorderid);
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在提交...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        // enqueue runs the request asynchronously; the outcome arrives in one of the two
        // UICallback methods below.
        Call call = MissOneClient.getInstance().commitvalue(valuationorderid, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // A network failure only removes the dialog. No message is shown and the screen
                // stays open for another try.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("提交实物估值申请body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                // Only the exact status "OK" counts as success and closes the screen. Any other
                // value shows the failure toast and keeps the order on screen.
                if (status.equals("OK")) {
                    Toast.makeText(ValueOrder1Activity.this, "实物估值申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ValueOrder1Activity.this, "实物估值申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 等待框显示时拦截返回键
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first Back press event, with repeat count 0. Other keys and
            // repeated events pass on to the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }

    };
    // 微信回调事件
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        // Type 2 is logged as a share result and type 3 as a payment result. Other types, and
        // error codes not listed below, are ignored.
        if (weiXin.getType() == 2) {
            // 微信分享的回调
            switch (weiXin.getErrCode()) {
                case 0:
                    Log.i("ansen", "微信分享成功.....");
                    break;
                case -2:
                    Log.i("ansen", "微信分享取消.....");
                    break;
                case -4:
                    Log.i("ansen", "微信分享被拒绝.....");
                    break;
            }
        }else if(weiXin.getType()==3){
            // 微信支付的回调
            switch (weiXin.getErrCode()) {
                case 0:
                    Log.e("ansen", "微信支付成功.....");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns payment and authorization result maps into PayResult and AuthResult. msg.obj must be a
     * Map<String, String> for the matching what code, otherwise the cast fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Success needs both the status and the result code to match. The auth
                        // code appears in the toast in either branch.
                        Toast.makeText(ValueOrder1Activity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ValueOrder1Activity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Each share method builds a fresh OnekeyShare, fixes the target platform and registers this
     * activity as the callback. The title, link, text and image are fixed values, not order data.
     */
    private void share_CircleFriend() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享到微信朋友圈
        oks.setTitle("朋友圈标题");
        oks.setUrl("http://www.baidu.com");
        oks.setText("text");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setPlatform(WechatMoments.NAME);
        oks.setCallback(this);
        // 启动分享GUI
        oks.show(this);
    }

    private void share_WxFriend() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权

        oks.disableSSOWhenAuthorize();
        // 分享给微信好友
        oks.setTitle("微信标题");
        oks.setUrl("http://www.baidu.com");
        oks.setText("text");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setPlatform(Wechat.NAME);

        oks.setCallback(this);
        oks.show(this);

    }

    private void share_SinaFriend() {
        // Unlike the two WeChat shares, no title or URL is set for Weibo; the link is carried
        // inside the text.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 微博
        oks.setText("text" + "http://www.baidu.com");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setPlatform(SinaWeibo.NAME);

        oks.setCallback(this);
        oks.show(this);
    }

    /**
     * Shows share outcome toasts for the what codes posted by the listener methods below: 1 Weibo,
     * 2 WeChat friends, 3 Moments, 5 cancel, and 6 error with msg.obj as the message. It is
     * created during construction on the main thread, so its toasts run there whatever thread the
     * share SDK calls back on.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {

                    Toast.makeText(getApplicationContext(), "微博分享成功", Toast.LENGTH_LONG).show();
                }
                break;

                case 2: {
                    Toast.makeText(getApplicationContext(), "微信分享成功", Toast.LENGTH_LONG).show();
                }
                break;
                case 3: {

                    Toast.makeText(getApplicationContext(), "朋友圈分享成功", Toast.LENGTH_LONG).show();

                }
                break;
                case 5: {
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_LONG).show();
                }
                break;
                case 6: {
                    Toast.makeText(getApplicationContext(), "分享失败咯" + msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }

        ;
    };

    /**
     * Maps the finished platform's name to codes 1 to 3; a completion from any other platform
     * posts nothing.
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
     * Wraps the error text in a message with code 6, so the toast is built on the handler's thread
     * rather than the calling one.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message m = new Message();
        m.what = 6;
        m.obj = throwable.getMessage();
        handler.sendMessage(m);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancellation from any platform shares the single code 5.
        handler.sendEmptyMessage(5);
    }
}
