/*
 * Shows an address-editing form prefilled from the launching Intent, lets the user pick a region
 * from a three-level cascade downloaded at start-up, and submits the edited address. onCreate
 * binds the views, fills the form in initview, then calls load, which fetches the region tree and
 * flattens it into four index-aligned lists that showPickerView later reads. Confirming a region
 * in the picker replaces both the shown region text and the region id kept in sid. commit checks
 * the fields in a fixed order, sends them with that id, and returns to the address list when the
 * server reports OK.
 */
package com.prividor.missone.activity;

import android.content.Context;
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

public class ChangeAdressActivity extends BaseActivity {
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
    /**
     * Id of the address being edited; it is read from the Intent and sent unchanged with the
     * update.
     */
    private String userInfoAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        // Binding must come before initview, which writes into the bound fields.
        ButterKnife.bind(this);
        initview();
        load();
    }

    /**
     * Index-aligned cascade data: options1Items[p] is province p, options2Items[p][c] names its
     * city c, options3Items[p][c][a] names area a, and options4Items[p][c][a] holds that area's
     * id. The picker returns three indexes that are applied to all four lists, so the lists must
     * keep the same shape.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<InfoBean>>> options4Items = new ArrayList<>();

    private void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10/api/address/cascade")
                .get()
                .build();
        // The dialog cannot be cancelled and consumes Back, so the screen stays blocked until one
        // of the callbacks dismisses it.
        waitDialog = new WaitDialog(ChangeAdressActivity.this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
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
                JSONObject jsonObject;
                jsonObject = new JSONObject(body);
                // "data" is read as a string and then parsed again as an array.
                String data = jsonObject.getString("data");
                // throws if "data" is not a JSON array
                new JSONArray(data);
                // parseData returns whatever it parsed before an error, so a bad entry gives a
                // shorter list instead of failing here.
                ArrayList<JsonBean> jsonBean = parseData(data);
                options1Items = jsonBean;
                // Rows are appended to options2Items, options3Items and options4Items in the same
                // order as options1Items, so index p refers to the same province in every list.
                // load runs only from onCreate, so each list starts empty.
                for (int i = 0; i < jsonBean.size(); i++) {
                    ArrayList<String> CityList = new ArrayList<>();
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                    ArrayList<ArrayList<InfoBean>> Province_AreaList1 = new ArrayList<>();
                    for (int c = 0; c < jsonBean.get(i).getRegionInfoList().size(); c++) {
                        String CityName = jsonBean.get(i).getRegionInfoList().get(c).getRegionName();
                        CityList.add(CityName + "");
                        ArrayList<String> City_AreaList = new ArrayList<>();
                        ArrayList<InfoBean> City_AreaList1 = new ArrayList<>();
                        // A city with a null or empty area list gets one empty placeholder in both
                        // area lists. The picker's third column then still has index 0, and
                        // choosing it sets sid to "".
                        if (jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList() != null && jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size() != 0) {
                            for (int d = 0; d < jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().size(); d++) {
                                String AreaName = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionName();
                                int regionInfoId = jsonBean.get(i).getRegionInfoList().get(c).getRegionInfoList().get(d).getRegionInfoId();
                                InfoBean infoBean = new InfoBean();
                                // The numeric id is stored as text because sid, which is sent with
                                // the update, is a String.
                                infoBean.setId(String.valueOf(regionInfoId));
                                infoBean.setName(AreaName);
                                City_AreaList1.add(infoBean);
                                City_AreaList.add(AreaName + "");
                            }
                        } else {
                            InfoBean infoBean = new InfoBean();
                            infoBean.setId("");
                            infoBean.setName("");
                            City_AreaList1.add(infoBean);
                            City_AreaList.add("");
                        }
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

    private WaitDialog waitDialog;//加载对话框
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * Region id sent with the update. It starts as the Intent's "regionInfoId" and is replaced
     * each time the picker confirms a selection.
     */
    private String sid;
    /**
     * Default flag sent with the update, set by commit from the switch.
     */
    private String isDefault;

    private void initview() {
        TextView bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setVisibility(View.GONE);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every prefilled value comes from these Intent extras, so the keys must match what the
        // caller puts in.
        userInfoAddressId = getIntent().getStringExtra("userInfoAddressId");
        String userInfoConsignee = getIntent().getStringExtra("userInfoConsignee");
        String userTel = getIntent().getStringExtra("userTel");
        String detailAddress = getIntent().getStringExtra("detailAddress");
        String isDefault = getIntent().getStringExtra("isDefault");
        sid = getIntent().getStringExtra("regionInfoId");
        String area = getIntent().getStringExtra("area");
        addaddressTv1.setText(userInfoConsignee);
        // A phone stored as the text "null" is shown as an empty field.
        if (userTel.equals("null")) {
            addaddressTv2.setText("");
        } else {
            addaddressTv2.setText(userTel);
        }
        addaddressTv3.setText(area);
        addaddressTv4.setText(detailAddress);
        // "1" leaves the switch off and any other value turns it on. commit maps back with on →
        // "2" and off → "1", so an untouched form sends "0" back as "2".
        if (isDefault.equals("1")) {
            addaddressSwitch.setChecked(false);
        } else {
            addaddressSwitch.setChecked(true);
        }
    }

    @OnClick({R.id.addaddress_lin3, R.id.addaddress_sure})
    public void onViewClicked(View view) {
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
        // Spaces inside values are removed as well, so a detail like "Room 5 Block 2" is sent as
        // "Room5Block2".
        String name = addaddressTv1.getText().toString().replace(" ", "");
        String phone = addaddressTv2.getText().toString().replace(" ", "");
        String area = addaddressTv3.getText().toString().replace(" ", "");
        String detail = addaddressTv4.getText().toString().replace(" ", "");
        if (addaddressSwitch.isChecked()) {
            isDefault = "2";
        } else {
            isDefault = "1";
        }
        // Checks run in this order: consignee, phone present, phone format, region text, detail.
        // Only the first failing check shows a message.
        if (name != null && name.length() > 0) {
            if (phone != null && phone.length() > 0) {
                // The phone must be 11 digits: "1", then one of 3, 4, 5, 7, 8 or 9, then nine more
                // digits. For example, "13912345678" passes, "12912345678" fails on its second
                // digit, and a 10-digit number fails the length check.
                String phoneRegex = "^[1][345789][0-9]{9}$";
                if (phone.length() == 11 && phone.matches(phoneRegex)) {
                    // area is only the displayed region text. The request carries sid, not area.
                    if (area != null && area.length() > 0) {
                        if (detail != null && detail.length() > 0) {
                            Log.e("收货人", name + "");
                            Log.e("手机号码", phone + "");
                            Log.e("邮编", sid + "");
                            Log.e("详细地址", detail + "");
                            Log.e("是否默认", isDefault + "");
                            SharedPreferences sp1 = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            // Reads the user id saved under "userInfoId" in the "userInfo"
                            // preferences, or "" if none is stored.
                            String userInfoId = sp1.getString("userInfoId", "");
                            Call call = MissOneClient.getInstance().changeaddress(userInfoId, userInfoAddressId, name, phone, sid, detail, isDefault);
                            call.enqueue(new UICallback() {
                                @Override
                                public void UIonFailure(Call call, IOException e) {

                                }

                                @Override
                                public void UIonResponse(Call call, String body) throws JSONException {
                                    Log.e("编辑地址body", body + "");
                                    GsonBuilder gb = new GsonBuilder();
                                    gb.registerTypeAdapter(String.class, new StringConverter());
                                    Gson gson = gb.create();
                                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                                    // The server's message is shown whatever the status is.
                                    Toast.makeText(ChangeAdressActivity.this, baseBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                                    Log.e("编辑地址Message", baseBean.getMessage() + "");
                                    // Only status "OK" leaves the screen. The list screen is
                                    // started with "getstyle" set to "2", and this activity
                                    // finishes so Back does not return to the form.
                                    if (baseBean.getStatus().equals("OK")) {
                                        Intent intent = new Intent(ChangeAdressActivity.this, MyAdressActivity.class);
                                        intent.putExtra("getstyle", "2");
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(ChangeAdressActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ChangeAdressActivity.this, "所在区域不能为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChangeAdressActivity.this, "号码格式不对", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(ChangeAdressActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ChangeAdressActivity.this, "收货人不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // If the cascade has not loaded, because the request failed or is still running,
                // the selection is ignored and sid stays unchanged.
                if (options1Items.isEmpty()) {
                    return;
                }
                // The display text joins the three names with single spaces, e.g. "P C A". For a
                // city without areas the empty placeholder gives "P C ".
                String s = options1Items.get(options1).getPickerViewText() + " "
                        + options2Items.get(options1).get(options2) + " "
                        + options3Items.get(options1).get(options2).get(options3);
                sid = options4Items.get(options1).get(options2).get(options3).getId();
                Log.e("城市邮编", sid);
                addaddressTv3.setText(s);
            }

        })

                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        // Only the three name lists drive the wheels. options4Items is reached only through the
        // indexes returned to the select listener.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    /**
     * Converts a JSON array string into JsonBean entries, one object at a time, with Gson. Any
     * exception stops the loop and returns the entries collected so far, or an empty list if the
     * input is not an array.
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
