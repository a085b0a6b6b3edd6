/*
 * Opens the member-center screen as the seeded user "1" with the isFirstDiscount flag stored, then
 * checks card switching, paying for a card with Alipay, and the agreement and help links. Payment
 * runs through the PayScreenTestCase helpers, and afterwards the stub shop's memberOrders and
 * users tables are read directly.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MemberCenterActivityTest extends PayScreenTestCase {
    private MemberCenterActivity activity;

    @Before
    public void openAsTheSeededUser() {
        signIn();
        // Written with commit, which is synchronous, before setup so the screen can read the flag
        // as soon as it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("isFirstDiscount", "1").commit();
        activity = Robolectric.setupActivity(MemberCenterActivity.class);
    }

    @Test
    public void swipeToACardAndPayWithAlipayLeavesAnUnpaidOrder() {
        RecyclerView perks = (RecyclerView) activity.findViewById(R.id.recyclerview_membercenter);
        // The first card's price and its two perks come from separate parts of the server answer,
        // so the wait needs both.
        waitFor(() -> text(activity, R.id.membercenter_pay).equals("去支付¥99") && perks.getAdapter().getItemCount() == 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        // Moving to the second of the four cards raises the perk count to 3 and the price to 199.
        pager.setCurrentItem(1);
        waitFor(() -> perks.getAdapter().getItemCount() == 3);
        assertEquals("去支付¥199", text(activity, R.id.membercenter_pay));

        pay(activity, R.id.membercenter_pay, R.id.lin_zhifubao);
        waitFor(PayScreenTestCase::payFailedShows);
        payAgainHandsAlipayTheSameOrder();
        JsonObject order = shop.state().find("memberOrders", "userInfoId", "1");
        // The order records the second card as cardType "3" at 199 with payType "1"; because the
        // payment never completed, the user's memberLevel stays "0".
        assertEquals("3", order.get("cardType").getAsString());
        assertEquals("199", order.get("realPay").getAsString());
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("0", shop.state().find("users", "userInfoId", "1").get("memberLevel").getAsString());
    }

    @Test
    public void theAgreementAndHelpLinksOpenTheirScreens() {
        activity.findViewById(R.id.membercenter_more).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberIssueActivity.class.getName(), agreement.getComponent().getClassName());
        MemberIssueActivity issue = Robolectric.buildActivity(MemberIssueActivity.class, agreement).setup().get();
        assertTrue(text(issue, R.id.bar_title).endsWith("会员服务协议"));

        // Idling the main looper lets work left over from the first click finish before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.membercenter_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), help.getComponent().getClassName());
        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class, help).setup().get();
        assertEquals("常见问题", text(problems, R.id.bar_title));
    }
}
