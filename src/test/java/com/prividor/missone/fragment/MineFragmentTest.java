/*
 * Checks the mine tab of MainActivity for user 1. Once the profile arrives, the tab must show the
 * profile, member level, counts and order badges. Each entry in LINKS must open its screen with
 * the extras it carries. The member badges must change with the level. The activity is restarted
 * before the first answer, and in a second test destroyed, while the test holds shop.state()'s
 * monitor; the dialogs it shows must end up dismissed.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.activity.AfterSellActivity;
import com.prividor.missone.activity.CertificationActivity;
import com.prividor.missone.activity.ChangeInfoActivity;
import com.prividor.missone.activity.CommonProblemActivity;
import com.prividor.missone.activity.CustomServiceActivity;
import com.prividor.missone.activity.InviteFriendActivity;
import com.prividor.missone.activity.JewelryActivity;
import com.prividor.missone.activity.MainActivity;
import com.prividor.missone.activity.MemberCenterActivity;
import com.prividor.missone.activity.MessageActivity;
import com.prividor.missone.activity.MyAdressActivity;
import com.prividor.missone.activity.MyCouponActivity;
import com.prividor.missone.activity.MyDynamicActivity;
import com.prividor.missone.activity.MyIntegralActivity;
import com.prividor.missone.activity.MydespoitActivity;
import com.prividor.missone.activity.ProposalActivity;
import com.prividor.missone.activity.SettingActivity;
import com.prividor.missone.activity.ValuationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MineFragmentTest extends ShopTestCase {
    /** Each link: its view, the screen it opens, then the extras that screen reads with their values for user 1. */
    private static final Object[][] LINKS = {
            {R.id.user_photo, ChangeInfoActivity.class, "userInfoNickName", "小一", "userInfoSex", "2", "userInfoBirthday", "1995-05-20",
                    "province", "广东省", "bankUserName", "李小一", "userInfoIdCode", "440106199505200021", "userPersonalitySign", "爱美丽", "version", "1"},
            {R.id.mine_integral, MyIntegralActivity.class, "userInfoIntegral", "1200", "userInfoAttribute", "1", "integralNum", "100",
                    "userInfoPhotoUrl", "http://203.0.113.2/images/avatar1.png"},
            {R.id.lin_mine_dynamic, MyDynamicActivity.class, "userInfoNickName", "小一", "dianzanNumber", "37", "followNumber", "1"},
            {R.id.lin_mine_address, MyAdressActivity.class, "getstyle", "2"},
            {R.id.mine_order_all, JewelryActivity.class, "page", "1"},
            {R.id.mine_pay, JewelryActivity.class, "page", "2"},
            {R.id.mine_recept, JewelryActivity.class, "page", "3"},
            {R.id.mine_return, JewelryActivity.class, "page", "4"},
            {R.id.mine_message, MessageActivity.class},
            {R.id.mine_coupon, MyCouponActivity.class},
            {R.id.mine_despoit, MydespoitActivity.class},
            {R.id.mine_setting, SettingActivity.class},
            {R.id.mine_service, AfterSellActivity.class},
            {R.id.mine_valuation, ValuationActivity.class},
            {R.id.mine_membercenter, MemberCenterActivity.class},
            {R.id.mine_invite, InviteFriendActivity.class},
            {R.id.lin_mine_certification, CertificationActivity.class},
            {R.id.lin_mine_question, CommonProblemActivity.class},
            {R.id.lin_mine_proposal, ProposalActivity.class},
            {R.id.lin_mine_custom, CustomServiceActivity.class},
    };

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheProfileAndCountsAndOpensEachScreen() {
        // Stores user 1's id under userInfoId in the userInfo preferences before the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", "1").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The screen stops and starts again before the profile comes: the stand-in answers nothing
        // while the test holds its state.
        synchronized (shop.state()) {
            // Opens the mine tab, then pauses, stops and restarts the activity while the monitor
            // is held, so no answer can land before the restart.
            activity.findViewById(R.id.main_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().restart().resume();
        }
        // findViewById may give null until the tab's views exist, so null is checked before the
        // text is read.
        waitFor(() -> activity.findViewById(R.id.user_name) != null && "小一".equals(text(activity, R.id.user_name)));
        // Every dialog shown so far must be dismissed once the profile is in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // With the level unchanged, the ordinary label shows and user_vip stays GONE; both change
        // once the level becomes 3 below.
        assertEquals("普通会员", text(activity, R.id.user_member));
        assertEquals(View.GONE, activity.findViewById(R.id.user_vip).getVisibility());
        assertEquals("2", text(activity, R.id.tv_coupon));
        assertEquals("500.0", text(activity, R.id.tv_despoit));
        assertEquals("1200", text(activity, R.id.tv_integral));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_message_circle).getVisibility());
        // Unpaid order 1, shipped order 3, orders 5 and 6 to return, after-sale orders 10 and 11, valuations 4 to 6 unpaid.
        int[] badges = {R.id.mine_msg1, R.id.mine_msg2, R.id.mine_msg3, R.id.mine_msg4, R.id.mine_msg5};
        String[] counts = {"1", "1", "2", "2", "3"};
        // badges and counts are parallel arrays: mine_msg3 must read 2, for orders 5 and 6.
        for (int i = 0; i < badges.length; i++) {
            assertEquals(counts[i], text(activity, badges[i]));
        }
        // Picasso hands over its decoded pictures in batches after a short delay of the app's clock.
        waitFor(() -> {
            // Waiting for the avatar's drawable ensures user_photo is loaded before the links are
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) activity.findViewById(R.id.user_photo)).getDrawable() != null;
        });

        for (Object[] link : LINKS) {
            // Idling after each click lets the main thread run before the next entry;
            // getNextStartedActivity takes the intent that click started, and assertNotNull fails
            // on an entry that started none.
            activity.findViewById((Integer) link[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
            // Extras come in key, value pairs from index 2: for mine_pay, i = 2 checks that extra
            // page equals 2, and entries with only two items check no extras.
            for (int i = 2; i < link.length; i += 2) {
                assertEquals(link[i + 1], opened.getStringExtra((String) link[i]));
            }
        }

        // Back on the tab after becoming a monthly member.
        shop.state().find("users", "userInfoId", "1").addProperty("memberLevel", "3");
        // Restarting the activity makes the tab load the profile again, now with memberLevel 3.
        controller.pause().stop().restart().resume();
        waitFor(() -> "月卡会员".equals(text(activity, R.id.user_member)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_vip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_member_time).getVisibility());
    }

    @Test
    public void theProfileComingAfterTheScreenIsGoneKeepsTheAppRunning() {
        // Logs in through GoodsScreens, then opens the tab and destroys the activity while the
        // monitor holds back every answer.
        GoodsScreens.logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        synchronized (shop.state()) {
            controller.get().findViewById(R.id.main_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // The latest dialog is taken right after destruction; it must exist, or the wait throws,
        // and it must be dismissed once the late answer comes.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
    }
}
