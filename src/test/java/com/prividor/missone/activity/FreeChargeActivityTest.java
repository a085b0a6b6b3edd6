/*
 * Checks the free-charge screen for a logged-in user. The banner must hold one page per banner row
 * with bannerPlace "5". Each of the three floor lists must show its freeZone rows' goods ids, in
 * order, under that floor's name. The recycler must show the four goods with the latest
 * createTime. The test then toggles the first card's wish heart and checks that the banner stops
 * turning while the screen is stopped and turns again once it is back.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.bean.Freecharge1Bean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class FreeChargeActivityTest extends ShopTestCase {
    /**
     * TITLES and FLOORS are indexed together: index i holds the title view and the list for floor
     * i+1, as the freeChargeFloor filter below uses.
     */
    private static final int[] TITLES = {R.id.freecharge_tv1, R.id.freecharge_tv2, R.id.freecharge_tv3};
    private static final int[] FLOORS = {R.id.lv_freecharge1, R.id.lv_freecharge2, R.id.lv_freecharge3};

    @Test
    public void showsTheBannerTheThreeFloorsAndTheNewGoods() throws InterruptedException {
        GoodsScreens.logIn();
        ActivityController<FreeChargeActivity> screen = Robolectric.buildActivity(FreeChargeActivity.class).setup();
        FreeChargeActivity activity = screen.get();
        ViewPager banner = activity.findViewById(R.id.freecharge_vp);
        RecyclerView news = activity.findViewById(R.id.recyclerview_freecharge);
        // The screen loads asynchronously, so the banner, the last floor list and the new goods
        // are polled until their counts match before anything is compared.
        waitFor(() -> banner.getAdapter().getCount() == shop.state().filter("banners", "bannerPlace", "5").size()
                && ((ListView) activity.findViewById(R.id.lv_freecharge3)).getAdapter().getCount() > 0
                && news.getAdapter().getItemCount() == 4);
        for (int floor = 0; floor < 3; floor++) {
            List<JsonObject> places = shop.state().filter("freeZone", "freeChargeFloor", String.valueOf(floor + 1));
            assertEquals(places.get(0).get("freeChargeFloorName").getAsString(),
                    ((TextView) activity.findViewById(TITLES[floor])).getText().toString());
            ListAdapter rows = ((ListView) activity.findViewById(FLOORS[floor])).getAdapter();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) {
                ids.add(((Freecharge1Bean) rows.getItem(i)).getGoodsInfoId());
            }
            List<String> expected = new ArrayList<>();
            places.forEach(place -> expected.add(place.get("goodsInfoId").getAsString()));
            assertEquals(expected, ids);
        }
        List<JsonObject> goods = new ArrayList<>();
        shop.state().table("goods").forEach(row -> goods.add(row.getAsJsonObject()));
        // createTime strings are compared lexically, newest first; subList(0, 4) throws if the
        // goods table holds fewer than four rows.
        goods.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> newest = new ArrayList<>();
        goods.subList(0, 4).forEach(row -> newest.add(row.get("goodsInfoName").getAsString()));
        assertEquals(newest, GoodsScreens.cards(news, R.id.share_tv1));

        // A goods added to the wish list keeps its full heart when bound again, and the next tap removes it.
        int wishes = shop.state().filter("wishes", "userInfoId", "1").size();
        // wishes is counted before the tap, so the expected counts are relative to the seeded rows
        // for user 1.
        GoodsScreens.tapRow(news, 0, R.id.share_love);
        waitFor(() -> shop.state().filter("wishes", "userInfoId", "1").size() == wishes + 1);
        // Rebinding the first card checks that the full heart comes from the stored wish and is
        // not just the tap's own change.
        news.getAdapter().notifyDataSetChanged();
        GoodsScreens.settle();
        ImageView heart = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_img1);
        assertEquals(R.drawable.home_xin1, shadowOf(heart.getDrawable()).getCreatedFromResId());
        GoodsScreens.tapRow(news, 0, R.id.share_love);
        waitFor(() -> shop.state().filter("wishes", "userInfoId", "1").size() == wishes);

        // the banner's timer stops with the screen and turns it again once the screen is back
        screen.pause().stop();
        int page = banner.getCurrentItem();
        // Sleeps 3.5 s of real time, then idles the main looper so that any due timer posts run;
        // an unchanged page means no turn happened while the screen was stopped.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, banner.getCurrentItem());
        screen.restart().resume();
        // The page must change after restart and resume, which shows the timer was started again.
        waitFor(() -> banner.getCurrentItem() != page);
    }
}
