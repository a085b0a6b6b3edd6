/*
 * Shows the member service agreement screen. It reuses the activity_desposithelp layout, sets the
 * bar title to the agreement's name, and the back bar finishes the activity.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * 会员服务协议
 */

public class MemberIssueActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desposithelp);
        initview();
    }

    private void initview() {
        TextView bartitle = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        bartitle.setText("Miss one蜜丝望会员服务协议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the activity that started it.
                finish();
            }
        });

    }
}
