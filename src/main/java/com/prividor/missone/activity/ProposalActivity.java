/*
 * Sends a complaint or suggestion with a contact phone number. onCreate reads the stored user id
 * from shared preferences and wires the back and submit buttons. Each submit shows a wait dialog
 * that the back key cannot close, then checks the phone number and the text. If both pass, it
 * posts them and closes the dialog when the reply arrives. Each failed check closes the dialog
 * itself and shows a message.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProposalActivity extends BaseActivity {

    private EditText edit_tv1;
    private EditText edit_tv2;
    /**
     * Empty string when no user id was stored in preferences.
     */
    private String userInfoId;
    private WaitDialog waitDialog;

    /**
     * Returning true consumes the key, so the first BACK press cannot close the dialog; repeated
     * key events pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                // 防止窗口在显示时用户按下BACK键
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal);

        // Reads the "userInfo" preferences file; the id is read once here, not for each submit.
        SharedPreferences userInfo = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = userInfo.getString("userInfoId", "");

        initview();
    }


    private void initview() {
        TextView title = findViewById(R.id.bar_title);
        LinearLayout back = findViewById(R.id.back);
        title.setText("投诉建议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_tv1 = findViewById(R.id.edit_tv1);
        edit_tv2 = findViewById(R.id.edit_tv2);

        Button proposal_commit = findViewById(R.id.proposal_commit);
        proposal_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // A new dialog is created for each submit; it is shown before validation, so every
        // rejecting branch below must dismiss it.
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        String phone = edit_tv1.getText().toString().trim();
        String content = edit_tv2.getText().toString().trim();

        if (phone != null && phone.length() > 0) {
            // The pattern requires 1, then one of 3, 4, 5, 7, 8 or 9, then nine digits; a number
            // starting 13 with eleven digits in all passes, while one starting 12 is rejected.
            if (phone.length() == 11 && phone.matches("^[1][345789][0-9]{9}$")) {
                if (content != null && content.length() > 0) {
                    Log.e("s1", "" + phone);
                    Log.e("s2", "" + content);
                    // Arguments go in user id, content, phone order.
                    Call call = MissOneClient.getInstance().proposal(userInfoId, content, phone);
                    call.enqueue(new UICallback() {
                        @Override
                        public void UIonFailure(Call call, IOException e) {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                        }

                        @Override
                        public void UIonResponse(Call call, String responseBody) throws JSONException {
                            Log.e("投诉建议body", "" + responseBody);
                            // Dismissed before parsing, so a malformed body still leaves the
                            // dialog closed.
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String status = jsonObject.getString("status");
                            // Only status "OK" closes the screen; any other value keeps the
                            // entered text for another try.
                            if (status.equals("OK")) {
                                Toast.makeText(ProposalActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                ProposalActivity.this.finish();
                            } else {
                                Toast.makeText(ProposalActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    // Empty text after trimming is rejected without a request.
                    waitDialog.dismiss();
                    Toast.makeText(ProposalActivity.this, "投诉建议不能为空", Toast.LENGTH_SHORT).show();
                }


            } else {
                waitDialog.dismiss();
                Toast.makeText(ProposalActivity.this, "号码格式不对", Toast.LENGTH_SHORT).show();
            }
        } else {
            waitDialog.dismiss();
            Toast.makeText(ProposalActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }

    }


}
