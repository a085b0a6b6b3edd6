/*
 * Drives the review screen under Robolectric against the shop held by ShopTestCase. The setup
 * stores user 1 in the "userInfo" preferences and opens the screen for the first order whose
 * orderStatus is "5". One test writes a file into the public Pictures directory and picks it
 * through the photo picker. It feeds the picker's result back to the screen, submits text, and
 * expects one stored comment per goods id of the order. The other test submits only spaces and
 * expects neither a new comment row nor a "commentAdd" request.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

public class CommentActivityTest extends ShopTestCase {
    private JsonObject order;
    private CommentActivity activity;

    /** The review screen as the jewellery box's "评价" opens it, for user 1's first order awaiting return. */
    @Before
    public void open() {
        // The screen reads the signed-in user from this preference, and commit writes it
        // synchronously, so the value is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
        // The screen is given only the order's goodsOrderId, and the assertions later look the
        // comments up by that same id.
        order = shop.state().filter("orders", "orderStatus", "5").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("goodsorderid", order.get("goodsOrderId").getAsString());
        activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void aReviewWithAPhotoIsHeldForEachGoodsOfTheOrder() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The three bytes only give the picker a file named worn.png to list; no assertion reads
        // the content.
        Files.write(new File(pictures, "worn.png").toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.comment_add).performClick();
        // The add button starts the picker for a result, and the picker is built from that same
        // intent so it receives the extras the screen sent.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        shadowOf((ListView) picker.findViewById(android.R.id.list)).clickFirstItemContainingText("worn.png");
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // Hands the picker's result code and intent back as if the picker had just finished; this
        // is what makes the first image slot visible.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_img1).getVisibility());

        ((EditText) activity.findViewById(R.id.comment_edt)).setText("项链很闪，戴着很舒服");
        activity.findViewById(R.id.comment_commit).performClick();
        waitForToast("评价成功");
        assertTrue(activity.isFinishing());
        List<JsonObject> held = shop.state().filter("comments", "goodsOrderId", order.get("goodsOrderId").getAsString());
        // There must be one comment row per goods id, and the loop below pairs them index by index
        // in the order of the order's goodsIds array.
        assertEquals(order.getAsJsonArray("goodsIds").size(), held.size());
        for (int i = 0; i < held.size(); i++) {
            JsonElement goodsId = order.getAsJsonArray("goodsIds").get(i);
            assertEquals(goodsId, held.get(i).get("commentObject"));
            assertEquals("项链很闪，戴着很舒服", held.get(i).get("commentDesc").getAsString());
            assertEquals(1, held.get(i).getAsJsonArray("commentImgs").size());
            // Each goods item keeps its own lease of the order's "4,4", as My Dynamics shows it.
            assertEquals("4", held.get(i).get("lease").getAsString());
        }
    }

    @Test
    public void anEmptyReviewIsRefusedAndNothingIsSent() {
        int comments = shop.state().table("comments").size();
        ((EditText) activity.findViewById(R.id.comment_edt)).setText("   ");
        activity.findViewById(R.id.comment_commit).performClick();
        // The refusal toast is read at once without waiting, so a text of spaces must be rejected
        // before any request is made.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, shop.state().table("comments").size());
        // Checking the request log as well as the table means that a refused "commentAdd" request
        // would still fail the test.
        assertTrue(shop.state().log().stream().noneMatch(line -> line.contains("commentAdd")));
    }
}
