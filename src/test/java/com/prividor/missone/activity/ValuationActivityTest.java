/*
 * Drives ValuationActivity through its four tabs, picked by tapping lin1 to lin4 and shown in
 * lv_valuation1 to lv_valuation4, and checks paging, pull-to-refresh, recreation, rows without
 * pictures and requests that fail or answer late. drag feeds synthetic touch events to the list's
 * parent. rows blocks until a tab has a given row count and a laid-out row. tap, from the base
 * class, lets the main looper run after each click. Orders come from the tables in shop.state(),
 * which tests edit before or during a run and whose request log they read.
 */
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.bean.Value2Bean;
import com.prividor.missone.http.MissOneClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ValuationActivityTest extends ValuationTestCase {
    /** Drags a finger over the list's refresh layout: down pulls to refresh, up loads more. */
    private static void drag(ListView list, float from, float to) {
        // from and to are fractions of the parent's height, so drag(list, 0.8f, 0.1f) runs from
        // 80% up to 10%, a swipe upward.
        View layout = (View) list.getParent();
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float height = layout.getHeight();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, height * from, 0));
        for (int i = 1; i <= 10; i++) {
            // The drag moves in ten equal steps: for from 0.1 and to 0.8, step 5 lands at 0.1 +
            // 0.7 * 5 / 10 = 0.45 of the height.
            float y = height * (from + (to - from) * i / 10);
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, x, height * to, 0));
    }

    private static ListView rows(ValuationActivity screen, int list, int count) {
        final ListView rows = (ListView) screen.findViewById(list);
        // The row count must match exactly and at least one row must be laid out, so getChildAt(0)
        // in firstOrderNo finds a view.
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
        // Scrolling to the tenth row puts the list at its end, so the upward drag asks for the
        // next page, which brings the count from 10 to 12.
        all.setSelection(9);
        waitFor(() -> all.getLastVisiblePosition() == 9);
        drag(all, 0.8f, 0.1f);
        rows(screen, R.id.lv_valuation1, 12);

        tap(screen.findViewById(R.id.lin2));
        ListView waiting = rows(screen, R.id.lv_valuation2, 3);
        assertEquals("GZ201805040003", firstOrderNo(waiting, R.id.valuation2_no));
        String url = "http://203.0.113.10/upload/1-user.jpg";
        // Requests a new valuation straight through the client, with the same URL in its last six
        // arguments; closing the response frees it, and the new order becomes the last row of
        // valuationOrders.
        MissOneClient.getInstance().goldenupload("1", "1", "5", "2", url, url, url, url, url, url).execute().close();
        JsonArray orders = shop.state().table("valuationOrders");
        String requested = orders.get(orders.size() - 1).getAsJsonObject().get("orderNo").getAsString();
        // Pulling down refreshes the waiting tab, which must then list the new request first among
        // four rows.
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
        // Tab three is chosen before recreation; afterwards only one child of valuation_fm may be
        // visible, so restored tabs do not stack on each other.
        ActivityController<ValuationActivity> controller = Robolectric.buildActivity(ValuationActivity.class).setup();
        tap(controller.get().findViewById(R.id.lin3));
        controller.recreate();
        // Runs the work the recreated activity posted to the main looper before the views are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = controller.get().findViewById(R.id.valuation_fm);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    private static String images(ListView rows, int position) {
        Value2Bean bean = (Value2Bean) rows.getAdapter().getItem(position);
        // String concatenation turns each missing URL into the text null, so a row with no
        // pictures gives null,null,null.
        return bean.getImageUrl() + "," + bean.getImageUrl2() + "," + bean.getImageUrl3();
    }

    /** Orders 11 and 2 come without pictures, then order 11 with a video of its first view only: none shows the order above it. */
    @Test
    public void anOrderWithoutPicturesShowsNoneOfTheOrderAboveIt() {
        shop.state().find("valuationOrders", "valuationOrderId", "11").add("valuationOrderImageList", new JsonArray());
        shop.state().find("valuationOrders", "valuationOrderId", "2").add("valuationOrderImageList", new JsonArray());
        ValuationActivity screen = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        assertEquals("null,null,null", images(rows(screen, R.id.lv_valuation1, 10), 1));
        tap(screen.findViewById(R.id.lin2));
        assertEquals("null", images(rows(screen, R.id.lv_valuation2, 3), 1).split(",")[0]);

        JsonObject video = new JsonObject();
        video.addProperty("imageType", "1");
        video.add("imageUrl", JsonNull.INSTANCE);
        video.addProperty("videoImg", "http://203.0.113.10/images/valuation/11-video.jpg");
        JsonArray videoOnly = new JsonArray();
        videoOnly.add(video);
        // Gives order 11 one entry of type 1 whose imageUrl is JSON null but which has a video
        // thumbnail, after the other tabs have loaded and before the finished tab does.
        shop.state().find("valuationOrders", "valuationOrderId", "11").add("valuationOrderImageList", videoOnly);
        tap(screen.findViewById(R.id.lin4));
        assertEquals("null,null,null", images(rows(screen, R.id.lv_valuation4, 6), 1));
        // The thumbnail's path must still appear in the request log, so the video picture is
        // fetched even though no URL is set on the row.
        waitFor(() -> shop.state().log().stream().anyMatch(line -> line.contains("/images/valuation/11-video.jpg")));
    }

    /** Pulls the list down; its spinner shows, then comes back to rest. */
    private static void pullComesToRest(ListView list) {
        drag(list, 0.1f, 0.8f);
        View spinner = ((View) list.getParent()).findViewById(R.id.pb_view);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Each poll advances the main looper's clock by 100 ms, so delayed hiding of the spinner
        // gets to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return spinner.getVisibility() == View.GONE;
        });
    }

    /** Without a connection the pulled tabs come back to rest; a physical valuation's answer after the screen is gone is dropped. */
    @Test
    public void aLostConnectionEndsThePullsAndALateAnswerFindsNoScreen() {
        ActivityController<ValuationActivity> controller = Robolectric.buildActivity(ValuationActivity.class).setup();
        ValuationActivity screen = controller.get();
        ListView all = rows(screen, R.id.lv_valuation1, 10);
        tap(screen.findViewById(R.id.lin2));
        ListView waiting = rows(screen, R.id.lv_valuation2, 3);
        tap(screen.findViewById(R.id.lin4));
        ListView finished = rows(screen, R.id.lv_valuation4, 6);
        // From here the list request is cut off, and each of the three pulls must still bring its
        // tab's spinner back to GONE.
        shop.cutOff("/api/v1/order/getValuationOrderList");
        pullComesToRest(finished);
        tap(screen.findViewById(R.id.lin2));
        pullComesToRest(waiting);
        tap(screen.findViewById(R.id.lin1));
        pullComesToRest(all);

        // Order 9 awaits the physical valuation request; the user leaves before its answer comes.
        tap(screen.findViewById(R.id.lin4));
        assertEquals("GZ201805100009", ((Value2Bean) finished.getAdapter().getItem(3)).getOrderNo());
        // getView with a null convertView builds a fresh row for position 3; clicking its
        // valuation4_tv7 sends the request, and the activity is then destroyed before any answer.
        finished.getAdapter().getView(3, null, finished).findViewById(R.id.valuation4_tv7).performClick();
        controller.pause().stop().destroy();
        // A dialog must have been shown, or getLatestDialog gives null, and it must be dismissed
        // even though its screen is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
