package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * Shown after the server accepted a deposit withdrawal; 完成 or back returns to the deposit screen,
 * which reloads the amounts.
 */
public class DespositCrashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desposit_crash);
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("押金提现");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(close);
        findViewById(R.id.desposit_crash_finish).setOnClickListener(close);
    }
}
