/*
 * Inflates its own layout and fills the list with a Dynamic2Adapter built on a new, empty list;
 * this fragment never adds anything to that list.
 */
package com.prividor.missone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.Dynamic2Adapter;

import java.util.ArrayList;

/**
 * The second dynamics tab: Dynamic2Adapter's placeholder rows. MyDynamicActivity does not open it
 * yet (its tab only says 敬请期待).
 */
public class Dynamic2Fragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens here, so onLayoutId and onLayoutCreate are not reached through
        // BaseFragment's onCreateView.
        View view = inflater.inflate(R.layout.fragment_dynamic2, container, false);
        ListView listview = (ListView) view.findViewById(R.id.lv_dynamic2);
        listview.setAdapter(new Dynamic2Adapter(new ArrayList<String>(), getContext()));
        return view;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_dynamic2;
    }

    @Override
    protected void onLayoutCreate() {
    }
}
