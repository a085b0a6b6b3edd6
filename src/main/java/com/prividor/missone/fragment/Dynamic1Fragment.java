/*
 * Shows the signed-in user's comment records in a list that loads page by page. The user id is
 * read from the "userInfo" preferences, the list and its adapter share one backing list, and a
 * ListPager subclass supplies the request for each page and turns each JSON record into a bean
 * appended to that list.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.Dynamic1Adapter;
import com.prividor.missone.bean.Dynamic1Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.util.ListPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's reviews of goods (getcomment), ten a page.
 */
public class Dynamic1Fragment extends BaseFragment {
    /**
     * The adapter is built on this same list, and add() appends to it, so new records reach the
     * rows through the shared list.
     */
    private List<Dynamic1Bean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic1, container, false);
        // The id is read once per view creation and captured by request() for every page.
        final String userInfoId = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId", "");
        ListView listview = (ListView) view.findViewById(R.id.lv_dynamic1);
        // ListView shows this view instead of rows while the adapter is empty.
        listview.setEmptyView(view.findViewById(R.id.dynamic1_empty));
        new ListPager(listview, new Dynamic1Adapter(list, getContext())) {
            @Override
            protected Call request(int page) {
                // The page number comes from ListPager, and the page size is sent as the string
                // "10".
                return MissOneClient.getInstance().getcomment(userInfoId, page, "10");
            }

            @Override
            protected void add(JSONObject comment) throws JSONException {
                Dynamic1Bean bean = new Dynamic1Bean();
                // getString throws JSONException when a key is absent, so a record missing any of
                // these seven fields fails in add() before its bean is appended.
                bean.setCreateTime(comment.getString("createTime"));
                bean.setDianzanNum(comment.getString("dianzanNum"));
                bean.setGoodsListUrl(comment.getString("goodsListUrl"));
                bean.setGoodsInfoName(comment.getString("goodsInfoName"));
                bean.setGoodsRecent(comment.getString("goodsRecent"));
                bean.setLease(comment.getString("lease"));
                bean.setCommentDesc(comment.getString("commentDesc"));
                list.add(bean);
            }
        }.loadNext();
        return view;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_dynamic1;
    }

    @Override
    protected void onLayoutCreate() {
    }
}
