/*
 * Shows a titled screen with a back control that finishes the activity, and a two-column
 * RecyclerView grid drawn by ReleventRecommendAdapter from datalist.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.ReleventRecommendAdapter;

import java.util.ArrayList;

public class ReleventRecommendActivity extends BaseActivity {

    /**
     * Handed to the adapter by reference, so the grid shows whatever this list holds when it is
     * drawn.
     */
    private ArrayList<String> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releventrecommend);
        initview();
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("相关推荐");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview_releventrecommend);
        // The span count of 2 lays the items out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        ReleventRecommendAdapter releventRecommendAdapter = new ReleventRecommendAdapter(datalist, this);
        recyclerview.setAdapter(releventRecommendAdapter);
    }
}
