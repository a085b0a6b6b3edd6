/*
 * Exercises the after-sale order list for the user signed in by signIn. The tests cover the first
 * load, pull to refresh, loading more by scrolling, and paying the after-sale charge through
 * Alipay or WeChat. They reuse drag, idleFor and pullWithoutAnswer from MessageActivityTest and
 * the payment helpers of PayScreenTestCase. Every test first opens the list and waits for the
 * expected row count before reading or tapping rows.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.MessageActivityTest.drag;
import static com.prividor.missone.activity.MessageActivityTest.idleFor;
import static com.prividor.missone.activity.MessageActivityTest.pullWithoutAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.bean.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AfterSellActivityTest extends PayScreenTestCase {
    private AfterSellActivity activity;
    private ListView list;

    @Before
    public void open() {
        signIn();
    }

    private void openList(int rows) {
        activity = Robolectric.setupActivity(AfterSellActivity.class);
        list = activity.findViewById(R.id.lv_aftersell);
        // Waits for both the expected count and at least one laid-out child, so getChildAt(0) is
        // usable.
        waitFor(() -> list.getCount() == rows && list.getChildCount() > 0);
    }

    /** Another after-sale order of user 1 like the seeded one awaiting its charge, made at that time. */
    private JsonObject addAfterSale(String orderNo, String createTime) {
        // Copies the seeded order with status "8" and gives the copy a new id, order number,
        // after-sale code and time. The copy keeps the original's price and other fields.
        JsonObject order = shop.state().find("orders", "orderStatus", "8").deepCopy();
        order.addProperty("goodsOrderId", shop.state().nextId("orders", "goodsOrderId"));
        order.addProperty("orderNo", orderNo);
        order.addProperty("afterSalesOrderCode", "AS" + orderNo);
        order.addProperty("createTime", createTime);
        shop.state().table("orders").add(order);
        return order;
    }

    private String firstOrderNo() {
        return ((TextView) list.getChildAt(0).findViewById(R.id.aftersell_tv1)).getText().toString();
    }

    @Test
    public void listsAfterSaleOrdersRefreshesAndLoadsMore() {
        // With no orders added, the list shows 3 rows (see openList(3)). With these nine added it
        // waits for 10, and after one more order and a load to the end it reaches 13, which is
        // every order.
        for (int i = 1; i <= 9; i++) {
            addAfterSale("20251101000" + i, "2025-11-0" + i + " 10:00:00.0");
        }
        openList(10);
        // find returns the seeded status-8 order. It is expected at the top, ahead of the nine
        // copies with earlier times.
        JsonObject newest = shop.state().find("orders", "orderStatus", "8");
        assertEquals("订单号：" + newest.get("orderNo").getAsString(), firstOrderNo());
        assertEquals("售后订单", ((TextView) list.getChildAt(0).findViewById(R.id.aftersell_tv2)).getText().toString());
        assertEquals("￥120.00", ((TextView) list.getChildAt(0).findViewById(R.id.aftersell_tv8)).getText().toString());

        // This order gets a newer createTime than every other, so a refresh must put it at the
        // top.
        addAfterSale("202603300001", "2026-03-30 08:00:00.0");
        View swipe = activity.findViewById(R.id.swipe_refresh);
        drag(swipe, 300);
        waitFor(() -> {
            idleFor(50);
            return "订单号：202603300001".equals(firstOrderNo());
        });

        // Drags upward until the list can no longer scroll, then drags once more at the bottom so
        // the rest loads.
        idleFor(1500);
        while (list.canScrollVertically(1)) {
            drag(swipe, -300);
            idleFor(300);
        }
        drag(swipe, -300);
        waitFor(() -> {
            idleFor(50);
            return list.getCount() == 13;
        });
    }

    @Test
    public void aPullWithoutAnswerComesToRest() {
        openList(3);
        // The list request is cut off during a pull, and the shared helper checks that the refresh
        // still comes to rest.
        pullWithoutAnswer(shop, activity, "/v1/goodsorder/list");
    }

    @Test
    public void payingTheAfterSaleChargeWithAlipayEndsInThePayFailedDialog() {
        openList(3);
        JsonObject order = shop.state().find("orders", "orderStatus", "8");
        pay(activity, R.id.aftersell_pay, R.id.lin_zhifubao);
        waitFor(PayScreenTestCase::payFailedShows);
        payAgainHandsAlipayTheSameOrder();
        // The pay request must name the after-sale code as orderId, with orderType 3 and payType 1
        // (the Alipay choice). The order stays at status 8 because the payment failed.
        String code = order.get("afterSalesOrderCode").getAsString();
        assertTrue(shop.state().log().stream().anyMatch(line -> line.contains("valuationOrderByPay")
                && line.contains("orderType=3") && line.contains("payType=1") && line.contains("orderId=" + code)));
        assertEquals("8", order.get("orderStatus").getAsString());
    }

    @Test
    public void weChatsAnswerReachesTheScreen() {
        openList(3);
        pay(activity, R.id.aftersell_pay, R.id.lin_weixin);
        waitFor(() -> shop.state().log().stream().anyMatch(line -> line.contains("valuationOrderByPay") && line.contains("payType=2")));
        idleFor(100);
        // Posting the WeiXin event directly stands in for the app's answer from WeChat. A
        // user-cancel code must lead to the pay-failed dialog.
        EventBus.getDefault().post(new WeiXin(3, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(payFailedShows());
    }
}
