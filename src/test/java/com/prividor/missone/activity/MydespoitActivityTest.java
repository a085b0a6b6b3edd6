/*
 * Exercises the deposit screen. After login it loads the user's deposit totals and four deposit
 * records. Its withdraw button asks the backend to extract the withdrawable amount and then opens
 * the withdraw screen. open() builds the screen and waits for the records, and withdrawals()
 * counts extract requests in the shop's request log, so each test can check how many reached the
 * server. The tests cover a withdrawal followed by a second tap with nothing left, answers that
 * never come, which must still close the dialog, and a refusal from the server after the amount
 * changed elsewhere.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.MessageActivityTest.idleFor;
import static com.prividor.missone.activity.MessageActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MydespoitActivityTest extends ShopTestCase {

    private static String text(MydespoitActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the controller rather than the activity, so a test can later drive the lifecycle
     * with pause, stop, restart and resume.
     */
    private ActivityController<MydespoitActivity> open() {
        logIn();
        ActivityController<MydespoitActivity> screen = Robolectric.buildActivity(MydespoitActivity.class).setup();
        ListView records = screen.get().findViewById(R.id.lv_despoit);
        // Four records in the adapter, and at least two rows laid out because row 1 is read after
        // the withdrawal.
        waitFor(() -> records.getCount() == 4 && records.getChildCount() > 1);
        return screen;
    }

    private long withdrawals() {
        // Counts every logged request line containing the extract path since the test began,
        // whatever its answer was.
        return shop.state().log().stream().filter(line -> line.contains("/api/user/deposit/extract")).count();
    }

    @Test
    public void showsTheDepositAndWithdrawsWhatIsWithdrawable() {
        ActivityController<MydespoitActivity> screen = open();
        MydespoitActivity activity = screen.get();
        // desposit_tv1 holds the withdrawable amount: after the withdrawal it must read "0.0",
        // matching the user's depositWithdrawable of 0 in the shop state.
        assertEquals("300.0", text(activity, R.id.desposit_tv1));
        assertEquals("500.0", text(activity, R.id.desposit_tv2));
        assertEquals("200.0", text(activity, R.id.desposit_tv3));
        ListView records = activity.findViewById(R.id.lv_despoit);
        assertEquals("使用中", ((TextView) records.getChildAt(0).findViewById(R.id.mydesposit_tv5)).getText().toString());
        assertEquals("真丝晚礼服", ((TextView) records.getChildAt(0).findViewById(R.id.mydesposit_tv1)).getText().toString());

        activity.findViewById(R.id.desposit_help).performClick();
        assertEquals(DespositHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleFor(10);

        activity.findViewById(R.id.desposit_crash).performClick();
        // peekNextStartedActivity leaves the intent in place, so polling does not consume it; each
        // round advances the looper clock 100 ms so the answer can arrive.
        waitFor(() -> {
            idleFor(100);
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DespositCrashActivity.class.getName());
        });
        JsonObject user = shop.state().find("users", "userInfoId", "1");
        assertEquals(0.0, user.get("depositWithdrawable").getAsDouble(), 0);
        // After the withdrawal record 1's status has changed to "4" while record 3 still has "2",
        // so only some records are touched.
        assertEquals("4", shop.state().find("depositRecords", "depositDetailId", "1").get("depositStatus").getAsString());
        assertEquals("2", shop.state().find("depositRecords", "depositDetailId", "3").get("depositStatus").getAsString());

        // back on the screen nothing is left to withdraw: the screen says so and sends nothing
        shadowOf(activity).getNextStartedActivity();
        // Leaving and coming back to the screen makes it load the deposit data again, and the wait
        // below lasts until the withdrawable field shows the new zero.
        screen.pause().stop().restart().resume();
        waitFor(() -> "0.0".equals(text(activity, R.id.desposit_tv1)));
        assertEquals("提现中", ((TextView) records.getChildAt(1).findViewById(R.id.mydesposit_tv5)).getText().toString());
        activity.findViewById(R.id.desposit_crash).performClick();
        assertEquals("可提现押金为0", ShadowToast.getTextOfLatestToast());
        // The second tap is refused on the device with a toast, so the log still holds only the
        // single extract request from the first tap.
        assertEquals(1, withdrawals());
    }

    @Test
    public void lostAnswersFreeTheScreen() {
        MydespoitActivity activity = open().get();
        MessageActivityTest.pullWithoutAnswer(shop, activity, "/api/user/deposit/obtain");
        shop.cutOff("/api/user/deposit/extract");
        activity.findViewById(R.id.desposit_crash).performClick();
        // With the obtain request left unanswered and the extract path cut off, the latest dialog
        // must still end up dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWithdrawalTheServerRefusesOpensNothing() {
        MydespoitActivity activity = open().get();
        // meanwhile the amount was withdrawn elsewhere
        shop.state().find("users", "userInfoId", "1").addProperty("depositWithdrawable", 0.0);
        activity.findViewById(R.id.desposit_crash).performClick();
        waitFor(() -> {
            idleFor(100);
            return "没有可提现的押金".equals(ShadowToast.getTextOfLatestToast());
        });
        // A refused withdrawal starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one extract request went out, so the refusal came from the server's answer, not
        // from a check on the device.
        assertEquals(1, withdrawals());
    }
}
