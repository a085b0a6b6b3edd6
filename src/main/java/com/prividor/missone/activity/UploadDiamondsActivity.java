package com.prividor.missone.activity;

import android.os.Bundle;

/**
 * Diamond valuation request, opened by the valuation home tab beside the gold one: the same six
 * photos, weight and submit as {@link UploadGlodenActivity}, sent with valuationType "2"; there is
 * no gold purity to choose.
 */
public class UploadDiamondsActivity extends UploadGlodenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showKind("钻石估值", "钻石", "请输入钻石重量（克拉）");
    }

    @Override
    protected String valuationType() {
        return "2";
    }
}
