/*
 * Checks the settings screen's cache size display, cache clearing and logout. The `cached` helper
 * writes files under the app cache directory before or after the screen is built, and the shown
 * size is checked against them. Logout is expected to empty the `userInfo` preferences, delete
 * cached files, and start login in a cleared task while the settings screen finishes.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivityTest extends ShopTestCase {

    /**
     * Writes `bytes` zero bytes to a file under the cache directory, creating any parent folders.
     */
    private static File cached(String name, int bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void clearingTheCacheAndLoggingOut() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("userInfoId", "1").commit();
        File picture = cached("picasso-cache/goods1", 2048);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.setting_tv1);
        // The 2048-byte file is shown as "2.00KB".
        assertEquals("2.00KB", size.getText().toString());

        activity.findViewById(R.id.lin_setting3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button confirms clearing, and idling the looper lets the clearing and the
        // size refresh run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        // Once the cache is empty, the size reads "0K".
        assertEquals("0K", size.getText().toString());

        // This file is written after clearing, so its deletion shows that logout itself removes
        // cached data.
        File kept = cached("ACache/token", 10);
        activity.findViewById(R.id.btn_quit).performClick();
        assertTrue(app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(kept.exists());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK; // no signed-in screen stays
        // Masking checks that both flags are set without requiring every other flag to be clear.
        assertEquals(newTask, login.getFlags() & newTask);
        assertTrue(activity.isFinishing());
    }
}
