/*
 * Shows the logged-in user's points records in a paged list. onCreate reads userInfoId from the
 * "userInfo" preferences, then builds a ListPager over the list view and an IntegralRecordAdapter
 * that wraps the same list. The anonymous subclass supplies request(page), which asks jifenrecord
 * for that page, and add(record), which copies one JSON record into a bean and appends it to the
 * list. loadNext() starts the first request.
 */
package com.prividor.missone.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.IntegralRecordAdapter;
import com.prividor.missone.bean.JifenRecordBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.util.ListPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分记录: the user's points records (jifenrecord), ten a page.
 */
public class IntegralRecordActivity extends BaseActivity {
    private List<JifenRecordBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // final so the anonymous ListPager can capture it; empty when no one has logged in.
        final String userInfoId = sp.getString("userInfoId", "");
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("积分记录");
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ListView listview = (ListView) findViewById(R.id.lv_integral_record);
        // The ListView shows integral_record_empty whenever the adapter reports no items.
        listview.setEmptyView(findViewById(R.id.integral_record_empty));
        new ListPager(listview, new IntegralRecordAdapter(list, this)) {
            @Override
            protected Call request(int page) {
                return MissOneClient.getInstance().jifenrecord(userInfoId, page, "10");
            }

            @Override
            protected void add(JSONObject record) throws JSONException {
                JifenRecordBean.DataBean.ListBean bean = new JifenRecordBean.DataBean.ListBean();
                // getString throws JSONException if any of the three keys is missing, so such a
                // record adds no bean.
                bean.setIntegralSource(record.getString("integralSource"));
                bean.setCreateTime(record.getString("createTime"));
                bean.setIntegralValue(record.getString("integralValue"));
                list.add(bean);
            }
        }.loadNext();
    }
}
