package com.prividor.missone.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.prividor.missone.ShopTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The valuation screens' tests: the seeded user is signed in, as the app stores it. */
public abstract class ValuationTestCase extends ShopTestCase {
    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
    }

    /** Taps a view and lets the main thread run (ButterKnife ignores a second tap until it has). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
