package com.prividor.missone.activity;

import android.os.Bundle;

/**
 * Emerald valuation request, opened by the valuation home tab beside the gold one: the same six
 * photos, weight and submit as {@link UploadGlodenActivity}, sent with valuationType "3"; there is
 * no gold purity to choose.
 */
public class UploadEmeraldActivity extends UploadGlodenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showKind("翡翠估值", "翡翠", "请输入翡翠重量（克）");
    }

    @Override
    protected String valuationType() {
        return "3";
    }
}
