/*
 * Covers the return-finish screen, opened with an order number. It loads the sender's address and
 * the store's, lets the user pick another sender from the address list, and books a courier pickup
 * whose outcome shows as a toast. Before each test, login() stores user 1's id in shared
 * preferences. open() then builds the screen and waits until both addresses have text. The tests
 * check that a booked pickup carries the picked sender and the default store's address, that an
 * unknown order books nothing, and that a lost answer or a user with no address ends in a failure
 * toast or a prompt.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.LogisticsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OnekeyReturnFinishActivityTest extends ShopTestCase {
    @Before
    public void login() {
        // commit() writes at once, so the id is stored before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
    }

    /** The screen as the jewellery box opens it, once the sender and the store have loaded. */
    private OnekeyReturnFinishActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnekeyReturnFinishActivity.class)
                .putExtra("dingdanhao", orderNo);
        OnekeyReturnFinishActivity activity = Robolectric.buildActivity(OnekeyReturnFinishActivity.class, intent).setup().get();
        // Both fields must have text, meaning both loads are done: tv3 is the sender address that
        // the pickup is later compared with, and tv7 is the other loaded field.
        waitFor(() -> !text(activity, R.id.onkeyreturnf_tv3).isEmpty() && !text(activity, R.id.onkeyreturnf_tv7).isEmpty());
        return activity;
    }

    @Test
    public void aPickupIsBookedFromThePickedSender() {
        // Uses the first order with status "5" in the shop state.
        String orderNo = shop.state().filter("orders", "orderStatus", "5").get(0).get("orderNo").getAsString();
        OnekeyReturnFinishActivity activity = open(orderNo);
        JsonObject store = shop.state().find("stores", "isDefault", "1");
        assertEquals("收件人：" + store.get("storeName").getAsString(), text(activity, R.id.onkeyreturnf_tv5));
        assertEquals("广东省广州市天河区天河路100号", text(activity, R.id.onkeyreturnf_tv3));

        // deepCopy keeps the seeded address row unchanged while the copy gets its own id,
        // consignee, phone and address for the same user.
        JsonObject other = shop.state().find("addresses", "userInfoAddressId", "1").deepCopy();
        other.addProperty("userInfoAddressId", "2");
        other.addProperty("userInfoConsignee", "林小一");
        other.addProperty("userTel", "13800000003");
        other.addProperty("province", "浙江省");
        other.addProperty("city", "杭州市");
        other.addProperty("district", "西湖区");
        other.addProperty("detailAddress", "文三路8号");
        other.addProperty("isDefault", "1");
        shop.state().table("addresses").add(other);
        activity.findViewById(R.id.onkeyreturnf_tv4).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("getstyle"));
        MyAdressActivity picker = Robolectric.buildActivity(MyAdressActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.lv_myaddress);
        // Exactly two rows: the seeded address and the one added above.
        waitFor(() -> rows.getChildCount() == 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The row is found by its consignee text rather than by position, so the check does
            // not depend on the list's order.
            if ("林小一".equals(((TextView) row.findViewById(R.id.myaddress_tv1)).getText().toString())) {
                row.findViewById(R.id.myaddress_more).performClick();
            }
        }
        // Hands the picker's result straight to the screen, without the lifecycle steps that
        // returnWith adds.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("寄件人：林小一", text(activity, R.id.onkeyreturnf_tv1));

        activity.findViewById(R.id.onkeyreturnf_tv10).performClick();
        waitForToast("还货成功");
        JsonObject pickup = shop.state().find("sfPickups", "orderId", orderNo);
        // The pickup's sender province, city and address, joined with no separators, must equal
        // the sender address the screen shows after the pick.
        assertEquals(text(activity, R.id.onkeyreturnf_tv3),
                pickup.get("jprovince").getAsString() + pickup.get("jCity").getAsString() + pickup.get("jAddress").getAsString());
        assertEquals("林小一", pickup.get("jContact").getAsString());
        assertEquals("13800000003", pickup.get("jTel").getAsString());
        // The pickup's delivery address is the detail address of the store whose isDefault is "1".
        assertEquals(store.get("storeDetailAddress").getAsString(), pickup.get("dAddress").getAsString());
    }

    @Test
    public void anUnknownOrderGetsNoPickup() {
        OnekeyReturnFinishActivity activity = open("MO-NONE");
        activity.findViewById(R.id.onkeyreturnf_tv10).performClick();
        waitForToast("还货失败");
        // The sfPickups table stays empty, so the refused booking left no row.
        assertEquals(0, shop.state().table("sfPickups").size());
    }

    @Test
    public void aLostAnswerSaysTheReturnFailedAndNoSenderSendsNothing() {
        String orderNo = shop.state().filter("orders", "orderStatus", "5").get(0).get("orderNo").getAsString();
        // Cutting off the booking path means the pickup request gets no answer; the screen must
        // still report failure.
        shop.cutOff("/api/v1/sfservice/sfOrderForOrder");
        open(orderNo).findViewById(R.id.onkeyreturnf_tv10).performClick();
        waitForToast("还货失败");

        // a user without any address: the sender stays empty
        shop.state().filter("addresses", "userInfoId", "1").forEach(row -> shop.state().table("addresses").remove(row));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnekeyReturnFinishActivity.class).putExtra("dingdanhao", orderNo);
        OnekeyReturnFinishActivity activity = Robolectric.buildActivity(OnekeyReturnFinishActivity.class, intent).setup().get();
        // Only tv7 is awaited here, because with no address the sender field stays empty.
        waitFor(() -> !text(activity, R.id.onkeyreturnf_tv7).isEmpty());
        activity.findViewById(R.id.onkeyreturnf_tv10).performClick();
        // The prompt is checked without waiting, since the screen refuses the tap on the device
        // before sending anything.
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
    }
}
