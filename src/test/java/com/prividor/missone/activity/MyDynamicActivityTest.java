/*
 * Checks that the dynamics screen shows the profile header and the user's reviews when opened with
 * user 1's photo URL and nickname plus like and follow counts as intent extras. The test logs in
 * and reads user 1 from the shop state to fill the extras. It then builds the activity through
 * Robolectric and checks the header at once. It polls until the review list and the header photo
 * have loaded, then checks every field of the first review row.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.MessageActivityTest.idleFor;
import static com.prividor.missone.activity.MessageActivityTest.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyDynamicActivityTest extends ShopTestCase {

    /**
     * Reads the text of the TextView with this id under the given view; the cast throws if the id
     * names a widget that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndTheUsersReviews() {
        logIn();
        JsonObject user = shop.state().find("users", "userInfoId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class);
        intent.putExtra("userInfoPhotoUrl", user.get("userInfoPhotoUrl").getAsString());
        intent.putExtra("userInfoNickName", user.get("userInfoNickName").getAsString());
        intent.putExtra("dianzanNumber", "37");
        // The follow count is passed as the literal string "null", and the check for dynamic_tv2
        // expects "0" on screen for it.
        intent.putExtra("followNumber", "null");
        MyDynamicActivity activity = Robolectric.buildActivity(MyDynamicActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("小一", text(screen, R.id.user_name));
        assertEquals("37", text(screen, R.id.dynamic_tv1));
        assertEquals("0", text(screen, R.id.dynamic_tv2));

        ListView reviews = activity.findViewById(R.id.lv_dynamic1);
        waitFor(() -> {
            // Picasso's dispatcher hands its results on after a delay on the looper clock
            idleFor(100);
            // The poll ends only when all three hold: three reviews in the adapter, at least one
            // row laid out so getChildAt(0) below is not null, and a drawable set on the header
            // photo.
            return reviews.getCount() == 3 && reviews.getChildCount() > 0
                    && ((ImageView) activity.findViewById(R.id.user_photo)).getDrawable() != null;
        });
        View first = reviews.getChildAt(0);
        assertEquals("03-22  20:15发表", text(first, R.id.dynamic1_tv1));
        assertEquals("碎花连衣裙", text(first, R.id.dynamic1_tv3));
        assertEquals("39元/天", text(first, R.id.dynamic1_tv4));
        assertEquals("租期 3天", text(first, R.id.dynamic1_tv5));
        assertEquals("面料很舒服，尺码正好，拍照很好看。", text(first, R.id.dynamic1_tv6));
        assertEquals("12", text(first, R.id.dynamic1_tv2));
    }
}
