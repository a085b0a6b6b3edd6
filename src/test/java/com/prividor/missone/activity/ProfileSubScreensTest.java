/*
 * Exercises the small profile helper screens, each built directly with the extras it reads. The
 * editors take `hand1` as the starting text and `title` to pick which checks apply, and finish
 * with `RESULT_OK` and the text under `result`. The `editor`, `save` and `result` helpers follow
 * that protocol: open the editor, type and press save, then read the finishing activity's result.
 * The other tests cover the label chooser's single choice, the agreement's delayed finish after
 * its exit transition, and the ID screen's length check and photo replacement.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.prividor.missone.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/** The profile's helper screens. */
public class ProfileSubScreensTest extends AccountTestCase {

    /**
     * `title` selects the validation, as the tests show. For `Edit1Activity` a bank-card title
     * checks the digit count, while a pulse title checks a maximum.
     */
    private static <T extends Activity> T editor(Class<T> type, String hand1, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("hand1", hand1).putExtra("title", title);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.change_content)).setText(text);
        editor.findViewById(R.id.edit_tv).performClick();
    }

    /**
     * Finishing and `RESULT_OK` are asserted before the extra is read, so a refused save fails
     * here instead of yielding a null result.
     */
    private static String result(Activity editor) {
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent().getStringExtra("result");
    }

    @Test
    public void theEditorsReturnTheEditedTextAsResult() {
        Activity edit = editor(EditActivity.class, "小一", "昵称");
        save(edit, "小 二");
        // The space typed in the nickname is stripped from the returned text.
        assertEquals("小二", result(edit));

        Activity back = editor(EditActivity.class, "小一", "昵称");
        ((EditText) back.findViewById(R.id.change_content)).setText("小三");
        back.findViewById(R.id.back).performClick();
        // Leaving by back returns the original `hand1` text, not the unsaved "小三".
        assertEquals("小一", result(back));

        Activity card = editor(Edit1Activity.class, "", "银行卡号");
        // A 15-digit card number is refused with a digit-count toast and the screen stays open.
        // The 16-digit number below is accepted unchanged.
        save(card, "622200000000001");
        assertEquals("银行卡位数不对", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        save(card, "6222000000000001");
        assertEquals("6222000000000001", result(card));
        Activity pulse = editor(Edit1Activity.class, "", "脉搏");
        // An eleven-digit pulse is refused by the 110 maximum.
        save(pulse, "99999999999");
        assertEquals("脉搏最多为110次", ShadowToast.getTextOfLatestToast());

        Activity weight = editor(Edit2Activity.class, "", "体重(kg)");
        save(weight, ".");
        // A lone "." and 2.5 are both refused by the 3.0 kg minimum, while 52.5 comes back
        // verbatim.
        assertEquals("体重不得小于3.0kg", ShadowToast.getTextOfLatestToast());
        save(weight, "2.5");
        assertEquals("体重不得小于3.0kg", ShadowToast.getTextOfLatestToast());
        save(weight, "52.5");
        assertEquals("52.5", result(weight));
    }

    @Test
    public void chooseLabelChecksOneRowAndCancelFinishes() {
        ChooseLabelActivity activity = Robolectric.setupActivity(ChooseLabelActivity.class);
        ListView list = activity.findViewById(R.id.lv_chooselabel);
        // Idling the main looper lets the list lay out its rows before the click. The idle after
        // the click lets the adapter redraw before the radio buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the click on row 1, only that row's radio button is checked.
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.chooselabel_check)).isChecked());
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.chooselabel_check)).isChecked());
        activity.findViewById(R.id.chooselabel_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementOpensFromRegisterAndGoesBackWithItsExitTransition() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        tap(register.findViewById(R.id.register_issue));
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, next(register, UserAgreementActivity.class)).setup().get();
        // Back does not finish the agreement at once. Only after the exit transition has run does
        // `isFinishing` turn true.
        transition();
        activity.findViewById(R.id.back).performClick();
        assertFalse(activity.isFinishing());
        transition();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theIdScreenRefusesAWrongLengthAndReturnsANewlyPickedPhoto() throws Exception {
        UploadIdentityActivity blank = Robolectric.setupActivity(UploadIdentityActivity.class);
        ((EditText) blank.findViewById(R.id.uploadidentity_edt)).setText("4401061995052");
        // The 13-character number is refused because the length must be 15 or 18, and the screen
        // stays open.
        tap(blank.findViewById(R.id.uploadidentity_commit));
        assertEquals("身份证位数为15或者18", ShadowToast.getTextOfLatestToast());
        assertFalse(blank.isFinishing());

        // opened again with the number and photo chosen before, a newly picked photo replaces the old one
        Intent again = new Intent(RuntimeEnvironment.getApplication(), UploadIdentityActivity.class)
                .putExtra("a1", "440106199505200021").putExtra("a2", "/sdcard/old.png");
        // `a1` and `a2` carry the number and the photo path chosen before, which the screen starts
        // from.
        UploadIdentityActivity screen = Robolectric.buildActivity(UploadIdentityActivity.class, again).setup().get();
        ImageView photo = screen.findViewById(R.id.photo);
        // While the returned file exists, a picked photo can't be compressed, so the first pick
        // below keeps the old photo. Deleting the file lets the second pick through.
        File taken = photosCannotBeCompressed();
        pickPhoto(screen, photo, "card.png"); // it cannot be compressed: the old photo stays
        assertTrue(taken.delete());
        pickPhoto(screen, photo, "card.png");
        // The compressed photo is only ready once the screen logs under this tag, so commit waits
        // for that log.
        waitFor(() -> !ShadowLog.getLogsForTag("身份证pathImage").isEmpty()); // the compressed photo is ready
        tap(screen.findViewById(R.id.uploadidentity_commit));
        transition();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("440106199505200021", result.getStringExtra("result"));
        // `result1` returns the newly picked photo's path, not the old one passed in `a2`.
        assertTrue(result.getStringExtra("result1").endsWith("card.png"));
    }
}
