/*
 * Covers the points screen and its two buttons. Opened with user 1's points, photo, a member
 * attribute and a points-per-day rate, the screen shows the balance, a member line and a rate
 * line. Its record and redeem buttons start their screens. The record screen is built from the
 * very intent the button started and is polled until its six records load. The test then checks
 * row texts and the sign column, including for a row view the adapter reuses for another record.
 */
package com.prividor.missone.activity;

import static com.prividor.missone.activity.MessageActivityTest.idleFor;
import static com.prividor.missone.activity.MessageActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyIntegralActivityTest extends ShopTestCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePointsAndOpensTheRecordAndRedeemScreens() {
        logIn();
        JsonObject user = shop.state().find("users", "userInfoId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIntegralActivity.class);
        intent.putExtra("userInfoIntegral", user.get("integral").getAsString());
        intent.putExtra("userInfoPhotoUrl", user.get("userInfoPhotoUrl").getAsString());
        // With attribute "3" the screen is expected to show the monthly-member line checked for
        // tv1_integral.
        intent.putExtra("userInfoAttribute", "3");
        // The rate given here reappears in the rate line checked for tv2_integral, as
        // "100积分=1天租期".
        intent.putExtra("integralNum", "100");
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class, intent).setup().get();
        assertEquals("1200", text(activity.getWindow().getDecorView(), R.id.tv_integral));
        assertEquals("您已经是我们尊贵的月卡会员，可享受所有尊贵权益>", text(activity.getWindow().getDecorView(), R.id.tv1_integral));
        assertEquals("积分可用于抵用租期哦 100积分=1天租期", text(activity.getWindow().getDecorView(), R.id.tv2_integral));

        activity.findViewById(R.id.integral_record).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check after the
        // redeem click sees only the redeem intent.
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralRecordActivity.class.getName(), record.getComponent().getClassName());
        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class, record).setup().get();
        ListView list = records.findViewById(R.id.lv_integral_record);
        // Six records must be in the adapter and at least two rows laid out, since rows 0 and 1
        // are read below.
        waitFor(() -> list.getCount() == 6 && list.getChildCount() > 1);
        assertEquals("积分兑换", text(list.getChildAt(0), R.id.integral_record_tv1));
        assertEquals("-", text(list.getChildAt(0), R.id.integral_record_tv3));
        assertEquals("2026-03-10 09:05", text(list.getChildAt(0), R.id.integral_record_tv2));
        assertEquals("消费获得", text(list.getChildAt(1), R.id.integral_record_tv1));
        // The spent record's row, reused for an earned one, shows it as earned.
        assertEquals("+", text(list.getAdapter().getView(1, list.getChildAt(0), list), R.id.integral_record_tv3));

        idleFor(10);
        activity.findViewById(R.id.integral_use).performClick();
        assertEquals(IntegralRedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
