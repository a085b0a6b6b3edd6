package com.prividor.missone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prividor.missone.activity.MainActivity;
import com.prividor.missone.http.MissOneClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Starts the main screen as a guest or as a stored user, and finds its pages. */
public abstract class HomeTestCase extends ShopTestCase {
    /**
     * The main screen for that stored user ("" for a guest), as the launcher opens it, once its home
     * page shows what the server answered.
     */
    protected static MainActivity startMain(String userInfoId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", userInfoId).putString("userInfoUserName", userInfoId.isEmpty() ? "" : "13800000001").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAnswers();
        return main;
    }

    /**
     * Waits until the app's HTTP client has no call in flight and the main thread has run what the
     * answers posted, as a user waits for a page to fill before tapping on: the home page's answers
     * would otherwise reach a first page that a tap has already replaced.
     */
    protected static void waitForAnswers() {
        Dispatcher calls;
        try {
            Field client = MissOneClient.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(MissOneClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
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
