/*
 * Shows a shipment's tracking details for the code and address id passed in the intent. initview
 * must run first: it builds the adapter over the list field. The response callback appends one
 * entry per tracking step to that same list and then calls notifyDataSetChanged on the adapter. A
 * wait dialog the user cannot close covers the screen from onCreate until the request succeeds or
 * fails. Tapping logisticsTv6 asks for confirmation and then opens the dialer with the number
 * shown in the sender phone label.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prividor.missone.R;
import com.prividor.missone.adapter.LogisticsAdapter;
import com.prividor.missone.bean.LogisticsBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.DialogUtil;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so appending beans and notifying is how the list view gets
     * its rows; the list is never cleared, and load runs once per creation.
     */
    private List<LogisticsBean> list=new ArrayList<>();
    private LogisticsAdapter adapter;
    @BindView(R.id.logistics_tv1)
    TextView logisticsTv1;
    @BindView(R.id.logistics_tv2)
    TextView logisticsTv2;
    @BindView(R.id.logistics_tv3)
    TextView logisticsTv3;
    @BindView(R.id.logistics_tv4)
    TextView logisticsTv4;
    @BindView(R.id.logistics_tv5)
    TextView logisticsTv5;
    @BindView(R.id.logistics_tv6)
    TextView logisticsTv6;
    @BindView(R.id.logistics_tv7)
    TextView logisticsTv7;
    @BindView(R.id.logistics_tv8)
    TextView logisticsTv8;
    @BindView(R.id.lv_logistics)
    MyListView lvLogistics;
    private WaitDialog waitDialog;
    /**
     * Consumes the first Back press, so the wait dialog stays until a callback dismisses it.
     */
    DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode ==KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        // Must come before load, because the response callback calls adapter.notifyDataSetChanged
        // and that field is set in initview.
        initview();
        waitDialog =new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        load();
    }

    private void load() {
        // Both extras come from the caller's intent and go to the request as they are; either is
        // null if the caller did not put it.
        String logisticsCode=getIntent().getStringExtra("logisticsCode");
        String userInfoAddressId=getIntent().getStringExtra("userInfoAddressId");
        Log.e("logisticsCode","" +logisticsCode);
        Log.e("userInfoAddressId","" +userInfoAddressId);
        Call call= MissOneClient.getInstance().looklogistics(logisticsCode,userInfoAddressId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("查看物流的body",body+"");
                JSONObject object=new JSONObject(body);
                // All seven fields and resultList are read before any view is updated, so a reply
                // missing any of them throws before the labels change.
                JSONObject data=object.getJSONObject("data");
                String sendMan=data.getString("sendMan");
                String province_city_area=data.getString("province_city_area");
                String sendPhone=data.getString("sendPhone");
                String detailAddress=data.getString("detailAddress");
                String tracking_number=data.getString("tracking_number");
               String sendStatus= data.getString("sendStatus");
               String officialTel=data.getString("officialTel");
                JSONArray resultList=data.getJSONArray("resultList");
                // Each tracking step becomes a bean with its remark, accept time and accept
                // address, appended in the server's order.
                for (int i=0;i<resultList.length();i++){
                    JSONObject mObject = (JSONObject) resultList.get(i);
                    String  remark=mObject.getString("remark");
                    String  accept_time=mObject.getString("accept_time");
                    String  accept_address=mObject.getString("accept_address");
                    LogisticsBean bean=new LogisticsBean();
                    bean.setRemark(remark);
                    bean.setAccept_time(accept_time);
                    bean.setAccept_address(accept_address);
                    list.add(bean);
                }
                Log.e("查看物流的list",list.size()+"");
                // logisticsTv6 gets no text here; it acts as the dial button and reads the phone
                // number from logisticsTv5.
                logisticsTv1.setText(sendStatus);
                logisticsTv2.setText(tracking_number);
                logisticsTv3.setText(officialTel);
                logisticsTv4.setText(sendMan);
                logisticsTv5.setText(sendPhone);
                logisticsTv7.setText(province_city_area);
                logisticsTv8.setText(detailAddress);
                // Redraws the list view from the newly appended beans.
                adapter.notifyDataSetChanged();
                // The dialog is closed only after the labels and list are filled.
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
            }
        });
    }

    private void initview() {
        TextView title= (TextView) findViewById(R.id.bar_title);
        LinearLayout back= (LinearLayout) findViewById(R.id.back);
        title.setText("查看物流");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter=new LogisticsAdapter(list,LogisticsActivity.this);
        lvLogistics.setAdapter(adapter);
        logisticsTv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number currently shown in logisticsTv5 (sendPhone), read at tap time.
                // ACTION_DIAL opens the dialer with the number, as the customer service screen
                // does; it needs no CALL_PHONE permission, which the app does not hold.
                DialogUtil.getDialog(LogisticsActivity.this,"拨打电话："+logisticsTv5.getText().toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent PhoneIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" +logisticsTv5.getText().toString()));
                        //启动
                        startActivity(PhoneIntent);

                    }
                });
            }
        });
    }
}
