/*
 * Covers the search flow for logged-in user 1 against the fake server. Hot-search tags and the
 * user's history load first, and a typed word submitted with the enter key starts the result
 * screen. That screen lists every goods whose name contains the word, and the word is added to the
 * history. A fresh search screen then shows the new entry first, and clearing empties both the
 * list and the server's history rows.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SearchActivityTest extends ShopTestCase {

    /**
     * Reads user 1's search words from the server in table order.
     */
    private List<String> history() {
        return shop.state().filter("searchHistory", "userInfoId", "1").stream()
                .map(row -> row.get("userSearchContent").getAsString()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void searchesAWordRemembersItAndClearsTheHistory() {
        GoodsScreens.logIn();
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        TagFlowLayout tags = search.findViewById(R.id.id_flowlayout);
        ListView historyList = search.findViewById(R.id.lv_search);
        // Both lists load asynchronously. The wait needs every hot-search tag and the single
        // seeded history entry.
        waitFor(() -> tags.getChildCount() == shop.state().table("hotSearch").size() && historyList.getAdapter().getCount() == 1);
        assertEquals(shop.state().table("hotSearch").get(0).getAsJsonObject().get("hotSearchCfgKey").getAsString(),
                ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(history(), List.of(historyList.getAdapter().getItem(0)));

        EditText query = search.findViewById(R.id.search_content);
        query.requestFocus();
        // The field is focused and recorded as the activity's current focus before the enter key
        // is dispatched to it.
        shadowOf(search).setCurrentFocus(query);
        query.setText("戒指");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("戒指", results.getStringExtra("content"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView grid = result.findViewById(R.id.recyclerview_searchresult);
        // The expected count comes from the seeded goods table by substring match, so the check
        // follows the seed data rather than a fixed number.
        long matching = 0;
        for (JsonElement goods : shop.state().table("goods")) {
            matching += goods.getAsJsonObject().get("goodsInfoName").getAsString().contains("戒指") ? 1 : 0;
        }
        final long expected = matching;
        waitFor(() -> grid.getAdapter().getItemCount() == expected);
        for (String name : GoodsScreens.cards(grid, R.id.share_tv1)) {
            assertTrue(name, name.contains("戒指"));
        }
        assertTrue(history().contains("戒指"));
        MessageActivityTest.pullWithoutAnswer(shop, result, "/v1/goods/getGoodsList");

        SearchActivity again = Robolectric.setupActivity(SearchActivity.class);
        ListView againList = again.findViewById(R.id.lv_search);
        // The new search screen lists two history entries, with the word just searched first.
        waitFor(() -> againList.getAdapter().getCount() == 2);
        assertEquals("戒指", againList.getAdapter().getItem(0));
        // Clearing empties the list on screen and deletes user 1's history rows on the server.
        again.findViewById(R.id.clear_search).performClick();
        waitFor(() -> againList.getAdapter().getCount() == 0);
        assertTrue(history().isEmpty());
    }
}
