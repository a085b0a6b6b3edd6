/*
 * Opens the special-topic detail screen with a `specialId` extra and checks that its title and web
 * content come from that special's server row. One test confirms the content shown. The other adds
 * ten more specials before opening the first one, which must still be found and titled correctly.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class SubjectDetailActivityTest extends ShopTestCase {
    /**
     * The web view is filled asynchronously, so `open` waits for `loadDataWithBaseURL` before
     * checking that the bar title is the special's title.
     */
    private ShadowWebView open(String specialId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("specialId", specialId);
        SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_subject_detail));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals(shop.state().find("specials", "specialId", specialId).get("specialTitle").getAsString(),
                ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        return web;
    }

    @Test
    public void showsTheSpecialItWasStartedWith() {
        ShadowWebView web = open("2");
        assertEquals(shop.state().find("specials", "specialId", "2").get("specialContent").getAsString(),
                web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void findsASpecialBeyondTheFirstPage() {
        // Ten copies of special 3 with new ids make the specials table longer. `open` must then
        // still find special 1 and show its title.
        for (int i = 0; i < 10; i++) {
            JsonObject special = shop.state().find("specials", "specialId", "3").deepCopy();
            special.addProperty("specialId", "new" + i);
            shop.state().table("specials").add(special);
        }
        open("1");
    }
}
