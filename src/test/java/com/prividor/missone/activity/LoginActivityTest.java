/*
 * Robolectric tests that type a phone number and password into the log-in screen for a user
 * registered before each test, then read the stored preferences. A correct password finishes the
 * screen and stores id "2" and the phone, and the main screen started next opens the wish and mine
 * tabs without leaving. A wrong one shows a refusal toast, leaves the id empty and keeps the
 * screen open.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.prividor.missone.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The new user logs in. */
public class LoginActivityTest extends AccountTestCase {
    @Before
    public void registeredUser() {
        addRegisteredUser();
    }

    /**
     * Fills both fields of a freshly set-up screen and clicks log in; callers wait for the outcome
     * themselves.
     */
    private LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_edt1, NEW_PHONE);
        type(login, R.id.login_edt2, password);
        login.findViewById(R.id.login_login).performClick();
        return login;
    }

    @Test
    public void theNewUserLogsInAndTheWishAndMineTabsOpen() {
        LoginActivity login = logIn("abc12345");
        waitFor(login::isFinishing);
        assertEquals("2", stored("userInfoId"));
        assertEquals(NEW_PHONE, stored("userInfoUserName"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup().get();
        tap(main.findViewById(R.id.main_wish));
        tap(main.findViewById(R.id.main_mine));
        // No started activity means the logged-in user stayed on the main screen for both tabs.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = logIn("abc99999");
        waitForToast("用户名或密码错误");
        assertEquals("", stored("userInfoId"));
        assertFalse(login.isFinishing());
    }
}
