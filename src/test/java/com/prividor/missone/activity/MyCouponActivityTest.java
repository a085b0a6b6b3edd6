/*
 * Tests the coupon list against the stub shop. Two screens are opened on the same user's three
 * coupons: using a coupon on one screen marks it used, and the stale other screen then gets the
 * server's refusal. A second test deletes the user's coupons before the list reloads, then cuts
 * off the exchange path to check that the loading dialog closes without an answer.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.MessageActivityTest.idleFor;
import static com.prividor.missone.activity.MessageActivityTest.logIn;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCouponActivityTest extends ShopTestCase {

    /**
     * Returns only once three rows are laid out, so the tests can look rows up by index.
     */
    private static MyCouponActivity open() {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_mycoupon);
        waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    /**
     * The row index counts laid-out children rather than adapter positions; the returned view is
     * the row's action button.
     */
    private static TextView button(MyCouponActivity activity, int row) {
        ListView list = activity.findViewById(R.id.lv_mycoupon);
        return list.getChildAt(row).findViewById(R.id.mycoupon_tv3);
    }

    /**
     * Reads the status straight from the shop's table, regardless of what any screen shows.
     */
    private String status(String id) {
        return shop.state().find("coupons", "userCouponDetailId", id).get("status").getAsString();
    }

    @Test
    public void usingACouponMarksItUsedAndASecondUseIsRefused() {
        logIn();
        MyCouponActivity screen = open();
        MyCouponActivity earlierScreen = open();
        assertEquals("+3", ((TextView) ((ListView) screen.findViewById(R.id.lv_mycoupon)).getChildAt(0)
                .findViewById(R.id.mycoupon_tv1)).getText().toString());
        assertEquals("使用", button(screen, 0).getText().toString());
        assertEquals("已使用", button(screen, 2).getText().toString());

        button(screen, 0).performClick();
        waitFor(() -> {
            idleFor(100);
            return "兑换成功".equals(ShadowToast.getTextOfLatestToast()) && "已使用".equals(button(screen, 0).getText().toString());
        });
        // Only coupon 1 moved to status "2" and coupon 2 still has "1", so the use changed a
        // single row.
        assertEquals("2", status("1"));
        assertEquals("1", status("2"));

        // the screen opened before still offers it; the server refuses
        ShadowToast.reset();
        // The toast was reset first, so the wait below can match only the refusal and not the
        // earlier success.
        button(earlierScreen, 0).performClick();
        waitFor(() -> {
            idleFor(100);
            return "该优惠券已使用".equals(ShadowToast.getTextOfLatestToast());
        });
        // After the refusal the list stays visible and coupon 1's status is unchanged.
        assertEquals(View.VISIBLE, earlierScreen.findViewById(R.id.lv_mycoupon).getVisibility());
        assertEquals("2", status("1"));
    }

    @Test
    public void anEmptyReloadEmptiesTheListAndALostAnswerFreesTheScreen() {
        logIn();
        MyCouponActivity screen = open();
        MyCouponActivity other = open();
        button(screen, 0).performClick();
        waitFor(() -> "2".equals(status("1")));
        // by the time the list reloads, the user's coupons are gone
        shop.state().filter("coupons", "userInfoId", "1").forEach(row -> shop.state().table("coupons").remove(row));
        // After the use the screen reloads its list, and with no rows left for the user the empty
        // view must show.
        waitFor(() -> {
            idleFor(100);
            return screen.findViewById(R.id.mycoupon_empty).getVisibility() == View.VISIBLE;
        });

        // With the exchange path cut off the request gets no answer; the wait passes once the
        // latest dialog is no longer showing.
        shop.cutOff("/v1/userCoupon/exchange");
        button(other, 1).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
