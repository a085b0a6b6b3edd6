/*
 * Signs in user 1 through the userInfo preferences, opens the history screen, and waits until its
 * list has one row per order with orderStatus "7". It builds the first row through the adapter and
 * checks several parts of it. These are the order number, the finished label, the goods count, and
 * the first goods name from the nested list. It also checks that the empty view is hidden and
 * reads the bar title.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.LogisticsActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class HistoryOrderActivityTest extends ShopTestCase {
    @Test
    public void listsTheFinishedOrdersWithTheirGoods() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
        List<JsonObject> finished = shop.state().filter("orders", "orderStatus", "7");
        HistoryOrderActivity activity = Robolectric.setupActivity(HistoryOrderActivity.class);
        ListView list = activity.findViewById(R.id.lv_historyorder);
        // The list fills from the shop asynchronously, so its count is polled.
        waitFor(() -> list.getAdapter().getCount() == finished.size());

        JsonObject order = finished.get(0);
        // getView with a null convert view builds a fresh row, so the checks do not depend on what
        // is laid out on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单号：" + order.get("orderNo").getAsString(), ((TextView) row.findViewById(R.id.historyorder_tv1)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.historyorder_tv2)).getText().toString());
        // The "共N件" (N items) label must equal the size of the order's goodsIds array.
        int goods = order.getAsJsonArray("goodsIds").size();
        assertEquals("共" + goods + "件", ((TextView) row.findViewById(R.id.historyorder_tv6)).getText().toString());
        ListAdapter firstGoods = ((MyListView) row.findViewById(R.id.good_lv)).getAdapter();
        String goodsId = order.getAsJsonArray("goodsIds").get(0).getAsString();
        // The nested goods adapter builds its first row, which must name the order's first goods.
        View goodsRow = firstGoods.getView(0, null, list);
        assertEquals(shop.state().find("goods", "goodsInfoId", goodsId).get("goodsInfoName").getAsString(),
                ((TextView) goodsRow.findViewById(R.id.gooditem_tv1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyview).getVisibility());
        assertEquals("历史订单", text(activity, R.id.bar_title));
    }
}
