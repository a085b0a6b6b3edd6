/*
 * Shows a static contact screen whose call view opens the phone dialer with the
 * afterorder_service_tel number from resources. Back closes the screen.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * "联系客服": shows the shop's service line and opens the dialer with it. Started with no extras.
 */
public class CustomServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customservice);
        ((TextView) findViewById(R.id.bar_title)).setText("联系客服");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.customservice_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer and leaves placing the call
                // to the user, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.afterorder_service_tel))));
            }
        });
    }
}
