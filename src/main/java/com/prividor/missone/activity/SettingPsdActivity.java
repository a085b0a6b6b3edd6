/*
 * Handles the password step of sign-up: the phone number and code arrive as Intent extras, and the
 * user types a password twice before submitting. One shared TextWatcher restyles the submit button
 * as either field changes. On submit, register() checks the input and sends phone, code and
 * password through MissOneClient. An OK reply saves userInfoId to the "userInfo" preferences and
 * opens AddInfoActivity with the returned version. SwitchLayout plays the enter animation in
 * onCreate and the exit animation on cancel.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPsdActivity extends BaseActivity implements SwichLayoutInterFace{

    @BindView(R.id.settingpsd_login)
    Button btn;
    @BindView(R.id.settingpsd_edt1)
    EditText settingpsdEdt1;
    @BindView(R.id.settingpsd_edt2)
    EditText settingpsdEdt2;

    /**
     * Filled from the Intent in initview and later sent unchanged with the register request.
     */
    private String code;
    private String telphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpsd);
        ButterKnife.bind(this);
        initview();
        setEnterSwichLayout();
    }
    private void initview() {
        telphone = getIntent().getStringExtra("telphone");
        code = getIntent().getStringExtra("code");
        // Both fields share one watcher, so a change in either one rechecks both.
        settingpsdEdt1.addTextChangedListener(watcher1);
        settingpsdEdt2.addTextChangedListener(watcher1);
    }
    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Spaces are stripped before measuring, so a field holding only "   " counts as empty
            // and the button stays grey.
            if (settingpsdEdt1.getText().toString().replace(" ", "").length() > 0
                    && settingpsdEdt2.getText().toString().replace(" ", "").length() > 0) {
                btn.setBackgroundResource(R.color.black);
                btn.setTextColor(Color.parseColor("#ffffff"));
            } else {
                btn.setBackgroundResource(R.drawable.register_bg);
                btn.setTextColor(Color.parseColor("#999999"));
            }
        }
    };
    @Override
    public void setEnterSwichLayout() {
        SwitchLayout.get3DRotateFromLeft(SettingPsdActivity.this, false, null);
    }

    @Override
    public void setExitSwichLayout() {
        SwitchLayout.get3DRotateFromRight(SettingPsdActivity.this, true, null);
    }

    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.settingpsd_cancel, R.id.settingpsd_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settingpsd_cancel:
                setExitSwichLayout();
                break;
            case R.id.settingpsd_login: //注册
                register();
                break;
        }
    }
    private void register() {
        // Spaces are removed before every check, so "abc 123" is checked and sent as "abc123",
        // which is 6 characters and passes the length rule.
        String psd1 = settingpsdEdt1.getText().toString().replace(" ", "");
        String psd2 = settingpsdEdt2.getText().toString().replace(" ", "");
        // The checks run in order and only the first failure shows a toast, so nothing is sent
        // unless every check passes.
        if(psd1 == null || psd1.length() <= 0){
            Toast.makeText(this,"请设置新密码",Toast.LENGTH_SHORT).show();
        }else if(psd2 == null || psd2.length() <= 0){
            Toast.makeText(this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
        }else if(psd1.length() < 6 || psd1.length() > 20){
            Toast.makeText(this,"密码6~20位",Toast.LENGTH_SHORT).show();
        }else if(!psd1.equals(psd2)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        }else {
            // Sends the phone and code taken from the Intent along with the stripped password.
            Call call = MissOneClient.getInstance().getRegister(telphone, code, psd1);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    Log.e("注册1的onFailure", "shibai");
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("注册1的body", "" + body);
                    // getString throws JSONException if "data", "status" or "message" is missing,
                    // and in that case the toast below is not shown.
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    Log.e("注册1的message", "" + message);
                    // The server message is shown whatever the status is.
                    Toast.makeText(SettingPsdActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    // An empty "data" skips parsing, so nothing is saved and no navigation
                    // happens. A non-empty value must itself be a JSON object.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject1 = new JSONObject(data);
                        if (status.equals("OK")) {
                            String userInfoId = jsonObject1.getString("userInfoId");
                            String version = jsonObject1.getString("version");
                            // The userInfoId is committed synchronously before the next screen
                            // starts.
                            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("userInfoId", userInfoId); // 保存
                            edit.commit();
                            // The version from the response is passed on to AddInfoActivity as an
                            // extra.
                            Intent intent = new Intent(SettingPsdActivity.this, AddInfoActivity.class);
                            intent.putExtra("version", version);
                            startActivity(intent);
                        }

                    }
                }
            });
        }

    }
}
