/*
 * Tests the goods detail screen for goods ID "2" against the shop. open builds the screen and
 * waits until the related goods and the comment area are filled. The first test checks a guest's
 * refused like, the logged-in texts, a like counted only once, adding to the box, and the buy
 * intent. The second cuts off the detail and comment endpoints, then checks the all-comments
 * refusal and that a like still counts. The third checks that a stop-and-resume reload does not
 * duplicate the related goods or the indicator dots.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailActivityTest extends ShopTestCase {
    private static final String ID = "2";

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts only like rows with dianZanType "1" whose dianzanObject is this goods, so likes of
     * other kinds or on other goods do not change the count.
     */
    private long likes() {
        return shop.state().filter("likes", "dianzanObject", ID).stream()
                .filter(like -> like.get("dianZanType").getAsString().equals("1")).count();
    }

    /**
     * Counts every logged request line that contains path anywhere in it, not only exact matches.
     */
    private long requests(String path) {
        return shop.state().log().stream().filter(l -> l.contains(path)).count();
    }

    private ActivityController<GoodsDetailActivity> open() {
        Intent intent = new Intent().putExtra("goodsinfoid", ID);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        GoodsDetailActivity activity = controller.get();
        RecyclerView related = activity.findViewById(R.id.recyclerview_goodsdetail);
        // Both conditions are needed because the related goods and the comment area fill
        // independently; settle then lets the views finish laying out.
        waitFor(() -> related.getAdapter().getItemCount() > 0 && text(activity, R.id.allcomment_tv4).length() > 0);
        GoodsScreens.settle();
        return controller;
    }

    @Test
    public void showsTheGoodsLikesOnceAddsToTheBoxAndBuys() {
        // A guest's like is refused (the screen says so in its one refusal text) and counts nothing.
        GoodsDetailActivity guest = open().get();
        // Without a logged-in user the tap shows the same toast as a repeated like, and no like
        // row may be written.
        guest.findViewById(R.id.gooddetail_dianzan).performClick();
        waitForToast("您已经点赞");
        assertEquals(0, likes());

        // The guest screen was built without a user, so a fresh screen is opened after logging in.
        GoodsScreens.logIn();
        GoodsDetailActivity activity = open().get();
        // The assertions after the like read this same object again, so they rely on the shop
        // changing its rows in place.
        JsonObject goods = shop.state().find("goods", "goodsInfoId", ID);
        assertTrue(text(activity, R.id.gooddetail_tv1).endsWith(goods.get("goodsInfoName").getAsString()));
        assertEquals("¥" + goods.get("goodsRecent").getAsString() + "元/天", text(activity, R.id.gooddetail_tv2));
        assertEquals("市场价：¥ " + goods.get("goodsMarketValue").getAsString() + "元", text(activity, R.id.gooddetail_tv3));
        int comments = shop.state().filter("comments", "commentObject", ID).size();
        assertEquals("评论专区（" + comments + "）", text(activity, R.id.gooddetail_tv6));

        // The starting count is read from the screen, so the +1 check holds whatever the seeded
        // count is.
        long before = Long.parseLong(text(activity, R.id.gooddetail_tv5));
        activity.findViewById(R.id.gooddetail_dianzan).performClick();
        waitForToast("点赞成功");
        assertEquals(before + 1, goods.get("dianzanNum").getAsLong());
        assertEquals(String.valueOf(before + 1), text(activity, R.id.gooddetail_tv5));
        // A second tap must leave both the stored count and the label at before + 1, with exactly
        // one like row.
        activity.findViewById(R.id.gooddetail_dianzan).performClick();
        waitForToast("您已经点赞");
        assertEquals(1, likes());
        assertEquals(before + 1, goods.get("dianzanNum").getAsLong());
        assertEquals(String.valueOf(before + 1), text(activity, R.id.gooddetail_tv5));

        int boxed = shop.state().filter("cart", "userInfoId", "1").size();
        assertEquals(String.valueOf(boxed), text(activity, R.id.gooddetail_gouwushu));
        activity.findViewById(R.id.gooddetail_addbuy).performClick();
        // The box badge updates asynchronously, so it is polled before the cart table is checked.
        waitFor(() -> text(activity, R.id.gooddetail_gouwushu).equals(String.valueOf(boxed + 1)));
        assertEquals(boxed + 1, shop.state().filter("cart", "userInfoId", "1").size());
        assertEquals(true, shop.state().filter("cart", "userInfoId", "1").stream().anyMatch(row -> row.get("goodsInfoId").getAsString().equals(ID)));

        activity.findViewById(R.id.detail_buy).performClick();
        // Buying only starts ShopBuyActivity with the goods id as its extra.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(ID, buy.getStringExtra("goodsinfoid"));
    }

    @Test
    public void withoutTheDetailsAndCommentsAnswersAllCommentsFindsNoneAndALikeIsCounted() {
        GoodsScreens.logIn();
        // cutOff makes the shop fail these paths, so the screen gets neither details nor comments.
        shop.cutOff("/v1/goods/goodsDetail");
        shop.cutOff("/v1/comment/goodsComments");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsinfoid", ID)).setup().get();
        // The closing of the loading dialog marks the end of the failed loads.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.goodsdetail_allcomment).performClick();
        // With no comments loaded, the all-comments button answers with this toast, which is read
        // at once without waiting.
        assertEquals("暂无更多评论", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.gooddetail_dianzan).performClick();
        waitForToast("点赞成功");
        assertEquals(1, likes());
    }

    @Test
    public void aReturnVisitKeepsOneSetOfRelatedGoodsAndDots() {
        GoodsScreens.logIn();
        ActivityController<GoodsDetailActivity> controller = open();
        GoodsDetailActivity activity = controller.get();
        RecyclerView related = activity.findViewById(R.id.recyclerview_goodsdetail);
        int shown = related.getAdapter().getItemCount();
        int dots = ((android.view.ViewGroup) activity.findViewById(R.id.home_indicator)).getChildCount();
        controller.pause().stop().restart().resume();
        // Waits until the detail has loaded more than once and the recommendations have loaded as
        // many times as the detail, so both reloads have answered before counts are compared.
        waitFor(() -> requests("goodsDetail") > 1 && requests("goodsRecommend") == requests("goodsDetail"));
        GoodsScreens.settle();
        // Counts equal to those from before the stop mean the reload replaced the related goods
        // and dots instead of adding to them.
        assertEquals(shown, related.getAdapter().getItemCount());
        assertEquals(dots, ((android.view.ViewGroup) activity.findViewById(R.id.home_indicator)).getChildCount());
    }
}
