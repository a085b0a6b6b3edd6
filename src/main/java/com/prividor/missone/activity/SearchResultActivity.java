/*
 * Shows the results of a keyword search as a two-column grid, fetched from the server ten items at
 * a time. onCreate reads the stored user id and the search text, builds the views and loads page
 * 1. Pull-down refresh, push-up load-more and the four sort tabs all go through load, which fills
 * the shared datalist and notifies the adapter. The four sort strings and their tab flags are
 * shared state: a tab tap sets its own string to "1" or "2", blanks the other three and reloads
 * from page 1. mPage records the last page that returned items, so load-more can ask for the next
 * one.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.adapter.ShareAdapter;
import com.prividor.missone.bean.SharelistBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.SuperSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter in initview. load clears it for page 1 and appends to it
     * for later pages, then calls notifyDataSetChanged.
     */
    private ArrayList<SharelistBean.ListBean> datalist = new ArrayList<>();

    /**
     * Sort parameters sent with every request; an empty string leaves that sort off. All four
     * start empty. After any tab tap, exactly one of them is "1" or "2" and the other three are
     * empty.
     */
    private String recommend = "";
    private String goodsSales = "";
    private String goodsRecent = "";
    private String newGoods = "";

    /**
     * Search text from the launching intent's "content" extra, used both as the bar title and as
     * the query.
     */
    private String content;

    /**
     * Last page that came back with at least one item; load-more requests mPage + 1.
     */
    private int mPage = 1;
    /**
     * Read from the "userInfo" preferences; it is an empty string when nothing is stored and is
     * still sent with each request.
     */
    private String userInfoId;
    private ShareAdapter shareAdapter;

    @BindView(R.id.share_moren_img)
    ImageView shareMorenImg;
    @BindView(R.id.share_redu_img)
    ImageView shareReduImg;
    @BindView(R.id.share_jiage_img)
    ImageView shareJiageImg;
    @BindView(R.id.share_xinpin_img)
    ImageView shareXinpinImg;
    @BindView(R.id.share_moren_tv)
    TextView shareMorenTv;
    @BindView(R.id.share_redu_tv)
    TextView shareReduTv;
    @BindView(R.id.share_jiage_tv)
    TextView shareJiageTv;
    @BindView(R.id.share_xinpin_tv)
    TextView shareXinpinTv;
    private RecyclerView recyclerview;
    /**
     * A true flag means that tab's last tap sent "1", so its next tap sends "2". Tapping a tab
     * clears the other three flags. morenisSelected starts true, so the first tap on
     * share_moren_lin sends recommend "2".
     */
    public boolean morenisSelected = true;
    public boolean reduisSelected = false;
    public boolean jiageisSelected = false;
    public boolean xinpinisSelected = false;
    private WaitDialog waitDialog;
    /**
     * Attached to each wait dialog. The first Back event (repeat count 0) returns true, which
     * consumes it so the dialog's default Back handling does not run. Repeats of a held key return
     * false and pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * The header and footer widgets below are filled in by createHeaderView and createFooterView,
     * then changed by the pull and push listeners.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ImageView imageView;
    private TextView textView;
    private ProgressBar progressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    /**
     * Shown in place of the swipe layout whenever datalist is empty after a response.
     */
    private RelativeLayout emptyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchresult);
        ButterKnife.bind(this);
        userInfoId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userInfoId", "");
        content = getIntent().getStringExtra("content");
        initview();
        // The first load uses page 1 with all four sort strings empty, and no listener because no
        // pull gesture is in progress.
        load(1, content, recommend, goodsSales, goodsRecent, newGoods, null);
    }

    /**
     * Shows a non-cancelable wait dialog and requests one page of 10 results. Page 1 replaces the
     * list and other pages append to it. The listener runs when the response parses or the
     * request fails.
     */
    private void load(final int page, final String content, final String recommend,
                      final String goodsSales, final String goodsRecent, final String newGoods,
                      final CompleteListener listener) {

        Log.e("搜索推荐recommnend", recommend + "搜索");
        Log.e("搜索热度goodsSales", goodsSales + "搜索");
        Log.e("搜索价格goodsRecent", goodsRecent + "搜索");
        Log.e("搜索新品newGoods", newGoods + "搜索");
        Log.e("搜索新品page", page + "");

        // A new dialog is built on every call, and the field always points to the latest one; both
        // callbacks dismiss that one.
        waitDialog = new WaitDialog(SearchResultActivity.this);
        waitDialog.setContent("正在加载..." );
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        // The page size goes as the string "10" while page is an int. The four sort strings are
        // passed as they are, empty ones included.
        Call load = MissOneClient.getInstance().getsearchlist(userInfoId, page, "10", content, recommend, goodsSales, goodsRecent, newGoods);
        load.enqueue(new UICallback() {

            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("搜索结果body", body + "");
                JSONObject object = new JSONObject(body);
                // When "data" is a JSON array instead of an object (nothing found), it is read as
                // an empty page.
                JSONArray list = object.optJSONArray("data") != null ? new JSONArray()
                        : object.getJSONObject("data").getJSONArray("list");
                // The list is cleared only once the response arrives, so old results stay on
                // screen while a refresh or re-sort loads. Page 1 therefore replaces the list and
                // later pages append to it.
                if (page == 1) {
                    datalist.clear();
                }
                if (list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject indexObject = (JSONObject) list.get(i);
                        String goodsInfoId = indexObject.getString("goodsInfoId");
                        String isFollow = indexObject.getString("isFollow");
                        String goodsListUrl = indexObject.getString("goodsListUrl");
                        String goodsInfoName = indexObject.getString("goodsInfoName");
                        String goodsRecent = indexObject.getString("goodsRecent");
                        String goodsMarketValue = indexObject.getString("goodsMarketValue");

                        SharelistBean.ListBean listBean = new SharelistBean.ListBean();
                        listBean.setGoodsInfoId(goodsInfoId);
                        listBean.setGoodsListUrl(goodsListUrl);
                        listBean.setGoodsInfoName(goodsInfoName);
                        listBean.setGoodsRecent(goodsRecent);
                        listBean.setGoodsMarketValue(goodsMarketValue);
                        listBean.setIsFollow(isFollow);
                        datalist.add(listBean);
                    }
                    // mPage advances only when the page had items. Example: with mPage 3,
                    // load-more asks for page 4; if page 4 comes back empty, mPage stays 3 and the
                    // next push asks for page 4 again.
                    mPage = page;
                }
                Log.e("datalist.size()", datalist.size() + "");

                // The listener runs before the empty view and adapter are updated. Both pull
                // listeners defer their own UI reset by one second, the same delay as the dialog
                // dismissal below.
                if (listener != null) {
                    listener.onComplete();
                }
                // The empty view and the swipe layout are swapped on the total list size, not the
                // size of this page, so an empty later page keeps the grid visible.
                if (datalist.size() == 0) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                shareAdapter.notifyDataSetChanged();
                // new Handler() binds to the looper of the thread running this callback. The
                // dialog stays up one more second after the grid has been refreshed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                    }
                }, 1000);
            }
        });
    }

    private void initview() {
        final TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText(content);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyview = (RelativeLayout) findViewById(R.id.emptyview);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_searchresult);
        GridLayoutManager layoutManager = new GridLayoutManager(SearchResultActivity.this, 2);
        recyclerview.setLayoutManager(layoutManager);
        shareAdapter = new ShareAdapter(datalist, SearchResultActivity.this);
        recyclerview.setAdapter(shareAdapter);

        // swipeRefreshLayout must be assigned before createHeaderView and createFooterView, which
        // inflate with its context. Those two calls also fill the header and footer fields that
        // the listeners below use.
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        View headView = createHeaderView();
        swipeRefreshLayout.setHeaderView(headView);
        View footerView = createFooterView();
        swipeRefreshLayout.setFooterView(footerView);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // A refresh always restarts at page 1 with the current sort. One second after the
                // request finishes or fails, the listener ends the refresh and hides the spinner.
                load(1, content, recommend, goodsSales, goodsRecent, newGoods, new CompleteListener() {
                    @Override
                    public void onComplete() {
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
                // enable is true once the pull passes the release point. The arrow then turns 180
                // degrees and the text changes to the release prompt.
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
                shareAdapter.notifyDataSetChanged();

                // Next page after the last one that returned items, using the same search text and
                // sort as the current list.
                int i = mPage + 1;
                load(i, content, recommend, goodsSales, goodsRecent, newGoods, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                // Ends the footer's loading state one second after the request
                                // completes or fails, restoring the arrow in place of the spinner.
                                swipeRefreshLayout.setLoadMore(false);
                            }
                        }, 1000);
                    }
                });

            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer arrow turns the opposite way to the header's: 0 degrees when release
                // will load, 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
    }

    /**
     * Callback run after a page has been parsed and added to the list, or its request failed.
     */
    public interface CompleteListener {
        void onComplete();
    }

    private View createFooterView() {
        // Inflated without a parent view. This also sets the three footer fields that onLoadMore
        // and onPushEnable change later.
        View inflate = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) inflate.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) inflate.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) inflate.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return inflate;
    }

    private View createHeaderView() {
        // Sets the header fields used by onRefresh and onPullEnable, starting with the arrow
        // visible and the spinner hidden.
        View inflate = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) inflate.findViewById(R.id.pb_view);
        textView = (TextView) inflate.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) inflate.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return inflate;
    }

    /**
     * All four tabs follow one pattern. Highlight the tapped label, flip its flag and set its own
     * sort string to "1" if the flag was false or "2" if it was true. Then blank the other three
     * strings and flags, gray the other labels with the neutral arrow, and reload page 1. Example:
     * tapping share_jiage_lin twice sends goodsRecent "1" and then "2"; tapping another tab and
     * coming back starts again at "1".
     */
    @OnClick({R.id.share_jiage_lin, R.id.share_redu_lin, R.id.share_xinpin_lin, R.id.share_moren_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_moren_lin:
                shareMorenTv.setTextColor(Color.parseColor("#E70569"));
                if (morenisSelected == false) {
                    shareMorenImg.setImageResource(R.drawable.gx_shang);
                    morenisSelected = true;
                    recommend = "1";
                } else {
                    shareMorenImg.setImageResource(R.drawable.gx_xia1);
                    morenisSelected = false;
                    recommend = "2";
                }
                goodsRecent = "";
                goodsSales = "";
                newGoods = "";

                reduisSelected = false;
                jiageisSelected = false;
                xinpinisSelected = false;

                shareReduTv.setTextColor(Color.parseColor("#1C1F38"));
                shareReduImg.setImageResource(R.drawable.gx_xia);
                shareJiageTv.setTextColor(Color.parseColor("#1C1F38"));
                shareJiageImg.setImageResource(R.drawable.gx_xia);
                shareXinpinTv.setTextColor(Color.parseColor("#1C1F38"));
                shareXinpinImg.setImageResource(R.drawable.gx_xia);

                // Page 1 makes load clear the list so the re-sorted results replace it; no
                // listener is passed because no pull gesture is active.
                load(1, content, recommend, goodsSales, goodsRecent, newGoods, null);
                break;
            case R.id.share_redu_lin:
                shareReduTv.setTextColor(Color.parseColor("#E70569"));
                if (reduisSelected == false) {
                    shareReduImg.setImageResource(R.drawable.gx_shang);
                    reduisSelected = true;
                    goodsSales = "1";
                } else {
                    shareReduImg.setImageResource(R.drawable.gx_xia1);
                    reduisSelected = false;
                    goodsSales = "2";
                }
                recommend = "";
                goodsRecent = "";
                newGoods = "";

                morenisSelected = false;
                jiageisSelected = false;
                xinpinisSelected = false;

                shareMorenTv.setTextColor(Color.parseColor("#1C1F38"));
                shareMorenImg.setImageResource(R.drawable.gx_xia);
                shareJiageTv.setTextColor(Color.parseColor("#1C1F38"));
                shareJiageImg.setImageResource(R.drawable.gx_xia);
                shareXinpinTv.setTextColor(Color.parseColor("#1C1F38"));
                shareXinpinImg.setImageResource(R.drawable.gx_xia);
                load(1, content, recommend, goodsSales, goodsRecent, newGoods, null);
                break;
            case R.id.share_jiage_lin:
                shareJiageTv.setTextColor(Color.parseColor("#E70569"));
                if (jiageisSelected == false) {
                    shareJiageImg.setImageResource(R.drawable.gx_shang);
                    jiageisSelected = true;
                    goodsRecent = "1";
                } else {
                    shareJiageImg.setImageResource(R.drawable.gx_xia1);
                    jiageisSelected = false;
                    goodsRecent = "2";
                }
                recommend = "";
                goodsSales = "";
                newGoods = "";

                reduisSelected = false;
                morenisSelected = false;
                xinpinisSelected = false;

                shareMorenTv.setTextColor(Color.parseColor("#1C1F38"));
                shareMorenImg.setImageResource(R.drawable.gx_xia);
                shareReduTv.setTextColor(Color.parseColor("#1C1F38"));
                shareReduImg.setImageResource(R.drawable.gx_xia);
                shareXinpinTv.setTextColor(Color.parseColor("#1C1F38"));
                shareXinpinImg.setImageResource(R.drawable.gx_xia);
                load(1, content, recommend, goodsSales, goodsRecent, newGoods, null);
                break;
            case R.id.share_xinpin_lin:
                shareXinpinTv.setTextColor(Color.parseColor("#E70569"));
                if (xinpinisSelected == false) {
                    shareXinpinImg.setImageResource(R.drawable.gx_shang);
                    xinpinisSelected = true;
                    newGoods = "1";
                } else {
                    shareXinpinImg.setImageResource(R.drawable.gx_xia1);
                    xinpinisSelected = false;
                    newGoods = "2";
                }
                recommend = "";
                goodsRecent = "";
                goodsSales = "";

                reduisSelected = false;
                jiageisSelected = false;
                morenisSelected = false;

                shareMorenTv.setTextColor(Color.parseColor("#1C1F38"));
                shareMorenImg.setImageResource(R.drawable.gx_xia);
                shareReduTv.setTextColor(Color.parseColor("#1C1F38"));
                shareReduImg.setImageResource(R.drawable.gx_xia);
                shareJiageTv.setTextColor(Color.parseColor("#1C1F38"));
                shareJiageImg.setImageResource(R.drawable.gx_xia);
                load(1, content, recommend, goodsSales, goodsRecent, newGoods, null);
                break;
        }
    }
}
