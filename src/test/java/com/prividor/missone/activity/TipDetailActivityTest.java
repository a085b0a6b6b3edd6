package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TipDetailActivityTest extends ValuationTestCase {
    @Test
    public void aTipOpensWithItsContent() {
        JsonObject tip = shop.state().table("tips").get(1).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipDetailActivity.class)
                .putExtra("tip_position", tip.get("valuationTipsTitle").getAsString())
                .putExtra("position", "1");
        TipDetailActivity screen = Robolectric.buildActivity(TipDetailActivity.class, intent).setup().get();
        assertEquals(tip.get("valuationTipsTitle").getAsString(), ((TextView) screen.findViewById(R.id.tipdetail_title)).getText().toString());
        final TextView content = (TextView) screen.findViewById(R.id.tipdetail_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals(tip.get("valuationTipsDesc").getAsString(), content.getText().toString());
    }
}
