/*
 * First registration step: collects a phone number and an SMS verification code, asks the server
 * to send the code, and passes both on to SettingPsdActivity for password setup. Clicks on the
 * bound views arrive in onViewClicked, which routes them to exit, getcode, register or the user
 * agreement screen. getcode starts a TimeCount that locks the code button while it counts down,
 * then sends the request asynchronously. watcher1 restyles the register button whenever the phone
 * or code field changes.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prividor.missone.R;
import com.prividor.missone.bean.CodeBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;
import com.prividor.missone.util.StringConverter;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;

public class RegisterActivity extends BaseActivity implements SwichLayoutInterFace {

    @BindView(R.id.register_edt1)
    EditText registerEdt1;
    @BindView(R.id.register_edt2)
    EditText registerEdt2;
    @BindView(R.id.register_edt3)
    EditText registerEdt3;
    @BindView(R.id.register_code)
    TextView registerCode;
    @BindView(R.id.register)
    Button register;
    /**
     * Replaced by a new countdown on each getcode call that passes validation; this field is the
     * only reference the activity keeps to it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before initview, because initview uses the bound EditText fields and
        // would hit null views otherwise.
        ButterKnife.bind(this);
        initview();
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

    private void initview() {
        registerEdt1.addTextChangedListener(watcher1);
        registerEdt2.addTextChangedListener(watcher1);
    }

    @OnClick({R.id.register_cancel, R.id.register_code, R.id.register, R.id.register_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_cancel:
                /*退出本页面*/
                setExitSwichLayout();
                break;
            case R.id.register_code:
                /*获取验证码*/
                getcode();
                break;
            case R.id.register:
                /*跳到设置密码页面，设置密码*/
                register();
                break;
            case R.id.register_issue:
                startActivity(new Intent(RegisterActivity.this, UserAgreementActivity.class));
                break;
        }
    }

    private void register() {
        // Spaces are removed anywhere in the input, not just at the ends, so "130 0000 0000"
        // becomes "13000000000" before any check.
        String phone = registerEdt1.getText().toString().replace(" ", "");
        String code = registerEdt2.getText().toString().replace(" ", "");
        String common_code = registerEdt3.getText().toString().replace(" ", "");
        if (phone != null && phone.length() > 0) {
            if (code != null && code.length() > 0) {
                // Checks run in order: empty phone, then empty code, then format. The pattern
                // needs exactly 11 digits, a leading 1 and a second digit from 3, 4, 5, 7, 8 or 9.
                // For example, "13000000000" passes, while "12000000000" fails on its second
                // digit.
                if (phone.length() == 11 && phone.matches("^[1][345789][0-9]{9}$")) {
                    // The code is only checked for being non-empty here; phone and code travel to
                    // the next screen under the extras "telphone" and "code".
                    startActivity(new Intent(RegisterActivity.this, SettingPsdActivity.class).putExtra("telphone",phone).putExtra("code",code));
                } else {
                    Toast.makeText(RegisterActivity.this, "号码格式不对", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void getcode() {
        String phone = registerEdt1.getText().toString().replace(" ", "");
        if (phone != null && phone.length() > 0) {
            if (phone.length() == 11 && phone.matches("^[1][345789][0-9]{9}$")) {
                // A 60000 ms total with 1000 ms ticks gives a countdown of about one minute,
                // refreshed once per second.
                timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
                timeCount.start();
                Log.e("验证码的手机号", "" + phone);
                // The request is enqueued after the timer has started, so the button stays locked
                // for the full minute even if the request fails; a failure is only logged.
                Call call = MissOneClient.getInstance().sendCode(phone, "1");
                call.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {
                        Log.e("验证码的onFailure", "失败");
                    }

                    @Override
                    public void UIonResponse(Call call, String body) throws JSONException {
                        GsonBuilder gb = new GsonBuilder();
                        gb.registerTypeAdapter(String.class, new StringConverter());
                        Gson gson = gb.create();
                        // A status of "OK" means the code was sent and nothing is shown. Any other
                        // status shows the server's message in a toast.
                        CodeBean codeBean = gson.fromJson(body, CodeBean.class);

                        if (codeBean.getStatus().equals("OK")) {
                            // 验证码已发送
                        } else {
                            String message = codeBean.getMessage();
                            Log.e("验证码的message", "" + message);
                            Toast.makeText(RegisterActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(RegisterActivity.this, "号码格式不对", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach registerCode on the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            registerCode.setBackgroundColor(Color.parseColor("#AAEBEBEB"));
            // Making the button unclickable on each tick keeps getcode from starting a second
            // timer and request during the countdown.
            registerCode.setClickable(false);
            // Integer division truncates, so 45500 ms remaining shows as "(45) 秒".
            registerCode.setText("(" + millisUntilFinished / 1000 + ") 秒");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            registerCode.setText("重新获取验证码");
            // Re-enables the button so the user can request a new code once the countdown ends.
            registerCode.setClickable(true);
            registerCode.setBackgroundColor(Color.parseColor("#AAEBEBEB"));
        }
    }

    /**
     * Shared by the phone and code fields. It reads both fields directly instead of using the
     * Editable argument, so an edit to either field re-evaluates the pair.
     */
    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String a = registerEdt1.getText().toString().replace(" ", "");
            String b = registerEdt2.getText().toString().replace(" ", "");
            // Only the look changes here; register() still runs its own checks when clicked,
            // whatever state this leaves the button in.
            if (a != null && a.length() > 0 && b != null && b.length() > 0) {
                register.setBackgroundResource(R.color.black);
                register.setTextColor(Color.parseColor("#ffffff"));
            } else {
                register.setBackgroundResource(R.drawable.register_bg);
                register.setTextColor(Color.parseColor("#999999"));
            }
        }
    };
}
