/*
 * Opens ValueOrder1Activity with the extras a valued order is shown with and checks its type and
 * amount labels. Sharing then fails with a toast. Committing applies for a physical valuation,
 * closes the screen and sets order 7's valuationStatus to 5 in the shop's tables.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.PayScreenTestCase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ValueOrder1ActivityTest extends ValuationTestCase {
    @Test
    public void aValuedOrderSharesNothingAndAppliesForPhysicalValuation() {
        // img3 is the text null, not a missing extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValueOrder1Activity.class)
                .putExtra("orderno", "GZ201805080007").putExtra("valuationtype", "黄金估值")
                .putExtra("valuationtypetime", "2018年05月08日").putExtra("valuationpayammount", "30.00")
                .putExtra("valuationAmount", "6850.00").putExtra("valuationorderid", "7")
                .putExtra("img1", "http://203.0.113.10/images/valuation/7-1.jpg")
                .putExtra("img2", "http://203.0.113.10/images/valuation/7-2.jpg").putExtra("img3", "null");
        ValueOrder1Activity screen = Robolectric.buildActivity(ValueOrder1Activity.class, intent).setup().get();
        assertEquals("黄金估值", text(screen, R.id.valueorder_tv1));
        // The amount appears as the valuationAmount extra with a ￥ prefix.
        assertEquals("￥6850.00", text(screen, R.id.valueorder2_tv3));

        tap(screen.findViewById(R.id.valueorder2_img1));
        waitForToast("分享失败咯分享服务不可用");
        tap(screen.findViewById(R.id.valueorder2_commit));
        waitForToast("实物估值申请成功");
        assertTrue(screen.isFinishing());
        assertEquals("5", shop.state().find("valuationOrders", "valuationOrderId", "7").get("valuationStatus").getAsString());
    }
}
