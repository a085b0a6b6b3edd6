/*
 * Shows a fixed page from activity_integral_redeem under the title 积分兑换, with a back control that
 * closes the screen; it sends no request and keeps no state.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * Redeem points: how points are used against rental days.
 */
public class IntegralRedeemActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_redeem);
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("积分兑换");
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        // finish() returns to whichever screen opened this one.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
