package com.prividor.missone;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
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

    /**
     * From now on to the test's end, photos cannot be compressed (a file takes the name of their
     * folder in the cache), RxJava's io work runs at once on the calling thread, and an exception left
     * to the main thread's handler fails the test, as it ends the app on a device. Returns that file:
     * deleting it lets compression work again.
     */
    protected static File photosCannotBeCompressed() throws IOException {
        File taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban");
        assertTrue(taken.createNewFile());
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        return taken;
    }

    @After
    public void undoPhotosCannotBeCompressed() {
        RxJavaPlugins.reset();
        Thread.currentThread().setUncaughtExceptionHandler(null);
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
