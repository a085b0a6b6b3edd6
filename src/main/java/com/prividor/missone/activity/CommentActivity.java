/*
 * Lets the user write a review of one lease order and attach photos. The back, add and commit
 * views share one listener that switches on the view id. Add opens the photo picker, and
 * onActivityResult appends the returned paths to photos and refreshes the three thumbnails. commit
 * shows a blocking wait dialog and enqueues the upload. The callback closes the dialog and
 * finishes the screen only when the server reports status OK.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价: a review of a returned lease order ("goodsorderid"), its text and up to three photos from the
 * picker, sent with MissOneClient.comment. An empty text is refused before anything is sent.
 */
public class CommentActivity extends BaseActivity {
    /** commentSource of a review written for a lease order: commentObject is the order's id. */
    private static final String FROM_ORDER = "1";
    /**
     * The thumbnail loop covers only photoViews.length, which is three, so this cap and the number
     * of thumbnail views must stay equal.
     */
    private static final int MAX_PHOTOS = 3;
    /**
     * Holds the file paths returned by the picker, in the order they were chosen. The same list is
     * sent with the review.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private ImageView[] photoViews;
    private EditText edt;
    private String goodsorderid;
    private String userInfoId;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ((TextView) findViewById(R.id.bar_title)).setText("评价");
        goodsorderid = getIntent().getStringExtra("goodsorderid");
        // The reviewer's id is read from the userInfo preferences and sent with the review.
        userInfoId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userInfoId", "");
        edt = (EditText) findViewById(R.id.comment_edt);
        photoViews = new ImageView[]{(ImageView) findViewById(R.id.comment_img1),
                (ImageView) findViewById(R.id.comment_img2), (ImageView) findViewById(R.id.comment_img3)};
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back:
                        finish();
                        break;
                    case R.id.comment_add:
                        // The picker asks only for the remaining slots. With one photo already
                        // chosen, it allows 3 - 1 = 2 more.
                        PhotoPicker.builder()
                                .setPhotoCount(MAX_PHOTOS - photos.size())
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(CommentActivity.this, PhotoPicker.REQUEST_CODE);
                        break;
                    case R.id.comment_commit:
                        commit();
                        break;
                }
            }
        };
        findViewById(R.id.back).setOnClickListener(clicks);
        findViewById(R.id.comment_add).setOnClickListener(clicks);
        findViewById(R.id.comment_commit).setOnClickListener(clicks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // New picks are appended to the earlier ones, so repeated visits to the picker add up
            // toward the cap.
            photos.addAll(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
            // Thumbnail i is shown only when photo i exists. With two photos, img1 and img2 are
            // loaded and img3 is hidden.
            for (int i = 0; i < photoViews.length; i++) {
                photoViews[i].setVisibility(i < photos.size() ? View.VISIBLE : View.GONE);
                if (i < photos.size()) {
                    Picasso.with(this).load(new File(photos.get(i))).into(photoViews[i]);
                }
            }
            // The add button disappears once three photos are attached, so the picker can never be
            // opened with zero slots.
            findViewById(R.id.comment_add).setVisibility(photos.size() < MAX_PHOTOS ? View.VISIBLE : View.GONE);
        }
    }

    private void commit() {
        String text = edt.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is not cancelable, so the user cannot leave while the upload runs. Both
        // callbacks dismiss it.
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在提交...");
        waitDialog.setCancelable(false);
        waitDialog.show();
        Call call = MissOneClient.getInstance().comment(FROM_ORDER, goodsorderid, text, photos, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                waitDialog.dismiss();
                Toast.makeText(CommentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                waitDialog.dismiss();
                JSONObject answer = new JSONObject(body);
                Toast.makeText(CommentActivity.this, answer.getString("message"), Toast.LENGTH_SHORT).show();
                // Any other status keeps the screen open with the text and photos intact, so the
                // user can retry after reading the server's message.
                if ("OK".equals(answer.getString("status"))) {
                    finish();
                }
            }
        });
    }
}
