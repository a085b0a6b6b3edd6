/*
 * Drives the physical-valuation flow against the fake shop server. The first test goes from the
 * valuation hub's fourth tab, where an applied order is sent for physical valuation, to the detail
 * screen built from the intent the hub started. There it swaps the address through the address
 * list's for-result round trip and submits, with and without the agreement ticked. The server
 * state in `shop` is both the seeded input and where results are read back, so rows are changed
 * before the screens that load them are built. The second test blanks an order's amounts and image
 * URL and opens the screen directly, checking that it still loads and shows zero amounts.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.PayScreenTestCase.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PhysicalvalueActivityTest extends ValuationTestCase {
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
        // The tab fills from the server asynchronously, so nothing is tapped until all six seeded
        // orders are listed. The row tapped at position 3 is expected to be order 9, whose status
        // is read back below.
        waitFor(() -> valued.getAdapter().getCount() == 6);
        tap(row(valued, 3).findViewById(R.id.valuation4_tv7));
        waitForToast("实物估值申请成功");
        // `order` is the live row object in the server table, so the later assertions on it see
        // the server's later writes without a fresh lookup.
        JsonObject order = shop.state().find("valuationOrders", "valuationOrderId", "9");
        assertEquals("5", order.get("valuationStatus").getAsString());
        // The tv6 control only becomes visible once the list has been refreshed with the order's
        // new status.
        waitFor(() -> row(valued, 3).findViewById(R.id.valuation4_tv6).getVisibility() == View.VISIBLE);
        tap(row(valued, 3).findViewById(R.id.valuation4_tv6));

        PhysicalvalueActivity screen = Robolectric.buildActivity(PhysicalvalueActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        waitFor(() -> text(screen, R.id.physicalvalue_tv1).equals("翡翠估值"));
        assertEquals("¥4200.00", text(screen, R.id.physicalvalue_tv3));
        assertEquals("上海市上海市静安区南京西路1266号3楼MissOne 静安旗舰店", text(screen, R.id.physicalvalue_tv6));
        assertEquals("天河路100号", text(screen, R.id.physicalvalue_tv11));

        // The second address is a deep copy, so changing its id and street leaves address 1
        // untouched. It is added before the address screen is built so that screen lists two rows.
        JsonObject other = shop.state().find("addresses", "userInfoAddressId", "1").deepCopy();
        other.addProperty("userInfoAddressId", "2");
        other.addProperty("detailAddress", "体育西路8号");
        other.addProperty("isDefault", "1");
        shop.state().table("addresses").add(other);
        tap(screen.findViewById(R.id.physicalvalue_add));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The detail screen opens the address list with `getstyle` set to "1", the mode in which
        // tapping a row returns that address as a result.
        assertEquals("1", asked.intent.getStringExtra("getstyle"));
        MyAdressActivity addresses = Robolectric.buildActivity(MyAdressActivity.class, asked.intent).setup().get();
        ListView rows = addresses.findViewById(R.id.lv_myaddress);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.myaddress_more).performClick();
        // Robolectric does not pass results between separately built activities, so the address
        // screen's result code and intent are fed to the detail screen by hand.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("体育西路8号", text(screen, R.id.physicalvalue_tv11));

        // The agreement starts ticked, so the first tap unticks it and commit is refused with the
        // agree-first toast. The second tap ticks it again and the commit goes through.
        tap(screen.findViewById(R.id.lin_check));
        tap(screen.findViewById(R.id.physicalvalue_commit));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.lin_check));
        tap(screen.findViewById(R.id.physicalvalue_commit));
        waitForToast("新增实物估值成功");
        // Submitting moves the order from status 5 to 4 and records the chosen address 2 in its
        // `valuationEndOrder`.
        assertEquals("4", order.get("valuationStatus").getAsString());
        assertEquals("2", order.getAsJsonObject("valuationEndOrder").get("userInfoAddressId").getAsString());
    }

    @Test
    public void anOrderWithNoAmountsNorPhotoUrlShowsNoughtAndLoads() {
        JsonObject order = shop.state().find("valuationOrders", "valuationOrderId", "10");
        // Both amounts are set to JSON null, and the first image keeps only a `videoImg` while its
        // `imageUrl` is blank. The screen must cope with both rather than stop loading.
        order.add("valuationAmount", JsonNull.INSTANCE);
        order.add("valuationPayAmount", JsonNull.INSTANCE);
        JsonObject photo = order.getAsJsonArray("valuationOrderImageList").get(0).getAsJsonObject();
        photo.addProperty("imageUrl", "");
        photo.addProperty("videoImg", "http://203.0.113.10/images/valuation/10-2.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalvalueActivity.class).putExtra("valuationorderid", "10");
        PhysicalvalueActivity screen = Robolectric.buildActivity(PhysicalvalueActivity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.physicalvalue_tv11).equals("天河路100号")); // the whole answer is shown
        // The null amounts are shown as "¥0", not as formatted figures like "¥4200.00".
        assertEquals("¥0", text(screen, R.id.physicalvalue_tv3));
        assertEquals("¥0", text(screen, R.id.physicalvalue_tv5));
    }
}
