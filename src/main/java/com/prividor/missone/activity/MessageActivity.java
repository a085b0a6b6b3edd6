/*
 * Shows the user's message list with pull-to-refresh and push-to-load-more. load() requests one
 * page of ten entries for the stored userInfoId and turns each JSON item into a MessageBean in
 * messagelist; page 1 replaces the list and later pages append. onStart and a pull load page 1, a
 * push asks for mPage + 1, and each passes a CompleteListener that resets the header or footer one
 * second after the request ends. The header and footer views are built before the listeners that
 * update them are registered.
 */
package com.prividor.missone.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.MessageAdapter;
import com.prividor.missone.bean.MessageBean;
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
 * 消息中心
 */

public class MessageActivity extends BaseActivity {

    /**
     * Read once in onCreate; no login check happens here, so an empty string is still sent in the
     * request.
     */
    private String userInfoId;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * This and the other header and footer view fields are assigned in createHeaderView and
     * createFooterView.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private ListView listview;
    private List<MessageBean> messagelist = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * The last page that returned items; load-more asks for mPage + 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads page 1 and drops appended
        // pages once the reply has items.
        load(1, null);
    }


    private void load(final int page, final CompleteListener listener) {
        // The page size is passed as the string "10", and pages count from 1.
        Call call = MissOneClient.getInstance().getmessage(userInfoId, page, "10");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(okhttp3.Call call, IOException e) {
                Log.e("消息UIonFailure", "UIonFailure");
                if (listener != null)
                    listener.onComplete();
            }

            @Override
            public void UIonResponse(okhttp3.Call call, String body) throws JSONException {
                Log.e("消息body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // The data member is read as text and parsed again into an object that holds the
                // list array. A missing key throws JSONException out of this method.
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                JSONArray datalistarray = jsonObject1.getJSONArray("list");
                // Only a non-empty reply changes messagelist or mPage. An empty page 1 keeps the
                // old entries, and an empty later page leaves mPage as it was.
                if (datalistarray.length() > 0) {
                    // Clearing inside this branch means a refresh swaps the list only after new
                    // items have arrived.
                    if (page == 1) {
                        messagelist.clear();
                    }
                    // Each field is read with getString, which throws on a missing key. Items
                    // parsed before that point stay in the list.
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String msgTitle = mObject.getString("msgTitle");
                        String sendTime = mObject.getString("sendTime");
                        String msgDesc = mObject.getString("msgDesc");
                        String fowardUrl = mObject.getString("fowardUrl");
                        String isRead = mObject.getString("isRead");
                        String userMsgId = mObject.getString("userMsgId");
                        MessageBean messageBean = new MessageBean();
                        messageBean.setMsgTitle(msgTitle);
                        messageBean.setSendTime(sendTime);
                        messageBean.setMsgDesc(msgDesc);
                        messageBean.setFowardUrl(fowardUrl);
                        messageBean.setIsRead(isRead);
                        messageBean.setUserMsgId(userMsgId);
                        messagelist.add(messageBean);
                    }
                    // Example: with mPage 2 a push requests page 3. If page 3 has items, mPage
                    // becomes 3; if it is empty, mPage stays 2 and the next push asks for page 3
                    // again.
                    mPage = page;
                }
                // UIonFailure calls the listener too, so a failed pull also comes back to rest.
                if (listener != null)
                    listener.onComplete();
                Log.e("消息的size", messagelist.size() + "");
                // With no entries, the refresh layout is hidden and the list's empty view is set
                // instead. The pull gesture is then gone until a later load, such as the next
                // onStart, brings entries.
                if (messagelist.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    View emptyView = findViewById(R.id.empty);
                    listview.setEmptyView(emptyView);
                }
            }
        });
    }

    /**
     * Called after a page response has been merged, or its request failed, so the caller can reset
     * its header or footer state.
     */
    public interface CompleteListener {
        public void onComplete();
    }

    private void initview() {
        TextView bartitle = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        bartitle.setText("消息中心");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listview = (ListView) findViewById(R.id.lv_message);
        // The adapter is built over messagelist, which load() changes in place before calling
        // notifyDataSetChanged.
        messageAdapter = new MessageAdapter(messagelist, MessageActivity.this);
        listview.setAdapter(messageAdapter);

        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // swipeRefreshLayout must be assigned before these calls, because both builders inflate
        // with its context. They must also run before the listeners below, which use the header
        // and footer fields.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());

        swipeRefreshLayout.setTargetScrollWithLayout(true);
        //下拉刷新
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // Posting on the main looper runs the reset on the UI thread, whichever
                        // thread calls onComplete. The 1000 ms delay keeps the spinner up for that
                        // long after the reply.
                        new Handler(Looper
                                .getMainLooper())
                                .postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        swipeRefreshLayout
                                                .setRefreshing(false);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }, 1000);
                    }
                });
            }

            @Override
            public void onPullDistance(int distance) {
                // 滑动过程中
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The label and the arrow's 180-degree turn both follow the enable flag.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        //上拉加载more
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                messageAdapter.notifyDataSetChanged();
                // Load-more always asks for the page after the last one that returned items.
                int page = mPage + 1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper
                                .getMainLooper())
                                .postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Only the spinner and arrow are reset; the footer label
                                        // keeps its loading text until onPushEnable sets it again.
                                        footerImageView.setVisibility(View.VISIBLE);
                                        footerProgressBar.setVisibility(View.GONE);
                                        swipeRefreshLayout
                                                .setLoadMore(false);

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
                // The footer uses the same down_arrow image as the header but the opposite
                // rotations: 0 when enabled, 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }

        });

    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView
                .findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView
                .findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView
                .findViewById(R.id.footer_text_view);
        // Starts at rest with the arrow visible and the spinner hidden, the same state the
        // load-more completion restores.
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.layout_head, null);
        // Assigns the header fields that onRefresh and onPullEnable change; the spinner starts
        // hidden and the arrow visible.
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");

        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }
}
