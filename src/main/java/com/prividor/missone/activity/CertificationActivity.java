/*
 * Loads the certification list from the checkbook endpoint once, when the screen is created, and
 * shows it through CertificationAdapter. The response's data.parameterList is turned into one
 * CertificationBean per entry, holding a name and a content. These beans fill the list the adapter
 * already holds, and the adapter is then told to redraw.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.CertificationAdapter;
import com.prividor.missone.bean.CertificationBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴定证书: lists the shop's certification entries; a row opens its detail.
 */
public class CertificationActivity extends BaseActivity {
    /**
     * This list is shared with the adapter and refilled in place, so the adapter never needs a new
     * list.
     */
    private final List<CertificationBean> list = new ArrayList<>();
    private CertificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("鉴定证书");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CertificationAdapter(list, this);
        ((ListView) findViewById(R.id.certification_list)).setAdapter(adapter);
        load();
    }

    private void load() {
        Call call = MissOneClient.getInstance().checkbook();
        call.enqueue(new UICallback() {
            // On failure nothing changes: the list stays empty or keeps the rows from an earlier
            // load.
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // The whole response body is logged at error level on every load.
                Log.e("鉴定证书body", "" + body);
                JSONArray parameters = new JSONObject(body).getJSONObject("data").getJSONArray("parameterList");
                // The list is cleared before refilling, so loading again replaces the rows instead
                // of duplicating them.
                list.clear();
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject object = parameters.getJSONObject(i);
                    CertificationBean bean = new CertificationBean();
                    bean.setParameterName(object.getString("parameterName"));
                    bean.setParameterContent(object.getString("parameterContent"));
                    list.add(bean);
                }
                // Without this call the ListView would keep showing the old rows after the list
                // changed.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
