/*
 * Checks that the orders screen switches among five tabs and shows exactly one fragment's list for
 * each. Each tab is a clickable row with a label and an underline mark. The four id arrays are
 * indexed by tab number, so entry n of each belongs to tab n. After each click the main looper is
 * idled so the fragment change is applied before assertOnTab checks the marks, the label colours
 * and the single visible fragment. The test ends by tapping the call button, which must start the
 * customer service screen.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrderActivityTest extends ShopTestCase {
    /**
     * The four arrays run in parallel: entry i of each names part of tab i, so their order must
     * match across all of them.
     */
    private static final int[] TABS = {R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5};
    private static final int[] LABELS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
    private static final int[] MARKS = {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5};
    private static final int[] LISTS = {R.id.lv_order1, R.id.lv_order2, R.id.lv_order3, R.id.lv_order4, R.id.lv_order5};

    /** Only tab n is marked, and only its fragment's list shows, with the layout's four sample rows. */
    private static void assertOnTab(MyOrderActivity activity, int n) {
        for (int i = 0; i < 5; i++) {
            assertEquals(i == n ? View.VISIBLE : View.GONE, activity.findViewById(MARKS[i]).getVisibility());
            // The chosen tab's label must be in the dark colour and every other label in the grey
            // one.
            assertEquals(Color.parseColor(i == n ? "#2B3142" : "#89969D"), ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor());
        }
        int shown = 0;
        // Only visible fragments are counted and checked; hidden ones stay in the manager, and the
        // check below requires exactly one to be visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown++;
                ListView list = (ListView) fragment.getView().findViewById(LISTS[n]);
                assertEquals(4, list.getAdapter().getCount());
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void theFiveTabsSwitchTheirFragments() {
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        assertOnTab(activity, 0);
        // The order jumps between tabs, comes back to tab 0 and ends on tab 4 a second time.
        // Showing a tab again must reuse its fragment, which is why the manager holds exactly five
        // fragments at the end.
        for (int n : new int[]{2, 4, 1, 3, 0, 4}) {
            activity.findViewById(TABS[n]).performClick();
            // Idling runs the posted fragment transaction; without it the old fragment could still
            // be the visible one.
            shadowOf(Looper.getMainLooper()).idle();
            assertOnTab(activity, n);
        }
        activity.findViewById(R.id.order_call).performClick();
        assertEquals(CustomServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSupportFragmentManager().getFragments().size() == 5);
    }
}
