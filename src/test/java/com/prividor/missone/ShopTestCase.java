package com.prividor.missone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopstub.ShopServer;

/**
 * Runs a screen under Robolectric against the shop stand-in, which starts with fresh seed state for
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    protected ShopServer shop;

    @Before
    public void startShop() {
        shop = ShopServer.start();
    }

    /**
     * Runs what the test left posted on the main looper, which the next test would not see: among it
     * ButterKnife's re-enabling of clicks (a static flag), without which the next test's first
     * bound click is ignored.
     */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }

    /** Waits until the latest toast says that text. */
    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
