/*
 * Fetches the stored user's valuation orders a page at a time and shows them in a list, or an
 * empty view when there are none. onCreateView reads the user id and calls initview, which builds
 * the list, header and footer. onStart and the two swipe gestures all go through load. load sends
 * the request and, on the main thread, fills the shared list and redraws the adapter. mPage
 * records how far paging has got, and a CompleteListener lets each gesture reset its indicator
 * once the answer is in.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
    /**
     * Wraps the list; load shows it while the list has rows and hides it otherwise, and it hosts
     * the header and footer indicators.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Header indicator views, set by createHeaderView and driven by the pull listener, so they
     * must exist before any pull callback runs.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    /**
     * Footer counterparts, set by createFooterView and driven by the push listener.
     */
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    /**
     * Root inflated in onCreateView; initview looks up every child view in it.
     */
    private View view;

    /** The last page that brought rows; load more asks for the one after it. */
    private int mPage = 1;
    /**
     * Read once per onCreateView, empty string when nothing is stored, and sent with every page
     * request.
     */
    private String userInfoId;
    private Valuation3Adapter adapter;
    /**
     * The adapter is given this list; load changes it only inside UIonResponse, which UICallback
     * runs on the main thread, and then calls notifyDataSetChanged.
     */
    private List<Value2Bean> list = new ArrayList<Value2Bean>();
    /**
     * Shown instead of the swipe layout when the list is empty.
     */
    private RelativeLayout emptyview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_valuation3, container, false);
        // The id is read only when the view is built, so a later change in preferences is seen
        // only when the view is built again.
        SharedPreferences preferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        initview();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No listener: no header or footer indicator is active for this reload.
        load(1, null);
    }

    /** Asks for one page; page 1 replaces the rows, later pages add to them. */
    private void load(final int page, final CompleteListener listener) {
        // Requests are neither cancelled nor queued behind one another, so answers are applied in
        // the order they arrive.
        Call call = MissOneClient.getInstance().waitpayvalue(page, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // A failed request leaves the list and mPage untouched; only the caller's
                // indicator is reset.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // optJSONObject gives null instead of throwing when "data" is absent or not an
                // object, so such an answer changes no rows but still resets the indicator and
                // visibility.
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data != null) {
                    // getJSONArray throws when "list" is missing; UICallback then logs the answer
                    // and calls UIonUnreadable, and nothing below runs, listener included.
                    JSONArray rows = data.getJSONArray("list");
                    // Clearing only once the answer is in keeps the old rows on screen while a
                    // reload is in flight.
                    if (page == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        list.add(bean(rows.getJSONObject(i)));
                    }
                    // An empty page leaves mPage as it was: with mPage 2 a push asks for page 3,
                    // and if that is empty mPage stays 2, so the next push asks for page 3 again.
                    if (rows.length() > 0) {
                        mPage = page;
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
                // While the empty view shows, the swipe layout is gone, so pull and push are out
                // of reach until a later load, such as the one in onStart, finds rows.
                if (list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One row; an image type the order lacks stays "null", as a JSON null reads. */
    private static Value2Bean bean(JSONObject order) throws JSONException {
        // Each getString throws if its key is missing, so a row lacking one ends this page with
        // only the rows before it added.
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
        // Each image fills one of three slots by its imageType; a later entry of the same type
        // overwrites an earlier one, and types other than "1" to "3" are ignored.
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

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_valuation3;
    }

    /**
     * Runs from onCreateView once view is set, so every lookup below finds its child there.
     */
    private void initview() {
        emptyview = ((RelativeLayout) view.findViewById(R.id.value_empty));
        ListView listview = ((ListView) view.findViewById(R.id.lv_valuation3));
        adapter = new Valuation3Adapter(list, getContext());
        listview.setAdapter(adapter);
        // Must be assigned before createHeaderView and createFooterView, which take their
        // inflater's context from it.
        swipeRefreshLayout = ((SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh));
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // These calls also set the header and footer fields that the listeners below use.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, replacing the rows when the answer carries
                // data.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The reset is posted 1000 ms later on the main looper, so the spinner
                        // stays about a second after the answer, even a failed one.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull reaches the point where releasing refreshes; the
                // arrow then turns 180 degrees.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                // Asks for the page after the last one that brought rows, e.g. page 3 when mPage
                // is 2.
                load(mPage + 1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After the same 1000 ms delay the arrow returns, the spinner
                                // hides and the footer closes.
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                swipeRefreshLayout.setLoadMore(false);
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer arrow turns the other way from the header's: 0 degrees when releasing
                // would load, 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    @Override
    protected void onLayoutCreate() {

    }

    private View createFooterView() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = ((ProgressBar) view.findViewById(R.id.footer_pb_view));
        footerImageView = ((ImageView) view.findViewById(R.id.footer_image_view));
        footerTextView = ((TextView) view.findViewById(R.id.footer_text_view));
        // Starts idle, with the arrow shown and the spinner hidden, until a push changes them.
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return view;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = ((ProgressBar) view.findViewById(R.id.pb_view));
        textView = ((TextView) view.findViewById(R.id.text_view));
        textView.setText("下拉刷新");
        imageView = ((ImageView) view.findViewById(R.id.image_view));
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        // The header likewise starts idle until a pull changes it.
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Signals that a load answer (or a failure) came back, so the caller can reset its indicator.
     */
    public interface CompleteListener {
        /**
         * Called on the main thread, since UICallback posts both outcomes there.
         */
        void onComplete();
    }
}
