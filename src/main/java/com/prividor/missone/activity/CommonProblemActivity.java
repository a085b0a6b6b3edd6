/*
 * Shows the services_common_problems text from resources under the 常见问题 title on the shared text
 * page.
 */
package com.prividor.missone.activity;

import android.os.Bundle;

import com.prividor.missone.R;

/**
 * 常见问题: the answers to the common questions.
 */
public class CommonProblemActivity extends TextPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("常见问题", getString(R.string.services_common_problems));
    }
}
