package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ValuationActivityTest extends ValuationTestCase {
    /** Drags a finger over the list's refresh layout: down pulls to refresh, up loads more. */
    private static void drag(ListView list, float from, float to) {
        View layout = (View) list.getParent();
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float height = layout.getHeight();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, height * from, 0));
        for (int i = 1; i <= 10; i++) {
            float y = height * (from + (to - from) * i / 10);
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, x, height * to, 0));
    }

    private static ListView rows(ValuationActivity screen, int list, int count) {
        final ListView rows = (ListView) screen.findViewById(list);
        waitFor(() -> rows.getAdapter().getCount() == count && rows.getChildCount() > 0);
        return rows;
    }

    private static String firstOrderNo(ListView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void theTabsShowTheOrdersByStatusAndANewRequestAwaitsValuation() throws Exception {
        ValuationActivity screen = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        ListView all = rows(screen, R.id.lv_valuation1, 10);
        all.setSelection(9);
        waitFor(() -> all.getLastVisiblePosition() == 9);
        drag(all, 0.8f, 0.1f);
        rows(screen, R.id.lv_valuation1, 12);

        tap(screen.findViewById(R.id.lin2));
        ListView waiting = rows(screen, R.id.lv_valuation2, 3);
        assertEquals("GZ201805040003", firstOrderNo(waiting, R.id.valuation2_no));
        String url = "http://203.0.113.10/upload/1-user.jpg";
        MissOneClient.getInstance().goldenupload("1", "1", "5", "2", url, url, url, url, url, url).execute().close();
        JsonArray orders = shop.state().table("valuationOrders");
        String requested = orders.get(orders.size() - 1).getAsJsonObject().get("orderNo").getAsString();
        drag(waiting, 0.1f, 0.8f);
        waiting = rows(screen, R.id.lv_valuation2, 4);
        assertEquals(requested, firstOrderNo(waiting, R.id.valuation2_no));

        tap(screen.findViewById(R.id.lin3));
        assertEquals("GZ201805070006", firstOrderNo(rows(screen, R.id.lv_valuation3, 3), R.id.valuation3_no));
        tap(screen.findViewById(R.id.lin4));
        assertEquals("GZ201805130012", firstOrderNo(rows(screen, R.id.lv_valuation4, 6), R.id.valuation4_no));
    }

    @Test
    public void aRecreatedScreenShowsOneTab() {
        ActivityController<ValuationActivity> controller = Robolectric.buildActivity(ValuationActivity.class).setup();
        tap(controller.get().findViewById(R.id.lin3));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = controller.get().findViewById(R.id.valuation_fm);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
