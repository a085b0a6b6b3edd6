/*
 * Checks the route from the settings screen to the about page. A tap on the first settings row
 * must start AboutActivity, and that page, built from the very intent it was given, must show its
 * title and a version line.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends ShopTestCase {
    @Test
    public void aboutOpensFromTheSettings() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.lin_setting1).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.bar_title)).getText().toString());
        // Uses contains rather than equals, so other text around the version line does not matter.
        assertTrue(((TextView) about.findViewById(R.id.page_text)).getText().toString().contains("版本 1.0"));
    }
}
