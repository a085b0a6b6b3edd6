/*
 * Shows the user's finished valuation orders, fetched page by page from the server, in a list with
 * pull-to-refresh and push-to-load-more. onCreateView reads the stored user id, builds the views
 * and loads page 1. load parses each response into beans in the shared list, which the inner
 * adapter reads directly, so the adapter is notified after each change. mPage records the last
 * page that returned rows, and load-more asks for the page after it. Each row shows an order's
 * type, date, status and image; its buttons either open another screen or call commit, which
 * submits a request and reloads page 1 on success.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.activity.PhysicalvalueActivity;
import com.prividor.missone.bean.Value2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Valuation4Fragment extends BaseFragment {

    private View view;
    private RelativeLayout emptyview;

    private Valuation4Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what the
     * list shows once notifyDataSetChanged runs.
     */
    private List<Value2Bean> list = new ArrayList<>();
    /**
     * Read once in onCreateView, as an empty string if nothing was stored, and sent with every
     * list and submit request.
     */
    private String userInfoId;
    /**
     * Last page that delivered at least one row, starting at 1. An empty page leaves it unchanged:
     * after pages 1 and 2 load it is 2, a push asks for page 3, and if page 3 is empty the next
     * push asks for page 3 again.
     */
    private int mPage = 1;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Header widgets, assigned by createHeaderView and updated by the pull listener.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    /**
     * Footer widgets, assigned by createFooterView and updated by the push listener.
     */
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;

    /**
     * Dialog shown by commit while a submission is pending and dismissed by its callback.
     */
    private WaitDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not here.
        view = inflater.inflate(R.layout.fragment_valuation4, container, false);
        SharedPreferences preferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = preferences.getString("userInfoId", "");
        // initview must run before load, because the response callback uses adapter,
        // swipeRefreshLayout and emptyview.
        initview();
        load(1, null);
        return view;
    }

    /**
     * Requests one page. Page 1 replaces the list contents and higher pages append, and the empty
     * view or the list is shown depending on the resulting size. The listener lets the caller end
     * its spinner, whether the call failed or succeeded.
     */
    private void load(final int page, final CompleteListener listener) {
        Call call = MissOneClient.getInstance().finishvalue(page, userInfoId);
        Log.e("已估值page", page + "");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("已估值body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // When data is a JSON array instead of an object, no rows are read and the list is
                // not cleared even for page 1, so the views below show whatever the list already
                // holds.
                if (jsonObject.optJSONArray("data") == null) {
                    JSONObject mData = jsonObject.getJSONObject("data");
                    JSONArray mList = mData.getJSONArray("list");
                    // Clearing happens only once a page-1 response has parsed this far, so a
                    // failed refresh keeps the old rows on screen.
                    if (page == 1) {
                        list.clear();
                    }
                    if (mList.length() > 0) {
                        for (int i = 0; i < mList.length(); i++) {
                            JSONObject mObject = (JSONObject) mList.get(i);
                            // getString throws JSONException for a missing key. That ends the
                            // callback with the rows read before it already in the list, but
                            // without a view update.
                            String valuationType = mObject.getString("valuationType");
                            String createTime = mObject.getString("createTime");
                            String valuationStatus = mObject.getString("valuationStatus");
                            String orderNo = mObject.getString("orderNo");
                            String valuationOrderId = mObject.getString("valuationOrderId");
                            String valuationPayAmount = mObject.getString("valuationPayAmount");
                            String valuationAmount = mObject.getString("valuationAmount");
                            JSONArray valuationOrderImageList = mObject.getJSONArray("valuationOrderImageList");
                            // Image types "1", "2" and "3" fill the first, second and third URL
                            // pairs. Other types are ignored. A pair this order lacks stays
                            // "null", as a JSON null reads, rather than the previous order's.
                            imageUrl = videoImg = imageUrl2 = videoImg2 = imageUrl3 = videoImg3 = "null";
                            // When two images share a type, the later one overwrites the earlier
                            // pair.
                            for (int j = 0; j < valuationOrderImageList.length(); j++) {
                                JSONObject image = (JSONObject) valuationOrderImageList.get(j);
                                String imageType = image.getString("imageType");
                                if (imageType.equals("1")) {
                                    imageUrl = image.getString("imageUrl");
                                    videoImg = image.getString("videoImg");
                                }
                                if (imageType.equals("2")) {
                                    imageUrl2 = image.getString("imageUrl");
                                    videoImg2 = image.getString("videoImg");
                                }
                                if (imageType.equals("3")) {
                                    imageUrl3 = image.getString("imageUrl");
                                    videoImg3 = image.getString("videoImg");
                                }
                            }
                            Value2Bean bean = new Value2Bean();
                            bean.setValuationType(valuationType);
                            bean.setCreateTime(createTime);
                            bean.setValuationStatus(valuationStatus);
                            bean.setValuationPayAmount(valuationPayAmount);
                            bean.setValuationAmount(valuationAmount);
                            bean.setValuationOrderId(valuationOrderId);
                            bean.setImageUrl(imageUrl);
                            bean.setVideoImg(videoImg);
                            bean.setImageUrl2(imageUrl2);
                            bean.setVideoImg2(videoImg2);
                            bean.setImageUrl3(imageUrl3);
                            bean.setVideoImg3(videoImg3);
                            bean.setOrderNo(orderNo);
                            list.add(bean);
                        }
                        // Advanced only when the page had rows, which is what makes load-more
                        // retry an empty page.
                        mPage = page;
                    }
                }
                // The listener runs before the views are updated. It only runs when the body
                // parsed without exception, or in UIonFailure after a network failure.
                if (listener != null) {
                    listener.onComplete();
                }
                Log.e("已估值size", "" + list.size());
                // notifyDataSetChanged is needed only when rows exist; an empty list hides the
                // refresh layout and shows the placeholder view instead.
                if (list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Called by load when a request finishes, so the refresh and load-more listeners can reset
     * their header or footer.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Binds the list to the adapter and sets up the refresh layout with its custom header and
     * footer and its pull and push listeners.
     */
    private void initview() {
        emptyview = view.findViewById(R.id.value_empty);
        ListView valuation4 = view.findViewById(R.id.lv_valuation4);
        adapter = new Valuation4Adapter(list, getContext());
        valuation4.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // The header and footer are built only after swipeRefreshLayout is found, because both
        // builders inflate with its context.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // A refresh always reloads page 1, which replaces the list rather than appending.
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The reset is posted 1000 ms later on the main looper, so the spinner
                        // stays visible for a second after the request ends.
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
                // enable is true once the pull is far enough to trigger a refresh. The arrow then
                // turns 180 degrees and the text changes to "release".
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
                // The next page is derived from mPage, not from the list size.
                int page = mPage+1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                footerImageView.setVisibility(View.VISIBLE);
                                footerProgressBar.setVisibility(View.GONE);
                                // setLoadMore(false) ends the load-more state of the refresh
                                // layout after the same one-second delay as the refresh.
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
                // The footer arrow uses the opposite rotations to the header arrow: 0 when enabled
                // and 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }

    /**
     * The layout is inflated directly in onCreateView; this hook returns 0 and onLayoutCreate does
     * nothing.
     */
    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    private View createFooterView() {
        // Inflated without a parent, since the refresh layout adds the footer itself.
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Scratch values for the image pairs of the order being parsed in load. They are reset for
     * each order before its image list is read.
     */
    private String imageUrl;
    private String videoImg;
    private String imageUrl2;
    private String videoImg2;
    private String imageUrl3;
    private String videoImg3;


    /**
     * Renders one Value2Bean per row from the fragment's shared list. Item ids are simply
     * positions.
     */
    public class Valuation4Adapter extends BaseAdapter {

        private List<Value2Bean> mList;
        private Context context;
        private WaitDialog waitDialog;


        public Valuation4Adapter(List<Value2Bean> mList, Context context) {
            this.mList = mList;
            this.context = context;

        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through the ViewHolder tag. Any text or visibility not set below
            // therefore keeps the value from the row's previous bean.
            ViewHolder holdView;
            if (view == null) {
                holdView = new ViewHolder();
                view = View.inflate(context, R.layout.item_valuation4, null);
                holdView.tv1 = (TextView) view.findViewById(R.id.valuation4_tv1);
                holdView.tv2 = (TextView) view.findViewById(R.id.valuation4_tv2);
                holdView.tv3 = (TextView) view.findViewById(R.id.valuation4_tv3);
                holdView.tv4 = (TextView) view.findViewById(R.id.valuation4_tv4);
                holdView.tv5 = (TextView) view.findViewById(R.id.valuation4_tv5);
                holdView.tv6 = (TextView) view.findViewById(R.id.valuation4_tv6);
                holdView.tv7 = (TextView) view.findViewById(R.id.valuation4_tv7);
                holdView.orderno = (TextView) view.findViewById(R.id.valuation4_no);
                holdView.img = (ImageView) view.findViewById(R.id.valuation4_img);
                view.setTag(holdView);
            } else {
                holdView = (ViewHolder) view.getTag();
            }

            final Value2Bean bean = mList.get(i);
            // Only types "1" to "3" set a label; any other type leaves whatever a recycled row
            // showed.
            if (bean.getValuationType().equals("1")) {
                holdView.tv1.setText("黄金估值");
            } else if (bean.getValuationType().equals("2")) {
                holdView.tv1.setText("钻石估值");
            } else if (bean.getValuationType().equals("3")) {
                holdView.tv1.setText("翡翠估值");
            }
            holdView.orderno.setText(bean.getOrderNo());
            // Reformats the first ten characters, read as YYYY-MM-DD, into YYYY年MM月DD日. A
            // createTime shorter than ten characters throws StringIndexOutOfBoundsException.
            holdView.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");
            // Status "2" shows the tv7 button, which calls commit. Statuses "3" and "4" show a
            // status text in tv3. Status "5" shows the tv6 button, which opens
            // PhysicalvalueActivity. Other statuses leave the recycled visibilities unchanged.
            if (bean.getValuationStatus().equals("2")) {

                holdView.tv3.setVisibility(View.GONE);
                holdView.tv7.setVisibility(View.VISIBLE);
                holdView.tv6.setVisibility(View.GONE);

            } else if (bean.getValuationStatus().equals("3")) {
                holdView.tv3.setVisibility(View.VISIBLE);
                holdView.tv3.setText("已实物估值");
                holdView.tv6.setVisibility(View.GONE);
                holdView.tv7.setVisibility(View.GONE);

            } else if (bean.getValuationStatus().equals("4")) {
                holdView.tv3.setVisibility(View.VISIBLE);
                holdView.tv3.setText("实物估值申请中");
                holdView.tv6.setVisibility(View.GONE);
                holdView.tv7.setVisibility(View.GONE);
            } else if (bean.getValuationStatus().equals("5")) {
                holdView.tv6.setVisibility(View.VISIBLE);
                holdView.tv3.setVisibility(View.GONE);
                holdView.tv7.setVisibility(View.GONE);
            }
            // A missing image is the text "null", as a JSON null reads. In that case the
            // videoImg value is loaded instead.
            if (bean.getImageUrl().equals("null")) {
                Picasso.with(context)
                        .load(bean.getVideoImg())
                        .into(holdView.img);
            } else {
                Picasso.with(context)
                        .load(bean.getImageUrl())
                        .into(holdView.img);
            }
            // Both amounts are shown with a ¥ prefix, and as ¥0 when the bean holds null.
            if (bean.getValuationAmount() == null) {
                holdView.tv4.setText("¥0");
            } else {
                holdView.tv4.setText("¥" + bean.getValuationAmount());
            }
            if (bean.getValuationPayAmount() == null) {
                holdView.tv5.setText("¥0");
            } else {
                holdView.tv5.setText("¥" + bean.getValuationPayAmount());
            }
            // Listeners are reattached on every bind so the captured bean matches the row's
            // current position, not the one it had before recycling.
            holdView.tv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order id is passed under the key "valuationorderid".
                    Intent intent = new Intent(Valuation4Adapter.this.context, PhysicalvalueActivity.class);
                    intent.putExtra("valuationorderid", bean.getValuationOrderId());
                    Valuation4Adapter.this.context.startActivity(intent);
                }
            });
            holdView.tv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commit(bean.getValuationOrderId());
                }
            });
            return view;
        }

        /**
         * Caches the row's view lookups so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv1;
            ImageView img;
            TextView tv2;
            TextView tv3;
            TextView tv4;
            TextView tv5;
            TextView tv6;
            TextView tv7;
            TextView orderno;

        }
    }

    /**
     * Shows a non-cancelable wait dialog and submits the order. Once the response arrives, a toast
     * reports the outcome, and a success reloads page 1 so the row shows its new status. A network
     * failure only dismisses the dialog, with no message.
     */
    private void commit(String valuationorderid) {
        Log.e("valuationorderid", "" + valuationorderid);
        waitDialog = new WaitDialog(getContext());
        waitDialog.setContent("正在提交...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();

        Call call = MissOneClient.getInstance().commitvalue(valuationorderid, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("提交实物估值申请body", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                // Nothing more once the user has left the screen: a detached fragment has no
                // context for the toast.
                if (getContext() == null) {
                    return;
                }
                if (status.equals("OK")) {
                    Toast.makeText(getContext(), "实物估值申请成功", Toast.LENGTH_SHORT).show();
                    // Passing no listener is fine here because no header or footer spinner is
                    // running.
                    load(1, null);

                } else {
                    Toast.makeText(getContext(), "实物估值申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Consumes the back key so the wait dialog cannot be dismissed while submitting
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Only the first event of a press is consumed; auto-repeat events return false and
            // pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

}
