/*
 * Lists the addresses of the user whose id is stored in the "userInfo" preferences, ten per page.
 * The user can reload, page forward, add, edit, delete, mark a default, or pick an address to
 * return to the caller. onCreate reads the id and the "getstyle" extra and builds the list with
 * pull-to-refresh and push-to-load-more. onStart then fetches page 1, so the list reloads each
 * time the screen becomes visible again, for example after the add or edit screens close. load
 * parses each response into namesList, which the adapter reads directly. Row actions in
 * MyAddressAdapter call the server, then either reload page 1 or remove the row locally.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prividor.missone.R;
import com.prividor.missone.bean.BaseBean;
import com.prividor.missone.bean.MyaddressBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.DialogUtil;
import com.prividor.missone.util.StringConverter;
import com.prividor.missone.view.SuperSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdressActivity extends BaseActivity {
    /**
     * The same list object is handed to MyAddressAdapter, so changes made here appear after
     * notifyDataSetChanged without calling setData.
     */
    private List<MyaddressBean.DataBean.ListBean> namesList = new ArrayList<>();
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private MyAddressAdapter addressAdapter;
    /**
     * Header and footer widgets are assigned by createHeaderView and createFooterView; they stay
     * null until initview has run.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    /**
     * Null when the caller passed no extra. Only "1" lets a tapped row be returned as this
     * activity's result.
     */
    private String getstyle;
    /**
     * Last page that returned at least one row; load-more asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Falls back to "" when no id is stored. It is sent with every request and copied onto each
     * parsed bean.
     */
    private String userInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        // Read once here. A later intent is not looked at.
        getstyle = getIntent().getStringExtra("getstyle");
        initview();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so addresses added or changed on other screens
        // show when the user comes back.
        load(1, null);
    }

    /**
     * Page numbers start at 1. Page 1 replaces namesList and later pages append to it. The
     * listener and the adapter refresh run after every parsed response, even one that added
     * nothing. The listener also runs when the request fails; neither runs when parsing throws.
     */
    private void load(final int page, final CompleteListener listener) {
        // Page size is passed as the string "10"; the page number is passed as an int.
        Call call = MissOneClient.getInstance().getaddress(userInfoId, page, "10");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("我的地址body", body + "");
                final JSONObject jsonObject = new JSONObject(body);
                // The rows are expected under data as an object holding "list". When data is a
                // JSON array, nothing is parsed but the listener and adapter refresh still run.
                // When data is absent, getString throws and neither runs.
                if (jsonObject.optJSONArray("data") == null) {
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    JSONArray jsonObject1JSONArray = jsonObject1.getJSONArray("list");
                    // An empty page changes nothing: on page 1 the old rows stay, and mPage keeps
                    // its value. For example, with mPage 3 and an empty page 4, the next push asks
                    // for page 4 again.
                    if (jsonObject1JSONArray.length() > 0) {
                        if (page == 1) {
                            namesList.clear();
                        }
                        for (int i = 0; i < jsonObject1JSONArray.length(); i++) {
                            // getString throws if an entry lacks any of these keys. Rows added
                            // before that entry stay in namesList, but the adapter is not
                            // notified.
                            JSONObject mObject = (JSONObject) jsonObject1JSONArray.get(i);
                            String userInfoAddressId = mObject.getString("userInfoAddressId");
                            String userInfoConsignee = mObject.getString("userInfoConsignee");
                            String regionInfoId = mObject.getString("regionInfoId");
                            String userTel = mObject.getString("userTel");
                            String province = mObject.getString("province");
                            String city = mObject.getString("city");
                            String district = mObject.getString("district");
                            String detailAddress = mObject.getString("detailAddress");
                            String isDefault = mObject.getString("isDefault");

                            // userInfoId comes from the local field, not from the response.
                            MyaddressBean.DataBean.ListBean listBean = new MyaddressBean.DataBean.ListBean();
                            listBean.setUserInfoAddressId(userInfoAddressId);
                            listBean.setUserInfoConsignee(userInfoConsignee);
                            listBean.setUserTel(userTel);
                            listBean.setProvince(province);
                            listBean.setCity(city);
                            listBean.setRegionInfoId(regionInfoId);
                            listBean.setUserInfoId(userInfoId);
                            listBean.setDistrict(district);
                            listBean.setDetailAddress(detailAddress);
                            listBean.setIsDefault(isDefault);
                            namesList.add(listBean);
                        }
                        // Set only after rows were added. For example, a refresh that returns rows
                        // resets mPage from 4 to 1, so the next load-more asks for page 2.
                        mPage = page;
                    }

                }
                if (listener != null) {
                    listener.onComplete();
                }
                // Runs after the listener; the listener only schedules a delayed reset, so the
                // list redraws before the spinner hides.
                addressAdapter.notifyDataSetChanged();


            }
        });

    }

    /**
     * Order matters here: the adapter is set before any load can finish. swipeRefreshLayout must
     * be assigned before createHeaderView and createFooterView read its context, and those must
     * run before the listeners touch the header and footer widgets.
     */
    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("我的地址");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final ListView listview = (ListView) findViewById(R.id.lv_myaddress);
        LinearLayout add_address = (LinearLayout) findViewById(R.id.myaddress_add);
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is read back. The new address appears because onStart reloads page 1
                // when this screen returns.
                startActivity(new Intent(MyAdressActivity.this, AddAdressActivity.class));
            }
        });
        // The adapter shares namesList instead of a copy, and deleteitem removes rows from that
        // same list.
        addressAdapter = new MyAddressAdapter(
                namesList,
                this
        );
        listview.setAdapter(addressAdapter);

        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // Also fills textView, imageView and progressBar, which the pull listener below relies on.
        swipeRefreshLayout.setHeaderView(createHeaderView());// add headerView
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // A refresh always asks for page 1, which replaces namesList only when the page
                // has rows.
                load(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The header spinner is hidden one second after the response is handled,
                        // whatever the result, or after the request failed.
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
                // The arrow turns 180 degrees once releasing would trigger a refresh, and back to
                // 0 when it would not.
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
                // Redraws the current rows before the next page is requested; no data has changed
                // at this point.
                addressAdapter.notifyDataSetChanged();

                // For example, with pages 1 and 2 loaded, mPage is 2 and this requests page 3.
                int page = mPage + 1;
                load(page, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The footer is reset one second after the page is handled or the request
                        // fails, and setLoadMore(false) ends the load-more state.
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
                // Rotates opposite to the header arrow, which starts at 0: here 0 means release
                // will load and 180 means it will not.
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
    }

    /**
     * Called after a page's response has been handled, before the adapter is notified, or after
     * the request failed.
     */
    public interface CompleteListener {

        public void onComplete();
    }


    /**
     * Inflated without a parent and handed to swipeRefreshLayout, which owns its placement. It
     * starts with the arrow shown and the spinner hidden.
     */
    private View createFooterView() {
        View footer = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footer.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footer.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footer.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footer;
    }

    /**
     * Same setup as the footer, but for the pull-to-refresh header.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) header.findViewById(R.id.pb_view);
        textView = (TextView) header.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) header.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return header;
    }

    /**
     * Renders namesList rows and runs each row's actions: toggle default, edit, delete, and pick.
     */
    private class MyAddressAdapter extends BaseAdapter {
        private List<MyaddressBean.DataBean.ListBean> mList;
        private Context context;
        private boolean isselect;
        private LayoutInflater mInflater;

        public MyAddressAdapter(List<MyaddressBean.DataBean.ListBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
            // The inflater comes from the activity context passed in, so rows use the activity's
            // theme.
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Only swaps the reference and does not notify; the caller must call notifyDataSetChanged.
         */
        public void setData(List<MyaddressBean.DataBean.ListBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows instead of throwing.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across reloads or deletes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holdView;
            // Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
            // a row view is first inflated.
            if (view == null) {
                holdView = new ViewHolder();
                view = mInflater.inflate(R.layout.item_myaddress, viewGroup, false);
                holdView.tv1 = ((TextView) view.findViewById(R.id.myaddress_tv1));
                holdView.tv2 = ((TextView) view.findViewById(R.id.myaddress_tv2));
                holdView.tv3 = ((TextView) view.findViewById(R.id.myaddress_tv3));
                holdView.tv4 = ((TextView) view.findViewById(R.id.myaddress_tv4));
                holdView.check = ((LinearLayout) view.findViewById(R.id.myaddress_lin));
                holdView.more = (LinearLayout) view.findViewById(R.id.myaddress_more);
                holdView.icon = (ImageView) view.findViewById(R.id.myaddress_icon);
                holdView.edit = (RelativeLayout) view.findViewById(R.id.myaddress_edit);
                holdView.del = (RelativeLayout) view.findViewById(R.id.myaddress_del);
                view.setTag(holdView);
            } else {
                holdView = (ViewHolder) view.getTag();
            }
            final MyaddressBean.DataBean.ListBean listBean = mList.get(i);
            // org.json's getString turns a JSON null into the text "null", which is shown here as
            // an empty field.
            if (listBean.getUserInfoConsignee().equals("null")) {
                holdView.tv1.setText("");
            } else {
                holdView.tv1.setText(listBean.getUserInfoConsignee());
            }
            if (listBean.getUserTel().equals("null")) {
                holdView.tv2.setText("");
            } else {
                holdView.tv2.setText(listBean.getUserTel());
            }

            // The area line appears only when all three parts are present, for example "A B C"
            // from province A, city B and district C. Otherwise it is empty.
            if (listBean.getProvince().equals("null") || listBean.getCity().equals("null") || listBean.getDistrict().equals("null")) {
                holdView.tv3.setText("");
            } else {
                holdView.tv3.setText(listBean.getProvince() + " " + listBean.getCity() + " " + listBean.getDistrict());
            }
            if (listBean.getDetailAddress().equals("null")) {
                holdView.tv4.setText("");
            } else {
                holdView.tv4.setText(listBean.getDetailAddress());
            }

            // Per check's documentation, "2" marks the default address and "1" a normal one.
            if (listBean.getIsDefault().equals("2")) {
                holdView.icon.setImageResource(R.drawable.add_y);
                isselect = true;
            } else {
                holdView.icon.setImageResource(R.drawable.add_n);
                isselect = false;
            }
            // The icon flips at once, before the server answers. listBean itself is not updated,
            // so a second tap before the reload sends the same value again. check reloads page 1,
            // which redraws from the server's values.
            holdView.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listBean.getIsDefault().equals("2")) {
                        holdView.icon.setImageResource(R.drawable.add_n);
                        isselect = false;
                        check(listBean.getUserInfoAddressId(), "1");
                    } else {
                        holdView.icon.setImageResource(R.drawable.add_y);
                        isselect = true;
                        check(listBean.getUserInfoAddressId(), "2");
                    }
                }
            });
            //编辑
            holdView.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "area" is taken from the displayed tv3 text, so it is "" when any of
                    // province, city or district was "null".
                    Intent intent = new Intent(context, ChangeAdressActivity.class);
                    intent.putExtra("userInfoAddressId", listBean.getUserInfoAddressId());
                    intent.putExtra("userInfoConsignee", listBean.getUserInfoConsignee());
                    intent.putExtra("userTel", listBean.getUserTel());
                    intent.putExtra("detailAddress", listBean.getDetailAddress());
                    intent.putExtra("isDefault", listBean.getIsDefault());
                    intent.putExtra("regionInfoId", listBean.getRegionInfoId());
                    intent.putExtra("area", holdView.tv3.getText().toString());

                    startActivity(intent);
                }
            });
            //删除
            holdView.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteitem runs from the listener handed to DialogUtil.getDialog, not
                    // directly on the tap.
                    DialogUtil.getDialog(context, "是否删除此条数据", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row leaves the list only when the server answers with status "OK".
                            deleteitem(listBean);
                        }
                    });
                }
            });
            holdView.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the row with result code 2 and closes the screen. For any other
                    // getstyle value the tap does nothing.
                    if (getstyle.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("province", listBean.getProvince());
                        intent.putExtra("city", listBean.getCity());
                        intent.putExtra("district", listBean.getDistrict());
                        intent.putExtra("detailaddress", listBean.getDetailAddress());
                        intent.putExtra("userTel", listBean.getUserTel());
                        intent.putExtra("userInfoConsignee", listBean.getUserInfoConsignee());
                        intent.putExtra("regioninfoid", listBean.getRegionInfoId());
                        intent.putExtra("userInfoAddressId", listBean.getUserInfoAddressId());//用户地址id;
                        Log.e("listBean.getProvince()", listBean.getProvince() + "");
                        MyAdressActivity.this.setResult(2, intent);
                        MyAdressActivity.this.finish();
                    }
                }
            });
            return view;
        }

        //删除item
        private void deleteitem(final MyaddressBean.DataBean.ListBean listBean) {
            // The request sends both the user id and the address id.
            Call call = MissOneClient.getInstance().deladdress(userInfoId, listBean.getUserInfoAddressId());
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    Log.e("删除默认地址e", e + "");
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("删除默认地址body", body + "");
                    GsonBuilder gb = new GsonBuilder();
                    // Deserializes with StringConverter registered for String fields; BaseBean
                    // supplies the message and status read below.
                    gb.registerTypeAdapter(String.class, new StringConverter());
                    Gson gson = gb.create();
                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                    // The server's message is shown whether or not the delete succeeded.
                    Toast.makeText(context, baseBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                    if (baseBean.getStatus().equals("OK")) {
                        mList.remove(listBean);
                        // mList is namesList, so the removal also shrinks the activity's list;
                        // setData keeps that same reference.
                        setData(mList);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * 默认地址选择
         *
         * @param userinfoaddressid
         * @param isdefault         是否默认  1不是默认地址  2默认地址
         */
        private void check(String userinfoaddressid, String isdefault) {
            // Sends the wanted default flag for one address; isdefault is "1" or "2" as documented
            // above.
            Call call = MissOneClient.getInstance().setchoose(userInfoId, userinfoaddressid, isdefault);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    Log.e("设置默认地址e", e + "");
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("设置默认地址body", body + "");
                    GsonBuilder gb = new GsonBuilder();
                    gb.registerTypeAdapter(String.class, new StringConverter());
                    Gson gson = gb.create();
                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                    Toast.makeText(context, "" + baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    // Reloads page 1 after any parsed response, success or not, so the icons match
                    // the server's state again. A failed request only logs and leaves the flipped
                    // icon in place.
                    load(1, null);
                }
            });
        }


        /**
         * Holds one row's child views, stored as the row view's tag by getView.
         */
        class ViewHolder {
            private TextView tv1;
            private TextView tv2;
            private TextView tv3;
            private TextView tv4;
            private LinearLayout check;
            private LinearLayout more;
            private ImageView icon;
            RelativeLayout edit;
            RelativeLayout del;
        }
    }
}
