/*
 * Collects six photos, a weight and a gold purity, uploads each photo as soon as it is picked, and
 * then submits a valuation request. Clicking a photo slot stores its number in tag and opens a
 * one-photo picker. onActivityResult passes the chosen path through compressWithRx and showResult,
 * which show the compressed image in the slot named by tag and call upload. The upload response
 * writes the returned URL into the url field matching tag. commit checks all six URLs, the weight
 * and the kind label in a fixed order before calling goldenupload, and closes the screen only when
 * the server status is OK. Overriding valuationType and calling showKind adapt the same screen to
 * other kinds.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.luban.Luban;
import com.prividor.missone.luban.OnCompressListener;
import com.prividor.missone.util.WaitDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadGlodenActivity extends BaseActivity {

    @BindView(R.id.gloden_edt)
    EditText glodenEdt;
    @BindView(R.id.gloden_tv)
    TextView glodenTv;
    @BindView(R.id.gloden_lin)
    LinearLayout glodenLin;
    @BindView(R.id.gloden_commit)
    Button glodenCommit;
    @BindView(R.id.photo_img1)
    ImageView photoImg1;
    @BindView(R.id.photo_img2)
    ImageView photoImg2;
    @BindView(R.id.photo_img3)
    ImageView photoImg3;
    @BindView(R.id.photo_img4)
    ImageView photoImg4;
    @BindView(R.id.photo_img5)
    ImageView photoImg5;
    @BindView(R.id.photo_img6)
    ImageView photoImg6;
    /**
     * Path of the most recently compressed photo; showResult's onSuccess sets it just before
     * calling upload, which reads it for the file to send.
     */
    private String pathImage;
    /**
     * Photo slot 1–6 whose picker was opened last. showResult reads it to choose the ImageView,
     * and upload's response reads it to choose which url field receives the server URL.
     */
    private int tag;
    /**
     * Read once in onCreate from the "userInfo" preferences; it is an empty string if nothing was
     * stored under "userInfoId".
     */
    private String userInfoId;
    /**
     * Server URLs for the six slots, filled by upload's response. commit's prompts name slots 1–3
     * as jewelry photos, 4 and 5 as the ID card front and back, and 6 as a receipt.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;
    private String url6;
    /**
     * Derived in commit from glodenTv's text just before the request is built; see the note on the
     * type parameter there.
     */
    private String goldenType;
    /**
     * Shared by upload and commit; each call replaces it with a new dialog, and the network
     * callbacks dismiss whichever dialog is current.
     */
    private WaitDialog waitDialog;
    /** The kind that the blank-weight message names; showKind sets the other kinds. */
    private String kind = "黄金";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_golden);
        ButterKnife.bind(this);
        // Private preferences file; the same "userInfo" name must be used wherever the id is
        // stored.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = sharedPreferences.getString("userInfoId", "");
    }

    /** The kind of valuation this screen requests, goldenupload's valuationType: "1" gold. */
    protected String valuationType() {
        return "1";
    }

    /** For the other kinds' screens: their title and weight hint, and no gold purity to choose. */
    protected void showKind(String title, String kind, String weightHint) {
        ((TextView) findViewById(R.id.upload_title)).setText(title);
        // Uses views bound by ButterKnife, so it must be called only after this class's onCreate
        // has run; before binding these fields are null.
        glodenEdt.setHint(weightHint);
        // The kind label replaces the purity label, so commit's check on the label passes, and
        // because the text is not "18k", goldenType becomes "2".
        glodenTv.setText(kind);
        this.kind = kind;
        // With the row hidden, the purity popup cannot be opened, so the label set above stays as
        // the chosen kind.
        glodenLin.setVisibility(View.GONE);
    }

    /**
     * Shows a focusable popup with two purity choices. Each choice writes its label into glodenTv
     * and closes the popup, and commit later maps that label to goldenType.
     */
    private void showpopwindow() {
        View convertview=LayoutInflater.from(this).inflate(R.layout.choose_gloden,null);
        final PopupWindow popupWindow=new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setContentView(convertview);
        TextView golden1 = (TextView) convertview.findViewById(R.id.golden1);
        TextView golden2 = (TextView) convertview.findViewById(R.id.golden2);
        golden1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glodenTv.setText("18k");
                popupWindow.dismiss();
            }
        });
        golden2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glodenTv.setText("足金");
                popupWindow.dismiss();
            }
        });
        // Anchored to the window's decor view with FILL gravity and zero offsets.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL,0,0);
    }

    /**
     * Each of the six photo slots opens the same picker, limited to one photo, with camera and
     * GIFs allowed and preview off; only tag tells the slots apart.
     */
    @OnClick({ R.id.photo_img1, R.id.photo_img2, R.id.photo_img3, R.id.photo_img4, R.id.photo_img5, R.id.photo_img6, R.id.golden_cancel, R.id.gloden_lin, R.id.gloden_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_img1:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                // Setting tag after start() still works, because the picker's result comes back
                // later through onActivityResult, after this handler has returned.
                tag = 1;
                break;
            case R.id.photo_img2:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                tag = 2;
                break;
            case R.id.photo_img3:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                tag = 3;
                break;
            case R.id.photo_img4:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                tag = 4;
                break;
            case R.id.photo_img5:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                tag = 5;
                break;
            case R.id.photo_img6:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                tag = 6;
                break;
            case R.id.golden_cancel:
                finish();
                break;
            case R.id.gloden_lin:
                showpopwindow();
                break;
            case R.id.gloden_commit:
              commit();
                break;
        }
    }

    private void commit() {
        // All spaces are removed, so a weight typed as "  " counts as empty and "1 2" is sent as
        // "12".
        String s1 = glodenEdt.getText().toString().replace(" ","");
        String s2 = glodenTv.getText().toString();
        // Only the exact label "18k" gives "1". Example: choosing the second popup option, or a
        // label set by showKind, gives "2".
        if (s2.equals("18k")) {
            goldenType="1";
        }else{
            goldenType="2";
        }

        Log.e("s1",""+s1);
        Log.e("s2",""+s2);
        Log.e("s3",""+goldenType);

        Log.e("url1",""+url1);
        Log.e("url2",""+url2);
        Log.e("url3",""+url3);
        Log.e("url4",""+url4);
        Log.e("url5",""+url5);
        Log.e("url6",""+url6);
        // The checks run in this order, and only the first missing item is reported; nothing is
        // sent until all six URLs, the weight and the label are present.
        if (TextUtils.isEmpty(url1)){
            Toast.makeText(this,"请上传珠宝照片1",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(url2)){
            Toast.makeText(this,"请上传珠宝照片2",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(url3)){
            Toast.makeText(this,"请上传珠宝照片3",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(url4)){
            Toast.makeText(this,"请上传身份证正面",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(url5)){
            Toast.makeText(this,"请上传身份证反面",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(url6)){
            Toast.makeText(this,"请上传珠宝票据",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(s1)) {
            // kind is the gold text by default; showKind replaces it, so the prompt names the
            // screen's own kind.
            Toast.makeText(UploadGlodenActivity.this, "请填写" + kind + "重量", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s2)) {
            Toast.makeText(UploadGlodenActivity.this, "请选择黄金种类", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be cancelled, and keylistener swallows the back key, so the screen
            // stays blocked until one of the callbacks below dismisses it.
            waitDialog = new WaitDialog(this);
            waitDialog.setContent("正在提交...");
            waitDialog.setOnKeyListener(keylistener);
            waitDialog.setCancelable(false);
            waitDialog.show();
            //type 黄金品质 类型 1:18k  2:足金
            Call call = MissOneClient.getInstance().goldenupload(userInfoId, valuationType(), s1, goldenType, url1,url2,url3,url4,url5,url6);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    // A failed request only closes the dialog; the fields stay as they are, so the
                    // user can tap commit again.
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    Log.e("黄金申请的body", "" + body);
                    // getString throws JSONException if "status" or "message" is missing.
                    // Otherwise the server message is always shown, and the screen closes only on
                    // "OK".
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    Toast.makeText(UploadGlodenActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                    if (status.equals("OK")) {
                        finish();
                    }

                }
            });
        }
    }

    /**
     * Consumes back-key events whose repeat count is 0, so a wait dialog stays open; every other
     * key returns false and is passed on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; a cancelled pick or null data leaves the slot and its
        // URL unchanged.
        switch (requestCode) {
            case PhotoPicker.REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker was limited to one photo, so this list holds at most one path.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    compressWithRx(photos);
                }
                break;
            default:
                break;
        }
    }




    /**
     * Compresses the picked files synchronously with Luban's get() on an IO thread, then switches
     * back to the main thread and calls showResult once for each compressed file, passing the
     * original path list.
     */
    private void compressWithRx(final List<String> photos) {
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@io.reactivex.annotations.NonNull List<String> list) throws Exception {
                        // Any exception here skips the consumer and reaches the error consumer
                        // below.
                        return Luban.with(UploadGlodenActivity.this).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<File> list) throws Exception {
                        for (File file : list) {
                            showResult(photos,file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                        // A photo that cannot be compressed stays unpicked, as in showResult's onError.
                    }
                });
    }

    /**
     * Runs an asynchronous Luban compression on the original paths. Its success callback does the
     * slot display and the upload, so a slot changes only when compression succeeds.
     */
    private void showResult(List<String> photos, File file) {
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // This parameter hides the outer file argument; the path used from here on
                        // comes from this callback's result.
                        Log.e("file.getPath()",file.getPath());
                        pathImage = file.getPath();
                        // tag is read now, when compression finishes, and not when the photo was
                        // picked.
                        if (tag == 1) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg1);
                        } else if (tag == 2) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg2);
                        } else if (tag == 3) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg3);
                        } else if (tag == 4) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg4);
                        } else if (tag == 5) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg5);
                        } else if (tag == 6) {
                            Glide.with(UploadGlodenActivity.this).load(pathImage).into(photoImg6);
                        }
                        // Must follow the pathImage assignment, because upload sends whatever
                        // pathImage holds at the moment it is called.
                        upload();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Sends pathImage as a multipart POST, with form field "file" and saveFolder "user", while a
     * blocking wait dialog is shown. The response parser stores the returned URL for slot tag.
     */
    private void upload() {
        Log.e("pathImage", pathImage);
        Log.e("pathImage+tag", "pathImage" + tag);
        Log.e("new File(pathImage)", "" + new File(pathImage));
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在上传...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();

        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/file/upload/single")
                .addFile("file",pathImage, new File(pathImage))
                .addParams("saveFolder", "user")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        ResponseBody body = response.body();
                        String string = body.string();
                        Log.e("上传黄金的response", "" + response);
                        Log.e("上传黄金的string", "" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        String url = jsonObject1.getString("url");
                        Log.e("上传黄金的url", "" + url);
                        // tag is read when the response arrives, so the URL goes to the slot
                        // selected at that moment.
                        if (tag == 1) {
                            url1 = url;
                        } else if (tag == 2) {
                            url2 = url;
                        } else if (tag == 3) {
                            url3 = url;
                        } else if (tag == 4) {
                            url4 = url;
                        } else if (tag == 5) {
                            url5 = url;
                        } else if (tag == 6) {
                            url6 = url;
                        }
                        // The return value is not used; onResponse below only closes the dialog
                        // and confirms.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        // Shown on any upload failure; the slot's url field keeps its earlier
                        // value, which may still be null, so commit will ask for that photo again.
                        Toast.makeText(UploadGlodenActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        Toast.makeText(UploadGlodenActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                });
    }

}
