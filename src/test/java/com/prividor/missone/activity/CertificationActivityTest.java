/*
 * Opens the certification list, waits for three laid-out rows and checks the titles of the first
 * two. It then taps the second row and builds the detail screen from the intent that was started.
 * The detail must show that entry's name as its title and its stored parameterContent as its body.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CertificationActivityTest extends ShopTestCase {
    @Test
    public void theListShowsTheServersEntriesAndARowOpensItsDetail() {
        CertificationActivity activity = Robolectric.setupActivity(CertificationActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.certification_list);
        // Waits on the laid-out child count rather than the adapter count, so getChildAt returns
        // real rows.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("GIA钻石证书", ((TextView) list.getChildAt(0).findViewById(R.id.item_content)).getText().toString());
        assertEquals("黄金检测报告", ((TextView) list.getChildAt(1).findViewById(R.id.item_content)).getText().toString());

        list.getChildAt(1).findViewById(R.id.item_lin).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationDetailActivity.class.getName(), started.getComponent().getClassName());
        CertificationDetailActivity detail = Robolectric.buildActivity(CertificationDetailActivity.class, started).setup().get();
        assertEquals("黄金检测报告", ((TextView) detail.findViewById(R.id.bar_title)).getText().toString());
        // The expected body is looked up by name in the parameters table, so the test keeps
        // working if the seeded content changes.
        String content = shop.state().find("parameters", "parameterName", "黄金检测报告").get("parameterContent").getAsString();
        assertEquals(content, ((TextView) detail.findViewById(R.id.page_text)).getText().toString());
    }
}
