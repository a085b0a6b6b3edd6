package com.prividor.missone.util;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.prividor.missone.http.UICallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a ListView from a paged answer {data{list[], total}} (data may come as a JSON string): page 1 at once, the next page when the
 * last row scrolls into view, until all total rows are there.
 */
public abstract class ListPager {
    private final BaseAdapter adapter;
    private int loadedPages;
    private int loadedRows;
    private int total = -1;
    private boolean loading;

    public ListPager(ListView listView, BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
                if (count > 0 && first + visible >= count && loadedRows < total) {
                    loadNext();
                }
            }
        });
    }

    /** The request for one page (pages count from 1). */
    protected abstract Call request(int page);

    /** Adds one row of the answer's list to the adapter's data. */
    protected abstract void add(JSONObject row) throws JSONException;

    public void loadNext() {
        if (loading) {
            return;
        }
        loading = true;
        request(loadedPages + 1).enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                loading = false;
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                loading = false;
                JSONObject data = new JSONObject(new JSONObject(body).getString("data"));
                JSONArray rows = data.getJSONArray("list");
                for (int i = 0; i < rows.length(); i++) {
                    add(rows.getJSONObject(i));
                }
                loadedRows += rows.length();
                total = data.getInt("total");
                loadedPages++;
                adapter.notifyDataSetChanged();
            }
        });
    }
}
