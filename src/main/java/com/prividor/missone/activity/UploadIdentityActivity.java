/*
 * Lets the user edit an ID-card number and pick an ID photo, then hands both back to the calling
 * screen as the "result" and "result1" extras. Starting values come from the "a1" and "a2" intent
 * extras. A picked photo goes through compressWithRx and showResult, which show the compressed
 * image and store its path in pathImage. The commit button checks the number's format first. The
 * cancel button and the back key return the starting values unchanged. Every exit calls
 * setExitSwichLayout, which plays the exit animation.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prividor.missone.R;
import com.prividor.missone.luban.ImageBean;
import com.prividor.missone.luban.Luban;
import com.prividor.missone.luban.OnCompressListener;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

public class UploadIdentityActivity extends BaseActivity implements SwichLayoutInterFace {

    @BindView(R.id.uploadidentity_edt)
    EditText uploadidentityEdt;
    @BindView(R.id.uploadidentity_photo)
    RelativeLayout uploadidentityPhoto;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.uploadidentity_case)
    TextView uploadidentityCase;
    /**
     * Starting number and photo from the "a1" and "a2" extras; cancel and back hand them back as
     * they are.
     */
    private String identityNumber;
    private String identityPhoto;
    /**
     * Built in showResult from the original and compressed sizes; here it is only used for
     * logging.
     */
    private ImageBean imageBean;
    /**
     * Path of the compressed picked photo; it stays null until a compression succeeds, and commit
     * then falls back to identityPhoto.
     */
    private String pathImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        setEnterSwichLayout();
        identityNumber = getIntent().getStringExtra("a1");
        identityPhoto = getIntent().getStringExtra("a2");

        uploadidentityEdt.setText(identityNumber);

        // When a photo already exists, it replaces the empty placeholder, and tapping it opens the
        // picker again.
        if (identityPhoto != null) {
            Glide.with(this).load(identityPhoto).into(photo);
                photo.setVisibility(View.VISIBLE);
                uploadidentityPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEnterSwichLayout() {
        SwitchLayout.get3DRotateFromLeft(UploadIdentityActivity.this, false, null);
    }

    @Override
    public void setExitSwichLayout() {
        SwitchLayout.get3DRotateFromRight(UploadIdentityActivity.this, true, null);
    }


    @OnClick({R.id.uploadidentity_cancel, R.id.uploadidentity_commit, R.id.uploadidentity_photo, R.id.photo, R.id.uploadidentity_case})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel still reports RESULT_OK, with the original values, so the caller receives the
            // same extras it sent.
            case R.id.uploadidentity_cancel:
                Intent intent2 = new Intent();
                intent2.putExtra("result", identityNumber);
                intent2.putExtra("result1", identityPhoto);
                setResult(RESULT_OK, intent2);
                setExitSwichLayout();

                break;
            case R.id.uploadidentity_case:
                showpopwindow();
                break;
            case R.id.uploadidentity_photo:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(UploadIdentityActivity.this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.photo:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(UploadIdentityActivity.this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.uploadidentity_commit:
                Intent intent = new Intent();
                // Spaces are removed before checking, so "1101 0519..." is tested as one string.
                String s = uploadidentityEdt.getText().toString().replace(" ","");
                // An empty number skips validation, and no "result" extra is added.
                if (!TextUtils.isEmpty(s)) {
                    //身份证的验证
                    if ((s.length() == 18 ||s.length() == 15) && s.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
                        intent.putExtra("result", s);
                        Log.e("identity", s);
                    }else{
                        Toast.makeText(UploadIdentityActivity.this,"身份证位数为15或者18",Toast.LENGTH_SHORT).show();
                        // Leaves the switch without setting a result, so the screen stays open for
                        // correction.
                        break;
                    }
                }
                // The photo extra is added only when an image is showing, and a newly compressed
                // path takes priority over the starting photo.
                if (photo.getVisibility() == View.VISIBLE) {
                    if (pathImage == null) {
                        intent.putExtra("result1", identityPhoto);
                    } else {
                        intent.putExtra("result1", pathImage);
                        Log.e("identityphoto", pathImage);
                    }
                }
                setResult(RESULT_OK, intent);
                setExitSwichLayout();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoPicker.REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    compressWithRx(photos);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Same pipeline as the gold upload screen: synchronous Luban compression on an IO thread, then
     * showResult on the main thread for each output file.
     */
    private void compressWithRx(final List<String> photos) {
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@io.reactivex.annotations.NonNull List<String> list) throws Exception {
                        return Luban.with(UploadIdentityActivity.this).load(list).get();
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
     * Swaps the placeholder for the image view right away, logs the original and compressed sizes,
     * then runs an asynchronous compression whose success shows the image and sets pathImage.
     */
    private void showResult(List<String> photos, File file) {
        Log.e("photos", "" + photos.size());
        Log.e("file", "" + file);
        photo.setVisibility(View.VISIBLE);
        uploadidentityPhoto.setVisibility(View.GONE);

        // Uses only the first picked path; the picker allows a single photo.
        int[] originSize = computeSize(photos.get(0));
        int[] thumbSize = computeSize(file.getAbsolutePath());
        // Shifting right by 10 turns bytes into whole kilobytes, rounding down. Example: 250,000
        // bytes gives 244k.
        String originArg = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", originSize[0], originSize[1], new File(photos.get(0)).length() >> 10);
        String thumbArg = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", thumbSize[0], thumbSize[1], file.length() >> 10);
        imageBean = new ImageBean(originArg, thumbArg, file.getAbsolutePath());
        Log.e("原图参数", imageBean.getOriginArg());
        Log.e("压缩后参数", imageBean.getThumbArg());
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // pathImage is set only here, so commit returns the starting photo if this
                        // compression fails.
                        Glide.with(UploadIdentityActivity.this).load(file.getPath()).into(photo);
                        pathImage = file.getPath();
                        Log.e("身份证pathImage", pathImage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * With inJustDecodeBounds set, only the image header is read and no bitmap is allocated. If
     * the file cannot be decoded, outWidth and outHeight are -1.
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }


    /**
     * Full-screen focusable popup built from pop_photocase; its cancel icon is the only control
     * here that closes it.
     */
    private void showpopwindow() {
        View convertview = LayoutInflater.from(this).inflate(R.layout.pop_photocase, null);
        final PopupWindow popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(convertview);
        ImageView cancel = (ImageView) convertview.findViewById(R.id.photocase_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }

    /**
     * Treats the first back press like the cancel button, returning the original values, and
     * returns true only in that case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", identityNumber);
                    intent.putExtra("result1", identityPhoto);
                    setResult(RESULT_OK, intent);
                    setExitSwichLayout();
                    flag = true;
                }
                break;
        }
        return flag;
    }
}
