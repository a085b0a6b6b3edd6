/*
 * Shows the activity_showlist layout and attaches click listeners to the shaidan_tuwen and
 * shaidan_xiaoshiping rows; neither listener runs any code, so taps have no effect.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.prividor.missone.R;

public class ShowListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showlist);
        initview();
    }

    /**
     * Must run after setContentView in onCreate, since both rows are looked up in
     * activity_showlist.
     */
    private void initview() {
        LinearLayout tuwen = (LinearLayout) findViewById(R.id.shaidan_tuwen);
        LinearLayout xiaoshiping = (LinearLayout) findViewById(R.id.shaidan_xiaoshiping);
        tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        xiaoshiping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
