package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ValueOrderActivityTest extends ValuationTestCase {
    @Test
    public void payingTheFeeByAlipayFailsAndLeavesTheOrderUnpaid() {
        ValuationActivity hub = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        tap(hub.findViewById(R.id.lin3));
        final ListView unpaid = (ListView) hub.findViewById(R.id.lv_valuation3);
        waitFor(() -> unpaid.getAdapter().getCount() == 3 && unpaid.getChildCount() > 0);
        tap(unpaid.getChildAt(0).findViewById(R.id.valuation3_tv4));
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals("6", opened.getStringExtra("valuationorderid"));

        ValueOrderActivity screen = Robolectric.buildActivity(ValueOrderActivity.class, opened).setup().get();
        assertEquals("翡翠估值", ((TextView) screen.findViewById(R.id.valueorder_tv1)).getText().toString());
        assertEquals("￥50.00", ((TextView) screen.findViewById(R.id.valueorder_tv3)).getText().toString());
        tap(screen.findViewById(R.id.valueorder_zhifubao));
        tap(screen.findViewById(R.id.valueorder_pay));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotNull(failed.findViewById(R.id.pay_again));
        assertEquals("1", shop.state().find("valuationOrders", "valuationOrderId", "6").get("orderStatus").getAsString());
    }
}
