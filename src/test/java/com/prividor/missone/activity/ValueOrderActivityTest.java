/*
 * Starts at ValuationActivity's unpaid tab, taps the first row's pay link and replays the intent
 * it fires into ValueOrderActivity, which must show the order's type and fee. Paying by Alipay
 * fails, a second try must hand Alipay the same order, and order 6 keeps orderStatus 1.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.PayScreenTestCase.payAgainHandsAlipayTheSameOrder;
import static com.prividor.missone.activity.PayScreenTestCase.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ValueOrderActivityTest extends ValuationTestCase {
    @Test
    public void payingTheFeeByAlipayFailsAndLeavesTheOrderUnpaid() {
        ValuationActivity hub = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        tap(hub.findViewById(R.id.lin3));
        final ListView unpaid = (ListView) hub.findViewById(R.id.lv_valuation3);
        // Waits for three unpaid orders with a row laid out, so getChildAt(0) is not null.
        waitFor(() -> unpaid.getAdapter().getCount() == 3 && unpaid.getChildCount() > 0);
        tap(unpaid.getChildAt(0).findViewById(R.id.valuation3_tv4));
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals("6", opened.getStringExtra("valuationorderid"));

        // Building the screen from the captured intent keeps the extras the list passed, such as
        // valuationorderid 6.
        ValueOrderActivity screen = Robolectric.buildActivity(ValueOrderActivity.class, opened).setup().get();
        assertEquals("翡翠估值", text(screen, R.id.valueorder_tv1));
        assertEquals("￥50.00", text(screen, R.id.valueorder_tv3));
        tap(screen.findViewById(R.id.valueorder_zhifubao));
        tap(screen.findViewById(R.id.valueorder_pay));
        waitFor(PayScreenTestCase::payFailedShows);
        payAgainHandsAlipayTheSameOrder();
        assertEquals("1", shop.state().find("valuationOrders", "valuationOrderId", "6").get("orderStatus").getAsString());
    }
}
