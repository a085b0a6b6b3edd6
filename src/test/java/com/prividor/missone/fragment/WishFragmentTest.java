/*
 * Tests the wish flow end to end. It takes the first card on the share grid and checks that user 1
 * has no wish for that good. Tapping the card's heart must show a toast and create the wish row.
 * The wish tab must then list all of user 1's wishes with this good first, and tapping the heart
 * there must delete the row.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w360dp-h1600dp")
public class WishFragmentTest extends ShopTestCase {

    /**
     * Returns user 1's wish row for the given goods id, or null when there is none.
     */
    private JsonObject wish(String goodsInfoId) {
        for (JsonObject wish : shop.state().filter("wishes", "userInfoId", "1")) {
            if (wish.get("goodsInfoId").getAsString().equals(goodsInfoId)) {
                return wish;
            }
        }
        return null;
    }

    @Test
    public void theHeartWishesTheWishTabListsAndRemoves() {
        MainActivity main = GoodsScreens.openTab(R.id.main_share);
        RecyclerView grid = main.findViewById(R.id.recyclerview_share);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        String name = GoodsScreens.cards(grid, R.id.share_tv1).get(0);
        // Maps the card's shown name back to its goodsInfoId through the goods table.
        String id = shop.state().find("goods", "goodsInfoName", name).get("goodsInfoId").getAsString();
        assertNull(wish(id));

        GoodsScreens.tapRow(grid, 0, R.id.share_love);
        waitForToast("已加入心愿单");
        assertNotNull(wish(id));

        main.findViewById(R.id.main_wish).performClick();
        // Runs the main looper's pending work, so the tab switch completes before the wish list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView wishes = main.findViewById(R.id.recyclerview_wish);
        // The list is complete once its count equals the number of user 1 wishes in the shop
        // state.
        waitFor(() -> wishes.getAdapter().getItemCount() == shop.state().filter("wishes", "userInfoId", "1").size());
        List<String> shown = GoodsScreens.cards(wishes, R.id.share_tv1);
        assertEquals(name, shown.get(0));

        GoodsScreens.tapRow(wishes, 0, R.id.share_love);
        waitForToast("取消收藏成功");
        assertNull(wish(id));
    }
}
