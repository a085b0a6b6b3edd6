package com.prividor.missone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The new user completes the profile right after registering. */
public class AddInfoActivityTest extends AccountTestCase {
    /**
     * This exact string is typed on the ID screen, then expected both in the form's ID field and
     * in the server's record.
     */
    private static final String ID = "44010619920101002X";

    @Before
    public void newUser() {
        addRegisteredUser();
        // Mode 0 is MODE_PRIVATE. The stored id "2" matches the user added above.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("userInfoId", "2").commit();
    }

    /**
     * Reads the picture file as the base class wrote it, for a byte comparison with what the
     * server hands back.
     */
    private static byte[] picture(String name) throws Exception {
        return Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).toPath());
    }

    /**
     * Fetches a URL the server stored, so each upload is checked by its content and not only by
     * its name.
     */
    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The ID screen as the form opens it: the number typed, the photo picked, then "完成". */
    private static void giveIdentity(AddInfoActivity form) {
        tap(form.findViewById(R.id.addinfo_lin7));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        UploadIdentityActivity identity = Robolectric.buildActivity(UploadIdentityActivity.class, asked.intent).setup().get();
        type(identity, R.id.uploadidentity_edt, ID);
        pickPhoto(identity, identity.findViewById(R.id.uploadidentity_photo), "card.png");
        // Waits on the screen's own log line rather than a fixed delay, since compression finishes
        // at no known time.
        waitFor(() -> !ShadowLog.getLogsForTag("身份证pathImage").isEmpty()); // the compressed photo is ready
        tap(identity.findViewById(R.id.uploadidentity_commit));
        // Lets the exit transition finish before the result is read.
        transition();
        // Hands the ID screen's result code and intent back to the form, as the system would.
        shadowOf(form).receiveResult(asked.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
    }

    /** Picks the region at those positions of the region picker. */
    private static void pickRegion(AddInfoActivity form, int... chosen) {
        tap(form.findViewById(R.id.addinfo_sheng));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // chosen needs at least three positions, one for each level. Any further positions are
        // ignored.
        for (int level = 0; level < 3; level++) {
            ((ListView) picker.findViewWithTag("options" + (level + 1))).performItemClick(null, chosen[level], chosen[level]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    @Test
    public void theNewUserCompletesTheProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInfoActivity.class).putExtra("version", "1");
        AddInfoActivity form = Robolectric.buildActivity(AddInfoActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the region tree has loaded
        pickPhoto(form, form.findViewById(R.id.addinfo_lin1), "face.png");
        waitFor(() -> !ShadowLog.getLogsForTag("头像pathImage").isEmpty()); // the compressed avatar is ready

        // Saving with the nickname still empty is refused with a toast, even though the avatar is
        // already set.
        tap(form.findViewById(R.id.addinfo_sure));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());

        type(form, R.id.addinfo_tv1, "新用户");
        tap(form.findViewById(R.id.addinfo_lin3));
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.choose_woman).performClick();
        // Turns the year wheel two rows. The 1992-01-01 expected below rests on the wheel's
        // starting year and on the month and day left as shown.
        pickYearsOn(form.findViewById(R.id.addinfo_lin4), 2);
        // Positions 0, 0 and 1 at the three levels; the server record should then hold region
        // 440106 and the area 天河区.
        pickRegion(form, 0, 0, 1);
        type(form, R.id.addinfo_edt1, "体育西路2号");
        giveIdentity(form);
        assertEquals("1992-01-01", ((TextView) form.findViewById(R.id.addinfo_tv3)).getText().toString());
        assertEquals(ID, ((TextView) form.findViewById(R.id.addinfo_tv9)).getText().toString());

        tap(form.findViewById(R.id.addinfo_sure));
        waitForToast("保存成功");
        JsonObject user = shop.state().find("users", "userInfoId", "2");
        assertEquals("新用户", user.get("userInfoNickName").getAsString());
        // The woman choice made in the popup is stored as "2".
        assertEquals("2", user.get("userInfoSex").getAsString());
        assertEquals("1992-01-01", user.get("userInfoBirthday").getAsString());
        assertEquals("440106", user.get("regionInfoId").getAsString());
        assertEquals("天河区", user.get("area").getAsString());
        assertEquals("体育西路2号", user.get("address").getAsString());
        assertEquals(ID, user.get("userInfoIdCode").getAsString());
        // Each stored photo URL must serve exactly the bytes of the picture that was picked.
        assertArrayEquals(picture("face.png"), served(user.get("userInfoPhotoUrl").getAsString()));
        assertArrayEquals(picture("card.png"), served(user.get("userInfoIdPhotoUrl").getAsString()));
        assertEquals("新用户", stored("userInfoName"));
        // The save ends by starting MainActivity, and next() asserts that it did.
        next(form, MainActivity.class);
    }

    @Test
    public void anIdScreenLeftEmptyLeavesTheFormAsItWas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInfoActivity.class).putExtra("version", "1");
        AddInfoActivity form = Robolectric.buildActivity(AddInfoActivity.class, intent).setup().get();
        tap(form.findViewById(R.id.addinfo_lin7));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity identity = Robolectric.buildActivity(UploadIdentityActivity.class, asked.intent).setup().get();
        // Commits with nothing typed and nothing picked.
        tap(identity.findViewById(R.id.uploadidentity_commit));
        shadowOf(form).receiveResult(asked.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        assertEquals("", ((TextView) form.findViewById(R.id.addinfo_tv9)).getText().toString());

        tap(form.findViewById(R.id.addinfo_lin7)); // left with back this time: no result at all
        asked = shadowOf(form).getNextStartedActivityForResult();
        identity = Robolectric.buildActivity(UploadIdentityActivity.class, asked.intent).setup().get();
        // Leaving with back yields the default cancelled code and no result intent, and the form
        // must ignore that as well.
        identity.onBackPressed();
        shadowOf(form).receiveResult(asked.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        assertEquals("", ((TextView) form.findViewById(R.id.addinfo_tv9)).getText().toString());
    }
}
