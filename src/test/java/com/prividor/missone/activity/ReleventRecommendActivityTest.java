/*
 * Opens the related-recommendation screen with no extras and checks its title and its two-column
 * grid, which holds no items. It also checks that the back control finishes the screen.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReleventRecommendActivityTest extends ShopTestCase {
    @Test
    public void opensWithItsTwoColumnGridAndGoesBack() {
        ReleventRecommendActivity activity = Robolectric.setupActivity(ReleventRecommendActivity.class);
        assertEquals("相关推荐", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerview_releventrecommend);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Opened this way the grid has no items.
        assertEquals(0, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
