/*
 * Shows the launch layout and reads the stored user id from the "userInfo" preferences. After a
 * 2000 ms delay it opens MainActivity and finishes itself.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.prividor.missone.R;

public class LuncherActivity extends BaseActivity{
    private String userInfoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luncher);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LuncherActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so back from MainActivity does not return here.
                finish();
            }
        }, 2000);
    }
}
