/*
 * Resets a password in two steps: the user enters a phone number and requests an SMS code, then
 * submits the code with a new password. getcode checks the phone format, starts a 60-second
 * TimeCount that locks the code button, and sends the code request. commit runs checks in order:
 * phone present and well formed, code present, password present and 6 to 20 characters. It then
 * posts the reset with a userInfoId read from shared preferences. Server replies are parsed with
 * Gson into beans, and their message is shown as a toast. Entry and exit animations come from
 * SwitchLayout.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prividor.missone.R;
import com.prividor.missone.bean.BaseBean;
import com.prividor.missone.bean.CodeBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;
import com.prividor.missone.util.StringConverter;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;

public class ForgetPsdActivity extends BaseActivity implements SwichLayoutInterFace {

    @BindView(R.id.forgetpsd_edt1)
    EditText forgetpsdEdt1;
    @BindView(R.id.forgetpsd_edt2)
    EditText forgetpsdEdt2;
    @BindView(R.id.forgetpsd_code)
    TextView forgetpsdCode;
    @BindView(R.id.forgetpsd_edt3)
    EditText forgetpsdEdt3;
    /**
     * Replaced by a new timer on each successful code request.
     */
    private TimeCount timeCount;
    /**
     * Tracks whether the password is shown. It starts true, so the first tap on the eye icon masks
     * the field.
     */
    private Boolean canSee=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsd);
        ButterKnife.bind(this);
        // The entry animation runs once the views are bound.
        setEnterSwichLayout();
    }

    @Override
    public void setEnterSwichLayout() {
        SwitchLayout.get3DRotateFromLeft(this, false, null);
    }

    @Override
    public void setExitSwichLayout() {
        SwitchLayout.get3DRotateFromRight(this, true, null);
    }

    /**
     * ButterKnife routes clicks on these four views to this method.
     */
    @OnClick({R.id.forgetpsd_cancel, R.id.forgetpsd_code, R.id.forgetpsd_see, R.id.forgetpsd_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpsd_cancel:
                // Cancel only plays the exit animation.
                setExitSwichLayout();
                break;
            case R.id.forgetpsd_code:
                getcode();
                break;
            case R.id.forgetpsd_see:
                // Switches between plain and masked text and flips canSee to match.
                if (!canSee){
                    forgetpsdEdt3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    canSee=true;
                }else {
                    forgetpsdEdt3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    canSee=false;
                }
                break;
            case R.id.forgetpsd_login:
                commit();
                break;
        }
    }

    private void commit() {
        // Spaces are stripped from all three inputs before checking, so "138 0013 8000" is
        // validated as 13800138000.
        String phone = forgetpsdEdt1.getText().toString().replace(" ", "");
        String code = forgetpsdEdt2.getText().toString().replace(" ", "");
        String psd = forgetpsdEdt3.getText().toString().replace(" ", "");
        if (phone != null && phone.length() > 0) {
            // The regex by itself requires exactly 11 digits: a 1, then one of 3, 4, 5, 7, 8 or 9,
            // then nine more. A number starting 16 fails.
            if (phone.length() == 11 && phone.matches("^[1][345789][0-9]{9}$")) {
                if (code != null && code.length() > 0) {
                    if (psd != null && psd.length() > 0) {
                        // Length is counted after spaces are removed; for example, "abc de" has 5
                        // characters and is rejected.
                        if (psd.length() <= 20 && psd.length() >= 6) {
                            Log.e("输入的手机号", phone + "");
                            Log.e("输入的验证码", code + "");
                            SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            // Falls back to the default when no id has been saved under
                            // "userInfo".
                            String userInfoId = preferences.getString("userInfoId", "");
                            // Argument order is password, phone, code, then the saved id.
                            Call call = MissOneClient.getInstance().forgetpsd(psd, phone, code, userInfoId);
                            call.enqueue(new UICallback() {
                                @Override
                                public void UIonFailure(Call call, IOException e) {
                                    Log.e("忘记密码的UIonFailure", e + "");
                                }

                                @Override
                                public void UIonResponse(Call call, String body) throws JSONException {
                                    Log.e("忘记密码的body", body + "");
                                    GsonBuilder gb = new GsonBuilder();
                                    // The custom StringConverter is registered for String values
                                    // before parsing.
                                    gb.registerTypeAdapter(String.class, new StringConverter());
                                    Gson gson = gb.create();
                                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);

                                    // The server's message is toasted whatever the outcome, and
                                    // the screen stays open.
                                    Toast.makeText(ForgetPsdActivity.this, baseBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Toast.makeText(this, "密码6~20位", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void getcode() {
        String phone = forgetpsdEdt1.getText().toString().replace(" ", "");
        if (phone != null && phone.length() > 0) {
            if (phone.length() == 11 && phone.matches("^[1][345789][0-9]{9}$")) {
                //发送验证码
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
                Log.e("验证码的手机号", phone + "");
                // The second argument "2" is passed through to the client unchanged.
                Call call = MissOneClient.getInstance().sendCode(phone, "2");
                call.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {
                        Log.e("验证码的onFailure", "失败");
                    }

                    @Override
                    public void UIonResponse(Call call, String body) throws JSONException {
                        Log.e("验证码的body", body + "");
                        GsonBuilder gb = new GsonBuilder();
                        gb.registerTypeAdapter(String.class, new StringConverter());
                        Gson gson = gb.create();
                        CodeBean codeBean = gson.fromJson(body, CodeBean.class);
                        // Both branches toast the server message; only the OK branch reads and
                        // logs the returned code.
                        if (codeBean.getStatus().equals("OK")) {
                            String code = codeBean.getCode();
                            String message = codeBean.getMessage();
                            Log.e("验证码的code", code + "");

                            Toast.makeText(ForgetPsdActivity.this, message + "", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = codeBean.getMessage();
                            Log.e("验证码的message", message + "");
                            Toast.makeText(ForgetPsdActivity.this, message + "", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            } else {
                Toast.makeText(this, "号码格式不对", Toast.LENGTH_SHORT).show();

            }
        } else {

            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class, so its callbacks can update forgetpsdCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick. CountDownTimer fires a first tick on start, so the button
            // becomes unclickable right away.
            forgetpsdCode.setBackgroundColor(Color.parseColor("#AAEBEBEB"));
            forgetpsdCode.setClickable(false);
            // Integer division truncates the remaining time; for example, 59400 ms shows as "(59)
            // 秒".
            forgetpsdCode.setText("(" + millisUntilFinished / 1000 + ") 秒");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again for another request; the background colour stays
            // the same as during the countdown.
            forgetpsdCode.setText("重新获取验证码");
            forgetpsdCode.setClickable(true);
            forgetpsdCode.setBackgroundColor(Color.parseColor("#AAEBEBEB"));
        }
    }
}
