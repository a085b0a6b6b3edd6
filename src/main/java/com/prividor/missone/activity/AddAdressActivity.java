/*
 * Lets the user enter a delivery address and submit it to the server. On creation the screen
 * fetches a province, city and area tree and flattens it into four index-aligned lists. A
 * three-column picker reads those lists to fill the area text and remember the chosen area id. The
 * save button checks the four fields in order, then sends them with the stored user id and a
 * default flag, and the screen closes only when the server answers OK. Until load has filled the
 * lists, picking a value changes nothing.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prividor.missone.R;
import com.prividor.missone.bean.BaseBean;
import com.prividor.missone.bean.InfoBean;
import com.prividor.missone.bean.JsonBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.StringConverter;
import com.prividor.missone.util.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAdressActivity extends BaseActivity {

    @BindView(R.id.addaddress_tv1)
    EditText addaddressTv1;
    @BindView(R.id.addaddress_tv2)
    EditText addaddressTv2;
    @BindView(R.id.addaddress_tv3)
    TextView addaddressTv3;
    @BindView(R.id.addaddress_tv4)
    EditText addaddressTv4;
    @BindView(R.id.addaddress_switch)
    SwitchCompat addaddressSwitch;
    private WaitDialog waitDialog;
    /**
     * Id of the area chosen in the picker, or an empty string for a city with no areas; it stays
     * null until a selection is made and is sent as the area in commit.
     */
    private String areaId;
    /**
     * Set by commit from the switch: "2" when checked, "1" otherwise.
     */
    private String isDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; load then starts filling the picker lists.
        ButterKnife.bind(this);
        initview();
        load();
    }

    private void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://203.0.113.10/api/address/cascade").get().build();
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        // Not cancelable, and the key listener swallows back, so the dialog stays up until one of
        // the two callbacks dismisses it.
        waitDialog.setCancelable(false);
        waitDialog.show();
        okHttpClient.newCall(request).enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                Log.e("省市区的body", body + "");
                // The data field holds a JSON array as a string; parseData turns it into one
                // JsonBean per province, each with nested city and area lists.
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");

                JSONArray dataArrays = new JSONArray(data);
                ArrayList<JsonBean> jsonBean = parseData(data);
                // The province list is replaced, while the three lists below are appended to; load
                // runs once from onCreate, so each province is added once.
                options1Items = jsonBean;

                // Builds the other lists so that province index i, city index c and area index d
                // line up: options2Items[i][c] is a city name, options3Items[i][c][d] an area name
                // and options4Items[i][c][d] that area's id and name. For example, a province 0
                // whose second city has three areas gives options3Items[0][1] and
                // options4Items[0][1] a size of 3 each.
                for (int i = 0; i < jsonBean.size(); i++) {
                    ArrayList<String> CityList = new ArrayList<>();
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                    ArrayList<ArrayList<InfoBean>> Province_AreaList1 = new ArrayList<>();//选择的市下面第四集的数据

                    for (int c = 0; c < jsonBean.get(i).getRegionInfoList().size(); c++) {
                        String CityName = jsonBean.get(i).getRegionInfoList().get(c).getRegionName();
                        CityList.add(CityName + "");
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市所有地区列表
                        ArrayList<InfoBean> City_AreaList1 = new ArrayList<>();//该城市所有区下面第四级数据
                        //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                        if (jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList() == null || jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size() == 0) {
                            // The placeholder bean keeps options4Items the same shape as
                            // options3Items, so choosing that blank entry sets areaId to an empty
                            // string.
                            InfoBean info = new InfoBean();
                            info.setId("");
                            info.setName("");
                            City_AreaList1.add(info);
                            City_AreaList.add("");
                        } else {
                            for (int d = 0; d < jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size(); d++) {//该城市对应地区所有数据
                                String AreaName = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionName();
                                int regionInfoId = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionInfoId();
                                InfoBean infoBean1 = new InfoBean();
                                // The numeric region id is stored as text, so 110101 becomes
                                // "110101".
                                infoBean1.setId(regionInfoId + "");
                                infoBean1.setName(AreaName);
                                City_AreaList1.add(infoBean1);
                                City_AreaList.add(AreaName + "");
                            }
                        }
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据

                        Province_AreaList1.add(City_AreaList1);
                    }
                    options2Items.add(CityList);
                    options3Items.add(Province_AreaList);
                    options4Items.add(Province_AreaList1);
                }

            }
        });
    }

    private void initview() {
        // The shared title bar's title is hidden, and its back area simply finishes the screen.
        TextView bartitle = (TextView) findViewById(R.id.bar_title);
        bartitle.setVisibility(View.GONE);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.addaddress_lin3, R.id.addaddress_sure})
    public void onViewClicked(View view) {
        // The area row opens the picker and the save button submits; both reach this method
        // through the binding class.
        switch (view.getId()) {
            case R.id.addaddress_lin3:
                showPickerView();
                break;
            case R.id.addaddress_sure:
                commit();
                break;
        }
    }

    private void commit() {

        // Only ASCII spaces are removed, so a field holding nothing but spaces counts as empty.
        String name = addaddressTv1.getText().toString().replace(" ", "");
        String phone = addaddressTv2.getText().toString().replace(" ", "");
        String area = addaddressTv3.getText().toString().replace(" ", "");
        String detail = addaddressTv4.getText().toString().replace(" ", "");
        if (addaddressSwitch.isChecked()) {
            isDefault = "2";
        } else {
            isDefault = "1";
        }
        // Checks run in this order and only the first failure is shown; nothing is sent until all
        // of them pass.
        if (name == null || name.length() <= 0) {
            Toast.makeText(AddAdressActivity.this, "收货人不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone == null || phone.length() <= 0) {
            Toast.makeText(AddAdressActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11 || !phone.matches("^[1][345789][0-9]{9}$")) {
            Toast.makeText(AddAdressActivity.this, "号码格式不对", Toast.LENGTH_SHORT).show();
        } else if (area == null || area.length() <= 0) {
            Toast.makeText(AddAdressActivity.this, "所在区域不能为空", Toast.LENGTH_SHORT).show();
        } else if (detail == null || detail.length() <= 0) {
            Toast.makeText(AddAdressActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("收货人", "" + name);
            Log.e("手机号码", "" + phone);
            Log.e("邮编", "" + areaId);
            Log.e("详细地址", "" + detail);
            Log.e("是否默认", "" + isDefault);

            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            // The user id comes from the userInfo preferences and is an empty string if none was
            // stored.
            String userid = sharedPreferences.getString("userInfoId", "");
            Call call = MissOneClient.getInstance().addaddress(userid, name, phone, areaId, detail, isDefault);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {

                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("添加地址body", "" + body);
                    GsonBuilder gb = new GsonBuilder();
                    // String fields of the reply are read through StringConverter before the body
                    // is mapped to BaseBean.
                    gb.registerTypeAdapter(String.class, new StringConverter());
                    Gson gson = gb.create();

                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                    // The server message is shown whatever the status. Only "OK" closes this
                    // screen, back to the address list that opened it (it reloads on start).
                    Toast.makeText(AddAdressActivity.this, "" + baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("添加地址Message", "" + baseBean.getMessage());
                    if (baseBean.getStatus().equals("OK")) {
                        finish();
                    }
                }
            });
        }


    }

    /**
     * Consumes the first back-key event, so the loading dialog cannot be closed with back;
     * repeated events and other keys are passed on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }

    };


    /**
     * Province beans for the picker's first column; the picker shows them through
     * getPickerViewText.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Not given to the picker; it maps a selected province, city and area index triple to that
     * area's id.
     */
    private ArrayList<ArrayList<ArrayList<InfoBean>>> options4Items = new ArrayList<>();

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Empty until load succeeds; returning here leaves the area text and areaId
                // unchanged.
                if (options1Items.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2)
                        .get(options3);

                // Reads the id at the same three indices as the area name, which relies on
                // options3Items and options4Items sharing their shape.
                areaId = options4Items.get(options1).get(options2).get(options3).getId();
                Log.e("城市邮编", areaId);
                addaddressTv3.setText(tx);
            }
        })

                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();

        Log.e("options1Items", options1Items.toString());
        Log.e("options2Items", options2Items.toString());
        Log.e("options3Items", options4Items.toString());
        new ArrayList<>();
        // The three columns cascade by index, so the second and third columns show the entries
        // under the currently selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Parses the array text element by element with Gson into JsonBean objects.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // If the text is not an array, or an element is not an object, the exception is
            // printed and the entries parsed so far are returned, possibly none.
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
