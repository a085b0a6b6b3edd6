/*
 * Formats the services_about string with the app name and the installed version name, then passes
 * the title and that text to the shared text page.
 */
package com.prividor.missone.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.prividor.missone.R;

/**
 * 关于我们: what the app is, with its version.
 */
public class AboutActivity extends TextPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup of the app's own package failed, so an empty version is used and the
            // format still gets both of its arguments.
            version = "";
        }
        showPage("关于我们", getString(R.string.services_about, getString(R.string.app_name), version));
    }
}
