/*
 * Shows the static deposit-help layout under the 押金说明 title. All the text comes from the layout,
 * and the back bar is the only behaviour: it finishes the screen.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * Deposit help: how the deposit is held, used and withdrawn.
 */
public class DespositHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desposithelp);
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("押金说明");
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
