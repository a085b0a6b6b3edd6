/*
 * Finds and shows one special by paging through the specials list. onCreate sets a placeholder
 * title and a back button, reads specialId from the intent, and calls load with page 1. Each
 * response is scanned for an entry whose "specialId" matches. On a match the title and WebView
 * content are filled in. Otherwise the next page is requested from inside the callback, so pages
 * are fetched strictly one after another. The chain ends at a match, at the first empty page, or
 * at a failed request.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One special (extra "specialId"): its title in the bar and its content in the WebView. The special is
 * looked up in the pages of the specials list.
 */
public class SubjectDetailActivity extends BaseActivity {
    /**
     * Compared by equals against each entry's "specialId" string. If the extra is missing this is
     * null, nothing matches, and every page is fetched until an empty one comes back.
     */
    private String specialId;
    private TextView title;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        title = (TextView) findViewById(R.id.bar_title);
        // A placeholder that remains visible if no special matches.
        title.setText("专题详情");
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.web_subject_detail);
        specialId = getIntent().getStringExtra("specialId");
        load(1);
    }

    /** Reads one page of specials; shows the special if it is there, else reads the next page. */
    private void load(final int page) {
        Call call = MissOneClient.getInstance().getspecial(page);
        call.enqueue(new UICallback() {
            // A failed request does nothing, so the search stops with the placeholder title and an
            // empty WebView.
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // Expects the shape {"data":{"list":[...]}}. A missing key throws JSONException
                // out of this method.
                JSONArray list = new JSONObject(body).getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject special = list.getJSONObject(i);
                    if (special.getString("specialId").equals(specialId)) {
                        title.setText(special.getString("specialTitle"));
                        // The content string is rendered directly as HTML, with no base URL.
                        webview.loadDataWithBaseURL(null, special.getString("specialContent"), "text/html", "utf-8", null);
                        return;
                    }
                }
                // Example: page 1 returns 10 entries and none matches, so load(2) runs. If page 2
                // returns an empty list, the loop does nothing and this test stops the chain.
                if (list.length() > 0) {
                    load(page + 1);
                }
            }
        });
    }
}
