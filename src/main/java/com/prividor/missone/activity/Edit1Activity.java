/*
 * Lets the user edit one text value handed over by the calling screen and returns it through
 * setResult. onCreate reads the starting text ("hand1") and the bar title ("title") from the
 * launching intent before initview wires the views and initdata attaches the confirm handler. Both
 * extras must be read first, and initview must run before initdata. Confirming trims the input and
 * checks it against a length or numeric range chosen by which phrase the title contains. Back,
 * from the bar button or the hardware key, returns the untouched starting text, also with
 * RESULT_OK.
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

public class Edit1Activity extends AppCompatActivity {
    /**
     * Clear button, kept visible only while the field holds non-blank text.
     */
    private RelativeLayout change_del;
    private EditText change_content;
    private TextView sure;
    /**
     * Starting value from the caller; it is also what gets returned on back, so cancelling hands
     * the caller its old value.
     */
    private String hand1;
    private String title1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changename1);
        // Both extras are read before initview, which puts title1 in the bar and hand1 in the
        // field.
        hand1 = getIntent().getStringExtra("hand1");
        title1 = getIntent().getStringExtra("title");
        initview();
        // Runs after initview because the click listener is attached to sure, which initview
        // assigns.
        initdata();

    }

    private void initdata() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches are tried in order and the first matching phrase wins, so a title
                // containing two of the phrases only gets the earlier check.
                String new_content = change_content.getText().toString().trim();

                if (title1.contains("银行卡")) {
                    // Only the length is checked, and only 16 or 19 characters pass; a
                    // 17-character entry shows a toast and the screen stays open.
                    if (new_content.length() == 16 || new_content.length() == 19) {
                        commit();
                    } else {
                        Toast.makeText(Edit1Activity.this, "银行卡位数不对", Toast.LENGTH_SHORT).show();
                    }

                } else if (title1.contains("收缩压(mmHg")) {

                    // Empty input skips the range check and commits an empty result, so clearing
                    // these numeric fields is allowed. The bounds are inclusive: 180 and 40 pass,
                    // while 180.5 is rejected.
                    if (new_content.length() > 0) {
                        if (Double.valueOf(new_content) > 180) {
                            Toast.makeText(Edit1Activity.this, "收缩压最多为180mmHg", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf(new_content) < 40) {
                            Toast.makeText(Edit1Activity.this, "收缩压不得小于40mmHg", Toast.LENGTH_SHORT).show();
                        } else {
                            commit();
                        }
                    } else {
                        commit();
                    }
                } else if (title1.contains("脉搏")) {

                    // Accepts 50 to 110 inclusive; for example, 49.9 shows the lower-bound toast.
                    if (new_content.length() > 0) {
                        if (Double.valueOf(new_content) > 110) {
                            Toast.makeText(Edit1Activity.this, "脉搏最多为110次", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf(new_content) < 50) {
                            Toast.makeText(Edit1Activity.this, "脉搏不得小于50次", Toast.LENGTH_SHORT).show();
                        } else {
                            commit();
                        }
                    } else {
                        commit();
                    }
                } else if (title1.contains("尿量(ml)")) {
                    if (new_content.length() > 0) {
                        // Accepts 0 to 500 inclusive, and decimals such as 250.5 pass.
                        if (Double.valueOf(new_content) > 500) {
                            Toast.makeText(Edit1Activity.this, "尿量最多为500ml", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf(new_content) < 0) {
                            Toast.makeText(Edit1Activity.this, "尿量不得小于0ml", Toast.LENGTH_SHORT).show();
                        } else {
                            commit();
                        }
                    } else {
                        commit();
                    }
                } else if (title1.contains("饮水量(ml)")) {

                    if (new_content.length() > 0) {
                        // Accepts 0 to 500 inclusive, with the same bounds as the branch above.
                        if (Double.valueOf(new_content) > 500) {
                            Toast.makeText(Edit1Activity.this, "饮水量最多为500ml", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf(new_content) < 0) {
                            Toast.makeText(Edit1Activity.this, "饮水量不得小于0ml", Toast.LENGTH_SHORT).show();
                        } else {
                            commit();
                        }
                    } else {
                        commit();
                    }
                } else if (title1.contains("注入量(ml)")) {

                    if (new_content.length() > 0) {
                        // Accepts 100 to 3000 inclusive; for example, 99 is rejected and 100
                        // commits.
                        if (Double.valueOf(new_content) > 3000) {
                            Toast.makeText(Edit1Activity.this, "注入量最多为3000ml", Toast.LENGTH_SHORT).show();
                        } else if (Double.valueOf(new_content) < 100) {
                            Toast.makeText(Edit1Activity.this, "注入量不得小于100ml", Toast.LENGTH_SHORT).show();
                        } else {
                            commit();
                        }
                    } else {
                        commit();
                    }
                } else {
                    // Titles that match none of the phrases commit without any check.
                    commit();
                }
            }
        });
    }

    /**
     * Sends the trimmed field text under "result" and finishes, so the caller receives it as
     * RESULT_OK; appending "" leaves the text unchanged.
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
        // Initial visibility is set by hand because the watcher is registered after setText below,
        // so filling in hand1 never reaches the watcher.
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
                // Uses the trimmed text, so input made only of spaces also hides the clear button.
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
                // Clearing the field fires afterTextChanged above, which hides this button again.
                change_content.setText(null);
            }
        });
    }

    /**
     * Only the first back event, with repeat count 0, is handled, and returning true consumes it.
     * Any other key returns false.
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
