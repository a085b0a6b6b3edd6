/*
 * Lists specials: onCreateView attaches an adapter built on a field list and starts a request, and
 * the response replaces that list's contents and refreshes the adapter. The JSON path to the rows
 * is data → list, parsed with Gson into HomespecialBean objects using a StringConverter for String
 * values. A failed request leaves the list as it was.
 */
package com.prividor.missone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prividor.missone.R;
import com.prividor.missone.adapter.Home3Adapter;
import com.prividor.missone.bean.HomespecialBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.StringConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题: the home tab's list of specials; a tap on one opens it.
 */
public class Home3Fragment extends BaseFragment {
    private List<HomespecialBean> list = new ArrayList<>();
    /**
     * This is kept as a field so the asynchronous response can call notifyDataSetChanged on it.
     */
    private Home3Adapter home3Adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home3, container, false);
        ListView lvHome3 = (ListView) view.findViewById(R.id.lv_home3);
        // mContext is set in onAttach, which the Fragment lifecycle runs before onCreateView.
        home3Adapter = new Home3Adapter(list, mContext);
        lvHome3.setAdapter(home3Adapter);
        // The request runs each time the view is created, and each response overwrites the rows.
        loadspecial();
        return view;
    }

    private void loadspecial() {
        Call call = MissOneClient.getInstance().getspecial(1);
        call.enqueue(new UICallback() {
            // Failures are ignored, so the list keeps its previous rows and stays empty on the
            // first load.
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // A body without a "data" object or a "list" array throws JSONException out of
                // this method before the list is touched.
                String rows = new JSONObject(body).getJSONObject("data").getJSONArray("list").toString();
                // The StringConverter is registered for String.class, so it handles every String
                // field of HomespecialBean.
                List<HomespecialBean> specials = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter())
                        .create().fromJson(rows, new TypeToken<List<HomespecialBean>>() {}.getType());
                // Clearing before addAll makes the response replace the rows instead of adding to
                // them.
                list.clear();
                list.addAll(specials);
                home3Adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {
    }
}
