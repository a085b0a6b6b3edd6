/*
 * Tests the password reset screen against the shop's users and smsCodes tables. askForCode enters
 * PHONE, requests a code, and waits for the sent toast and the countdown label. confirm fills in
 * the code and the new password and submits them. Each test then reads the stored password back
 * from the users row for PHONE.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPsdActivityTest extends ShopTestCase {
    private static final String PHONE = "13800000001";

    /**
     * Requires PHONE to be a registered user; a label ending in "秒" (seconds) shows that the
     * countdown on the code button has started.
     */
    private ForgetPsdActivity askForCode() {
        ForgetPsdActivity activity = Robolectric.setupActivity(ForgetPsdActivity.class);
        ((EditText) activity.findViewById(R.id.forgetpsd_edt1)).setText(PHONE);
        activity.findViewById(R.id.forgetpsd_code).performClick();
        waitForToast("验证码已发送");
        assertTrue(((TextView) activity.findViewById(R.id.forgetpsd_code)).getText().toString().endsWith("秒"));
        return activity;
    }

    private void confirm(ForgetPsdActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.forgetpsd_edt2)).setText(code);
        ((EditText) activity.findViewById(R.id.forgetpsd_edt3)).setText(password);
        activity.findViewById(R.id.forgetpsd_login).performClick();
    }

    private String password() {
        JsonObject user = shop.state().find("users", "userInfoTel", PHONE);
        return user.get("userInfoPwd").getAsString();
    }

    @Test
    public void theSentCodeSetsTheNewPassword() {
        ForgetPsdActivity activity = askForCode();
        // The code is read from the shop's smsCodes row because the shop chooses it.
        String code = shop.state().find("smsCodes", "telephone", PHONE).get("code").getAsString();
        confirm(activity, code, "newpass99");
        waitForToast("密码修改成功");
        assertEquals("newpass99", password());
    }

    @Test
    public void aWrongCodeLeavesThePassword() {
        ForgetPsdActivity activity = askForCode();
        String code = shop.state().find("smsCodes", "telephone", PHONE).get("code").getAsString();
        // Sends a six-digit code that is sure to differ from the sent one: "111111" if the sent
        // code is "000000", otherwise "000000".
        confirm(activity, code.equals("000000") ? "111111" : "000000", "newpass99");
        waitForToast("验证码错误");
        // "123456" is the seeded user's existing password, so an unchanged value shows the wrong
        // code changed nothing.
        assertEquals("123456", password());
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        ForgetPsdActivity activity = Robolectric.setupActivity(ForgetPsdActivity.class);
        ((EditText) activity.findViewById(R.id.forgetpsd_edt1)).setText("13900000009");
        activity.findViewById(R.id.forgetpsd_code).performClick();
        waitForToast("该手机号未注册");
        // The whole smsCodes table must stay empty, not merely empty of this number.
        assertTrue(shop.state().table("smsCodes").size() == 0);
    }
}
