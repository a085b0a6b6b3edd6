/*
 * Collects a user's profile and posts it to the server as one multipart request, with an avatar
 * photo, nickname, sex, birthday, a three-level region, address, bank details, ID number, ID photo
 * and signature. On creation it fetches the region cascade and flattens it into parallel nested
 * lists that the picker reads by index, while a progress dialog that the back key cannot close
 * stays up. A picked photo is compressed off the main thread, and only a successful compression
 * sets the avatar path that commit requires. The upload callback stores status and message in
 * fields and posts message 1, so the handler shows the result and, on "OK", saves name and ID and
 * opens the main screen.
 */
package com.prividor.missone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prividor.missone.R;
import com.prividor.missone.bean.InfoBean;
import com.prividor.missone.bean.JsonBean;
import com.prividor.missone.datepick.DatePickerDialog;
import com.prividor.missone.datepick.DateUtil;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.luban.ImageAdapter;
import com.prividor.missone.luban.ImageBean;
import com.prividor.missone.luban.Luban;
import com.prividor.missone.luban.OnCompressListener;
import com.prividor.missone.swiplayout.SwichLayoutInterFace;
import com.prividor.missone.swiplayout.SwitchLayout;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the switch-layout interface lets onCreate play the left 3D rotation on entry and
 * exposes the right rotation for exit.
 */
public class AddInfoActivity extends BaseActivity implements SwichLayoutInterFace {

    @BindView(R.id.addinfo_circle)
    CircleImageView addinfoCircle;
    @BindView(R.id.addinfo_tv1)
    EditText addinfoTv1;
    @BindView(R.id.addinfo_tv2)
    TextView addinfoTv2;
    @BindView(R.id.addinfo_tv3)
    TextView addinfoTv3;
    @BindView(R.id.addinfo_tv4)
    TextView addinfoTv4;
    @BindView(R.id.addinfo_tv5)
    TextView addinfoTv5;
    @BindView(R.id.addinfo_tv6)
    TextView addinfoTv6;
    @BindView(R.id.addinfo_edt1)
    EditText addinfoEdt1;
    @BindView(R.id.addinfo_tv7)
    EditText addinfoTv7;
    @BindView(R.id.addinfo_tv8)
    EditText addinfoTv8;
    @BindView(R.id.addinfo_tv9)
    TextView addinfoTv9;
    @BindView(R.id.addinfo_edt2)
    EditText addinfoEdt2;
    @BindView(R.id.addinfo_sure)
    Button addinfoSure;
    /**
     * Keeps the most recently created birthday dialog; each call to showDateDialog builds a new
     * one.
     */
    private Dialog dateDialog;

    /**
     * 保存已选中的图片
     */
    private List<ImageBean> mImageList = new ArrayList<>();
    /**
     * The adapter wraps mImageList, and showResult uses its item count as the index of the
     * original photo it measures.
     */
    private ImageAdapter mAdapter = new ImageAdapter(mImageList);

    /**
     * Set only in the compression success callback, so commit refuses to upload until a photo has
     * been picked and compressed.
     */
    private String pathImage;//头像路径
    /**
     * Null until the ID screen returns a photo; commit checks it to choose between the two request
     * forms.
     */
    private String identityphoto = null;//身份证图片的路径
    private PopupWindow popupWindow;
    private WaitDialog waitDialog;
    /**
     * Holds the request built by the latest commit so the callback can be attached after the
     * parameters are logged.
     */
    private RequestCall build;
    /**
     * Filled from the current date in initview.
     */
    int mYear, mMonth, mDay;
    /**
     * Province beans as parsed; the three lists below are indexed by the same province position p.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Entry p is the list of city names of province p, which is the picker's second column.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Entry [p][c] is the list of area names of city c, which is the picker's third column.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Same shape as options3Items but holds id and name pairs, so the index triple the picker
     * returns also finds the region id.
     */
    private ArrayList<ArrayList<ArrayList<InfoBean>>> options4Items = new ArrayList<>();

    /**
     * Recomputed on every commit from the sex label.
     */
    private String s3;//传给后台  性别
    /**
     * Stays empty until a region is picked, and a city without areas also yields "", so the
     * request can carry an empty regionInfoId.
     */
    private String sid="";
    /**
     * Written by parseNetworkResponse and read by the handler after message 1 is sent, so both
     * fields are set before the handler reads them.
     */
    private String status;
    private String message;
    /**
     * Created during activity construction, so it is bound to the main looper and can touch views
     * and start activities.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Toast.makeText(AddInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    // Only the exact status "OK" saves data and leaves the screen; any other
                    // status just shows the server message.
                    if (status.equals("OK")) {
                        SharedPreferences sp1 = getSharedPreferences("userInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp1.edit();
                        // Stores the ID number text as it is shown, which may be empty if no ID
                        // was entered.
                        if (addinfoTv9.getText().toString() != null) {
                            editor.putString("userIdentity", addinfoTv9.getText().toString());
                        }
                        editor.putString("userInfoName", addinfoTv1.getText().toString());
                        // Written synchronously so the main screen can read the saved name and ID
                        // right away.
                        editor.commit();
                        startActivity(new Intent(AddInfoActivity.this, MainActivity.class));
                        finish();

                    }
                    break;
            }
        }
    };

    /**
     * Taken from the launching intent, so it is null when the extra is missing, and commit sends
     * it unchanged.
     */
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinfo);
        ButterKnife.bind(this);
        version = getIntent().getStringExtra("version");
        // Starts the region download first; its wait dialog covers the screen while initview wires
        // the views.
        load();

        initview();
        setEnterSwichLayout();
    }

    @Override
    public void setEnterSwichLayout() {
        SwitchLayout.get3DRotateFromLeft(this, false, null);
    }

    @Override
    public void setExitSwichLayout() {
        SwitchLayout.get3DRotateFromRight(this, true, null);
    }

    /**
     * Fetches the region cascade and builds the picker lists; it appends to options2Items through
     * options4Items without clearing them, so it must run once per activity.
     */
    private void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://203.0.113.10/api/address/cascade").get()
                .build();
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        // keylistener eats the back key and setCancelable(false) blocks outside taps, so only a
        // response or failure closes the dialog.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        okHttpClient.newCall(request).enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure the region lists stay empty, and the picker's select callback returns
                // early when options1Items is empty.
                if (waitDialog!=null) {
                    waitDialog.dismiss();
                }

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                if (waitDialog!=null) {
                    waitDialog.dismiss();
                }
                Log.e("省市区的body", body+"");
                // The body must be an object whose "data" field holds the province array; a
                // missing field throws JSONException out of this callback.
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONArray jsonArray = new JSONArray(data);
                // parseData stops at the first bad element and returns what it parsed so far, so a
                // malformed reply yields fewer or no provinces.
                ArrayList<JsonBean> jsonBean = parseData(data);/*用Gson 转成实体*/

                // Provinces are replaced, while the lower levels below are built in the same order
                // so index p matches across all four lists.
                options1Items = jsonBean;
                for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                    ArrayList<ArrayList<InfoBean>> Province_AreaList1 = new ArrayList<>();//该省的所有id

                    for (int c = 0; c < jsonBean.get(i).getRegionInfoList().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonBean.get(i).getRegionInfoList().get(c).getRegionName();
                        CityList.add(CityName + "");
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                        ArrayList<InfoBean> City_AreaList1 = new ArrayList<>();//该城市的所有id
                        // A city with no areas gets one placeholder with empty name and id, so the
                        // third column is never empty; e.g. cities A (areas x, y, z) and B (none)
                        // give [[x, y, z], [""]].
                        if (jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList() == null
                                || jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size() == 0) {

                            InfoBean infoBean1 = new InfoBean();
                            infoBean1.setId("");
                            infoBean1.setName("");
                            City_AreaList1.add(infoBean1);

                            City_AreaList.add("");
                        } else {
                            for (int d = 0; d < jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size(); d++) {//该城市对应地区所有数据
                                String AreaName = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionName();
                                // The numeric id is stored as a string because sid and the request
                                // parameter are strings.
                                int regionInfoId = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionInfoId();
                                InfoBean infoBean1 = new InfoBean();
                                infoBean1.setId(String.valueOf(regionInfoId));
                                infoBean1.setName(AreaName);
                                City_AreaList1.add(infoBean1);

                                City_AreaList.add(AreaName + "");
                            }
                        }

                        // Both area lists are added at the same time so their indexes stay aligned
                        // with the city index c.
                        Province_AreaList.add(City_AreaList);
                        Province_AreaList1.add(City_AreaList1);
                    }

                    options2Items.add(CityList);
                    options3Items.add(Province_AreaList);
                    options4Items.add(Province_AreaList1);
                }
            }
        });
    }

    /**
     * Binds the title bar and captures today's date; the back button opens the main screen and
     * finishes instead of returning to the caller.
     */
    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddInfoActivity.this, MainActivity.class));
                finish();
            }
        });

        //得到系统日期
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so mMonth is 0 for January.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Each bound row routes here; the three region rows open the same picker, and one selection
     * fills all three region fields.
     */
    @OnClick({R.id.addinfo_lin1, R.id.addinfo_lin3, R.id.addinfo_lin4, R.id.addinfo_sheng, R.id.addinfo_shi, R.id.addinfo_qu,
            R.id.addinfo_lin7, R.id.addinfo_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addinfo_lin1:
                // Allows exactly one photo, with camera and GIFs; the result arrives in
                // onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;

            case R.id.addinfo_lin3:
                showPopwindow();
                break;
            case R.id.addinfo_lin4:
                // The birthday picker always opens at 1990-01-01, not at the value already shown.
                showDateDialog(DateUtil.getDateForString("1990-01-01"));
                break;
            case R.id.addinfo_sheng:
                showPickerView();
                break;
            case R.id.addinfo_shi:
                showPickerView();
                break;
            case R.id.addinfo_qu:
                showPickerView();

                break;
            case R.id.addinfo_lin7:
                // Sends the current ID number ("a1") and photo path ("a2") so the ID screen can
                // show them, and request code 1 routes its reply.
                Intent intent = new Intent(AddInfoActivity.this,UploadIdentityActivity.class);
                if (!TextUtils.isEmpty(addinfoTv9.getText().toString())) {
                    intent.putExtra("a1",addinfoTv9.getText().toString());
                }
                if (!TextUtils.isEmpty(identityphoto)) {
                    intent.putExtra("a2",identityphoto);
                }
                startActivityForResult(intent,1);
                break;
            case R.id.addinfo_sure:
                commit();
                break;
        }
    }

    /**
     * Validates in a fixed order (avatar, then nickname, then province), shows a toast for the
     * first failure only, and otherwise builds and sends the upload.
     */
    private void commit() {
        String tv1 = addinfoTv1.getText().toString().replace(" ", "");
        String s1 = addinfoTv4.getText().toString().replace(" ", "");
        String s2 = addinfoTv9.getText().toString().replace(" ", "");
        // Only the exact label set by the woman option maps to "2"; anything else, including an
        // untouched field, is sent as "1".
        if (addinfoTv2.getText().toString().equals("女王")) {
            s3 = "2";//女
        } else {
            s3 = "1";//男
        }
        if (TextUtils.isEmpty(pathImage)) {
            Toast.makeText(AddInfoActivity.this, "请上传头像", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(tv1)) {
            Toast.makeText(AddInfoActivity.this, "请填写昵称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s1)) {
            Toast.makeText(AddInfoActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            String userInfoId = sp.getString("userInfoId", "");

            // A fresh dialog replaces the field, so the callbacks below dismiss this upload's
            // dialog.
            waitDialog = new WaitDialog(this);//初始化waitDialog
            waitDialog.setContent("正在上传...");
            waitDialog.show();
            waitDialog.setOnKeyListener(keylistener);
            waitDialog.setCancelable(false);

            Log.e("完善信息version",""+version);
            // With an ID photo both files are attached; without one, fileID goes as an empty text
            // field and only the avatar file is sent.
            if (identityphoto != null) {
                build = OkHttpUtils.post()//post请求上传多个文件
                        .url("http://203.0.113.10/api/user/info/perfect")
                        .addParams("userInfoNickName", addinfoTv1.getText().toString().replace(" ", ""))
                        .addParams("userInfoSex", s3)//1男2女
                        .addParams("userInfoBirthday", addinfoTv3.getText().toString()+"")
                        .addParams("address", addinfoEdt1.getText().toString().replace(" ", ""))
                        .addParams("bankAccount", addinfoTv7.getText().toString())
                        .addParams("bankUserName", addinfoTv8.getText().toString())
                        .addParams("userInfoIdCode", addinfoTv9.getText().toString())
                        .addParams("userPersonalitySign", addinfoEdt2.getText().toString().replace(" ", ""))
                        .addParams("userInfoId", userInfoId)
                        .addParams("version", version)
                        .addFile("fileHeader", pathImage, new File(pathImage))//头像
                        .addFile("fileID", identityphoto, new File(identityphoto))
                        .addParams("fileFolder", "user")
                        .addParams("regionInfoId", sid)//regionInfoId，是最后一级地区的id， 它的id是regionInfoId，名字是regionName
                        .build();

                Log.e("Fileidentityphoto", "" + new File(identityphoto));
            } else {
                build = OkHttpUtils.post()
                        .url("http://203.0.113.10/api/user/info/perfect")
                        .addParams("userInfoNickName", addinfoTv1.getText().toString().replace(" ", ""))
                        .addParams("userInfoSex", s3)//1男2女
                        .addParams("userInfoBirthday", addinfoTv3.getText().toString())
                        .addParams("address", addinfoEdt1.getText().toString().replace(" ", ""))
                        .addParams("bankAccount", addinfoTv7.getText().toString())
                        .addParams("bankUserName", addinfoTv8.getText().toString())
                        .addParams("userInfoIdCode", addinfoTv9.getText().toString())
                        .addParams("userPersonalitySign", addinfoEdt2.getText().toString().replace(" ", ""))
                        .addParams("userInfoId", userInfoId)
                        .addParams("fileFolder", "user")
                        .addParams("version", version)
                        .addParams("fileID", "")
                        .addFile("fileHeader", pathImage, new File(pathImage))//头像
                        .addParams("regionInfoId", sid)//regionInfoId，是最后一级地区的id， 它的id是regionInfoId，名字是regionName
                        .build();
            }
            Log.e("FilepathImage", "" + new File(pathImage));
            Log.e("build", "" + build.toString());
            Log.e("sid",""+sid);
            Log.e("userInfoId",""+userInfoId);
            // The callback sends the parsed status to the handler instead of updating views here,
            // and it dismisses the wait dialog on every path.
            build.execute(new Callback() {
                @Override
                public Object parseNetworkResponse(final Response response, int id) throws Exception {
                    ResponseBody body = response.body();
                    String string = body.string();
                    Log.e("修改信息的response", "" + response);
                    Log.e("修改信息的string", "" + string);

                    // The reply must contain string fields "status" and "message"; they are copied
                    // to fields before message 1 is posted.
                    JSONObject jsonObject = new JSONObject(string);
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");

                    if (waitDialog!=null) {
                        waitDialog.dismiss();
                    }
                    // Posting after the fields are assigned guarantees the handler reads this
                    // reply's values.
                    handler.sendEmptyMessage(1);

                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                    Log.e("修改信息的onError", "" + e);

                    // A transport error shows a generic network toast and leaves all entered data
                    // on screen so the user can retry.
                    Toast.makeText(AddInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    if (waitDialog!=null) {
                        waitDialog.dismiss();
                    }

                }

                @Override
                public void onResponse(Object response, int id) {
                    // parseNetworkResponse returns null, so this callback only logs null and
                    // closes the dialog.
                    Log.e("修改信息的onResponse", "" + response);
                    if (waitDialog!=null) {
                        waitDialog.dismiss();
                    }

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PhotoPicker.REQUEST_CODE://选头像
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The image list is cleared before compression so each new pick starts from an
                    // empty list.
                    mImageList.clear();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    compressWithRx(photos);
                }

                break;

            case 1://选身份证
                // Backing out of the ID screen without data keeps the previous ID number and
                // photo.
                if (data == null) {
                    break;
                }
                // "result" carries the ID number text and "result1" the ID photo path.
                String result1 = data.getStringExtra("result");
                identityphoto = data.getStringExtra("result1");
                addinfoTv9.setText(result1);
                Log.e("返回的身份证",""+identityphoto);
                break;

            case 2://选昵称
                // Cases 2 to 4 each read the "result" extra into the matching text field.
                String result = data.getExtras().getString("result");
                addinfoTv1.setText(result);
                break;

            case 3://选银行卡
                String result3 = data.getExtras().getString("result");
                addinfoTv7.setText(result3);
                break;

            case 4://选开户人姓名
                String result4 = data.getExtras().getString("result");
                addinfoTv8.setText(result4);
                break;
        }
    }

    /**
     * Shows a focusable sex chooser over the whole window; each choice writes the label that
     * commit later maps to a code.
     */
    private void showPopwindow() {
        View convertview = LayoutInflater.from(this).inflate(R.layout.choose_sex, null);
        popupWindow = new PopupWindow(convertview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(convertview);
        TextView man = (TextView) convertview.findViewById(R.id.choose_man);
        TextView woman = (TextView) convertview.findViewById(R.id.choose_woman);
        TextView cancel = (TextView) convertview.findViewById(R.id.choose_cancel);

        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addinfoTv2.setText("男神");
                popupWindow.dismiss();
            }
        });

        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addinfoTv2.setText("女王");
                popupWindow.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Gravity.FILL with zero offsets places the popup on the decor view so it covers the
        // screen.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }

    //获取选取的日期
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Zero-pads month and day to two digits: a pick of 1990, 3, 7 shows "1990-03-07",
                // which commit sends as the birthday.
                addinfoTv3.setText(dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-"
                        + (dates[2] > 9 ? dates[2] : "0" + dates[2]));
            }

            @Override
            public void onCancel() {
            }
        });

        // Sets the initial selection from the three parts of the given date, each reduced by one.
        builder.setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        // The upper bounds come from today's year, month and day, so the dialog is capped at the
        // current date.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));


        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Consumes back-key events whose repeat count is 0 and passes all other keys on, which stops
     * the back key from closing the wait dialogs.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Runs the compression on an IO thread and returns to the main thread, then calls showResult
     * for each compressed file; errors are dropped, so pathImage keeps its old value.
     */
    private void compressWithRx(final List<String> photos) {
        Flowable.just(photos)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(AddInfoActivity.this).load(list).get();
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) throws Exception {
                        for (File file : list) {
                            showResult(photos, file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // A photo that cannot be compressed stays unpicked, as in showResult's onError.
                    }
                });
    }

    /**
     * Logs original and compressed sizes, then compresses the picked photos again with an ignoreBy
     * threshold of 100; that callback loads the result into the avatar view and stores its path as
     * pathImage.
     */
    private void showResult(List<String> photos, File file) {
        int[] originSize = computeSize(photos.get(mAdapter.getItemCount()));
        int[] thumbSize = computeSize(file.getAbsolutePath());
        // Shifting the byte length right by 10 gives whole KiB, so 204800 bytes prints as 200k.
        String originArg = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", originSize[0], originSize[1], new File(photos.get(mAdapter.getItemCount())).length() >> 10);
        String thumbArg = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", thumbSize[0], thumbSize[1], file.length() >> 10);
        ImageBean imageBean = new ImageBean(originArg, thumbArg, file.getAbsolutePath());
        Log.e("原图参数", imageBean.getOriginArg());
        Log.e("压缩后参数", imageBean.getThumbArg());

        Luban.with(this)
                .load(photos)                                   // 传人要压缩的图片列表
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Glide.with(AddInfoActivity.this).load(file.getPath()).into(addinfoCircle);
                        Log.e("头像", file.getPath());

                        // This is the only place pathImage is set, which unblocks the avatar check
                        // in commit.
                        pathImage = file.getPath();
                        Log.e("头像pathImage", pathImage);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    /**
     * Reads only the image header with inJustDecodeBounds, so no bitmap is allocated; width and
     * height are -1 when the file cannot be decoded.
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

    //地址选择框
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Returns early while the regions are not loaded, because any index lookup on the
                // empty lists would fail.
                if (options1Items.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String tv1 = options1Items.get(options1).getPickerViewText();
                String tv2 = options2Items.get(options1).get(options2);
                String tv3 = options3Items.get(options1).get(options2).get(options3);
                 // options4Items is not shown in the picker, but its shape matches options3Items,
                 // so the same indexes find the id of the chosen area.
                 sid = options4Items.get(options1).get(options2).get(options3).getId();
                Log.e("城市邮编",sid);
                addinfoTv4.setText(tv1);
                addinfoTv5.setText(tv2);
                addinfoTv6.setText(tv3);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        Log.e("options1Items",""+options1Items.toString());
        Log.e("options2Items",""+options2Items.toString());
        Log.e("options3Items",""+options4Items.toString());
        // Only the name lists go to the picker; the ids stay in options4Items.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Converts each element of the JSON array text to a JsonBean with Gson; any exception, such as
     * a non-object element, ends the loop and returns the beans parsed so far, or an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
