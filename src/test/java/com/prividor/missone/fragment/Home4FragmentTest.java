package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theValuationHomeShowsItsPartsAndLeavingStopsTheCountdown() {
        MainActivity main = startMain("");
        tap(main.findViewById(R.id.lin4));
        ViewPager banners = main.findViewById(R.id.home4_vp);
        ListView stores = main.findViewById(R.id.lv_home4);
        RecyclerView tips = main.findViewById(R.id.tip_recyclerview);
        ListView latest = main.findViewById(R.id.lv_home4_last);
        int tipCount = shop.state().table("tips").size();
        waitFor(() -> banners.getAdapter().getCount() == shop.state().filter("banners", "bannerPlace", "2").size()
                && stores.getAdapter().getCount() == 3 && tips.getAdapter().getItemCount() == tipCount
                && latest.getAdapter().getCount() > 0 && text(main, R.id.home4_tv1).length() > 0);
        tap(main.findViewById(R.id.home4_more));
        assertEquals(shop.state().table("stores").size(), stores.getAdapter().getCount());
        assertEquals("估值价：420元/克", text(main, R.id.home4_tv1));
        String seconds = text(main, R.id.home4_time4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotEquals(seconds, text(main, R.id.home4_time4));

        assertEquals(UploadGlodenActivity.class.getName(), opened(main, R.id.home4_huangjin));
        assertEquals(UploadDiamondsActivity.class.getName(), opened(main, R.id.home4_zuanshi));
        assertEquals(UploadEmeraldActivity.class.getName(), opened(main, R.id.home4_feicui));
        assertEquals(UploadGlodenActivity.class.getName(), opened(main, R.id.home4_btn));

        tap(main.findViewById(R.id.lin1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForAnswers();
        tap(main.findViewById(R.id.lin4));
        RecyclerView tipsAgain = main.findViewById(R.id.tip_recyclerview);
        waitFor(() -> shop.state().log().stream().filter(line -> line.contains("getValuationTipsList")).count() == 2);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(tipCount, tipsAgain.getAdapter().getItemCount());
    }
}
