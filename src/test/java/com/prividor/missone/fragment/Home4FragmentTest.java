/*
 * Drives the valuation tab of MainActivity: place-2 banners, a store list that grows from three
 * rows to all when more is tapped, tips, the latest valuations with pictures, a price label and a
 * countdown. It checks which upload screen each button opens. After leaving and returning, banners
 * must stop turning, tips must not double and the price must refresh. Taps on the tab or leaving
 * it before answers arrive must start nothing.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.HomeTestCase;
import com.prividor.missone.R;
import com.prividor.missone.activity.MainActivity;
import com.prividor.missone.activity.UploadDiamondsActivity;
import com.prividor.missone.activity.UploadEmeraldActivity;
import com.prividor.missone.activity.UploadGlodenActivity;

import org.junit.Test;

import java.time.Duration;

public class Home4FragmentTest extends HomeTestCase {
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity main, int button) {
        tap(main.findViewById(button));
        // getNextStartedActivity also removes the intent, so each call sees only the screen its
        // own tap started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static ImageView rowImage(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.last_img);
    }

    @Test
    public void theValuationHomeShowsItsPartsAndLeavingStopsTheCountdown() {
        // The second newest valuation has no picture of type 1.
        shop.state().find("valuationOrders", "valuationOrderId", "11").getAsJsonArray("valuationOrderImageList").remove(0);
        MainActivity main = startMain("");
        tap(main.findViewById(R.id.lin4));
        ViewPager banners = main.findViewById(R.id.home4_vp);
        ListView stores = main.findViewById(R.id.lv_home4);
        RecyclerView tips = main.findViewById(R.id.tip_recyclerview);
        ListView latest = main.findViewById(R.id.lv_home4_last);
        int tipCount = shop.state().table("tips").size();
        // Waits until every part has data, with three stores before more is tapped and a non-empty
        // price label.
        waitFor(() -> banners.getAdapter().getCount() == shop.state().filter("banners", "bannerPlace", "2").size()
                && stores.getAdapter().getCount() == 3 && tips.getAdapter().getItemCount() == tipCount
                && latest.getAdapter().getCount() > 0 && text(main, R.id.home4_tv1).length() > 0);
        // Each poll moves the main looper's clock 200 ms so row pictures can be delivered; row 0
        // must get one, and row 1, whose order lost its type 1 picture, must not.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return latest.getChildCount() > 1 && rowImage(latest, 0).getDrawable() != null;
        });
        assertNull(rowImage(latest, 1).getDrawable());
        tap(main.findViewById(R.id.home4_more));
        assertEquals(shop.state().table("stores").size(), stores.getAdapter().getCount());
        assertEquals("估值价：420元/克", text(main, R.id.home4_tv1));
        String seconds = text(main, R.id.home4_time4);
        // After 1.1 s of the app's clock the seconds label must have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotEquals(seconds, text(main, R.id.home4_time4));

        assertEquals(UploadGlodenActivity.class.getName(), opened(main, R.id.home4_huangjin));
        assertEquals(UploadDiamondsActivity.class.getName(), opened(main, R.id.home4_zuanshi));
        assertEquals(UploadEmeraldActivity.class.getName(), opened(main, R.id.home4_feicui));
        // home4_btn must open the same screen as home4_huangjin.
        assertEquals(UploadGlodenActivity.class.getName(), opened(main, R.id.home4_btn));

        tap(main.findViewById(R.id.lin1));
        // Lets two seconds of posted work run and all answers arrive after the tab is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForAnswers();
        // The left page's banners turn no more (they turn every 3 s while shown).
        int banner = banners.getCurrentItem();
        // This wait uses the wall clock, not the looper's, and lasts past one 3 s turn.
        long turned = System.currentTimeMillis() + 3100;
        waitFor(() -> System.currentTimeMillis() > turned);
        assertEquals(banner, banners.getCurrentItem());

        // Raises the price to 430 before returning, so the label must refresh.
        shop.state().find("activities", "valuationActivitiesId", "1").addProperty("valuationActivitieValue", "430");
        tap(main.findViewById(R.id.lin4));
        RecyclerView tipsAgain = main.findViewById(R.id.tip_recyclerview);
        // The tips are fetched a second time on return; the half-second wait gives a duplicate
        // time to appear before the count is compared.
        waitFor(() -> shop.state().log().stream().filter(line -> line.contains("getValuationTipsList")).count() == 2);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(tipCount, tipsAgain.getAdapter().getItemCount());
        waitFor(() -> text(main, R.id.home4_tv1).equals("估值价：430元/克"));
    }

    @Test
    public void theValuationHomeTappedOrLeftBeforeItsAnswersKeepsTheAppRunning() {
        MainActivity main = startMain("");
        // While the test holds the stand-in's state, it answers nothing, as a slow network.
        synchronized (shop.state()) {
            // Inside the monitor no answer has arrived, so the tap on home4_btn must start no
            // screen.
            tap(main.findViewById(R.id.lin4));
            tap(main.findViewById(R.id.home4_btn));
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(main.findViewById(R.id.lin1));
        }
        waitForAnswers();
        // Both visits' answers reach the second visit's page, and leaving it stops its countdown.
        synchronized (shop.state()) {
            // This is the second visit, with a detour to tab 3 between two visits to tab 4, all
            // before any answer arrives.
            tap(main.findViewById(R.id.lin4));
            tap(main.findViewById(R.id.lin3));
            tap(main.findViewById(R.id.lin4));
        }
        waitForAnswers();
        assertEquals("估值价：420元/克", text(main, R.id.home4_tv1));
        tap(main.findViewById(R.id.lin3));
        // Two seconds of the looper's clock pass after leaving, letting any pending countdown
        // ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
