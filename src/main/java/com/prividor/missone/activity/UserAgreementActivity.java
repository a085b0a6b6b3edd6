/*
 * Shows the user agreement screen. It sets the bar title, wires the back bar to the exit
 * animation, and plays a 3D entry rotation once the layout is in place.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;

/**
 * 用户协议
 */

public class UserAgreementActivity extends BaseActivity implements SwichLayoutInterFace {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        initview();
        // Runs after setContentView and initview, so the animation acts on an inflated layout with
        // its listeners already set.
        setEnterSwichLayout();
    }

    private void initview() {
        TextView title= (TextView) findViewById(R.id.bar_title);
        LinearLayout back= (LinearLayout) findViewById(R.id.back);
        title.setText("用户协议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Back goes through setExitSwichLayout rather than calling finish() directly. The
               // exit rotation passes true where the entry call passes false.
               setExitSwichLayout();
            }
        });

    }

    @Override
    public void setEnterSwichLayout() {
        SwitchLayout.get3DRotateFromLeft(this, false, null);
    }

    @Override
    public void setExitSwichLayout() {
        SwitchLayout.get3DRotateFromRight(this, true, null);
    }
}
