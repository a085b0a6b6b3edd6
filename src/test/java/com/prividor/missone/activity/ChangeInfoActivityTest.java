/*
 * Tests profile editing for seeded user 1 through the AccountTestCase helpers. open stores the
 * user id in preferences and opens the form as the Mine tab does. The tests then type, tap and
 * pick values, and wait for a toast. The first test checks that only the changed fields reach the
 * stored users row and that the form then moves on to MainActivity. The second raises the stored
 * version first, so the save is refused and the nickname stays.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The seeded user changes the profile from the Mine tab. */
public class ChangeInfoActivityTest extends AccountTestCase {
    /** The form as the Mine tab opens it for the seeded user. */
    private ChangeInfoActivity open() {
        // Mode 0 is Context.MODE_PRIVATE. commit makes the id readable before the form opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("userInfoId", "1").commit();
        return openChangeForm();
    }

    @Test
    public void aChangedNicknameAndBirthdayReachTheServerAndTheRestStays() throws Exception {
        JsonObject user = shop.state().find("users", "userInfoId", "1");
        // user is the live stored row that the save updates, so a deep copy keeps the old values
        // to compare afterwards.
        JsonObject before = user.deepCopy();
        ChangeInfoActivity form = open();
        tap(form.findViewById(R.id.addinfo_lin7)); // the ID screen, left with back: no result at all
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity identity = Robolectric.buildActivity(UploadIdentityActivity.class, asked.intent).setup().get();
        identity.onBackPressed();
        // Hands the ID screen's result code and intent, whatever leaving it with back produced, to
        // the form as its activity result.
        shadowOf(form).receiveResult(asked.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        // Photo compression is made to fail, so the picked avatar is not saved and
        // userInfoPhotoUrl stays the same.
        photosCannotBeCompressed();
        pickPhoto(form, form.findViewById(R.id.addinfo_lin1), "face.png"); // the avatar stays as it was
        type(form, R.id.addinfo_tv1, "小一一");
        // Moving the year picker three places gives the stored birthday 1993-01-01 that is checked
        // below.
        pickYearsOn(form.findViewById(R.id.addinfo_lin4), 3);
        tap(form.findViewById(R.id.addinfo_sure));
        waitForToast("保存成功");

        assertEquals("小一一", user.get("userInfoNickName").getAsString());
        assertEquals("1993-01-01", user.get("userInfoBirthday").getAsString());
        // Every other profile field must still equal its value before the save. The field name
        // serves as the failure message.
        for (String same : new String[]{"userInfoSex", "regionInfoId", "province", "city", "area", "userInfoIdCode", "userInfoIdPhotoUrl", "userInfoPhotoUrl"}) {
            assertEquals(same, before.get(same), user.get(same));
        }
        next(form, MainActivity.class);
    }

    @Test
    public void aProfileReadBeforeAnotherSaveIsRefused() {
        ChangeInfoActivity form = open();
        JsonObject user = shop.state().find("users", "userInfoId", "1");
        user.addProperty("version", 2); // saved elsewhere meanwhile
        type(form, R.id.addinfo_tv1, "小一一");
        tap(form.findViewById(R.id.addinfo_sure));
        // The form read version 1, so the save is refused and the stored nickname keeps its old
        // value.
        waitForToast("资料已被修改，请刷新后再试");
        assertEquals("小一", user.get("userInfoNickName").getAsString());
    }
}
