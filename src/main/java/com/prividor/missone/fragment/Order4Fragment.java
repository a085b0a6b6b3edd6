/*
 * Inflates an order list layout and attaches an Order4Adapter, built from the list field and the
 * context, to its ListView when the view is created. The root is stored in the view field before
 * initview runs, because initview finds the ListView through that field.
 */
package com.prividor.missone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.Order4Adapter;

import java.util.List;

public class Order4Fragment extends BaseFragment {
    private View view;
    private List<String> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order4, container, false);
        initview();
        return view;
    }

    /**
     * Inflation happens directly in onCreateView, so these overrides supply no layout id and do no
     * work.
     */
    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    private void initview() {
        ListView listview = (ListView) view.findViewById(R.id.lv_order4);
        Order4Adapter order4Adapter = new Order4Adapter(list,getContext());
        listview.setAdapter(order4Adapter);
    }
}
