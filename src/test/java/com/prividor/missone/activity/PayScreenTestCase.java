package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayOrders;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Steps that the paying screens' tests share: the signed-in user, an address, a returning result, paying. */
public abstract class PayScreenTestCase extends ShopTestCase {

    /** Stores user 1 as the app does after logging in. */
    protected static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", "1").putString("userIdentity", "440301199505200021")
                .putString("userInfoName", "小一").commit();
    }

    /** Comes back to the screen as the platform does: onStart first, then the result, then onResume. */
    protected static void returnWith(ActivityController<?> screen, Intent asked, int resultCode, Intent data) {
        screen.pause().stop().restart();
        shadowOf(screen.get()).receiveResult(asked, resultCode, data);
        screen.resume();
    }

    /** Picks the first address (the seeded default one of user 1) in the address list that the screen asked for. */
    protected static void pickFirstAddress(ActivityController<?> screen, Intent asked) {
        MyAdressActivity list = Robolectric.buildActivity(MyAdressActivity.class, asked).setup().get();
        ListView rows = list.findViewById(R.id.lv_myaddress);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.myaddress_more).performClick();
        returnWith(screen, asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Taps the pay button, chooses the method's row (R.id.lin_weixin or R.id.lin_zhifubao) and pays. */
    protected static void pay(Activity screen, int payButton, int method) {
        screen.findViewById(payButton).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(method).performClick();
        popup.findViewById(R.id.pay).performClick();
    }

    /** Whether the pay-failed dialog is showing. */
    protected static boolean payFailedShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.pay_again) != null;
    }

    /** Taps "pay again" in the pay-failed dialog: Alipay is handed the signed order string of the first try again. */
    protected static void payAgainHandsAlipayTheSameOrder() {
        List<String> handed = AlipayOrders.handed();
        int tries = handed.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_again).performClick();
        waitFor(() -> handed.size() == tries + 1 && payFailedShows());
        assertEquals(handed.get(tries - 1), handed.get(tries));
    }

    /** The order the test made: the last row, after the seeded ones. */
    protected JsonObject madeOrder() {
        JsonArray orders = shop.state().table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen as the goods detail does, for goods 3, and picks an address in the address list. */
    protected static ActivityController<ShopBuyActivity> openShopBuyWithAddress() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBuyActivity.class).putExtra("goodsinfoid", "3");
        ActivityController<ShopBuyActivity> screen = Robolectric.buildActivity(ShopBuyActivity.class, intent).setup();
        ShopBuyActivity activity = screen.get();
        activity.findViewById(R.id.shopbuy_add).performClick();
        pickFirstAddress(screen, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> text(activity, R.id.shopbuy_tv4).equals("¥990.00元"));
        return screen;
    }
}
