/*
 * Fetches the stored user's wish list from the server and shows it in a grid, or an empty view
 * when there are no goods. onViewCreated builds the grid and adapter around datalist and calls
 * load. onHiddenChanged calls load again whenever the fragment is shown. Each readable answer
 * replaces the contents of datalist on the main thread and redraws the grid.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prividor.missone.R;
import com.prividor.missone.adapter.WishAdapter;
import com.prividor.missone.bean.SharelistBean;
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
 * 心愿单: the goods the stored user wished for, in a two-column grid. The list is fetched when the
 * tab is created and again each time it is shown.
 */
public class WishFragment extends BaseFragment {
    /**
     * Handed to WishAdapter once; load empties and refills this same list instead of replacing it.
     */
    private final List<SharelistBean.ListBean> datalist = new ArrayList<>();
    private WishAdapter wishAdapter;
    private RecyclerView recyclerview;
    private View emptyview;

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_wish;
    }

    @Override
    protected void onLayoutCreate() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyview = view.findViewById(R.id.emptyview);
        recyclerview = view.findViewById(R.id.recyclerview_wish);
        // Two columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        wishAdapter = new WishAdapter(datalist, getContext());
        recyclerview.setAdapter(wishAdapter);
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides this fragment, not on its first
        // display, which onViewCreated covers.
        if (!hidden) {
            load();
        }
    }

    private void load() {
        // The id is read on every load, so a change in preferences is picked up by the next fetch;
        // an empty string is sent when nothing is stored.
        String userInfoId = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId", "");
        Call call = MissOneClient.getInstance().getwishlist(userInfoId);
        call.enqueue(new UICallback() {
            // A failed request changes nothing: the old rows and the visibility stay.
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // getJSONObject and getJSONArray throw when "data" or "list" is missing;
                // UICallback then logs it, and datalist stays as it was because clearing comes
                // after.
                JSONArray list = new JSONObject(body).getJSONObject("data").getJSONArray("list");
                datalist.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject mObject = list.getJSONObject(i);
                    SharelistBean.ListBean listBean = new SharelistBean.ListBean();
                    listBean.setGoodsInfoId(mObject.getString("goodsInfoId"));
                    listBean.setGoodsListUrl(mObject.getString("goodsListUrl"));
                    listBean.setGoodsInfoName(mObject.getString("goodsInfoName"));
                    listBean.setGoodsRecent(mObject.getString("goodsRecent"));
                    listBean.setGoodsMarketValue(mObject.getString("goodsMarketValue"));
                    // Every row gets isFollow "2" instead of a value from the server.
                    listBean.setIsFollow("2");
                    datalist.add(listBean);
                }
                // The grid and the empty view are toggled together, so exactly one of them is
                // visible.
                emptyview.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerview.setVisibility(datalist.isEmpty() ? View.GONE : View.VISIBLE);
                wishAdapter.notifyDataSetChanged();
            }
        });
    }
}
