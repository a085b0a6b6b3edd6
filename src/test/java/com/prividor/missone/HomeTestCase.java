package com.prividor.missone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prividor.missone.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the main screen as a guest or as a stored user, and finds its pages. */
public abstract class HomeTestCase extends ShopTestCase {
    /** The main screen for that stored user ("" for a guest), as the launcher opens it. */
    protected static MainActivity startMain(String userInfoId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", userInfoId).putString("userInfoUserName", userInfoId.isEmpty() ? "" : "13800000001").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The added page of that class, searched through the nested fragment managers; null if none. */
    protected static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
