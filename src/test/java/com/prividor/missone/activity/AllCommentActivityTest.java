/*
 * Checks the comment list for goods "1". open builds the screen and waits until the adapter holds
 * as many rows as there are stored comments for that goods. rows renders every adapter position
 * into a fresh view and reads one text field from each. The tests seed comments directly or write
 * one through the review screen. They then compare the list with the stored comments sorted newest
 * first, with time labels worked out by day, and with a row view reused for a second position.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prividor.missone.GoodsScreens;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class AllCommentActivityTest extends ShopTestCase {
    private static final String GOODS = "1";

    private ListView open() {
        Intent intent = new Intent().putExtra("goodsinfoid", GOODS);
        AllCommentActivity activity = Robolectric.buildActivity(AllCommentActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_allcomment);
        // The expected count is taken from the stored table, so seeding more comments changes it
        // without any edit here.
        int count = shop.state().filter("comments", "commentObject", GOODS).size();
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    /** One text view of every row, as the list shows it. */
    private static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convertView inflates a new row for each position, so reading
            // rows does not depend on layout or scrolling.
            View row = adapter.getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsTheGoodsCommentsWithAReviewJustWritten() {
        GoodsScreens.logIn();
        // Takes the first order with status "5" and checks that it contains this goods, so the
        // review written below belongs in this list.
        JsonObject order = shop.state().filter("orders", "orderStatus", "5").get(0);
        assertTrue(order.getAsJsonArray("goodsIds").contains(new JsonPrimitive(GOODS)));
        Intent review = new Intent().putExtra("goodsorderid", order.get("goodsOrderId").getAsString());
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, review).setup().get();
        ((EditText) comment.findViewById(R.id.comment_edt)).setText("戴去晚宴，很多人问在哪里租的");
        comment.findViewById(R.id.comment_commit).performClick();
        waitForToast("评价成功");

        ListView list = open();
        List<String> shown = rows(list, R.id.allcomment_tv4);
        assertEquals("戴去晚宴，很多人问在哪里租的", shown.get(0));
        assertEquals("小一", rows(list, R.id.allcomment_tv1).get(0));
        List<JsonObject> comments = shop.state().filter("comments", "commentObject", GOODS);
        // Sorts the stored comments by createTime, newest first, comparing them as strings. The
        // fixed yyyy-MM-dd HH:mm:ss format makes string order match time order.
        comments.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> expected = new ArrayList<>();
        comments.forEach(c -> expected.add(c.get("commentDesc").getAsString()));
        assertEquals(expected, shown);
    }

    private void comment(String id, LocalDateTime time) {
        JsonObject row = new JsonObject();
        row.addProperty("commentInfoId", id);
        row.addProperty("commentObject", GOODS);
        row.addProperty("userInfoId", "1");
        row.addProperty("commentDesc", "评论" + id);
        row.addProperty("userInfoNickName", "小一");
        row.addProperty("userInfoIdPhotoUrl", "http://203.0.113.2/images/avatar1.png");
        // The pattern gives the same shape as the other stored timestamps, with ".0" after the
        // seconds.
        row.addProperty("createTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.0")));
        row.addProperty("dianzanNum", "0");
        row.add("commentImgsList", new com.google.gson.JsonArray());
        shop.state().table("comments").add(row);
    }

    @Test
    public void labelsTheTimeByTheWholeDateAndRoundsHours() {
        // 100 minutes ago is 1.67 hours, which rounds to a two-hour label while it is still the
        // same day. After midnight it falls back to the date label from day.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime hoursAgo = now.minusMinutes(100);
        LocalDateTime lastMonth = now.minusMonths(1);
        comment("901", hoursAgo);
        comment("902", lastMonth);
        List<String> times = rows(open(), R.id.allcomment_tv2);
        assertEquals(hoursAgo.toLocalDate().equals(now.toLocalDate()) ? "2小时前" : day(hoursAgo, now), times.get(0));
        // A comment from a month ago gets the date label: month and day in the same year, or year,
        // month and day in an earlier year.
        assertEquals(day(lastMonth, now), times.get(1));
    }

    /** A row reused for a comment without the writer's photo and with a picture shows no photo and the picture. */
    @Test
    public void aReusedRowShowsItsOwnCommentsPhotoAndPictures() {
        comment("901", LocalDateTime.now());
        comment("902", LocalDateTime.now().minusMonths(1));
        JsonObject second = shop.state().find("comments", "commentInfoId", "902");
        // Comment 902 gets a JSON null for the writer's photo and one picture in its image list.
        second.add("userInfoIdPhotoUrl", JsonNull.INSTANCE);
        JsonObject picture = new JsonObject();
        picture.addProperty("imgUrl", "http://203.0.113.2/images/comment902.png");
        second.getAsJsonArray("commentImgsList").add(picture);
        ListView list = open();
        // Row 0 is comment 901, the newer one, which has a photo. The wait advances the looper 100
        // ms per check until the photo loads.
        View row = list.getAdapter().getView(0, null, list);
        ImageView photo = row.findViewById(R.id.allcomment_img);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getDrawable() != null;
        });
        // Rebinding the same view to position 1 must clear the loaded photo and show the picture
        // slot.
        list.getAdapter().getView(1, row, list);
        assertNull(photo.getDrawable());
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_img1).getVisibility());
    }

    /**
     * Picks the date pattern by comparing the years: a time in the same year as now leaves the
     * year out.
     */
    private static String day(LocalDateTime time, LocalDateTime now) {
        return time.format(DateTimeFormatter.ofPattern(time.getYear() == now.getYear() ? "MM月dd日" : "yyyy年MM月dd日"));
    }
}
