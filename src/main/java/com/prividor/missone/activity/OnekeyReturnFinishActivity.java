/*
 * Final return-goods step. It shows the user's sender address and the receiving store's address,
 * lets the user replace the sender with one picked from an address list, and submits both with the
 * order number. onCreate reads userInfoId from the "userInfo" preferences and the order number
 * from the Intent, then starts two independent requests. Their callbacks fill the j* sender
 * fields, the d* store fields and the matching TextViews. onActivityResult can later overwrite the
 * j* fields, and commit reads all of these shared fields to build the submit request.
 */
package com.prividor.missone.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnekeyReturnFinishActivity extends BaseActivity {
    /**
     * Empty string when the preferences hold no userInfoId. It is passed unchanged to the sender
     * lookup.
     */
    private String userInfoId;
    /**
     * Order number from the "dingdanhao" extra, or null if the launching Intent did not set it.
     * commit forwards it unchanged.
     */
    private String dingdanhao;
    @BindView(R.id.onkeyreturnf_tv1)
    TextView onkeyreturnfTv1;
    @BindView(R.id.onkeyreturnf_tv2)
    TextView onkeyreturnfTv2;
    @BindView(R.id.onkeyreturnf_tv3)
    TextView onkeyreturnfTv3;
    @BindView(R.id.onkeyreturnf_tv4)
    TextView onkeyreturnfTv4;
    @BindView(R.id.onkeyreturnf_tv5)
    TextView onkeyreturnfTv5;
    @BindView(R.id.onkeyreturnf_tv6)
    TextView onkeyreturnfTv6;
    @BindView(R.id.onkeyreturnf_tv7)
    TextView onkeyreturnfTv7;
    @BindView(R.id.onkeyreturnf_tv8)
    TextView onkeyreturnfTv8;
    @BindView(R.id.onkeyreturnf_tv9)
    TextView onkeyreturnfTv9;
    @BindView(R.id.onkeyreturnf_tv10)
    TextView onkeyreturnfTv10;

    private String juserInfoConsignee;//寄件人姓名
    private String juserTel;//寄件人电话
    private String jdetailAddress;//寄件人地址
    private String jdistrict;//地区
    private String jcity;//市
    private String jprovince;//省
    private String dstoreName;//收件人姓名
    private String dstoreTel;//收件人电话
    private String dproviceName;//收件人地址-省
    private String dcityName;//市
    private String dstoreDetailAddress;//地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeyreturnfinish);
        ButterKnife.bind(this);

        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        userInfoId = sharedPreferences.getString("userInfoId", "");
        dingdanhao = getIntent().getStringExtra("dingdanhao");
        // Both loads are asynchronous. Until each response arrives, its fields stay null, and
        // commit() sends nothing until both addresses are there.
        initview();
        loadjijian();
        loadshoujian();
    }

    /**
     * Fetches the user's sender addresses and uses only the first entry of data.list. An empty
     * list leaves every j* field null and the sender rows blank, so commit will later ask for an
     * address. A missing key makes getJSONObject, getJSONArray or getString throw JSONException
     * out of the callback, before the fields after it are assigned.
     */
    private void loadjijian() {
        //寄件人
        Call call = MissOneClient.getInstance().getjijian(
                userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("寄件人body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject1.getJSONArray("list");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);
                    juserInfoConsignee = jsonObject2.getString("userInfoConsignee");
                    juserTel = jsonObject2.getString("userTel");
                    jdetailAddress = jsonObject2.getString("detailAddress");
                    jdistrict = jsonObject2.getString("district");
                    jcity = jsonObject2.getString("city");
                    jprovince= jsonObject2.getString("province");
                    onkeyreturnfTv1.setText("寄件人："+juserInfoConsignee);
                    onkeyreturnfTv2.setText(juserTel);
                    // The displayed address joins province, city, district and detail with no
                    // separators.
                    onkeyreturnfTv3.setText(jprovince+jcity+jdistrict+jdetailAddress);
                }
            }
        });
    }

    /**
     * Needs no user id. The store fields are read straight from the data object, not from a list,
     * and shown in Tv5 to Tv7.
     */
    private void loadshoujian() {
        //收件人
        Call call = MissOneClient.getInstance().getshoujian();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("收件人body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // dstoreDetailAddress is assigned last. If any earlier getString throws, it stays
                // null, so a non-null value in commit means all five store fields were set.
                dstoreName = jsonObject1.getString("storeName");
                dstoreTel = jsonObject1.getString("storeTel");
                dproviceName = jsonObject1.getString("proviceName");
                dcityName = jsonObject1.getString("cityName");
                dstoreDetailAddress = jsonObject1.getString("storeDetailAddress");

                onkeyreturnfTv5.setText("收件人："+dstoreName);
                onkeyreturnfTv6.setText(dstoreTel);
                onkeyreturnfTv7.setText(dproviceName+dcityName+dstoreDetailAddress);
            }
        });
    }

    /**
     * Only wires the bar's back area, which closes the screen without submitting.
     */
    private void initview() {
        LinearLayout back = (LinearLayout) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.onkeyreturnf_tv4, R.id.onkeyreturnf_tv8, R.id.onkeyreturnf_tv9, R.id.onkeyreturnf_tv10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onkeyreturnf_tv4:
                Intent intent = new Intent(this, MyAdressActivity.class);
                intent.putExtra("hand1", "编辑寄件人地址");
                intent.putExtra("getstyle", "1");
                // Request code 100 must match the check in onActivityResult, otherwise the picked
                // address is ignored.
                startActivityForResult(intent, 100);
                break;
            case R.id.onkeyreturnf_tv9:
                finish();
                break;
            case R.id.onkeyreturnf_tv10:
                commit();
                break;
        }
    }

    /**
     * Logs every value, then posts the return. The sender's province and city go as separate
     * arguments, and its district and detail are joined into one. The store has no district value.
     * The consignee, the store name and both phones each appear twice, so the argument positions
     * must stay aligned with surejijian's parameters when anything is added or reordered.
     */
    private void commit() {
        Log.e("收件人goodsorderid",""+dingdanhao);
        Log.e("收件人jprovince",""+jprovince);
        Log.e("收件人jcity",""+jcity);
        Log.e("收件人juserInfoConsignee",""+juserInfoConsignee);
        Log.e("收件人juserTel",""+juserTel);
        Log.e("收件人jdetailAddress",""+jdetailAddress);
        Log.e("收件人dproviceName",""+dproviceName);
        Log.e("收件人dcityName",""+dcityName);
        Log.e("收件人dstoreName",""+dstoreName);
        Log.e("收件人dstoreTel",""+dstoreTel);
        Log.e("收件人dstoreDetailAddress",""+dstoreDetailAddress);
        // The last field each address fills: without a sender (none loaded or picked) or the
        // store's address (not answered yet, or failed) there is nothing to send.
        if (jprovince == null || dstoreDetailAddress == null) {
            Toast.makeText(this, jprovince == null ? "请先选择地址" : "收件人地址未加载", Toast.LENGTH_SHORT).show();
            return;
        }

        Call call = MissOneClient.getInstance().surejijian(dingdanhao, jprovince, jcity, juserInfoConsignee, juserInfoConsignee, juserTel,
                jdistrict + jdetailAddress, dproviceName, dcityName, dstoreName, dstoreName, dstoreTel, dstoreDetailAddress, juserTel, dstoreTel);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                Toast.makeText(OnekeyReturnFinishActivity.this, "还货失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("确认寄件body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // Only a status of exactly "OK" closes the screen. Any other status shows the
                // failure toast and leaves the screen open so the user can press submit again. A
                // body with no status key throws JSONException.
                if (jsonObject.getString("status").equals("OK")) {
                    Toast.makeText(OnekeyReturnFinishActivity.this, "还货成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OnekeyReturnFinishActivity.this, "还货失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", "" + requestCode);
        Log.e("resultCode", "" + resultCode);
        Log.e("data", "" + data);

        // Only result code 2 returned for request 100 replaces the sender. Any other result keeps
        // the loaded one. The j* fields are overwritten too, so the next commit sends the picked
        // address with its consignee and phone.
        if (resultCode == 2) {
            if (requestCode == 100) {
                // Each missing extra comes back as null. Java string concatenation then prints it
                // as "null" in the address row. A null province also makes commit refuse to send.
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                String detailaddress = data.getStringExtra("detailaddress");

                Log.e("返回的province", "" + province);
                Log.e("返回的city", "" + city);
                Log.e("返回的district", "" + district);
                Log.e("返回的detailaddress", "" + detailaddress);

                jprovince=province;
                jcity=city;
                jdistrict=district;
                jdetailAddress=detailaddress;
                juserInfoConsignee = data.getStringExtra("userInfoConsignee");
                juserTel = data.getStringExtra("userTel");

                onkeyreturnfTv1.setText("寄件人："+juserInfoConsignee);
                onkeyreturnfTv2.setText(juserTel);
                onkeyreturnfTv3.setText(province+city+district+detailaddress);
            }
        }
    }
}
