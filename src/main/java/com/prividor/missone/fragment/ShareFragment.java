/*
 * Shows a two-column grid of shared clothing items, loaded ten at a time, with two horizontal
 * filter rows (classifications and scenes) and four sort tabs. onCreateView binds the views, reads
 * the user id, builds the lists and adapters in initview, then requests both filter lists and the
 * first page. Each filter click, sort tab, pull-to-refresh and push-to-load-more calls load with
 * the current goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent and newGoods
 * fields, which make up the shared query state. The adapters hold the same list objects that the
 * network callbacks clear and refill in place before notifying.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prividor.missone.R;
import com.prividor.missone.activity.CustomServiceActivity;
import com.prividor.missone.activity.SearchActivity;
import com.prividor.missone.adapter.Share1Adapter;
import com.prividor.missone.adapter.Share2Adapter;
import com.prividor.missone.adapter.ShareAdapter;
import com.prividor.missone.bean.SharelistBean;
import com.prividor.missone.bean.Sharetype1Bean;
import com.prividor.missone.bean.Sharetype2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.SuperSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共享服装
 */

public class ShareFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; initview and the filter setup look up their children
     * through it.
     */
    private View view;
    private RecyclerView recyclerview;
    private ShareAdapter shareAdapter;
    /**
     * Passed to ShareAdapter in initview, so it must stay the same instance; load clears it and
     * adds to it in place.
     */
    private List<SharelistBean.ListBean> datalist = new ArrayList<>();
    /**
     * Backs Share1Adapter; loadtype1 refills it in place and item clicks change each entry's
     * selected flag.
     */
    private ArrayList<Sharetype1Bean> type1list = new ArrayList<>();
    /**
     * Backs Share2Adapter in the same way that type1list backs Share1Adapter.
     */
    private ArrayList<Sharetype2Bean> type2list = new ArrayList<>();
    private Share1Adapter share1Adapter;
    private Share2Adapter share2Adapter;
    private RelativeLayout emptyview;
    /**
     * Read from the "userInfo" preferences, empty when absent, and sent with every list request.
     */
    private String userInfoId;
    @BindView(R.id.share_lin)
    LinearLayout shareLin;
    @BindView(R.id.share_moren_tv)
    TextView shareMorenTv;
    @BindView(R.id.share_moren_img)
    ImageView shareMorenImg;
    @BindView(R.id.share_moren_lin)
    LinearLayout shareMorenLin;
    @BindView(R.id.share_redu_tv)
    TextView shareReduTv;
    @BindView(R.id.share_redu_img)
    ImageView shareReduImg;
    @BindView(R.id.share_redu_lin)
    LinearLayout shareReduLin;
    @BindView(R.id.share_jiage_tv)
    TextView shareJiageTv;
    @BindView(R.id.share_jiage_img)
    ImageView shareJiageImg;
    @BindView(R.id.share_jiage_lin)
    LinearLayout shareJiageLin;
    @BindView(R.id.share_xinpin_tv)
    TextView shareXinpinTv;
    @BindView(R.id.share_xinpin_img)
    ImageView shareXinpinImg;
    @BindView(R.id.share_xinpin_lin)
    LinearLayout shareXinpinLin;

    /**
     * Direction flags for the four sort tabs. A tab click flips its own flag and sets the other
     * three to false. The default tab starts true so that it matches recommend = "1".
     */
    public boolean morenisSelected = true;
    public boolean reduisSelected = false;
    public boolean jiageisSelected = false;
    public boolean xinpinisSelected = false;

    String[] chose = {"酒会/年会", "派对", "婚礼", "晚宴", "相亲"};


    /**
     * Replaced on each load call, so the dismiss calls in the callbacks act on the dialog of the
     * latest request.
     */
    private WaitDialog waitDialog;
    Unbinder unbinder;
    /**
     * Last page that returned at least one item; push-to-load-more asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Current query values passed to every load. The scene and classification start empty. Only
     * one of the four sort values is non-empty at a time, holding "1" or "2" from its tab.
     */
    private String goodsSceneId = "";
    private String goodsClassifyId = "";
    private String recommend = "1";
    private String goodsSales = "";
    private String goodsRecent = "";
    private String newGoods = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        userInfoId = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId", "");

        // initview must run first, so the adapters and views that the response callbacks use exist
        // before any request is sent.
        initview();
        loadtype1();
        loadtype2();
        // First page with the starting query: empty classification and scene, recommend "1", the
        // other sorts empty.
        load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);
        return view;

    }

    @Override
    protected int onLayoutId() {
        // Returns 0 because onCreateView inflates R.layout.fragment_share itself.
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Fetches the scene list for the second filter row; a failed request leaves type2list
     * unchanged.
     */
    private void loadtype2() {
        Call call = MissOneClient.getInstance().getsharetype2();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }
            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("共享分类2的body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // getJSONArray throws JSONException when "data" is missing or is not an array, and
                // UIonResponse declares that exception.
                JSONArray dataarray = jsonObject.getJSONArray("data");
                if (dataarray != null) {
                    if (type2list != null) {
                        type2list.clear();
                    }
                    for (int i = 0; i < dataarray.length(); i++) {
                        JSONObject mObject = (JSONObject) dataarray.get(i);
                        String goodsSceneId = mObject.getString("goodsSceneId");
                        String goodsSceneName = mObject.getString("goodsSceneName");
                        Sharetype2Bean bean = new Sharetype2Bean();
                        bean.setGoodsSceneName(goodsSceneName);
                        // Only the highlight of the first scene is set here. goodsSceneId keeps
                        // its current value until a scene is clicked.
                        if (i == 0) {
                            bean.setIsselected(true);
                        } else {
                            bean.setIsselected(false);
                        }
                        bean.setGoodsSceneId(goodsSceneId);
                        type2list.add(bean);
                    }
                    // The adapter reads type2list directly, so refilling it and then notifying is
                    // enough to redraw the row.
                    share2Adapter.notifyDataSetChanged();

                }

            }
        });
    }

    /**
     * Fetches the classifications for the first filter row and puts a local "全部" entry in front of
     * them.
     */
    private void loadtype1() {
        Call call = MissOneClient.getInstance().getsharetype1();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }
            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("共享分类body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                JSONArray dataarray = jsonObject.getJSONArray("data");
                if (dataarray != null) {
                    if (type1list != null) {
                        type1list.clear();
                    }
                    // The "全部" entry has id "0" and starts selected. Clicking it sends "0", while
                    // the first load sends an empty classification.
                    Sharetype1Bean bean1 = new Sharetype1Bean();
                    bean1.setGoodsClassifyId("0");
                    bean1.setGoodsClassifyIconUrl("");
                    bean1.setGoodsAfterIconUrl("");
                    bean1.setGoodsClassifyName("全部");
                    bean1.setIsselected(true);
                    type1list.add(0, bean1);
                    for (int i = 0; i < dataarray.length(); i++) {
                        JSONObject mObject = (JSONObject) dataarray.get(i);
                        String goodsClassifyId = mObject.getString("goodsClassifyId");
                        String goodsClassifyIconUrl = mObject.getString("goodsClassifyIconUrl");
                        String goodsAfterIconUrl = mObject.getString("goodsAfterIconUrl");
                        String goodsClassifyName = mObject.getString("goodsClassifyName");
                        Sharetype1Bean bean = new Sharetype1Bean();
                        bean.setGoodsClassifyId(goodsClassifyId);
                        bean.setGoodsClassifyIconUrl(goodsClassifyIconUrl);
                        bean.setGoodsAfterIconUrl(goodsAfterIconUrl);
                        bean.setGoodsClassifyName(goodsClassifyName);
                        bean.setIsselected(false);
                        // Index i + 1 is always the current size here, so this appends. For
                        // example, three server entries give a list of four, with server entry 0
                        // at index 1.
                        type1list.add(i + 1, bean);
                    }
                    share1Adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Requests one page of 10 items with the given filters and sort flags. Page 1 replaces
     * datalist; any other page appends to it. The optional listener fires after the list is
     * updated and before the adapter is notified, or after a failure or an unreadable answer.
     */
    private void load(int page, String classifyId, String sceneId, String recommend, String goodsSales, String goodsRecent, String newGoods, @Nullable CompleteListener listener) {
        Log.e("共享种类classfyId", classifyId + "共享");
        Log.e("共享场景sceneId", sceneId + "共享");
        Log.e("共享推荐recommnend", recommend + "共享");
        Log.e("共享热度goodsSales", goodsSales + "共享");
        Log.e("共享价格goodsRecent", goodsRecent + "共享");
        Log.e("共享新品newGoods", newGoods + "共享");
        Log.e("共享新品page", page + "");
        // The dialog cannot be cancelled, and keylistener consumes the first press of the back
        // key, so it stays until a callback dismisses it.
        waitDialog = new WaitDialog(getContext());
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        // The page number is passed as an int and the page size as the string "10".
        Call call = MissOneClient.getInstance().getsharelist( userInfoId,page, "10", classifyId, sceneId,  recommend,  goodsSales,  goodsRecent,  newGoods);
        call.enqueue(new UICallback() {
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
                Log.e("共享商品body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // The list is parsed only when "data" is an object holding "list". If "data" is an
                // array, the list stays as it is and the answer ends as a failure does: the
                // dialog is dismissed and the listener called.
                if (jsonObject.optJSONArray("data") == null) {
                    // getJSONObject and getJSONArray throw JSONException if "data" is not an
                    // object or "list" is missing.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray list1 = jsonObject1.getJSONArray("list");
                    // The list is cleared only when the page 1 answer arrives, so the old items
                    // stay on screen while the request runs.
                    if (page == 1) {
                        datalist.clear();
                    }
                    // mPage advances only when the page held items. For example, with mPage 3, an
                    // empty page 4 keeps mPage at 3, so the next load-more asks for page 4 again.
                    if (list1.length() > 0) {
                        for (int i = 0; i < list1.length(); i++) {
                            JSONObject mObject = (JSONObject) list1.get(i);
                            String goodsInfoId = mObject.getString("goodsInfoId");
                            String isFollow = mObject.getString("isFollow");
                            String goodsListUrl = mObject.getString("goodsListUrl");
                            String goodsInfoName = mObject.getString("goodsInfoName");
                            // This local goodsRecent shadows the sort field of the same name; it
                            // holds the item's own value.
                            String goodsRecent = mObject.getString("goodsRecent");
                            String goodsMarketValue = mObject.getString("goodsMarketValue");
                            SharelistBean.ListBean listBean = new SharelistBean.ListBean();
                            listBean.setGoodsInfoId(goodsInfoId);
                            listBean.setGoodsListUrl(goodsListUrl);
                            listBean.setGoodsInfoName(goodsInfoName);
                            listBean.setGoodsRecent(goodsRecent);
                            listBean.setGoodsMarketValue(goodsMarketValue);
                            listBean.setIsFollow(isFollow);
                            datalist.add(listBean);
                        }
                        mPage = page;
                    }
                    Log.e("datalist.size()", datalist.size() + "");
                    // The listener runs before the empty view is switched and before the adapter
                    // is notified.
                    if (listener != null) {
                        listener.onComplete();
                    }

                    // With no items the swipe layout is hidden and the empty view shown; they swap
                    // back once a later load returns items.
                    if (datalist.size() == 0) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);
                    } else {
                        emptyview.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    shareAdapter.notifyDataSetChanged();
                    // The success path dismisses the dialog 1000 ms after the grid is notified,
                    // while the failure path dismisses it at once. Handler() binds to the looper
                    // of the calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                        }
                    }, 1000);
                } else {
                    UIonFailure(call, null);
                }
            }

            @Override
            public void UIonUnreadable(Call call) {
                // An answer that cannot be read ends as a failure does.
                UIonFailure(call, null);
            }
        });
    }

    /**
     * Consumes only the first back-key event (repeat count 0); all other keys are passed on to the
     * dialog.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //改为false则不拦截
            return keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0;
        }

    };


    private void initview() {

        emptyview = view.findViewById(R.id.emptyview);
        recyclerview = view.findViewById(R.id.recyclerview_share);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        shareAdapter = new ShareAdapter(datalist, getContext());
        recyclerview.setAdapter(shareAdapter);


        // The call icon opens CustomServiceActivity.
        ImageView home_call = view.findViewById(R.id.home_call);
        home_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CustomServiceActivity.class));
            }
        });

        //一级分类数据
        RecyclerView recyclerview1 = view.findViewById(R.id.recyclerview_share1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview1.setLayoutManager(linearLayoutManager);

        share1Adapter = new Share1Adapter(type1list, getContext());
        recyclerview1.setAdapter(share1Adapter);
        share1Adapter.setOnItemClickListener(new Share1Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Keeps a single selection: the clicked entry becomes selected and every other
                // entry is cleared.
                for (int i = 0; i < type1list.size(); i++) {
                    if (i == position) {
                        type1list.get(i).setIsselected(true);

                    } else {
                        type1list.get(i).setIsselected(false);
                    }

                }

                // Reloads from page 1 with the new classification and the current scene and sort;
                // picking "全部" sends "0".
                goodsClassifyId = type1list.get(position).getGoodsClassifyId();
                share1Adapter.notifyDataSetChanged();
                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);
            }
        });


// 二级分类数据
        RecyclerView recyclerview2 = view.findViewById(R.id.recyclerview_share2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview2.setLayoutManager(linearLayoutManager2);
        share2Adapter = new Share2Adapter(type2list, getContext());
        recyclerview2.setAdapter(share2Adapter);
        share2Adapter.setOnItemClickListener(new Share2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Same single-selection pass as the first row, applied to the scenes.
                for (int i = 0; i < type2list.size(); i++) {
                    if (i == position) {
                        type2list.get(i).setIsselected(true);

                    } else {
                        type2list.get(i).setIsselected(false);
                    }

                }
                // The chosen scene id becomes part of every later load until another scene is
                // clicked.
                goodsSceneId = type2list.get(position).getGoodsSceneId();
                Log.e("共享GoodsSceneId()",goodsSceneId + "");
                share2Adapter.notifyDataSetChanged();
                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);
            }
        });

// 刷新
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        // 设置下拉刷新进度条的背景颜色
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);

        // 设置下拉刷新的视图内容
        swipeRefreshLayout.setHeaderView(createHeaderView());

        // 设置上拉加载的视图内容
        swipeRefreshLayout.setFooterView(createFooterView());

        swipeRefreshLayout.setTargetScrollWithLayout(true);

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // textView, imageView and progressBar are assigned in createHeaderView, which
                // initview calls before this listener is set.
                textView.setText("正在刷新");

                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // Stops the refresh spinner 1000 ms after onComplete. This happens on
                        // success, on failure, on an unreadable answer and on an array "data"; a
                        // thrown JSONException does not reach onComplete.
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
                // 滑动距离
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The arrow turns 180 degrees once releasing would start a refresh.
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
                // Redraws the grid before the next page is requested.
                shareAdapter.notifyDataSetChanged();
                // For example, with mPage 2 this asks for page 3, and load appends its items
                // because the page is not 1.
                int page = mPage + 1;
                load(page, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                // Ends the load-more state 1000 ms after onComplete, restoring the
                                // footer arrow.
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
                // The footer arrow uses the opposite rotation to the header: 0 when releasing
                // would load more.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
                // 滑动距离
            }
        });

    }

    private View createFooterView() {
        // Uses swipeRefreshLayout's context, so swipeRefreshLayout must be assigned before this
        // runs. It is inflated with no parent and handed to setFooterView.
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);

        // These three footer views are stored in fields for the load-more listener to update.
        footerProgressBar = footerView.findViewById(R.id.footer_pb_view);
        footerImageView = footerView.findViewById(R.id.footer_image_view);
        footerTextView = footerView.findViewById(R.id.footer_text_view);

        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");

        return footerView;
    }

    private View createHeaderView() {
        // Inflated with no parent and handed to setHeaderView; its three views go into fields read
        // by the pull listener.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);

        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);

        return headerView;
    }

    /**
     * Assigned in initview and in the header and footer builders, and read by the refresh,
     * load-more and response callbacks.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private ImageView imageView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private TextView textView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView for the sort-tab views.
        unbinder.unbind();
    }

    /**
     * Callback that load() invokes once a page has been parsed into datalist, or once the request
     * has failed.
     */
    public interface CompleteListener {
        public void onComplete();
    }

    /**
     * Each sort tab highlights its own text and sets its value to "1" (up icon) or "2" (down
     * icon), toggling on repeated clicks. It clears the other three values and flags, resets their
     * text and icons, and reloads page 1.
     */
    @OnClick({R.id.share_moren_lin,  R.id.share_redu_lin,  R.id.share_jiage_lin,  R.id.share_xinpin_lin, R.id.home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.share_moren_lin:
                // The default flag starts true, so the first click on this tab gives recommend "2"
                // and the next gives "1".
                shareMorenTv.setTextColor(Color.parseColor("#E70569"));
                if (!morenisSelected) {
                    shareMorenImg.setImageResource(R.drawable.gx_shang);
                    morenisSelected = true;
                    recommend = "1";
                } else {
                    shareMorenImg.setImageResource(R.drawable.gx_xia1);
                    morenisSelected = false;
                    recommend = "2";
                }
                // Only recommend stays non-empty while this tab is active.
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

                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);

                break;




            // Coming from another tab, reduisSelected is false, so the first click gives
            // goodsSales "1" and a second click gives "2".
            case R.id.share_redu_lin:
                shareReduTv.setTextColor(Color.parseColor("#E70569"));
                if (!reduisSelected) {
                    shareReduImg.setImageResource(R.drawable.gx_shang);
                    reduisSelected = true;
                    goodsSales = "1";
                } else {
                    shareReduImg.setImageResource(R.drawable.gx_xia1);
                    reduisSelected = false;
                    goodsSales = "2";
                }
                // Only goodsSales stays non-empty while this tab is active.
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

                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);
                break;

                // Coming from another tab, the first click gives goodsRecent "1" and a second
                // click gives "2".
                case R.id.share_jiage_lin:
                shareJiageTv.setTextColor(Color.parseColor("#E70569"));
                if (!jiageisSelected) {
                    shareJiageImg.setImageResource(R.drawable.gx_shang);
                    jiageisSelected = true;
                    goodsRecent = "1";
                } else {
                    shareJiageImg.setImageResource(R.drawable.gx_xia1);
                    jiageisSelected = false;
                    goodsRecent = "2";
                }
                // Only goodsRecent stays non-empty while this tab is active.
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

                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);

                break;
                // Coming from another tab, the first click gives newGoods "1" and a second click
                // gives "2".
                case R.id.share_xinpin_lin:
                shareXinpinTv.setTextColor(Color.parseColor("#E70569"));
                if (!xinpinisSelected) {
                    shareXinpinImg.setImageResource(R.drawable.gx_shang);
                    xinpinisSelected = true;
                    newGoods = "1";
                } else {
                    shareXinpinImg.setImageResource(R.drawable.gx_xia1);
                    xinpinisSelected = false;
                    newGoods = "2";
                }
                // Only newGoods stays non-empty while this tab is active.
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

                load(1, goodsClassifyId, goodsSceneId, recommend, goodsSales, goodsRecent, newGoods, null);

                break;
            // The search icon opens SearchActivity and leaves the query fields unchanged.
            case R.id.home_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

}
