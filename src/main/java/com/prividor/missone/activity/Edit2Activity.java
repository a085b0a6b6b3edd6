/*
 * Works as an edit-and-return screen with its own layout. On confirm, only a title containing 体重
 * gets a range check; every other title commits the trimmed text as is. The starting text and
 * title come from the "hand1" and "title" extras, which are read before initview and initdata run.
 * Back returns the original hand1.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;

public class Edit2Activity extends AppCompatActivity {
    private RelativeLayout change_del;
    private EditText change_content;
    private TextView sure;
    /**
     * Value passed in by the caller, shown for editing and returned unchanged on back.
     */
    private String hand1;
    private String title1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changename2);
        hand1 = getIntent().getStringExtra("hand1");
        title1 = getIntent().getStringExtra("title");
        // Must run before initdata, which attaches its listener to sure, assigned here.
        initview();
        initdata();

    }

    private void initdata() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String new_content = change_content.getText().toString().trim();
                // Accepts 3 to 635 inclusive. For example, "2.5" parses as "02.5" = 2.5 and is
                // rejected, while "635" commits.
                if (title1.contains("体重")) {
                    if (new_content.length() > 0) {
                        // A leading 0 makes a lone "." read as 0 instead of throwing.
                        if (Double.valueOf("0" + new_content) > 635) {
                            Toast.makeText(Edit2Activity.this, "体重最多为635.0kg", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf("0" + new_content) < 3) {
                            Toast.makeText(Edit2Activity.this, "体重不得小于3.0kg", Toast.LENGTH_SHORT).show();
                        } else {

                            commit();
                        }
                    } else {
                        commit();
                    }
                } else {
                    // Titles other than weight commit unchecked.
                    commit();
                }
            }
        });
    }

    /**
     * Returns the trimmed text under "result" with RESULT_OK and closes the screen; inner spaces
     * are kept.
     */
    private void commit() {
        Intent intent = new Intent();
        intent.putExtra("result", change_content.getText().toString().trim() + "");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initview() {
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText(title1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", hand1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        change_content = (EditText) findViewById(R.id.change_content);
        change_del = (RelativeLayout) findViewById(R.id.change_del);
        // Set by hand because the watcher below is added after setText, so the initial text never
        // triggers it.
        if (TextUtils.isEmpty(hand1)) {
            change_del.setVisibility(View.GONE);
        } else {
            change_del.setVisibility(View.VISIBLE);
        }
        sure = (TextView) findViewById(R.id.edit_tv);
        change_content.setText(hand1);
        change_content.requestFocus();
        change_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed text decides visibility, so whitespace-only input hides the clear
                // button.
                if (TextUtils.isEmpty(change_content.getText().toString().trim())) {
                    change_del.setVisibility(View.GONE);
                } else {
                    change_del.setVisibility(View.VISIBLE);
                }
            }
        });

        change_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing triggers afterTextChanged, which hides this button.
                change_content.setText(null);
            }
        });
    }

    /**
     * Consumes only the first back press and returns the original hand1, as the bar's back button
     * does. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这里重写返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            intent.putExtra("result", hand1);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return false;
    }
}
