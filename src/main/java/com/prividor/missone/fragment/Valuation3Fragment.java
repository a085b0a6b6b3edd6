package com.prividor.missone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.Valuation3Adapter;
import com.prividor.missone.bean.Value2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.SuperSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 3 of the valuation hub: valued orders whose fee is still unpaid (waitpayvalue), ten a page.
 * Each row opens ValueOrderActivity to pay. The list reloads from page 1 whenever the tab starts
 * again, so an order paid meanwhile leaves it; pulling down reloads, pushing up loads the next page.
 */
public class Valuation3Fragment extends BaseFragment {
    private final List<Value2Bean> list = new ArrayList<>();
    private Valuation3Adapter adapter;
    private View emptyview;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private String userInfoId;
    /** The last page that brought rows; load more asks for the one after it. */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valuation3, container, false);
        userInfoId = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId", "");
        emptyview = view.findViewById(R.id.value_empty);
        adapter = new Valuation3Adapter(list, getContext());
        ((ListView) view.findViewById(R.id.lv_valuation3)).setAdapter(adapter);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xFF888888);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        final View header = indicator(R.layout.layout_head, R.id.pb_view, R.id.image_view, R.id.text_view, "下拉刷新");
        final View footer = indicator(R.layout.layout_footer, R.id.footer_pb_view, R.id.footer_image_view, R.id.footer_text_view, "上拉加载更多...");
        swipeRefreshLayout.setHeaderView(header);
        swipeRefreshLayout.setFooterView(footer);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                busy(header, "正在刷新");
                load(1, header);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                ready(header, enable ? "松开刷新" : "下拉刷新", enable ? 180 : 0);
            }
        });
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                busy(footer, "正在加载...");
                load(mPage + 1, footer);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                ready(footer, enable ? "松开加载" : "上拉加载", enable ? 0 : 180);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        load(1, null);
    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_valuation3;
    }

    @Override
    protected void onLayoutCreate() {
    }

    /**
     * Asks for one page; page 1 replaces the rows, later pages add to them. The indicator that asked
     * (header or footer, or null for a plain reload) goes back to rest a second after the answer.
     */
    private void load(final int page, final View indicator) {
        Call call = MissOneClient.getInstance().waitpayvalue(page, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                settle(indicator);
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data != null) {
                    JSONArray rows = data.getJSONArray("list");
                    if (page == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        list.add(bean(rows.getJSONObject(i)));
                    }
                    if (rows.length() > 0) {
                        mPage = page;
                    }
                }
                settle(indicator);
                swipeRefreshLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                emptyview.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One row; an image type the order lacks stays "null", as a JSON null reads. */
    private static Value2Bean bean(JSONObject order) throws JSONException {
        Value2Bean bean = new Value2Bean();
        bean.setValuationType(order.getString("valuationType"));
        bean.setCreateTime(order.getString("createTime"));
        bean.setOrderNo(order.getString("orderNo"));
        bean.setValuationOrderId(order.getString("valuationOrderId"));
        bean.setValuationAmount(order.getString("valuationAmount"));
        bean.setValuationPayAmount(order.getString("valuationPayAmount"));
        bean.setImageUrl("null");
        bean.setVideoImg("null");
        bean.setImageUrl2("null");
        bean.setVideoImg2("null");
        bean.setImageUrl3("null");
        bean.setVideoImg3("null");
        JSONArray images = order.getJSONArray("valuationOrderImageList");
        for (int j = 0; j < images.length(); j++) {
            JSONObject image = images.getJSONObject(j);
            String url = image.getString("imageUrl");
            String video = image.getString("videoImg");
            switch (image.getString("imageType")) {
                case "1":
                    bean.setImageUrl(url);
                    bean.setVideoImg(video);
                    break;
                case "2":
                    bean.setImageUrl2(url);
                    bean.setVideoImg2(video);
                    break;
                case "3":
                    bean.setImageUrl3(url);
                    bean.setVideoImg3(video);
                    break;
                default:
                    break;
            }
        }
        return bean;
    }

    /** A header or footer: spinner hidden, arrow shown, with its resting text; ids kept as tags. */
    private View indicator(int layout, int spinner, int arrow, int text, String restingText) {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(layout, null);
        view.setTag(new int[]{spinner, arrow, text});
        view.findViewById(spinner).setVisibility(View.GONE);
        ((ImageView) view.findViewById(arrow)).setImageResource(R.drawable.down_arrow);
        ready(view, restingText, 0);
        return view;
    }

    private static void ready(View indicator, String text, int rotation) {
        int[] ids = (int[]) indicator.getTag();
        ((TextView) indicator.findViewById(ids[2])).setText(text);
        indicator.findViewById(ids[1]).setVisibility(View.VISIBLE);
        indicator.findViewById(ids[1]).setRotation(rotation);
    }

    private static void busy(View indicator, String text) {
        int[] ids = (int[]) indicator.getTag();
        ((TextView) indicator.findViewById(ids[2])).setText(text);
        indicator.findViewById(ids[1]).setVisibility(View.GONE);
        indicator.findViewById(ids[0]).setVisibility(View.VISIBLE);
    }

    private void settle(final View indicator) {
        if (indicator == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] ids = (int[]) indicator.getTag();
                indicator.findViewById(ids[0]).setVisibility(View.GONE);
                indicator.findViewById(ids[1]).setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
            }
        }, 1000);
    }
}
