/*
 * Shows a page in a WebView and reports the message's id to the server. onCreate builds the view
 * first, which loads the URL from the "fowardurl" extra. load then sends the "userMsgId" extra
 * through MissOneClient.ismessage. The reply body is only logged, and a failed request has no
 * effect on the screen.
 */
package com.prividor.missone.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;

public class MessageDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        initview();
        load();
    }

    private void load() {
        String userMsgId = getIntent().getStringExtra("userMsgId");
        Call call = MissOneClient.getInstance().ismessage(userMsgId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("消息是否已读body", body + "");
            }
        });
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("消息详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra gives null, which the string concatenation logs as "null".
        String fowardurl = getIntent().getStringExtra("fowardurl");
        Log.e("url: ", fowardurl + "");
        WebView webview = (WebView) findViewById(R.id.web_subject_detail);
        webview.loadUrl(fowardurl);
        initwebview(webview);
    }

    private void initwebview(WebView wv) {
        wv.setBackgroundColor(Color.TRANSPARENT);//设置WebView透明
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv.getSettings().setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its viewport width and zooms out
        // so it fits the screen width.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);
        // Setting any WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        wv.setWebViewClient(new WebViewClient() {
        });
    }
}
