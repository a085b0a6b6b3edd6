package com.prividor.missone.activity;

import android.view.View;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * Base of the plain text pages: a title bar with a back button over a scrolling text.
 */
abstract class TextPageActivity extends BaseActivity {
    /** Shows the text page with that title and text. */
    protected void showPage(CharSequence title, CharSequence text) {
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.bar_title)).setText(title);
        ((TextView) findViewById(R.id.page_text)).setText(text);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
