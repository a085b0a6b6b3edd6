/*
 * Shows one valuation order, fetched by the order id passed in the Intent, and lets the user
 * confirm it. load() reads the response into the views and into four id fields: address, store,
 * application and order. Those ids are later sent by commit(). The address-picker result in
 * onActivityResult can replace the address id and the shown address. The agreement checkbox is
 * toggled here or returned from the agreement screen, and it gates commit(). commit() only sends
 * once load() has filled the application id.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalvalueActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call and after
     * unbind.
     */
    @BindView(R.id.physicalvalue_tv1)
    TextView physicalvalueTv1;
    @BindView(R.id.physicalvalue_tv2)
    TextView physicalvalueTv2;
    @BindView(R.id.dynamic1_img)
    ImageView dynamic1Img;
    @BindView(R.id.physicalvalue_tv3)
    TextView physicalvalueTv3;
    @BindView(R.id.physicalvalue_tv5)
    TextView physicalvalueTv5;
    @BindView(R.id.physicalvalue_tv6)
    TextView physicalvalueTv6;
    @BindView(R.id.physicalvalue_tv7)
    TextView physicalvalueTv7;
    @BindView(R.id.physicalvalue_tv8)
    TextView physicalvalueTv8;
    @BindView(R.id.physicalvalue_tv9)
    TextView physicalvalueTv9;
    @BindView(R.id.physicalvalue_tv10)
    TextView physicalvalueTv10;
    @BindView(R.id.physicalvalue_tv11)
    TextView physicalvalueTv11;
    @BindView(R.id.lin_check)
    LinearLayout lin_check;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.physicalvalue_tv)
    TextView physicalvalueTv;
    /**
     * Order id received through the Intent and used only to request the details; valuationOrderId
     * below is the one read back from the response and submitted.
     */
    private String valuationorderid;
    /**
     * Filled from the response and possibly replaced by the address picker; holds the literal
     * string "null" when the server sent JSON null, since org.json's getString turns that value
     * into "null".
     */
    private String userInfoAddressId;
    private String valuationStoreId;
    private String materialObjectValuationApplicationId;
    private String valuationOrderId;
    /**
     * Taken from the image list entries whose imageType is "1"; if several match, the last one
     * wins.
     */
    private String imageUrl;
    private String videoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physicalvalue);

        // Must run before initview, which calls setSelected on the bound img_check.
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and load() then sends that null.
        valuationorderid = getIntent().getStringExtra("valuationorderid");
        initview();
        load();
    }

    /**
     * Enqueues the detail request; the callback parses the JSON and fills every view, so nothing
     * is shown if the request fails.
     */
    private void load() {
        Log.e("valuationorderid", "" + valuationorderid);
        Call call = MissOneClient.getInstance().value(valuationorderid);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String responseBody) throws JSONException {
                Log.e("实物估值body", responseBody + "");
                // Each getString/getJSONObject throws JSONException on a missing key, which leaves
                // this method and stops all later view updates.
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject mObject = jsonObject.getJSONObject("data");
                String area = mObject.getString("area");
                String province = mObject.getString("province");
                String city = mObject.getString("city");
                userInfoAddressId = mObject.getString("userInfoAddressId");
                String detailAddress = mObject.getString("detailAddress");
                String userInfoNickName = mObject.getString("userInfoNickName");
                String userInfoUserName = mObject.getString("userInfoUserName");
                JSONObject defaultStore = mObject.getJSONObject("defaultStore");
                String storeName = defaultStore.getString("storeName");
                String storeDetailAddress = defaultStore.getString("storeDetailAddress");
                defaultStore.getString("storeTel");
                String storeZipCode = defaultStore.getString("storeZipCode");
                String proviceName = defaultStore.getString("proviceName");
                String cityName = defaultStore.getString("cityName");
                valuationStoreId = defaultStore.getString("valuationStoreId");
                JSONObject regionInfo = defaultStore.getJSONObject("regionInfo");
                String regionName = regionInfo.getString("regionName");
                JSONObject valuationOrder = mObject.getJSONObject("valuationOrder");
                String valuationType = valuationOrder.getString("valuationType");
                String createTime = valuationOrder.getString("createTime");
                valuationOrder.getString("condition");
                String valuationAmount = valuationOrder.getString("valuationAmount");
                String valuationPayAmount = valuationOrder.getString("valuationPayAmount");
                valuationOrderId = valuationOrder.getString("valuationOrderId");
                JSONObject materialValuationApplication = valuationOrder.getJSONObject("materialValuationApplication");
                materialObjectValuationApplicationId = materialValuationApplication.getString("materialObjectValuationApplicationId");
                JSONArray valuationOrderImageList = valuationOrder.getJSONArray("valuationOrderImageList");
                // Example: imageTypes "1", "2", "1" give the URL and thumbnail of the third entry;
                // with no "1" entry both fields stay null.
                for (int j = 0; j < valuationOrderImageList.length(); j++) {
                    JSONObject mObject1 = (JSONObject) valuationOrderImageList.get(j);
                    String imageType = mObject1.getString("imageType");
                    if (imageType.equals("1")) {
                        imageUrl = mObject1.getString("imageUrl");
                        videoImg = mObject1.getString("videoImg");
                    }
                }
                // Any valuationType other than "1", "2" or "3" leaves the title view unchanged.
                if (valuationType.equals("1")) {
                    physicalvalueTv1.setText("黄金估值");
                } else if (valuationType.equals("2")) {
                    physicalvalueTv1.setText("钻石估值");
                } else if (valuationType.equals("3")) {
                    physicalvalueTv1.setText("翡翠估值");
                }
                // Takes characters 0–3, 5–6 and 8–9 as year, month and day, so createTime must be
                // at least ten characters in a yyyy-MM-dd layout or substring throws.
                physicalvalueTv2.setText(createTime.substring(0,4) +"年"+(createTime.substring(5,7))+"月"+(createTime.substring(8,10))+"日" );
                if (imageUrl != null && imageUrl.isEmpty()){
                    Log.e("imageUrl", "isEmpty");
                }
                // A type-1 image URL is preferred; the video thumbnail is used only when no such
                // URL was found or it is empty.
                if (imageUrl!=null && !imageUrl.isEmpty()) {
                    Picasso.with(PhysicalvalueActivity.this).load(imageUrl).into(dynamic1Img);
                }else {
                    Log.e("imageUrl", "null==");
                    Picasso.with(PhysicalvalueActivity.this).load(videoImg).into(dynamic1Img);
                }
                // A JSON null amount arrives as "null" and is shown as ¥0; otherwise the raw text
                // is prefixed, e.g. "1200" shows as ¥1200.
                if (valuationAmount.equals("null")){
                    physicalvalueTv3.setText("¥0");
                }else {
                    physicalvalueTv3.setText("¥"+valuationAmount);
                }
                if (valuationPayAmount.equals("null")){
                    physicalvalueTv5.setText("¥0");
                }else {
                    physicalvalueTv5.setText("¥"+valuationPayAmount);
                }
                // Parts are joined with no separator, in province, city, region, street, store
                // name order.
                physicalvalueTv6.setText(proviceName + cityName + regionName + storeDetailAddress + storeName);
                physicalvalueTv7.setText("邮编："+ storeZipCode);
                physicalvalueTv8.setText(userInfoNickName);
                physicalvalueTv9.setText(userInfoUserName);
                physicalvalueTv10.setText(province + " " + city + " " + area);
                physicalvalueTv11.setText(detailAddress);

                // "null" means the user has no saved address, so the button label offers adding
                // one instead of editing.
                if (userInfoAddressId.equals("null")) {
                    physicalvalueTv.setText("新增地址");
                } else {
                    physicalvalueTv.setText("修改地址");
                }
            }
        });
    }

    /**
     * The agreement checkbox starts checked, so commit() passes the agreement gate unless the user
     * unticks it.
     */
    private void initview() {
        TextView title = findViewById(R.id.bar_title);
        LinearLayout back = findViewById(R.id.back);
        title.setText("实物估值");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_check.setSelected(true);
    }

    /**
     * One handler for the five clickable views; the two request codes used here must match the
     * branches in onActivityResult.
     */
    @OnClick({R.id.lin_check, R.id.physicalvalue_add, R.id.physicalvalue_more, R.id.physicalvalue_cancel, R.id.physicalvalue_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips the selected state that commit() reads as agreement.
            case R.id.lin_check:
                if (img_check.isSelected()) {
                    img_check.setSelected(false);
                } else {
                    img_check.setSelected(true);
                }
                break;
            // Opens the address list in picking mode; its reply arrives with request code 100.
            case R.id.physicalvalue_add:
                Intent iAdd = new Intent(PhysicalvalueActivity.this, MyAdressActivity.class);
                iAdd.putExtra("hand1", "新增地址");
                iAdd.putExtra("getstyle", "1");
                startActivityForResult(iAdd, 100);
                break;
            // Sends the current agreement state so the agreement screen can show it and return the
            // user's choice under code 101.
            case R.id.physicalvalue_more:
                Intent I = new Intent(PhysicalvalueActivity.this, ValuationAgreementActivity.class);
                boolean isselected = img_check.isSelected();
                I.putExtra("isselected", isselected);
                startActivityForResult(I, 101);
                break;
            case R.id.physicalvalue_cancel:
                PhysicalvalueActivity.this.finish();
                break;
            case R.id.physicalvalue_commit:
                commit();
                break;
        }
    }

    /**
     * Only result code 2 is handled; any other code, including a cancelled screen, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", "" + requestCode);
        Log.e("resultCode", "" + resultCode);
        Log.e("data", "" + data);
        if (resultCode == 2) {
            // With result code 2, data is used without a null check.
            if (requestCode == 100) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                String detailaddress = data.getStringExtra("detailaddress");
                String regioninfoid = data.getStringExtra("regioninfoid");
                Log.e("返回的province", "" + province);
                Log.e("返回的city", "" + city);
                Log.e("返回的district", "" + district);
                Log.e("返回的detailaddress", "" + detailaddress);
                Log.e("返回的regioninfoid", "" + regioninfoid);
                // Replaces the address id read by load(), so commit() submits the picked address;
                // only the region and street views are refreshed, not the name and phone.
                userInfoAddressId = data.getStringExtra("userInfoAddressId");
                physicalvalueTv10.setText(province + " " + city + " " + district);
                physicalvalueTv11.setText(detailaddress);
            } else if (requestCode == 101) {
                // Falls back to unchecked when the extra is missing.
                boolean isselected = data.getBooleanExtra("isselected", false);
                if (isselected) {
                    img_check.setSelected(true);
                } else {
                    img_check.setSelected(false);
                }
            }
        }
    }

    /**
     * Checks agreement first, then that load() supplied the application id, then submits all four
     * ids.
     */
    private void commit() {
        boolean isselected = img_check.isSelected();
        if (!isselected) {
            Toast.makeText(this, "请先同意协议", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("userInfoAddressId", "" + userInfoAddressId);
            Log.e("valuationStoreId", "" + valuationStoreId);
            Log.e("materialApplicationId", "" + materialObjectValuationApplicationId);
            Log.e("valuationOrderId", "" + valuationOrderId);
            // the id is still unset while the order details have not loaded
            if (materialObjectValuationApplicationId == null || materialObjectValuationApplicationId.equals("null")) {
                Toast.makeText(this, "缺id", Toast.LENGTH_SHORT).show();
            } else {
                // userInfoAddressId may still be the string "null" here when no address was
                // picked.
                Call call = MissOneClient.getInstance().comvalue(userInfoAddressId, valuationStoreId, materialObjectValuationApplicationId, valuationOrderId);
                call.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {

                    }

                    @Override
                    public void UIonResponse(Call call, String responseBody) throws JSONException {
                        Log.e("提交实物估值body", "" + responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        // Any status other than "OK" shows the failure toast and keeps the screen
                        // open; a missing status key throws.
                        if (status.equals("OK")) {
                            Toast.makeText(PhysicalvalueActivity.this, "新增实物估值成功", Toast.LENGTH_SHORT).show();
                            PhysicalvalueActivity.this.finish();
                        } else {
                            Toast.makeText(PhysicalvalueActivity.this, "新增估值申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        }
    }
}
