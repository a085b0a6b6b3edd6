package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: a new user registers from the login screen. */
public class RegisterActivityTest extends AccountTestCase {
    private String codeSentTo(String phone) {
        JsonObject sent = shop.state().find("smsCodes", "telephone", phone);
        return sent == null ? "" : sent.get("code").getAsString();
    }

    @Test
    public void aNewPhoneRegistersAndGoesOnToTheProfile() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        type(register, R.id.register_edt1, NEW_PHONE);
        tap(register.findViewById(R.id.register_code));
        waitFor(() -> !codeSentTo(NEW_PHONE).isEmpty());
        type(register, R.id.register_edt2, codeSentTo(NEW_PHONE));
        tap(register.findViewById(R.id.register));

        SettingPsdActivity password = Robolectric.buildActivity(SettingPsdActivity.class, next(register, SettingPsdActivity.class)).setup().get();
        type(password, R.id.settingpsd_edt1, "abc12345");
        type(password, R.id.settingpsd_edt2, "abc12345");
        tap(password.findViewById(R.id.settingpsd_login));
        waitForToast("注册成功");

        JsonObject user = shop.state().find("users", "userInfoTel", NEW_PHONE);
        assertEquals("abc12345", user.get("userInfoPwd").getAsString());
        assertEquals(user.get("userInfoId").getAsString(), stored("userInfoId"));
        assertEquals("1", next(password, AddInfoActivity.class).getStringExtra("version"));
    }

    @Test
    public void aRegisteredPhoneOrAWrongCodeIsRefused() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.register_edt1, "13800000001");
        tap(register.findViewById(R.id.register_code));
        waitForToast("该手机号已注册");
        assertEquals("", codeSentTo("13800000001"));

        SettingPsdActivity password = Robolectric.buildActivity(SettingPsdActivity.class,
                new Intent(register, SettingPsdActivity.class).putExtra("telphone", NEW_PHONE).putExtra("code", "000000")).setup().get();
        type(password, R.id.settingpsd_edt1, "abc12345");
        type(password, R.id.settingpsd_edt2, "abc12345");
        tap(password.findViewById(R.id.settingpsd_login));
        waitForToast("验证码错误");
        assertNull(shop.state().find("users", "userInfoTel", NEW_PHONE));
        assertEquals("", stored("userInfoId"));
    }
}
