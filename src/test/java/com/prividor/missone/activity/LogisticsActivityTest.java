/*
 * Opens the shipment screen for the first seeded order in status "3", passing its tracking code
 * and address id as intent extras, and compares the shown status, recipient fields and route with
 * the stub shop's own tables. It then confirms the call dialog and checks that the dialer is
 * started with the address's phone number.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.bean.LogisticsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivityTest extends ShopTestCase {
    @Test
    public void showsTheShipmentAndItsRouteInTimeOrder() {
        // Takes the first matching order, so the seeded data must hold at least one order in
        // status "3".
        JsonObject order = shop.state().filter("orders", "orderStatus", "3").get(0);
        String code = order.get("logisticsCode").getAsString();
        String addressId = order.get("userInfoAddressId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class)
                .putExtra("logisticsCode", code).putExtra("userInfoAddressId", addressId);
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        // The tracking code showing in its field marks the server answer as displayed; every other
        // field is read only after that.
        waitFor(() -> code.equals(text(activity, R.id.logistics_tv2)));

        JsonObject address = shop.state().find("addresses", "userInfoAddressId", addressId);
        assertEquals("运输中", text(activity, R.id.logistics_tv1));
        assertEquals(address.get("userInfoConsignee").getAsString(), text(activity, R.id.logistics_tv4));
        assertEquals(address.get("userTel").getAsString(), text(activity, R.id.logistics_tv5));
        assertEquals(address.get("detailAddress").getAsString(), text(activity, R.id.logistics_tv8));
        List<String> times = new ArrayList<>();
        for (JsonObject event : shop.state().filter("sfRoutes", "tracking_number", code)) {
            times.add(event.get("accept_time").getAsString());
        }
        // Natural string order of the accept times is the order the list must show, with row i
        // holding time i.
        times.sort(null);
        ListAdapter route = ((ListView) activity.findViewById(R.id.lv_logistics)).getAdapter();
        assertEquals(times.size(), route.getCount());
        for (int i = 0; i < times.size(); i++) {
            assertEquals(times.get(i), ((LogisticsBean) route.getItem(i)).getAccept_time());
        }

        // calling the sender opens the dialer with the number, which needs no permission
        activity.findViewById(R.id.logistics_tv6).performClick();
        // The click on the phone field only opens a confirmation dialog; its positive button is
        // what starts the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Peeking leaves the intent queued, so the next line can still take it once the start has
        // happened.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled URI is "tel:" followed by the address row's userTel, the same number shown
        // in the phone field.
        assertEquals("tel:" + address.get("userTel").getAsString(), dial.getDataString());
    }

    /**
     * Casts the view with the given id to TextView, so an id of any other view type throws
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
