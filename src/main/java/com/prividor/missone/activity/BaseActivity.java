package com.prividor.missone.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen sets its own layout, binding and status-bar flags.
 */
public class BaseActivity extends AppCompatActivity {
}
