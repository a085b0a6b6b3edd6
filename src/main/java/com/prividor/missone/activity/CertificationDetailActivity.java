package com.prividor.missone.activity;

import android.os.Bundle;

/**
 * One certification entry: its name as the title and its content, both from the list's extras.
 */
public class CertificationDetailActivity extends TextPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("name"), getIntent().getStringExtra("content"));
    }
}
