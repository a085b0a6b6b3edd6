/*
 * Checks the home tab of MainActivity against the shop's tables: banners, special pages with their
 * indicator dots, the free zone, and new goods that refresh and page by drag. It also checks that
 * a spinner settles even when its request is cut off. Answers that arrive after the activity is
 * destroyed must show no popup. Opening user 1's red envelope adds one coupon the first time and
 * none the second. drag idles the main looper after each gesture, and requests counts matching
 * lines of the request log.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.HomeTestCase;
import com.prividor.missone.R;
import com.prividor.missone.activity.LoginActivity;
import com.prividor.missone.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class Home1FragmentTest extends HomeTestCase {
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static void drag(View view, float fromY, float toY) {
        GoodsScreens.drag(view, fromY, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long requests(String what) {
        // Counts every line of the request log that contains what, for example each goodsRecommend
        // call for page 1.
        return shop.state().log().stream().filter(line -> line.contains(what)).count();
    }

    @Test
    public void theHomePageShowsTheServersBannersRowsSpecialsAndNewGoods() {
        MainActivity main = startMain("");
        Banner banner = main.findViewById(R.id.banner);
        ViewPager specials = main.findViewById(R.id.vp_home1);
        RecyclerView free = main.findViewById(R.id.home_recyclerview);
        RecyclerView newGoods = main.findViewById(R.id.home_recyclerview4);
        int specialCount = shop.state().table("specials").size();
        long freeGoods = shop.state().table("freeZone").size();
        // Every part must match: banners of place 1, one page per special, the whole free zone and
        // a first page of ten new goods.
        waitFor(() -> banner.getChildCount() == shop.state().filter("banners", "bannerPlace", "1").size()
                && specials.getAdapter().getCount() == specialCount && free.getAdapter().getItemCount() == freeGoods
                && newGoods.getAdapter().getItemCount() == 10);
        assertEquals(specialCount, ((LinearLayout) main.findViewById(R.id.home_indicator2)).getChildCount());
        tap(banner.getChildAt(0));
        // With startMain(""), a banner tap must lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View swipe = main.findViewById(R.id.swipe_refresh);
        // Dragging down from 100 to 500 pulls to refresh; two page-1 requests mean the first load
        // plus the refresh.
        drag(swipe, 100, 500);
        View spinner = main.findViewById(R.id.pb_view);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return requests("goodsRecommend {page=1") == 2 && spinner.getVisibility() == View.GONE;
        });
        // The refresh replaces the first page, so the count stays at ten rather than growing.
        assertEquals(10, newGoods.getAdapter().getItemCount());
        ScrollView page = main.findViewById(R.id.myscrollview);
        // Scrolled to the bottom, an upward drag loads more until every good in the table is
        // shown.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        drag(swipe, 500, 100);
        int goods = shop.state().table("goods").size();
        waitFor(() -> newGoods.getAdapter().getItemCount() == goods);

        // A refresh whose request is lost brings the spinner back to rest as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shop.cutOff("/v1/goods/goodsRecommend");
        // Scrolling back to the top makes the next drag a pull-to-refresh again.
        page.scrollTo(0, 0);
        drag(swipe, 100, 500);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A log line containing cut off shows the request was refused before the spinner is
            // checked.
            return requests("cut off") > 0 && spinner.getVisibility() == View.GONE;
        });
    }

    @Test
    public void theHomePagesAnswersComingAfterItIsGoneKeepTheAppRunning() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", "1").putString("userInfoUserName", "13800000001").commit();
        // While the test holds the stand-in's state, it answers nothing, as a slow network.
        synchronized (shop.state()) {
            // The activity is set up and destroyed while the monitor is held, so every answer
            // arrives after the screen is gone.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        waitForAnswers();
        // No popup window may appear from those late answers.
        assertEquals(null, latestPopup());
    }

    @Test
    public void aUsersRedEnvelopeOpensOnceAndBecomesACoupon() {
        // Counts the coupons user 1 already owns; the opened envelope must add exactly one after
        // them.
        int coupons = shop.state().filter("coupons", "userInfoId", "1").size();
        startMain("1");
        waitFor(() -> latestPopup() != null);
        PopupWindow closed = latestPopup();
        View open = closed.getContentView().findViewById(R.id.hongbao_chai1);
        tap(open);
        // Tapping hongbao_chai1 must replace the closed popup with a new one.
        waitFor(() -> latestPopup() != closed);
        List<JsonObject> owned = shop.state().filter("coupons", "userInfoId", "1");
        assertEquals(coupons + 1, owned.size());
        // The new coupon is read at index coupons, right after those owned before.
        assertEquals("1", owned.get(coupons).get("status").getAsString());
        assertEquals("+" + owned.get(coupons).get("validityDays").getAsString() + "天有效期劵", text(latestPopup(), R.id.youxiaoqi));
        assertEquals("您超越了2名用户", text(latestPopup(), R.id.hongbao_share1));

        PopupWindow opened = latestPopup();
        // The same view is tapped again; a further popup must open and show lin_sad, and no coupon
        // may be added.
        tap(open);
        waitFor(() -> latestPopup() != opened);
        assertEquals(View.VISIBLE, latestPopup().getContentView().findViewById(R.id.lin_sad).getVisibility());
        assertEquals("共4人瓜分了红包", text(latestPopup(), R.id.hongbao_share));
        assertEquals(coupons + 1, shop.state().filter("coupons", "userInfoId", "1").size());
    }
}
