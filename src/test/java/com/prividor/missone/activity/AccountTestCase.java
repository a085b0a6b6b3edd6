package com.prividor.missone.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The account screens' tests: two pictures on the device for the photo picker. */
public abstract class AccountTestCase extends ShopTestCase {
    @Before
    public void putPicturesOnTheDevice() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "face.png"));
        ImageIO.write(new BufferedImage(80, 50, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "card.png"));
    }

    protected static final String NEW_PHONE = "13900000009";

    /** A user "2" as registering with NEW_PHONE and the password "abc12345" leaves it, its empty profile texts aside. */
    protected void addRegisteredUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userInfoId", "2");
        user.addProperty("userInfoTel", NEW_PHONE);
        user.addProperty("userInfoUserName", NEW_PHONE);
        user.addProperty("userInfoPwd", "abc12345");
        user.addProperty("version", 1);
        shop.state().table("users").add(user);
    }

    /** Taps a view and lets the main thread run (ButterKnife ignores a second tap until it has). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens the photo picker, picks that picture and hands it back to the screen. */
    protected static void pickPhoto(Activity screen, View opener, String name) {
        tap(opener);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        shadowOf((ListView) picker.findViewById(android.R.id.list)).clickFirstItemContainingText(name);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The change form as the Mine tab opens it for the stored user (a tap on the avatar), once the tab has read the profile. */
    protected static ChangeInfoActivity openChangeForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_mine));
        waitFor(() -> main.findViewById(R.id.user_member) != null && ((TextView) main.findViewById(R.id.user_member)).length() > 0);
        tap(main.findViewById(R.id.user_photo));
        ChangeInfoActivity form = Robolectric.buildActivity(ChangeInfoActivity.class, next(main, ChangeInfoActivity.class)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the region tree has loaded
        return form;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The userInfo preferences the app keeps. */
    protected static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The screen the activity started last, checked to be of that class. */
    protected static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Lets the 3D transition of a screen run to its end. */
    protected static void transition() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Opens the date picker with that view, turns the year wheel that many rows on and confirms. */
    protected static void pickYearsOn(View opener, int years) {
        tap(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = dialog.getWindow().getDecorView().findViewWithTag("year");
        float y = wheel.getHeight() / 2f;
        float rows = -years * wheel.getHeight() / 5f; // five rows are shown; a drag upwards turns on
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10, y + rows, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y + rows, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }
}
