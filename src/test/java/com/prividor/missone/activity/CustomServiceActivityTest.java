/*
 * Follows the after-sale list's call button into the customer service screen, where signIn comes
 * from PayScreenTestCase. It then checks that the screen's call button starts a dial intent for
 * the very number the screen displays.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomServiceActivityTest extends PayScreenTestCase {
    @Test
    public void opensFromTheAfterSaleListAndDialsTheServiceLine() {
        signIn();
        AfterSellActivity afterSell = Robolectric.setupActivity(AfterSellActivity.class);
        afterSell.findViewById(R.id.order_call).performClick();
        // The service screen is built from this captured intent, so it receives whatever extras
        // the after-sale list put in it.
        Intent started = shadowOf(afterSell).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), started.getComponent().getClassName());

        CustomServiceActivity service = Robolectric.buildActivity(CustomServiceActivity.class, started).setup().get();
        assertEquals("联系客服", ((TextView) service.findViewById(R.id.bar_title)).getText().toString());
        String line = ((TextView) service.findViewById(R.id.customservice_tel)).getText().toString();
        service.findViewById(R.id.customservice_call).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI must be "tel:" plus the displayed text unchanged, so the shown number and
        // the dialled number cannot differ.
        assertEquals("tel:" + line, dial.getDataString());
    }
}
