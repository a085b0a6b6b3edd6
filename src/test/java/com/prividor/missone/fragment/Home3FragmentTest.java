/*
 * Opens the specials tab of MainActivity and checks that its list holds every special in the
 * table. The first row must show the expected title, with day and month in separate labels.
 * Tapping its picture must open SubjectDetailActivity for special 3.
 */
package com.prividor.missone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.HomeTestCase;
import com.prividor.missone.R;
import com.prividor.missone.activity.MainActivity;
import com.prividor.missone.activity.SubjectDetailActivity;

import org.junit.Test;

public class Home3FragmentTest extends HomeTestCase {
    @Test
    public void theSpecialsTabListsThemNewestFirstAndOpensOne() {
        MainActivity main = startMain("");
        tap(main.findViewById(R.id.lin3));
        ListView list = main.findViewById(R.id.lv_home3);
        int specials = shop.state().table("specials").size();
        // A laid-out row is needed before getChildAt(0) is read.
        waitFor(() -> list.getAdapter().getCount() == specials && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("黄金首饰保养指南", ((TextView) first.findViewById(R.id.home3_title)).getText().toString());
        assertEquals("06日", ((TextView) first.findViewById(R.id.home3_tv1)).getText().toString());
        assertEquals("05月", ((TextView) first.findViewById(R.id.home3_tv2)).getText().toString());

        tap(first.findViewById(R.id.home3_img1));
        // getNextStartedActivity returns the intent the tap fired, which carries the special's id
        // as a string extra.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("specialId"));
        assertEquals("241", ((TextView) first.findViewById(R.id.home3_tv3)).getText().toString());
    }
}
