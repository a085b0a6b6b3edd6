/*
 * Builds a dialog with no title in code: a horizontal row with a spinner and a text view, padded
 * by 16 dp. setContent changes the text, even while the dialog shows.
 */
package com.prividor.missone.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal "loading" dialog: a spinner and a line of text, shown while a request runs.
 */
public class WaitDialog extends Dialog {
    private final TextView content;

    public WaitDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature requested after the content is
        // set makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, e.g. 32 px at density 2; the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        content = new TextView(context);
        content.setPadding(padding, 0, 0, 0);
        layout.addView(content);
        setContentView(layout);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
