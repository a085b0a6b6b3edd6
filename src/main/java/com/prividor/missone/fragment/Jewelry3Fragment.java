/*
 * Shows the user's jewellery orders that are waiting to be signed for, as a pull-to-refresh list
 * with push-to-load-more paging. load requests one page from the server through MissOneClient,
 * turns each order into a Jewelery2Bean in the shared list, and switches between the list and an
 * empty view. The inner adapter reads that same list instance to draw the rows. Pull and push
 * gestures call load with page 1 or the next page, plus a CompleteListener that resets the header
 * or footer a second later. Each row can open the logistics screen or call sign, which on success
 * reloads both the hosting JewelryActivity and page 1 of this list.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.activity.JewelryActivity;
import com.prividor.missone.activity.LogisticsActivity;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by a JewelryActivity, because a successful signing casts getActivity() to that
 * type.
 */
public class Jewelry3Fragment extends BaseFragment {

    private View view;
    private ImageView imageView;
    private TextView textView;
    private ProgressBar progressBar;
    private TextView footerTextView;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    /**
     * The fragment owns this one list and hands the adapter a reference to it, so rows added or
     * cleared here appear after notifyDataSetChanged. A page 1 response replaces the contents and
     * later pages append to them.
     */
    private List<Jewelery2Bean> list = new ArrayList<>();
    private Jewelery3Adapter jewelery3Adapter;
    /**
     * Holds the last page that loaded. Load more asks for mPage + 1, and mPage changes only when a
     * response carries a page list. So after a failed push from page 1, the next push asks for
     * page 2 again.
     */
    private int mPage = 1;
    /**
     * Read once in onCreateView. It is an empty string when the preference is missing, and is sent
     * to the server as it is.
     */
    private String userInfoId;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout emptyview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jewelery3, container, false);
        SharedPreferences sp = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        // initview must run before the first load, because the response handler writes to
        // swipeRefreshLayout, emptyview and the adapter, which initview creates.
        initview();
        // The first load passes no listener, since neither the header nor the footer shows a
        // progress state yet.
        load(1, null);
        return view;
    }

    /**
     * Fetches one page of orders and merges it into list. For page 1 the list is cleared only once
     * the response arrives, so the old rows stay visible while waiting. The listener, when given,
     * runs on a network failure or after a parsed response, never when parsing throws.
     */
    private void load(final int page, final CompleteListener listener) {
        Call call = MissOneClient.getInstance().getpay(userInfoId, page, "1", "3");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("首饰盒待签收的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // When "data" is an array, no page info is read and the list stays as it was.
                // Otherwise "data" must be an object holding pageInfo.list, and any missing key
                // throws JSONException before the listener is reached.
                if (jsonObject.optJSONArray("data") == null) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONObject object = jsonObject1.getJSONObject("pageInfo");
                    JSONArray array = object.getJSONArray("list");
                    if (array != null) {
                        // The list is cleared only for page 1 and only once a page list has
                        // arrived, so a refresh that fails keeps the old rows.
                        if (page == 1) {
                            list.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject mObject = (JSONObject) array.get(i);
                            String orderNo = mObject.getString("orderNo");
                            String orderAmount = mObject.getString("orderAmount");
                            String totalRent = mObject.getString("totalRent");
                            String goodsOrderId = mObject.getString("goodsOrderId");
                            String totalDeposit = mObject.getString("totalDeposit");
                            String freight = mObject.getString("freight");
                            String lease = mObject.getString("lease");
                            String logisticsCode = mObject.getString("logisticsCode");
                            String userInfoAddressId = mObject.getString("userInfoAddressId");
                            String totalCleanningFee = mObject.getString("totalCleanningFee");
                            JSONArray jsonArray = mObject.getJSONArray("orderGoodsMappingList");
                            // Only the first entry of orderGoodsMappingList supplies the row's
                            // picture, name, market value and daily price.
                            JSONObject mObject1 = (JSONObject) jsonArray.get(0);
                            JSONObject object1 = mObject1.getJSONObject("goodsInfo");
                            String goodsListUrl = object1.getString("goodsListUrl");
                            String goodsInfoName = object1.getString("goodsInfoName");
                            String goodsMarketValue = object1.getString("goodsMarketValue");
                            String goodsRecent = object1.getString("goodsRecent");
                            Jewelery2Bean jewelery2Bean = new Jewelery2Bean();
                            Log.e("首饰盒goodsOrderId", goodsOrderId+"");
                            jewelery2Bean.setDingdanhao(orderNo);
                            jewelery2Bean.setGoodsOrderId(goodsOrderId);
                            jewelery2Bean.setHeji(orderAmount);
                            jewelery2Bean.setZujin(totalRent);
                            jewelery2Bean.setYajin(totalDeposit);
                            jewelery2Bean.setYunfei(freight);
                            jewelery2Bean.setLease(lease);
                            jewelery2Bean.setLogisticsCode(logisticsCode);
                            jewelery2Bean.setUserInfoAddressId(userInfoAddressId);
                            jewelery2Bean.setGoodsListUrl(goodsListUrl);
                            jewelery2Bean.setGoodsInfoName(goodsInfoName);
                            jewelery2Bean.setGoodsMarketValue(goodsMarketValue);
                            jewelery2Bean.setGoodsRecent(goodsRecent);
                            jewelery2Bean.setCleaningFee(totalCleanningFee);
                            list.add(jewelery2Bean);
                        }
                        // Set only after the rows are added. For example, a push from mPage 2 asks
                        // for page 3 and sets mPage to 3 only if that page's list was parsed.
                        mPage = page;
                    }
                }

                // This is reached only when parsing did not throw. The listener runs before the
                // visibility switch below, even when "data" was an array and no rows changed. A
                // network failure calls it too.
                if (listener != null) {
                    listener.onComplete();
                }
                Log.e("待签收数量", list.size() + "");
                // An empty list, as when page 1 returns no rows, hides the whole swipe layout and
                // shows emptyview instead.
                if (list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    jewelery3Adapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Connects the list to its adapter and sets up the swipe layout's header and footer.
     * swipeRefreshLayout is assigned before createHeaderView and createFooterView run, because
     * both inflate with its context. Those calls also fill the header and footer fields that the
     * gesture listeners below use.
     */
    private void initview() {
        emptyview = (RelativeLayout) view.findViewById(R.id.emptyview);
        ListView listview = (ListView) view.findViewById(R.id.lv_jewelery3);
        jewelery3Adapter = new Jewelery3Adapter(list, getContext());
        listview.setAdapter(jewelery3Adapter);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        swipeRefreshLayout.setHeaderView(createHeaderView());

        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // After completion the header keeps its spinner for one more second, then
                        // the layout leaves the refreshing state.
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
                // enable is true once the pull is far enough to refresh on release, and the arrow
                // then turns 180 degrees.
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
                jewelery3Adapter.notifyDataSetChanged();
                // The next page comes from the last page that loaded, not from the list size.
                int page = mPage + 1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The footer goes back to its idle arrow one second after completion, and
                        // setLoadMore(false) ends the layout's load-more state.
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
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer arrow works the other way from the header: 180 degrees by default and
                // 0 once a release would load.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
    }

    /**
     * Adapter over the fragment's list. As an inner class, its row buttons can call the fragment's
     * sign method.
     */
    public class Jewelery3Adapter extends BaseAdapter {
        private List<Jewelery2Bean> mList;
        private Context context;

        public Jewelery3Adapter(List<Jewelery2Bean> mList, Context context) {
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
            // The position doubles as the id, so ids are not stable across refreshes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder holdView;
            // Views are looked up once per inflated row and cached in a ViewHolder stored as the
            // tag. Recycled rows reuse that holder.
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_jewelery3, null);
                holdView.tv1 = (TextView) convertView.findViewById(R.id.jewelery3_tv1);
                holdView.tv2 = (TextView) convertView.findViewById(R.id.jewelery3_tv2);
                holdView.tv3 = (TextView) convertView.findViewById(R.id.jewelery3_tv3);
                holdView.tv4 = (TextView) convertView.findViewById(R.id.jewelery3_tv4);
                holdView.tv5 = (TextView) convertView.findViewById(R.id.jewelery3_tv5);
                holdView.tv6 = (TextView) convertView.findViewById(R.id.jewelery3_tv6);
                holdView.tv7 = (TextView) convertView.findViewById(R.id.jewelery3_tv7);
                holdView.tv8 = (TextView) convertView.findViewById(R.id.jewelery3_tv8);
                holdView.tv9 = (TextView) convertView.findViewById(R.id.jewelery3_tv9);
                holdView.tv10 = (TextView) convertView.findViewById(R.id.jewelery3_tv10);
                holdView.tv11 = (TextView) convertView.findViewById(R.id.jewelery3_tv11);
                holdView.tv12 = (TextView) convertView.findViewById(R.id.jewelery3_tv12);
                holdView.img1 = (ImageView) convertView.findViewById(R.id.jewelery3_img);
                holdView.img2 = (ImageView) convertView.findViewById(R.id.jewelery3_img2);
                holdView.see = (TextView) convertView.findViewById(R.id.jewelery3_see);//查看物流
                holdView.qianshou = (TextView) convertView.findViewById(R.id.jewelery3_qianshou);
                holdView.more = (LinearLayout) convertView.findViewById(R.id.jewelery3_more);
                holdView.lin = (LinearLayout) convertView.findViewById(R.id.jewelery3_lin);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }
            final Jewelery2Bean bean = mList.get(position);
            // The listener is set again on every bind so that it refers to this row's holder. The
            // expanded state lives only in lin's visibility and the arrow image, not in the bean.
            holdView.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holdView.lin.getVisibility() == View.GONE) {
                        holdView.img2.setImageResource(R.drawable.dingdan_shouqi);
                        holdView.lin.setVisibility(View.VISIBLE);
                    } else {
                        holdView.img2.setImageResource(R.drawable.dingdan_zhankai);
                        holdView.lin.setVisibility(View.GONE);
                    }
                }
            });
            // tv3 and tv4 are hidden on every bind, whether the row is new or recycled.
            holdView.tv3.setVisibility(View.GONE);
            holdView.tv4.setVisibility(View.GONE);
            holdView.tv1.setText(bean.getDingdanhao());
            // Amounts are the server's text with ¥ in front, with no number formatting.
            holdView.tv8.setText("¥"+bean.getHeji());
            holdView.tv9.setText("¥"+bean.getZujin());
            holdView.tv10.setText("¥"+bean.getYajin());
            holdView.tv11.setText("¥"+bean.getYunfei());
            holdView.tv12.setText("¥"+bean.getCleaningFee());
            // getString reads a JSON null as the text "null", so this comparison is what detects a
            // missing picture URL.
            if (!bean.getGoodsListUrl().equals("null")) {
                Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img1);
            } else {
                // A recycled row must not keep the picture of the order it showed before.
                Picasso.with(context).cancelRequest(holdView.img1);
                holdView.img1.setImageDrawable(null);
            }

            holdView.tv2.setText(bean.getGoodsInfoName());
            // The same "null" check applies here: a JSON null daily price shows as "0元/天", while
            // "15" shows as "15元/天".
            if (bean.getGoodsRecent().equals("null")) {
                holdView.tv5.setText("0元/天");
            } else {
                holdView.tv5.setText(bean.getGoodsRecent() + "元/天");
            }

            holdView.tv6.setText("租期 " + bean.getLease() + "天");
            holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
            //为中划线
            holdView.tv7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holdView.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the logistics screen with this order's logistics code and delivery
                    // address id as extras.
                    Intent intent = new Intent(context, LogisticsActivity.class);
                    intent.putExtra("logisticsCode", bean.getLogisticsCode());
                    intent.putExtra("userInfoAddressId", bean.getUserInfoAddressId());
                    context.startActivity(intent);
                }
            });
            holdView.qianshou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is captured on each bind, so the signing request uses the order this
                    // row shows right now.
                    sign(bean.getGoodsOrderId());
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;
            ImageView img1, img2;
            TextView see, qianshou;
            LinearLayout more, lin;
        }
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    /**
     * Called after a load response has been handled, or after a network failure, to reset the
     * header or footer.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Builds the load-more footer in its idle state, with the arrow shown and the spinner hidden.
     * onLoadMore and onPushEnable later change the fields set here, so this must run before any
     * push gesture.
     */
    private View createFooterView() {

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

    /**
     * Builds the pull-to-refresh header in its idle state and stores its views in fields that
     * onRefresh and onPullEnable change later.
     */
    private View createHeaderView() {
        View headView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headView.findViewById(R.id.pb_view);
        textView = (TextView) headView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headView;
    }

    /**
     * Asks the server to mark one order as signed for, using the order id from the tapped row.
     */
    private void sign(final String goodsOrderId) {
        Log.e("待签收orderno", goodsOrderId + "");
        Call call = MissOneClient.getInstance().presign(goodsOrderId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // No message once the user has left the screen: a detached fragment has no context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "签收失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("签收body", body + "");
                // Returning before parsing also skips the reload when the fragment has already
                // been detached.
                if (getContext() == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(body);
                // Only an exact "OK" status counts as success. Any other value shows the failure
                // toast, and a missing status throws JSONException.
                String status = jsonObject.getString("status");
                if (status.equals("OK")) {
                    Toast.makeText(getContext(), "签收成功", Toast.LENGTH_SHORT).show();
                    // Waits one second so the success toast is seen before the lists reload. The
                    // reload is skipped when the user has left the screen by then, as the fragment
                    // has no activity any more.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            ((JewelryActivity) getActivity()).load();
                            // Page 1 replaces the whole list with the server's current orders. No
                            // listener is passed, since neither the header nor the footer is in a
                            // progress state.
                            load(1, null);
                        }
                    }, 1000);
                } else {
                    Toast.makeText(getContext(), "签收失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
