/*
 * Drives the gold, diamond and emerald valuation requests through the gold upload screen and its
 * two subclasses. Setup writes six PNGs into the public pictures folder. For each slot, `pick`
 * opens the photo picker, chooses a file by name and feeds the result back, and the screen uploads
 * it at once and shows a toast. Submitting checks for a blank weight, and for gold a purity chosen
 * from a popup. `newestOrder` then verifies the new server row: its type, status, owner, and six
 * photos in slot order with distinct uploaded URLs.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prividor.missone.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class UploadGlodenActivityTest extends ValuationTestCase {
    /**
     * Slot i holds the photo whose `imageType` is i + 1 in the stored order.
     */
    private static final int[] PHOTOS = {R.id.photo_img1, R.id.photo_img2, R.id.photo_img3, R.id.photo_img4, R.id.photo_img5, R.id.photo_img6};

    @Before
    public void putPicturesOnTheDevice() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Sizes grow with i, so jewel1.png is 40×30 and jewel6.png is 240×180. Each picture is a
        // different file for the picker to list.
        for (int i = 1; i <= PHOTOS.length; i++) {
            ImageIO.write(new BufferedImage(40 * i, 30 * i, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "jewel" + i + ".png"));
        }
    }

    /** Picks jewel(i + 1) through the picker for photo slot i. */
    private static void pick(Activity screen, int i) {
        tap(screen.findViewById(PHOTOS[i]));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        // The picker's list is searched by file name, so slot i always gets jewel(i + 1).
        shadowOf((ListView) picker.findViewById(android.R.id.list)).clickFirstItemContainingText("jewel" + (i + 1) + ".png");
        assertTrue(picker.isFinishing());
        // Robolectric does not hand the picker's result to the screen, so it is passed on by hand.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks jewel1..6 for the six photo slots; each is uploaded at once. */
    private void pickSixPhotos(Activity screen) {
        for (int i = 0; i < PHOTOS.length; i++) {
            pick(screen, i);
            final int count = i + 1;
            // `shownToastCount` is cumulative, so each upload must add exactly one toast and the
            // count must start at zero. The failed pick in the gold test shows none, and
            // `requestThrough` resets the toasts first.
            waitFor(() -> ShadowToast.shownToastCount() == count);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The newest order of the server, checked to be awaiting valuation with six served photos. */
    private JsonObject newestOrder(String type) {
        JsonArray orders = shop.state().table("valuationOrders");
        // The newest order is taken to be the last row of the table.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(type, order.get("valuationType").getAsString());
        assertEquals("1", order.get("valuationStatus").getAsString());
        assertEquals("1", order.get("userInfoId").getAsString());
        JsonArray images = order.getAsJsonArray("valuationOrderImageList");
        assertEquals(6, images.size());
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            assertEquals(String.valueOf(i + 1), image.get("imageType").getAsString());
            // Each URL must match the upload route's form, and the set below checks that all six
            // are different.
            assertTrue(image.get("imageUrl").getAsString().matches("http://203\\.0\\.113\\.10/upload/\\d+-user\\.jpg"));
            urls.add(image.get("imageUrl").getAsString());
        }
        assertEquals(6, urls.size());
        return order;
    }

    @Test
    public void aGoldRequestHoldsItsSixPhotosWeightAndPurity() throws Exception {
        // The seeded count shows that a refused submit creates no order.
        int seeded = shop.state().table("valuationOrders").size();
        UploadGlodenActivity screen = Robolectric.buildActivity(UploadGlodenActivity.class).setup().get();
        File taken = photosCannotBeCompressed();
        pick(screen, 0); // it cannot be compressed: nothing is uploaded
        assertTrue(taken.delete());
        pickSixPhotos(screen);
        tap(screen.findViewById(R.id.gloden_commit));
        assertEquals("请填写黄金重量", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, shop.state().table("valuationOrders").size());

        ((EditText) screen.findViewById(R.id.gloden_edt)).setText("12.5");
        tap(screen.findViewById(R.id.gloden_lin));
        // The popup's first option is the purity that is stored as `condition` "1".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.golden1).performClick();
        tap(screen.findViewById(R.id.gloden_commit));
        waitForToast("估值申请已提交");
        assertTrue(screen.isFinishing());
        JsonObject order = newestOrder("1");
        assertEquals("12.5", order.get("weight").getAsString());
        assertEquals("1", order.get("condition").getAsString());
    }

    /** A request through a screen with no purity to choose: photos, a blank weight asked for by the kind's name, weight, submit. */
    private JsonObject requestThrough(Class<? extends UploadGlodenActivity> kind, String name, String weight, String type) {
        // A fresh toast count is needed because `pickSixPhotos` waits for counts 1 to 6 on this
        // screen.
        ShadowToast.reset();
        UploadGlodenActivity screen = Robolectric.buildActivity(kind).setup().get();
        pickSixPhotos(screen);
        tap(screen.findViewById(R.id.gloden_commit));
        assertEquals("请填写" + name + "重量", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.gloden_edt)).setText(weight);
        tap(screen.findViewById(R.id.gloden_commit));
        waitForToast("估值申请已提交");
        JsonObject order = newestOrder(type);
        assertEquals(weight, order.get("weight").getAsString());
        // These kinds have no purity to choose, so `condition` is stored empty.
        assertEquals("", order.get("condition").getAsString());
        return order;
    }

    @Test
    public void diamondAndEmeraldRequestsGoThroughTheirScreens() {
        // Diamond orders are stored with type 2 and emerald orders with type 3; gold is 1.
        requestThrough(UploadDiamondsActivity.class, "钻石", "1.2", "2");
        requestThrough(UploadEmeraldActivity.class, "翡翠", "35", "3");
    }
}
