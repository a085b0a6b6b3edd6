/*
 * Loads every finished lease order for the stored user into one list. onCreate reads userInfoId
 * from the "userInfo" preferences, gives the shared list to HistoryOrderAdapter and calls load(1).
 * Each response turns that page's orders into Jewelery2Bean items through order() and appends
 * them. While pageInfo.hasNextPage is true it enqueues load(page + 1), so the list grows page by
 * page.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.adapter.HistoryOrderAdapter;
import com.prividor.missone.bean.GoodBean;
import com.prividor.missone.bean.Jewelery2Bean;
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
 * 历史订单: the user's finished lease orders (status 7) with their goods, opened from the jewellery
 * box with no extras. Reads the pages one after the other until the server says there is no next.
 */
public class HistoryOrderActivity extends BaseActivity {
    /** Finished (已完成) lease orders. */
    private static final String FINISHED = "7";
    /**
     * This class only appends to it, so it keeps the orders in page order; the adapter was given
     * this same instance.
     */
    private final List<Jewelery2Bean> list = new ArrayList<>();
    private HistoryOrderAdapter adapter;
    private String userInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyorder);
        ((TextView) findViewById(R.id.bar_title)).setText("历史订单");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Empty when nobody has logged in; the request is still sent with it.
        userInfoId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userInfoId", "");
        adapter = new HistoryOrderAdapter(list, this);
        ((ListView) findViewById(R.id.lv_historyorder)).setAdapter(adapter);
        load(1);
    }

    private void load(final int page) {
        Call call = MissOneClient.getInstance().getpay(userInfoId, page, "1", FINISHED);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // No retry: orders already added stay shown and no later page is requested.
                Toast.makeText(HistoryOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // A body without data or pageInfo throws JSONException here and adds nothing.
                JSONObject pageInfo = new JSONObject(body).getJSONObject("data").getJSONObject("pageInfo");
                JSONArray orders = pageInfo.getJSONArray("list");
                for (int i = 0; i < orders.length(); i++) {
                    list.add(order(orders.getJSONObject(i)));
                }
                // optBoolean gives false when the key is absent, which ends the chain; with three
                // pages, page 1's response calls load(2) and page 2's calls load(3).
                if (pageInfo.optBoolean("hasNextPage")) {
                    load(page + 1);
                }
                // Redone for each page: with no orders on page 1 the empty view shows, and it
                // hides once any order has been added.
                findViewById(R.id.emptyview).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One order of the list as the adapter shows it; starts folded to its first goods item. */
    private static Jewelery2Bean order(JSONObject order) throws JSONException {
        List<GoodBean> goods = new ArrayList<>();
        // An empty mapping list gives an order with no goods.
        JSONArray mappings = order.getJSONArray("orderGoodsMappingList");
        for (int j = 0; j < mappings.length(); j++) {
            JSONObject info = mappings.getJSONObject(j).getJSONObject("goodsInfo");
            GoodBean good = new GoodBean();
            good.setGoodsInfoId(info.getString("goodsInfoId"));
            good.setGoodsInfoName(info.getString("goodsInfoName"));
            good.setGoodsListUrl(info.getString("goodsListUrl"));
            good.setGoodsRecent(info.getString("goodsRecent"));
            // lease comes from the order, so every goods item of one order carries the same value.
            good.setLease(order.getString("lease"));
            goods.add(good);
        }
        Jewelery2Bean bean = new Jewelery2Bean();
        bean.setDingdanhao(order.getString("orderNo"));
        bean.setOrderStatus(order.getString("orderStatus"));
        bean.setHeji(order.getString("orderAmount"));
        bean.setYunfei(order.getString("freight"));
        bean.setZujin(order.getString("totalRent"));
        bean.setYajin(order.getString("totalDeposit"));
        bean.setList(goods);
        bean.setIsopen("1");
        return bean;
    }
}
