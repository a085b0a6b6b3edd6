/*
 * Tests the order-confirm screen as the jewellery box opens it, with two cart items. The screen
 * loads a pre-pay order detail for an address and the cart ids, shows the amounts, and creates an
 * order when paid. The @Before step signs in, adds address 5 for user 1, opens the screen and
 * waits for the ￥1296.00 total. Each test then drives the agreement, address picking, the
 * deposit-free switch or payment through the PayScreenTestCase helpers. Payment here always ends
 * in the pay-failed dialog, and the checks read the last row of the orders table and user 1's
 * cart.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OrderSureActivityTest extends PayScreenTestCase {
    /**
     * The controller is kept so returnWith can replay the lifecycle around a result; activity is
     * always screen.get(), and one test sets both again for a differently opened screen.
     */
    private ActivityController<OrderSureActivity> screen;
    private OrderSureActivity activity;

    /** Opens the screen as the jewellery box does, with the two cart items of user 1 (goods 1 and 3, 7 days each). */
    @Before
    public void openFromTheJewelleryBox() {
        signIn();
        addAddress("5", "王小一");
        // The box puts the cart ids as a StringBuffer; after the system's parcelling it arrives as a String.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class)
                .putExtra("userInfoAddressId", "5").putExtra("sbuffer", "1,2");
        screen = Robolectric.buildActivity(OrderSureActivity.class, intent).setup();
        activity = screen.get();
        // The total only shows once the order detail has loaded, so later checks see loaded
        // amounts.
        waitFor(() -> text(activity, R.id.order_tv5).equals("￥1296.00"));
    }

    /** An address of user 1 in the addresses table (its fields as the address list reads them). */
    private void addAddress(String id, String consignee) {
        JsonObject row = new JsonObject();
        row.addProperty("userInfoAddressId", id);
        row.addProperty("userInfoId", "1");
        row.addProperty("userInfoConsignee", consignee);
        row.addProperty("userTel", "13800000001");
        row.addProperty("regionInfoId", "440305");
        row.addProperty("province", "广东省");
        row.addProperty("city", "深圳市");
        row.addProperty("district", "南山区");
        row.addProperty("detailAddress", "科技园路" + id + "号");
        row.addProperty("isDefault", "2");
        shop.state().table("addresses").add(row);
    }

    private JsonObject user() {
        return shop.state().find("users", "userInfoId", "1");
    }

    @Test
    public void aLeaseOrderIsConfirmedAndLeftUnpaid() {
        assertEquals("王小一", text(activity, R.id.tv1));
        assertEquals("广东省 深圳市 南山区", text(activity, R.id.tv3));
        assertEquals("￥161.00", text(activity, R.id.order_tv1));
        // 1100 deposit, of which the withdrawable 300 is covered.
        assertEquals("￥800.00", text(activity, R.id.order_tv2));
        assertEquals("共2件", text(activity, R.id.tv5));

        // After one tap on the check row the pay tap is refused with the agree-first toast; the
        // agreement page below must set the check again before paying.
        activity.findViewById(R.id.lin_check).performClick();
        activity.findViewById(R.id.lin4).performClick();
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ordersure_more).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        ValuationAgreementActivity agreement = Robolectric.buildActivity(ValuationAgreementActivity.class, asked).setup().get();
        agreement.findViewById(R.id.valueagreement_check).performClick();
        agreement.findViewById(R.id.valueagreement_commit).performClick();
        // returnWith replays restart, result and resume in the platform's order, and afterwards
        // the check image must be selected.
        returnWith(screen, asked, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(activity.findViewById(R.id.img_check).isSelected());

        pay(activity, R.id.lin4, R.id.lin_zhifubao);
        // Paying never succeeds here; the test waits for the pay-failed dialog, then pay-again
        // must hand Alipay the same signed order string.
        waitFor(PayScreenTestCase::payFailedShows);
        payAgainHandsAlipayTheSameOrder();
        JsonObject order = madeOrder();
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("1", order.get("payType").getAsString());
        // The figures add up: 161 rent + 1100 deposit + 10 + 25 gives the shown ￥1296.00, and less
        // the 300 withdrawable deposit gives the 996.00 paid.
        assertEquals("996.00", order.get("realPay").getAsString());
        // goodsIds is a JSON array of string ids, one per cart item, in the order of goods 1 and
        // 3.
        assertEquals("[\"1\",\"3\"]", order.get("goodsIds").toString());
        // Creating the order removes every cart row of user 1, even though payment failed.
        assertEquals(0, shop.state().filter("cart", "userInfoId", "1").size());
    }

    @Test
    public void anotherAddressIsPickedFromTheAddressList() {
        activity.findViewById(R.id.order_add).performClick();
        pickFirstAddress(screen, shadowOf(activity).getNextStartedActivity());
        // onStart asked again with the old address, then the pick asked with the new one; the old answer is dropped.
        waitFor(() -> shop.state().log().stream().filter(line -> line.contains("lease/prePay/orderDetail")).count() == 3);
        // The wait runs another 500 ms of wall-clock time, so a late answer for the old address
        // would have arrived and overwritten the fields; they must still show the picked address.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("小一", text(activity, R.id.tv1));
        assertEquals("广东省 广州市 天河区", text(activity, R.id.tv3));
        assertEquals("天河路100号", text(activity, R.id.tv4));
    }

    /** Without a default address the box opens the screen with an empty address id; the picked one loads the order. */
    @Test
    public void withoutADefaultAddressThePickedOneLoadsTheOrderAndItIsLeftUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class)
                .putExtra("userInfoAddressId", "").putExtra("sbuffer", "1,2");
        screen = Robolectric.buildActivity(OrderSureActivity.class, intent).setup();
        activity = screen.get();
        // With an empty address id the address prompt row is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_rela).getVisibility());
        // no goods yet: the expand row opens and folds an empty list
        activity.findViewById(R.id.lin3).performClick();
        activity.findViewById(R.id.lin3).performClick();
        activity.findViewById(R.id.order_add).performClick();
        pickFirstAddress(screen, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> text(activity, R.id.order_tv5).equals("￥1296.00"));
        assertEquals("小一", text(activity, R.id.tv1));
        assertEquals("共2件", text(activity, R.id.tv5));
        // Rent, deposit and the two fees come out as in the other tests, and the pay button counts
        // two items.
        assertEquals("￥161.00 ￥800.00 ￥10.00 ￥25.00 去结算 (2)", text(activity, R.id.order_tv1) + " " + text(activity, R.id.order_tv2)
                + " " + text(activity, R.id.order_tv3) + " " + text(activity, R.id.order_tv4) + " " + text(activity, R.id.order_tv6));

        pay(activity, R.id.lin4, R.id.lin_zhifubao);
        waitFor(PayScreenTestCase::payFailedShows);
        assertEquals("1", madeOrder().get("orderStatus").getAsString());
        // The order is made for address 1, the one picked from the list, not the address 5 added
        // before the test.
        assertEquals("1", madeOrder().get("userInfoAddressId").getAsString());
        assertEquals("[\"1\",\"3\"]", madeOrder().get("goodsIds").toString());
    }

    @Test
    public void aUserWhoMayNotLeaseDepositFreeKeepsTheSwitchOff() {
        activity.findViewById(R.id.addaddre_switch).performClick();
        // User 1 as seeded may not lease deposit-free, so the switch is refused with a credit
        // toast, stays off and the deposit stays ￥800.00.
        waitForToast("您的花呗信用额度不够~");
        assertFalse(activity.findViewById(R.id.addaddre_switch).isSelected());
        assertEquals("￥800.00", text(activity, R.id.order_tv2));
    }

    @Test
    public void theDepositFreeAmountsStayAfterTheAgreementPage() {
        // Setting isFreeCharge to Y in the backend's user row is what lets the switch turn on.
        user().addProperty("isFreeCharge", "Y");
        activity.findViewById(R.id.addaddre_switch).performClick();
        // Deposit-free, the total is 161 + 0 + 10 + 25 = 196.
        waitFor(() -> text(activity, R.id.order_tv5).equals("￥196.00"));
        assertTrue(activity.findViewById(R.id.addaddre_switch).isSelected());
        assertEquals("￥0.00", text(activity, R.id.order_tv2));

        ((TextView) activity.findViewById(R.id.order_tv5)).setText("");
        activity.findViewById(R.id.ordersure_more).performClick();
        returnWith(screen, shadowOf(activity).getNextStartedActivity(), 0, null);
        waitFor(() -> !text(activity, R.id.order_tv5).isEmpty());
        assertEquals("￥196.00", text(activity, R.id.order_tv5));
    }

    @Test
    public void goodsOutOfStockMakeNoOrder() {
        // The number of seeded orders before paying, so the check below can show that no row was
        // added.
        int seeded = shop.state().table("orders").size();
        // With goods 3 out of stock, the order is refused by the server.
        shop.state().find("goods", "goodsInfoId", "3").addProperty("goodsStock", 0);
        pay(activity, R.id.lin4, R.id.lin_weixin);
        waitForToast("商品库存不足");
        assertEquals(seeded, shop.state().table("orders").size());
        // Both cart items of user 1 are still there.
        assertEquals(2, shop.state().filter("cart", "userInfoId", "1").size());
    }
}
