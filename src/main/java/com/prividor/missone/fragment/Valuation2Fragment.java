/*
 * Shows a paged list of valuation orders fetched for the stored user, with pull-down refresh and
 * push-up load-more. onCreateView reads the user id from shared preferences, builds the list,
 * adapter and refresh layout in initview, then requests page 1. load asks the client for one page
 * and, in its callback, parses each order into a Value2Bean that goes into the list the adapter
 * shows; a page-1 response replaces the list. mPage records the last page that parsed, and
 * load-more requests the one after it. Both refresh paths pass a CompleteListener that resets
 * their indicator a second after the response.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.Valuation2Adapter;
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

public class Valuation2Fragment extends BaseFragment {
    private SuperSwipeRefreshLayout swipeRefreshLayout;

    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private View view;

    /**
     * The last page whose list parsed. It starts at 1, the page the first load requests.
     */
    private int mPage = 1;
    /**
     * Holds an empty string when nothing was saved under "userInfoId"; the value is sent with each
     * request as it is.
     */
    private String userInfoId;
    private Valuation2Adapter adapter;
    /**
     * The adapter reads this same list object, so rows added or cleared here appear after
     * notifyDataSetChanged.
     */
    private List<Value2Bean> list = new ArrayList<Value2Bean>();
    private RelativeLayout emptyview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_valuation2, container, false);
        // This must run before load, because every request sends userInfoId.
        SharedPreferences preferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        initview();
        // The first load passes no listener because no refresh indicator is showing yet.
        load(1,null);
        return view;
    }

    /**
     * Requests one page and merges it into list: page 1 replaces the rows and later pages append.
     * The listener, when given, runs after the response parses or the request fails. A
     * JSONException thrown by the parse ends the callback before the listener is reached.
     */
    private void load(final int page, final CompleteListener listener) {
        Call call = MissOneClient.getInstance().waitvalue("1",page,userInfoId);
        call.enqueue(new UICallback() {
            // These are fields of the callback rather than locals, so they are reset for each
            // order below.
            private String imageUrl;
            private String videoImg;

            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure, list and mPage stay unchanged; only the caller's indicator is reset.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("待估值body",body+"");
                JSONObject jsonObject = new JSONObject(body);
                // A "data" array means there is nothing to list
                if (jsonObject.optJSONArray("data")==null) {
                    // When "data" is an object it must carry a "list" array; getJSONObject and
                    // getJSONArray throw JSONException when a key is missing rather than returning
                    // null.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("list");
                    // The list is cleared only here, so a page-1 response whose "data" is an array
                    // keeps the rows already shown.
                    if (page==1) {
                        list.clear();
                    }
                    if (jsonArray!=null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every field is read with getString, so a missing key throws and
                            // stops the whole page; orders already added before it stay in the
                            // list and mPage does not advance.
                            JSONObject mObject = (JSONObject) jsonArray.get(i);
                            String valuationType = mObject.getString("valuationType");
                            String createTime = mObject.getString("createTime");
                            String orderNo = mObject.getString("orderNo");
                            String valuationStatus = mObject.getString("valuationStatus");
                            JSONArray jsonArray1 = mObject.getJSONArray("valuationOrderImageList");
                            // Only images with imageType "1" are read; if several match, the last
                            // one supplies the order's image. Without one the order's image stays
                            // "null", as a JSON null reads, rather than the previous order's.
                            imageUrl = videoImg = "null";
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject mObject1 = (JSONObject) jsonArray1.get(j);
                                String imageType = mObject1.getString("imageType");
                                if (imageType.equals("1")) {
                                    imageUrl = mObject1.getString("imageUrl");
                                    videoImg = mObject1.getString("videoImg");
                                    }
                                }
                                Value2Bean bean = new Value2Bean();
                                bean.setValuationType(valuationType);
                                bean.setCreateTime(createTime);
                                bean.setValuationStatus(valuationStatus);
                                bean.setImageUrl(imageUrl);
                            bean.setVideoImg(videoImg);
                                bean.setOrderNo(orderNo);
                                list.add(bean);

                        }
                        // This is set after every order parsed, even when the page's list was
                        // empty, so an empty page 3 still makes the next load-more ask for page 4.
                        mPage  = page;
                    }
                }
                // The listener runs after the parse succeeds, including when "data" was an array
                // and nothing changed, and after a network failure.
                if (listener!=null){
                    listener.onComplete();
                }
                Log.e("估值待估值size",list.size()+"");
                // The empty view replaces the list only when list is empty overall, not when this
                // page added nothing.
                if (list.size()>0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    /**
     * Needs view to be inflated already. swipeRefreshLayout is assigned before createHeaderView
     * and createFooterView run because both inflate with its context. Those two fill the indicator
     * fields that the listeners below update.
     */
    private void initview() {
        emptyview = ((RelativeLayout) view.findViewById(R.id.value_empty));
        ListView listview = ((ListView) view.findViewById(R.id.lv_valuation2));
        adapter = new Valuation2Adapter(list, getContext());
        listview.setAdapter(adapter);
        swipeRefreshLayout = ((SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh));
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads page 1, which replaces the list and sets mPage back to 1
                // once it parses.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The indicator is hidden one second after the response. The handler posts
                        // to the main looper, so the views are changed on the UI thread whatever
                        // thread called onComplete.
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
                // The arrow turns 180 degrees when enable is true and returns to 0 when it is
                // false.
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
                adapter.notifyDataSetChanged();
                // Requests the page after the last one that parsed: with mPage at 2, page 3 is
                // requested, and a failed request leaves mPage at 2, so the next push asks for
                // page 3 again.
                int page = mPage +1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                // The footer uses the opposite rotation from the header, 0 when enable is true and
                // 180 otherwise, on the same down_arrow drawable.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });

    }

    @Override
    protected void onLayoutCreate() {

    }

    private View createFooterView() {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied
        // at this point.
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = ((ProgressBar) view.findViewById(R.id.footer_pb_view));
        footerImageView = ((ImageView) view.findViewById(R.id.footer_image_view));
        footerTextView = ((TextView) view.findViewById(R.id.footer_text_view));
        // Starts in the idle state that the delayed reset in onLoadMore returns to: arrow shown,
        // spinner hidden.
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return view;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        // The header fields assigned here are the ones that onRefresh and onPullEnable change, so
        // this has to run before any pull.
        progressBar = ((ProgressBar) view.findViewById(R.id.pb_view));
        textView = ((TextView) view.findViewById(R.id.text_view));
        textView.setText("下拉刷新");
        imageView = ((ImageView) view.findViewById(R.id.image_view));
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Signals that a load response was parsed, or that the request failed, so the caller can reset
     * its indicator.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
