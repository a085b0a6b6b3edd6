/*
 * Reproduces the valuation home tab's tip list by filling `TipRecyclerAdapter` from the server's
 * tips table. It taps the second card and builds the detail screen from the intent that tap
 * started. The title arrives with the intent and is shown at once, while the description is loaded
 * afterwards and awaited.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.adapter.TipRecyclerAdapter;
import com.prividor.missone.bean.ValueTipBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TipDetailActivityTest extends ValuationTestCase {
    /** The valuation home tab's tip cards, as it fills them from the tips route; the second is tapped. */
    @Test
    public void aTipOpensWithItsContent() {
        // Only titles are set on the beans, in table order, so position 1 matches the second row
        // of the tips table.
        List<ValueTipBean> beans = new ArrayList<>();
        for (JsonElement row : shop.state().table("tips")) {
            ValueTipBean bean = new ValueTipBean();
            bean.setValuationTipsTitle(row.getAsJsonObject().get("valuationTipsTitle").getAsString());
            beans.add(bean);
        }
        // A plain activity hosts the adapter so the intent started by the card's click can be read
        // from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TipRecyclerAdapter adapter = new TipRecyclerAdapter(beans, home);
        TipRecyclerAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        // Binding position 1 is what ties the click to the second tip.
        adapter.onBindViewHolder(card, 1);
        card.itemView.performClick();

        JsonObject tip = shop.state().table("tips").get(1).getAsJsonObject();
        TipDetailActivity screen = Robolectric.buildActivity(TipDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(tip.get("valuationTipsTitle").getAsString(), ((TextView) screen.findViewById(R.id.tipdetail_title)).getText().toString());
        final TextView content = (TextView) screen.findViewById(R.id.tipdetail_content);
        // The description arrives after setup, unlike the title checked just above, so the test
        // waits for non-empty text.
        waitFor(() -> content.getText().length() > 0);
        assertEquals(tip.get("valuationTipsDesc").getAsString(), content.getText().toString());
    }
}
