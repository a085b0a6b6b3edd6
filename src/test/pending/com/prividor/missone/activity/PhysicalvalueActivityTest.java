package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PhysicalvalueActivityTest extends ValuationTestCase {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of that order on the valued tab, scrolled into view. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        waitFor(() -> list.getFirstVisiblePosition() == position);
        return list.getChildAt(0);
    }

    @Test
    public void anAppliedOrderIsSentForPhysicalValuation() {
        ValuationActivity hub = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        tap(hub.findViewById(R.id.lin4));
        final ListView valued = (ListView) hub.findViewById(R.id.lv_valuation4);
        waitFor(() -> valued.getAdapter().getCount() == 6);
        tap(row(valued, 3).findViewById(R.id.valuation4_tv7));
        waitForToast("实物估值申请成功");
        JsonObject order = shop.state().find("valuationOrders", "valuationOrderId", "9");
        assertEquals("5", order.get("valuationStatus").getAsString());
        waitFor(() -> row(valued, 3).findViewById(R.id.valuation4_tv6).getVisibility() == View.VISIBLE);
        tap(row(valued, 3).findViewById(R.id.valuation4_tv6));

        PhysicalvalueActivity screen = Robolectric.buildActivity(PhysicalvalueActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        waitFor(() -> text(screen, R.id.physicalvalue_tv1).equals("翡翠估值"));
        assertEquals("¥4200.00", text(screen, R.id.physicalvalue_tv3));
        assertEquals("上海市上海市静安区南京西路1266号3楼MissOne 静安旗舰店", text(screen, R.id.physicalvalue_tv6));
        JsonObject address = null;
        for (JsonObject candidate : shop.state().filter("addresses", "userInfoId", "1")) {
            if (address == null || "2".equals(candidate.get("isDefault").getAsString())) {
                address = candidate;
            }
        }
        assertEquals(address.get("detailAddress").getAsString(), text(screen, R.id.physicalvalue_tv11));

        tap(screen.findViewById(R.id.lin_check));
        tap(screen.findViewById(R.id.physicalvalue_commit));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.physicalvalue_more));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ValuationAgreementActivity agreement = Robolectric.buildActivity(ValuationAgreementActivity.class, asked.intent).setup().get();
        tap(agreement.findViewById(R.id.valueagreement_check));
        tap(agreement.findViewById(R.id.valueagreement_commit));
        shadowOf(screen).receiveResult(asked.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(screen.findViewById(R.id.img_check).isSelected());

        tap(screen.findViewById(R.id.physicalvalue_commit));
        waitForToast("新增实物估值成功");
        assertEquals("4", order.get("valuationStatus").getAsString());
        assertEquals(address.get("userInfoAddressId").getAsString(),
                order.getAsJsonObject("valuationEndOrder").get("userInfoAddressId").getAsString());
    }
}
