/*
 * Handles the three buttons of the login layout in one onClick switch: the login button runs
 * login(), and the other two open RegisterActivity and ForgetPsdActivity. login() strips spaces
 * from both fields, stops with a toast if either is empty, and otherwise enqueues getLogin with
 * the name and password. The message of every parsed reply is toasted; only when status is "OK"
 * does it save the returned ids, open MainActivity and finish this screen.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: logs in with the user name (the phone number) and password. On success it stores
 * userInfoId and userInfoUserName in the "userInfo" preferences, which the other screens read, and
 * opens MainActivity. It leads to registration and to the forgotten-password screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Phone number, which serves as the login name; loginEdt2 holds the password.
     */
    private EditText loginEdt1;
    private EditText loginEdt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginEdt1 = (EditText) findViewById(R.id.login_edt1);
        loginEdt2 = (EditText) findViewById(R.id.login_edt2);
        // The activity is the listener for all three buttons; onClick tells them apart by id.
        findViewById(R.id.login_login).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_login:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(LoginActivity.this, ForgetPsdActivity.class));
                break;
        }
    }

    private void login() {
        // replace removes every space, not only those at the ends: "a b " becomes "ab".
        String name = loginEdt1.getText().toString().replace(" ", "");
        String psd = loginEdt2.getText().toString().replace(" ", "");
        // The name is checked first, so when both are empty only the phone message shows.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(psd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Call call = MissOneClient.getInstance().getLogin(name, psd);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    Toast.makeText(LoginActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("登录的body", "" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when status or message is missing, before
                    // anything is saved.
                    String status = jsonObject.getString("status");
                    Toast.makeText(LoginActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // Exact, case-sensitive match; any other status leaves the user here after the
                    // toast.
                    if (status.equals("OK")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        SharedPreferences.Editor edit = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                        edit.putString("userInfoId", data.getString("userInfoId"));
                        edit.putString("userInfoUserName", data.getString("userInfoUserName"));
                        // commit writes synchronously, so the ids are stored before MainActivity
                        // starts.
                        edit.commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Removes this screen from the back stack, so Back from MainActivity does
                        // not return to login.
                        finish();
                    }
                }
            });
        }
    }
}
