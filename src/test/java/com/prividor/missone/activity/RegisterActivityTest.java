/*
 * Walks a new user's registration against the fake server. The flow goes from login to the
 * register screen, where a code is requested and entered, then to password setting, which creates
 * the user and stores its id. It ends at the profile screen, which is left unfilled. The rest of
 * the first test opens the change form to check that untouched profile fields show empty and that
 * saving writes no "null" strings. The second test covers refusal of an already-registered phone
 * and of a code the server never sent.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A new user registers from the login screen. */
public class RegisterActivityTest extends AccountTestCase {
    /**
     * Returns "" when no SMS row exists for the phone, so callers can treat an empty string as
     * nothing sent.
     */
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
        // The code is written to the server's `smsCodes` table asynchronously, so the test waits
        // for it before typing it.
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
        // The id stored on the device must be the one the server gave the new user.
        assertEquals(user.get("userInfoId").getAsString(), stored("userInfoId"));
        Intent profile = next(password, AddInfoActivity.class);
        // The profile screen is started with `version` "1".
        assertEquals("1", profile.getStringExtra("version"));

        // Left by its back button, the profile is never filled in: the change form shows those fields empty and saves no "null".
        tap(Robolectric.buildActivity(AddInfoActivity.class, profile).setup().get().findViewById(R.id.back));
        ChangeInfoActivity form = openChangeForm();
        for (int id : new int[]{R.id.addinfo_tv4, R.id.addinfo_tv5, R.id.addinfo_tv6, R.id.addinfo_edt1, R.id.addinfo_tv7, R.id.addinfo_tv8}) {
            assertEquals("", ((TextView) form.findViewById(id)).getText().toString());
        }
        type(form, R.id.addinfo_tv1, "小九");
        tap(form.findViewById(R.id.addinfo_sure));
        waitForToast("保存成功");
        // `user` is the live server row, so searching its JSON text for a quoted null catches
        // empty fields saved as the string "null".
        assertFalse(user.toString().contains("\"null\""));
    }

    @Test
    public void aRegisteredPhoneOrAWrongCodeIsRefused() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.register_edt1, "13800000001");
        tap(register.findViewById(R.id.register_code));
        // A phone that is already registered is refused before any code is sent, so no SMS row
        // exists for it.
        waitForToast("该手机号已注册");
        assertEquals("", codeSentTo("13800000001"));

        // The password screen is built directly with a code no SMS produced. The server refuses
        // it, so no user is created and no id is stored.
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
