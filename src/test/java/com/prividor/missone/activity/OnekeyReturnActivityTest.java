/*
 * Checks that the one-key return screen shows its title and labels its three day slots with today,
 * tomorrow and the day after. Each label is a full weekday name followed by the date, formatted
 * for Chinese.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OnekeyReturnActivityTest extends ShopTestCase {
    @Test
    public void showsTodayAndTheNextTwoDays() {
        OnekeyReturnActivity activity = Robolectric.setupActivity(OnekeyReturnActivity.class);
        // EEEE gives the full weekday name in Chinese; M and d are not zero-padded, so the ninth
        // of March shows as 3-9.
        SimpleDateFormat format = new SimpleDateFormat("EEEE yyyy-M-d", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        int[] ids = {R.id.onkeyreturn_tv1, R.id.onkeyreturn_tv2, R.id.onkeyreturn_tv3};
        for (int id : ids) {
            // The screen writes Sunday as 星期天, while the formatter gives 星期日, so the expected text
            // swaps them.
            String expected = format.format(day.getTime()).replace("星期日", "星期天");
            assertEquals(expected, ((TextView) activity.findViewById(id)).getText().toString());
            // Calendar.add rolls over into the next month and year, so the expected dates stay
            // right at month ends.
            day.add(Calendar.DATE, 1);
        }
        assertEquals("一键还货", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
    }
}
