/*
 * Checks that the launch screen waits two seconds on the main looper's clock before starting the
 * main screen and finishing itself. The main screen built from that intent must then show the home
 * fragment with the home tab drawn as selected.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;
import com.prividor.missone.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LuncherActivityTest extends ShopTestCase {
    @Test
    public void opensTheHomeTabAfterTwoSeconds() {
        LuncherActivity luncher = Robolectric.buildActivity(LuncherActivity.class).setup().get();
        // Delayed posts run only when the looper clock is advanced; 1900 ms is just short of the
        // delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(luncher).peekNextStartedActivity());
        // The extra 100 ms brings the clock to 2000 ms, the point by which the start must have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(luncher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(luncher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fm) instanceof HomeFragment);
        ImageView homeIcon = main.findViewById(R.id.img_home);
        // Selection is read from the resource the icon's drawable was created from, and from the
        // label's text color #333333.
        assertEquals(R.drawable.home_check, shadowOf(homeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }
}
