package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import shopstub.ShopServer;

public class MessageActivityTest extends ShopTestCase {

    /** Stores the seeded user as the log-in screen does. */
    static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfoId", "1").putString("userInfoUserName", "13800000001").commit();
    }

    /** Lets the main looper's clock run on, so delayed posts (the screens' 1 s waits) run too. */
    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger drag over the view by dy pixels (down is positive), then lifted. */
    static void drag(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Pulls the screen's list down while its path is cut off: the header's spinner shows, then comes to rest. */
    static void pullWithoutAnswer(ShopServer shop, Activity screen, String path) {
        shop.cutOff(path);
        drag(screen.findViewById(R.id.swipe_refresh), 300);
        View spinner = screen.findViewById(R.id.pb_view);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> {
            idleFor(50);
            return spinner.getVisibility() == View.GONE;
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMessagesAndOpensOneWhichTheServerMarksRead() throws Exception {
        logIn();
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = screen.get();
        ListView list = activity.findViewById(R.id.lv_message);
        waitFor(() -> list.getCount() == 10 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("订单已发货", text(first, R.id.message_tv1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.isread_tv).getVisibility());

        // a new message arrives; pulling down shows it on top
        JsonObject fresh = shop.state().find("messages", "userMsgId", "12").deepCopy();
        fresh.addProperty("userMsgId", "13");
        fresh.addProperty("msgTitle", "新消息");
        fresh.addProperty("sendTime", "2026-03-30 08:00:00");
        fresh.addProperty("fowardUrl", "http://203.0.113.1/msg/detail.html?userMsgId=13");
        shop.state().table("messages").add(fresh);
        View swipe = activity.findViewById(R.id.swipe_refresh);
        drag(swipe, 300);
        waitFor(() -> {
            idleFor(50);
            return "新消息".equals(text(list.getChildAt(0), R.id.message_tv1));
        });

        // once the header has closed, pushing up at the end loads page 2
        idleFor(1500);
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        drag(swipe, -300);
        waitFor(() -> {
            idleFor(50);
            return list.getCount() == 13;
        });

        // opening the newest message shows its page, and the server marks it read
        list.setSelection(0);
        idleFor(100);
        list.getChildAt(0).findViewById(R.id.message_tv4).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        screen.pause().stop();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        waitFor(() -> "2".equals(shop.state().find("messages", "userMsgId", "13").get("isRead").getAsString()));
        String url = shadowOf((WebView) detail.findViewById(R.id.web_subject_detail)).getLastLoadedUrl();
        assertEquals("http://203.0.113.1/msg/detail.html?userMsgId=13", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("新消息"));
        }

        // back in the list, the message is no longer marked unread
        detail.finish();
        screen.restart().resume();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.isread_tv).getVisibility() == View.GONE);
        idleFor(1500);
        pullWithoutAnswer(shop, activity, "/api/v1/msg/getMsgList");
    }
}
