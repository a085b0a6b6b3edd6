/*
 * Shows the physical-valuation agreement with a check box whose state arrives and returns as the
 * boolean extra "isselected". The box's selected flag is the source of truth. It is set from the
 * incoming extra, flipped on each click with checked kept equal to it, and returned with result
 * code 2 when commit is tapped. Back closes without setting any result.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 *实物估值--- 协议
 */

public class ValuationAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueagreement);
        initview();
    }

    private void initview() {
        TextView title= (TextView) findViewById(R.id.bar_title);
        LinearLayout back= (LinearLayout) findViewById(R.id.back);
        final CheckBox check= (CheckBox) findViewById(R.id.valueagreement_check);
        TextView commit= (TextView) findViewById(R.id.valueagreement_commit);
        title.setText("实物估值");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra defaults to false, so the box starts unticked.
        boolean isselected=getIntent().getBooleanExtra("isselected",false);
        Log.e("111isselected",""+isselected);
        if(isselected){
            check.setSelected(true);
            check.setChecked(true);
        }else {
            check.setSelected(false);
            check.setChecked(false);
        }
        // This reads isSelected rather than isChecked because CheckBox has already toggled its
        // checked state by the time onClick runs. Flipping selected and then forcing checked to
        // match keeps both flags equal. Example: with both false, a tap makes checked true, and
        // the listener then sees selected false and sets both to true.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("check.isSelected()",""+check.isSelected());
                if(check.isSelected()){
                    check.setSelected(false);
                    check.setChecked(false);
                }else {
                    check.setSelected(true);
                    check.setChecked(true);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("isselected",check.isSelected());
                Log.e("222isselected",""+check.isSelected());
                // The result carries code 2 and the selected flag under the same key used for the
                // incoming extra.
                setResult(2,intent);
                finish();
            }
        });
    }
}
