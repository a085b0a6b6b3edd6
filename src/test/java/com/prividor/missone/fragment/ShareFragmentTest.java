/*
 * Tests the share tab's goods grid under Robolectric. It opens the tab and waits for the first
 * page of ten goods and for five category and five scene rows. It then pulls the grid down to
 * refresh and pushes it up to load page 2, counting the getGoodsList lines in the shop's request
 * log. Next it taps category and scene rows and compares the shown names with names worked out
 * from the shop's goods table, then sorts by price. Last, it cuts off the goods endpoint and
 * checks that a failed refresh still stops its spinner.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Config(qualifiers = "w360dp-h1600dp")
public class ShareFragmentTest extends ShopTestCase {

    /** The names of the goods of that category ("" for all) and scene, sorted. */
    private List<String> goods(String classifyId, String sceneId) {
        // Walks every row of the shop's goods table. An empty classifyId matches any category,
        // while the scene id must match exactly, so goods("", "2") gives every scene-2 name.
        List<String> names = new ArrayList<>();
        for (JsonElement row : shop.state().table("goods")) {
            JsonObject goods = row.getAsJsonObject();
            if ((classifyId.isEmpty() || goods.get("goodsClassifyId").getAsString().equals(classifyId))
                    && goods.get("goodsSceneId").getAsString().equals(sceneId)) {
                names.add(goods.get("goodsInfoName").getAsString());
            }
        }
        // The names are sorted so the test can compare them with the grid's names regardless of
        // the order the grid shows.
        Collections.sort(names);
        return names;
    }

    /**
     * Sorts in place and returns the same list, so it can sit inline in a waitFor condition.
     */
    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }

    /**
     * Counts logged getGoodsList requests whose line also contains part, for example "page=2".
     */
    private long requests(String part) {
        return shop.state().log().stream().filter(l -> l.contains("getGoodsList") && l.contains(part)).count();
    }

    @Test
    public void pagesFiltersAndSortsTheGoodsGrid() {
        MainActivity main = GoodsScreens.openTab(R.id.main_share);
        RecyclerView grid = main.findViewById(R.id.recyclerview_share);
        RecyclerView categories = main.findViewById(R.id.recyclerview_share1);
        RecyclerView scenes = main.findViewById(R.id.recyclerview_share2);
        waitFor(() -> grid.getAdapter().getItemCount() == 10 && categories.getAdapter().getItemCount() == 5
                && scenes.getAdapter().getItemCount() == 5);

        View swipe = (View) grid.getParent();
        View spinner = swipe.findViewById(R.id.pb_view);
        GoodsScreens.drag(swipe, 20, 600);
        // the refresh has been answered and its spinner is at rest before the grid is pushed up
        waitFor(() -> {
            GoodsScreens.settle();
            // Two such page-1 requests are expected: the opening load plus the refresh the drag
            // started.
            return requests("page=1, rows=10, userInfoId=1, goodsClassifyId=, goodsSceneId=,") == 2
                    && spinner.getVisibility() == View.GONE;
        });
        GoodsScreens.drag(swipe, 600, 20);
        // The grid must end up holding every row of the goods table after exactly one page=2
        // request.
        waitFor(() -> grid.getAdapter().getItemCount() == shop.state().table("goods").size());
        assertEquals(1, requests("page=2"));

        // The second category row and the second scene row are expected to select classify id "1"
        // and scene id "2".
        GoodsScreens.tapRow(categories, 1, 0);
        GoodsScreens.tapRow(scenes, 1, 0);
        List<String> chosen = goods("1", "2");
        // The expected set must be non-empty and smaller than a full first page, so a grid left
        // unfiltered cannot pass the next wait.
        assertEquals(true, !chosen.isEmpty() && chosen.size() < 10);
        waitFor(() -> sorted(GoodsScreens.cards(grid, R.id.share_tv1)).equals(chosen));

        // Row 0 of the categories drops the category filter, leaving every scene-2 good.
        GoodsScreens.tapRow(categories, 0, 0);
        List<String> scene = goods("", "2");
        waitFor(() -> sorted(GoodsScreens.cards(grid, R.id.share_tv1)).equals(scene));
        // After the price sort, the names are still compared sorted because their order changes;
        // only the prices are checked for order.
        main.findViewById(R.id.share_jiage_lin).performClick();
        waitFor(() -> sorted(GoodsScreens.cards(grid, R.id.share_tv1)).equals(scene)
                && ascending(GoodsScreens.cards(grid, R.id.share_tv2)));

        // A refresh whose request is lost brings the spinner back to rest as well.
        GoodsScreens.settle();
        shop.cutOff("/v1/goods/getGoodsList");
        GoodsScreens.drag(swipe, 20, 600);
        // Straight after the drag, the spinner shows before the cut-off answer is handled.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> {
            GoodsScreens.settle();
            return requests("cut off") > 0 && spinner.getVisibility() == View.GONE;
        });
    }

    private static boolean ascending(List<String> prices) {
        // Compares each price with the one before it; an empty or one-item list counts as
        // ascending. For example, "¥3.5", "¥12" gives 3.5 ≤ 12, so the result is true.
        for (int i = 1; i < prices.size(); i++) {
            if (price(prices.get(i - 1)) > price(prices.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static double price(String text) {
        // Keeps only digits and dots, so "¥12.50" becomes 12.5. Text with no digits throws
        // NumberFormatException.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }
}
