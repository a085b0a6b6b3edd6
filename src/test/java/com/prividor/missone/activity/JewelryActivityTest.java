/*
 * Drives the jewellery box screen and its order tabs, chosen by the "page" extra, under
 * Robolectric with the shop and pay helpers of PayScreenTestCase. Helpers build the screen, wait
 * for list rows and scroll to them, check started intents and their extras, advance the main
 * looper's clock, and feed touch events for a left swipe. The tests cover box contents and
 * deletion, the login prompt, failed Alipay and WeChat payments on unpaid and arrears orders, and
 * signing a shipped order into the return tab. They also cover recreation, leaving right after a
 * delete or a sign, a refused user, and lists whose endpoints are cut off.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.bean.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The jewellery box and its order tabs, with user 1's seeded box (cart 1 and 2) and orders 1, 3, 5 and 6. */
public class JewelryActivityTest extends PayScreenTestCase {

    private static ActivityController<JewelryActivity> controller(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JewelryActivity.class).putExtra("page", page);
        // setup runs the create, start and resume steps, so the screen is resumed when it is
        // returned.
        return Robolectric.buildActivity(JewelryActivity.class, intent).setup();
    }

    private static JewelryActivity open(String page) {
        return controller(page).get();
    }

    /** The list's row at that position, scrolled into view, once the server's answer has filled it. */
    private static View row(JewelryActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Footer views count in the adapter, so they are subtracted; the wait ends once the data
        // rows reach past position.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() > position);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted: for example, position 2 with first visible position 1 gives child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The user's finger is on the screen: no view keeps the focus, so lists stay where they are scrolled. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the view and checks that it opened that screen with those extras (name, value, ...). */
    private static void assertOpens(JewelryActivity activity, View tapped, Class<?> screen, String... extras) {
        tapped.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // extras are name-value pairs read two at a time; each value is compared through
        // String.valueOf, so a missing extra reads as "null".
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], String.valueOf(intent.getCharSequenceExtra(extras[i])));
        }
    }

    private JsonObject order(String id) {
        return shop.state().find("orders", "goodsOrderId", id);
    }

    private static void idleFor(int millis) {
        // idleFor moves the looper clock forward and runs the tasks due within that time, which is
        // how delayed reloads are reached without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the view to the left by dx pixels, as a finger does, then lifts. */
    private static void swipeLeft(View list, View row, int dx) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the row's right edge at its vertical middle; the events go to the
        // list, so the row's position in the list is used.
        float x = row.getRight() - 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four MOVE events, 10 ms apart, each cover a quarter of dx: with dx 120 the finger goes
        // to x-30, x-60, x-90 and x-120, then lifts there at 50 ms.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - dx * step / 4f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - dx, y, 0));
    }

    @Test
    public void theBoxListsWhatTheDetailAddedCountsDeletesAndGivesToTheOrder() {
        signIn();
        // The goods detail puts goods 2 in the box, then opens the box.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsinfoid", "2")).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.gooddetail_tv1).length() > 0);
        detail.findViewById(R.id.gooddetail_addbuy).performClick();
        waitForToast("已加入首饰盒");
        detail.findViewById(R.id.gooddetail_gouwudai).performClick();
        // The box is built from the intent that the box icon started, so it opens on whatever page
        // that intent names.
        JewelryActivity activity = Robolectric.buildActivity(JewelryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> "2".equals(text(activity.getWindow().getDecorView(), R.id.tv_msg4)));
        // tv_msg1 reads 3 because the seeded box held two rows and the detail added a third.
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.tv_msg1));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_msg2));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_msg3));

        // Rows come newest first: the just-added goods 2 is at position 0, and the seeded goods
        // are below it.
        assertEquals("18K金钻石项链", text(row(activity, R.id.swipelistview_jewelery, 2), R.id.item_tv1));
        assertEquals("珍珠耳环", text(row(activity, R.id.swipelistview_jewelery, 1), R.id.item_tv1));
        View newest = row(activity, R.id.swipelistview_jewelery, 0);
        assertEquals("铂金钻戒", text(newest, R.id.item_tv1));
        assertEquals("20.00元/天", text(newest, R.id.item_tv2));
        assertEquals("租期 7天", text(newest, R.id.item_tv3));

        // A swipe to the left shows the row's delete button; the confirm dialog's OK removes it from the box.
        View delete = newest.findViewById(R.id.delete);
        // Before a swipe the row's top part covers the delete button: the button is not raised above it.
        assertTrue(delete.getZ() <= ((ViewGroup) newest).getChildAt(1).getZ());
        // Swipes exactly the delete button's width, so the top part must slide left by that width;
        // the 0.5f delta absorbs float rounding.
        swipeLeft(activity.findViewById(R.id.swipelistview_jewelery), newest, delete.getWidth());
        assertEquals(-delete.getWidth(), ((ViewGroup) newest).getChildAt(1).getTranslationX(), 0.5f);
        delete.performClick();
        // The delete goes through a confirm dialog, and only its positive button sends the
        // removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(2, shop.state().filter("cart", "userInfoId", "1").size());
        assertEquals(null, shop.state().find("cart", "goodsInfoId", "2"));
        // The list reload after a delete is delayed, and one second of looper time runs it.
        idleFor(1000);
        ListView list = activity.findViewById(R.id.swipelistview_jewelery);
        // The count of 3 is the two remaining goods rows plus the footer at position 2, which
        // holds the give button.
        waitFor(() -> list.getAdapter().getCount() == 3 && "2".equals(text(activity.getWindow().getDecorView(), R.id.tv_msg1)));

        View footer = list.getAdapter().getView(2, null, list);
        // The give button passes address id 1 and the remaining rows as "2,1", in list order.
        assertOpens(activity, footer.findViewById(R.id.btn_give), OrderSureActivity.class, "userInfoAddressId", "1", "sbuffer", "2,1");
    }

    @Test
    public void withoutAStoredUserTheBoxAsksToLogIn() {
        // No signIn, so the preferences hold no user and the box shows its login prompt.
        JewelryActivity activity = open("1");
        View prompt = activity.findViewById(R.id.lin_jewelery);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertOpens(activity, prompt, LoginActivity.class);
        // Tapping the prompt opens login and also finishes the box.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUnpaidOrderStaysUnpaidAfterAlipay() {
        signIn();
        JewelryActivity activity = open("2");
        assertEquals("202603251000001", text(row(activity, R.id.lv_jewelery2, 0), R.id.jewelery2_tv1));
        // pay, from PayScreenTestCase, is given the row's pay button and the Alipay choice; the
        // failure shows later, so it is polled.
        pay(activity, R.id.jewelery2_pay, R.id.lin_zhifubao);
        waitFor(PayScreenTestCase::payFailedShows);
        // A failed payment leaves order 1 at status "1".
        assertEquals("1", order("1").get("orderStatus").getAsString());
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndMovesToReturnOnceSigned() {
        signIn();
        JewelryActivity activity = open("3");
        View shipped = row(activity, R.id.lv_jewelery3, 0);
        assertEquals("202603180900003", text(shipped, R.id.jewelery3_tv1));
        // The logistics screen receives the shipment code and the address id as extras.
        assertOpens(activity, shipped.findViewById(R.id.jewelery3_see), LogisticsActivity.class,
                "logisticsCode", "SF1000000001", "userInfoAddressId", "1");

        shipped.findViewById(R.id.jewelery3_qianshou).performClick();
        waitForToast("签收成功");
        // Signing moves order 3 from status "3" to "5", which is why it then appears in the return
        // tab.
        assertEquals("5", order("3").get("orderStatus").getAsString());
        idleFor(1000);
        // After the delayed reload, the shipped tab's badge is hidden, the return badge rises to
        // 3, and the shipped list shows its empty view.
        waitFor(() -> activity.findViewById(R.id.tv_msg3).getVisibility() == View.GONE
                && "3".equals(text(activity.getWindow().getDecorView(), R.id.tv_msg4)));
        waitFor(() -> activity.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.lin4).performClick();
        waitFor(() -> "202603180900003".equals(text(row(activity, R.id.lv_jewelery4, 0), R.id.jewelery4_tv1)));
    }

    @Test
    public void ordersAwaitingReturnOfferReturnReviewAndPayingArrears() {
        signIn();
        JewelryActivity activity = open("4");
        View due = row(activity, R.id.lv_jewelery4, 0);
        assertEquals("202602201400005", text(due, R.id.jewelery4_tv1));
        assertEquals("备注：请在到期前归还", text(due, R.id.jewelery4_tv13));
        // Order 5 owes nothing, so its pay button is hidden; order 6 below shows its arrears and
        // hides the return button instead.
        assertEquals(View.GONE, due.findViewById(R.id.jewelery4_pay).getVisibility());
        assertOpens(activity, due.findViewById(R.id.jewelery4_1), OnekeyReturnFinishActivity.class, "dingdanhao", "202602201400005");
        // The review button passes goodsorderid "5", the same extra CommentActivityTest opens its
        // screen with.
        assertOpens(activity, due.findViewById(R.id.jewelery4_pingjia), CommentActivity.class, "goodsorderid", "5");

        View owing = row(activity, R.id.lv_jewelery4, 1);
        assertEquals("备注：超期未归还，欠费 ¥36.00", text(owing, R.id.jewelery4_tv13));
        assertEquals(View.GONE, owing.findViewById(R.id.jewelery4_1).getVisibility());
        owing.findViewById(R.id.jewelery4_pay).performClick();
        // The pay button opens a popup window, read through the application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.lin_zhifubao).performClick();
        popup.findViewById(R.id.pay).performClick();
        waitFor(PayScreenTestCase::payFailedShows);
        payAgainHandsAlipayTheSameOrder();
        // The failed payment leaves the arrears at 36.00, the amount shown in the row's remark.
        assertEquals("36.00", order("6").get("arrearsAmount").getAsString());
    }

    /** The unpaid and arrears tabs hear WeChat's answer while they live, and stop hearing it once gone. */
    @Test
    public void weChatAnswersReachTheUnpaidAndArrearsTabs() {
        signIn();
        ActivityController<JewelryActivity> unpaid = controller("2");
        row(unpaid.get(), R.id.lv_jewelery2, 0);
        pay(unpaid.get(), R.id.jewelery2_pay, R.id.lin_weixin);
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The WeChat answer is posted on the default EventBus as a WeiXin event with the
        // user-cancel code, and the tab must be registered to show the failure.
        EventBus.getDefault().post(new WeiXin(3, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(payFailedShows());
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_cancel).performClick();
        // The first screen is destroyed before the second post, so the failure shown next must
        // come from the arrears tab.
        unpaid.pause().stop().destroy();

        JewelryActivity arrears = open("4");
        row(arrears, R.id.lv_jewelery4, 1).findViewById(R.id.jewelery4_pay).performClick();
        // Only the popup's pay button is tapped here, with whatever choice the popup starts with;
        // the answer then arrives as a WeChat event.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pay).performClick();
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        EventBus.getDefault().post(new WeiXin(3, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(payFailedShows());
    }

    /** Recreated (as after a rotation), the box takes back its restored tabs: one copy of each, one shown. */
    @Test
    public void aRecreatedBoxShowsOneCopyOfOneTab() {
        signIn();
        ActivityController<JewelryActivity> box = controller("1");
        box.get().findViewById(R.id.lin3).performClick();
        // Tapping lin3 first shows a second tab, so recreation must restore exactly two children
        // into jewelry_fm.
        ViewGroup tabs = box.recreate().get().findViewById(R.id.jewelry_fm);
        // Idling lets the work queued by recreate run before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getChildCount());
        assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
    }

    /** Leaving the box within the second after a delete or a sign: the delayed reloads find no screen and skip. */
    @Test
    public void theBoxCanBeLeftRightAfterADeleteOrASign() {
        signIn();
        ActivityController<JewelryActivity> box = controller("1");
        row(box.get(), R.id.swipelistview_jewelery, 0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // The screen is destroyed within the second, so the delayed reload runs after it is gone;
        // the test passes only if nothing throws.
        box.pause().stop().destroy();
        idleFor(1000);

        ActivityController<JewelryActivity> signing = controller("3");
        row(signing.get(), R.id.lv_jewelery3, 0).findViewById(R.id.jewelery3_qianshou).performClick();
        waitForToast("签收成功");
        signing.pause().stop().destroy();
        idleFor(1000);
    }

    /** A stored user the shop does not know: the box's wait dialog closes on the shop's refusal. */
    @Test
    public void theBoxWaitEndsWhenTheShopRefusesTheUser() {
        // User id 99 has no row in the shop, so the box's requests are refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", "99").commit();
        open("1");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pulls the list down; its spinner shows, then comes back to rest. */
    private static void pullComesToRest(ListView list) {
        View layout = (View) list.getParent();
        // The drag is made on the list's parent, the layout that holds the pull spinner.
        GoodsScreens.drag(layout, 50, layout.getHeight() * 0.8f);
        View spinner = layout.findViewById(R.id.pb_view);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Each poll moves the clock 100 ms so that the reload's answer and the spinner's hiding
        // can run.
        waitFor(() -> {
            idleFor(100);
            return spinner.getVisibility() == View.GONE;
        });
    }

    /** A row reused for an order without a picture shows none; without a connection, signing says so and pulls end. */
    @Test
    public void aReusedRowShowsNoOldPictureAndALostConnectionEndsSigningAndPulls() {
        signIn();
        // Goods 10 gets a null picture URL, so a row that shows it has no image.
        shop.state().find("goods", "goodsInfoId", "10").add("goodsListUrl", JsonNull.INSTANCE);
        JewelryActivity activity = open("2");
        row(activity, R.id.lv_jewelery2, 0);
        ListView unpaid = activity.findViewById(R.id.lv_jewelery2);
        activity.findViewById(R.id.lin4).performClick();
        // Advances the clock 10 ms so the tab switch takes effect before the next list is read.
        idleFor(10);
        View due = row(activity, R.id.lv_jewelery4, 0);
        ImageView picture = due.findViewById(R.id.jewelery4_img);
        // The picture loads asynchronously, so the clock moves in 100 ms steps until a drawable is
        // set.
        waitFor(() -> {
            idleFor(100);
            return picture.getDrawable() != null;
        });
        ListView returns = activity.findViewById(R.id.lv_jewelery4);
        // Rebinds the same row view to position 1, the order without a picture, which must clear
        // the earlier drawable.
        returns.getAdapter().getView(1, due, returns);
        assertNull(picture.getDrawable());

        activity.findViewById(R.id.lin3).performClick();
        idleFor(10);
        View shipped = row(activity, R.id.lv_jewelery3, 0);
        // The sign endpoint is cut only after the row is shown, so the list itself loaded
        // normally.
        shop.cutOff("/v1/order/orderConfirmSign");
        shipped.findViewById(R.id.jewelery3_qianshou).performClick();
        waitForToast("签收失败");
        // A failed sign leaves order 3 at status "3".
        assertEquals("3", order("3").get("orderStatus").getAsString());

        // With the order list cut off, each pull's reload fails, and the spinner must still come
        // to rest on each of the three tabs.
        shop.cutOff("/v1/goodsorder/list");
        pullComesToRest(activity.findViewById(R.id.lv_jewelery3));
        activity.findViewById(R.id.lin4).performClick();
        idleFor(10);
        pullComesToRest(returns);
        activity.findViewById(R.id.lin2).performClick();
        idleFor(10);
        pullComesToRest(unpaid);
    }
}
