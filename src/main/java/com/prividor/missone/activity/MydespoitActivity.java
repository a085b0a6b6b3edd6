/*
 * Shows a user's deposit totals and a paged list of deposit records, and offers a withdrawal.
 * onCreate reads userInfoId from the "userInfo" preferences and sets up the list and the swipe
 * layout. onStart then loads page 1. load fills the list field shared with the adapter, tracks
 * mPage and writes the three totals. It also switches between the list layout and the empty
 * layout. Pull-to-refresh reloads page 1 and push-to-load-more requests mPage + 1, and both reset
 * their header or footer widgets 1000 ms after load reports completion. The withdraw button calls
 * loadget only when the displayed withdrawable amount is above zero.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.adapter.MydespositAdapter;
import com.prividor.missone.bean.DespositListBean;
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

public class MydespoitActivity extends BaseActivity {

    @BindView(R.id.desposit_tv1)
    TextView despositTv1;
    @BindView(R.id.desposit_tv2)
    TextView despositTv2;
    @BindView(R.id.desposit_tv3)
    TextView despositTv3;
    @BindView(R.id.lv_despoit)
    ListView lvDespoit;
    @BindView(R.id.mydesposit_lin1)
    LinearLayout mydespositLin1;
    @BindView(R.id.mydesposit_lin2)
    RelativeLayout mydespositLin2;
    /**
     * Header and footer widgets are assigned by createHeaderView and createFooterView, and the
     * pull and push listeners change them during a refresh or a load.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private MydespositAdapter adapter;
    /**
     * The same instance is passed to MydespositAdapter, so changes made by load show up after
     * notifyDataSetChanged.
     */
    private List<DespositListBean.DepositListBean.ListBean> list = new ArrayList<>();
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The last page that returned at least one record; a load-more asks for the page after it.
     */
    private int mPage = 1;
    private String userWithdrawsAmount;
    /**
     * Read from preferences in onCreate and sent with both the list request and the withdrawal
     * request.
     */
    private String userInfoId;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydesposit);
        ButterKnife.bind(this);
        SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = userPrefs.getString("userInfoId", "");
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so coming back from another screen reloads
        // the first page.
        load(1,null);
    }

    /**
     * Fetches one page of 10 records. Page 1 replaces the list and later pages append to it.
     * listener is called when the response parses or the request fails.
     */
    private void load(int page,final CompleteListener listener){
        // The page size is passed as the string "10".
        Call call = MissOneClient.getInstance().getdespositlist(userInfoId,page,"10");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("我的押金body",body+"");
                JSONObject jsonObject = new JSONObject(body);
                // When data is an array, no totals or records are parsed, and only the listener,
                // the adapter refresh and the empty-state switch run.
                if(jsonObject.optJSONArray("data") == null){
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    userWithdrawsAmount = dataObject.getString("userWithdrawsAmount");
                    String userInfoTotalDeposit = dataObject.getString("userInfoTotalDeposit");
                    String usingAmount = dataObject.getString("usingAmount");
                    // depositList is read as text and parsed again to get its list array.
                    String depositList = dataObject.getString("depositList");
                    JSONObject depositObject = new JSONObject(depositList);
                    JSONArray datalist = depositObject.getJSONArray("list");
                    // A page with no records leaves both list and mPage unchanged. With mPage at
                    // 2, an empty page 3 keeps mPage at 2, so the next push requests page 3 again.
                    if(datalist.length()>0){
                        // Only page 1 clears the list, which makes a refresh replace the records
                        // while later pages add to them.
                        if(page == 1){
                            list.clear();
                        }
                        for(int i = 0;i<datalist.length();i++){
                            JSONObject mObject = (JSONObject) datalist.get(i);
                            String orderGoodsNames = mObject.getString("orderGoodsNames");
                            String createTime = mObject.getString("createTime");
                            String depositAmount = mObject.getString("depositAmount");
                            String depositStatus = mObject.getString("depositStatus");
                            String depositDetailId = mObject.getString("depositDetailId");
                            DespositListBean.DepositListBean.ListBean bean = new DespositListBean.DepositListBean.ListBean();
                            bean.setDepositDetailId(depositDetailId);
                            bean.setOrderGoodsNames(orderGoodsNames);
                            bean.setCreateTime(createTime);
                            bean.setDepositAmount(depositAmount);
                            bean.setDepositStatus(depositStatus);
                            list.add(bean);
                        }
                        mPage = page;
                        Log.e("我的押金list",""+list.size());
                        Log.e("我的押金page",""+page);
                    }
                    // A JSON null read with getString arrives as the text "null", and in that case
                    // the total is shown as "0".
                    if(!userWithdrawsAmount.equals("null")){
                        despositTv1.setText(""+userWithdrawsAmount);
                    }else {
                        despositTv1.setText("0");
                    }
                    if(!userInfoTotalDeposit.equals("null")){
                        despositTv2.setText(userInfoTotalDeposit+"");
                    }else {
                        despositTv2.setText("0");
                    }
                    if(!usingAmount.equals("null")){
                        despositTv3.setText(usingAmount+"");
                    }else {
                        despositTv3.setText("0");
                    }
                }
                // The listener runs before the adapter is notified, but its own work is posted
                // 1000 ms later.
                if (listener != null) {
                    listener.onComplete();
                }
                adapter.notifyDataSetChanged();
                // If no records are held, mydespositLin2 is shown in place of the list layout
                // mydespositLin1.
                if(list.size() == 0){
                    mydespositLin1.setVisibility(View.GONE);
                    mydespositLin2.setVisibility(View.VISIBLE);
                }else {
                    mydespositLin2.setVisibility(View.GONE);
                    mydespositLin1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initview() {
        Window window = getWindow();
        // Translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The adapter keeps the list field itself, and load changes that list in place.
        adapter = new MydespositAdapter(list,this);
        lvDespoit.setAdapter(adapter);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // The header and footer are built here, before the listeners are set, because the
        // listeners use the widgets these builders assign.
        swipeRefreshLayout.setHeaderView(createHeaderView());// add headerView
        swipeRefreshLayout.setFooterView(createFooterView());

        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(
                new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                    @Override
                    public void onRefresh() {
                        textView.setText("正在刷新");
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        // A refresh always reloads page 1. The spinner stops 1000 ms after the
                        // response or failure is handled.
                        load(1, new CompleteListener() {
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
                        // Once releasing would trigger a refresh, the text changes and the arrow
                        // turns 180 degrees, then returns to 0 when it would not.
                        textView.setText(enable ? "松开刷新" : "下拉刷新");
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setRotation(enable ? 180 : 0);
                    }
                });

        swipeRefreshLayout.setOnPushLoadMoreListener(
                new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        footerTextView.setText("正在加载...");
                        footerImageView.setVisibility(View.GONE);
                        footerProgressBar.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        // Example: with pages 1 and 2 loaded, mPage is 2 and this requests page 3.
                        int page = mPage+1;
                        load(page, new CompleteListener() {
                            @Override
                            public void onComplete() {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        footerImageView.setVisibility(View.VISIBLE);
                                        footerProgressBar.setVisibility(View.GONE);
                                        // setLoadMore(false) ends the load-more state, 1000 ms
                                        // after load completes.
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
                        // The footer arrow turns the other way from the header: 0 degrees when
                        // release would load and 180 degrees otherwise.
                        footerImageView.setRotation(enable ? 0 : 180);
                    }

                    @Override
                    public void onPushDistance(int distance) {
                    }
                });
    }

    private View createFooterView() {
        // The layout is inflated without a parent, and the layout then receives it through
        // setFooterView.
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.layout_footer, null);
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
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
       progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @OnClick({R.id.desposit_back, R.id.desposit_help, R.id.desposit_crash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.desposit_back:
                finish();
                break;
            case R.id.desposit_help:
                startActivity(new Intent(MydespoitActivity.this,DespositHelpActivity.class));
                break;
            case R.id.desposit_crash:
                // The amount is parsed back from the displayed text, which load sets to the server
                // value or "0". Text that is not a number makes parseDouble throw.
                double withdrawable = Double.parseDouble(despositTv1.getText().toString());
                if(withdrawable > 0){
                    loadget();
                }else {
                    Toast.makeText(MydespoitActivity.this, "可提现押金为0", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows a wait dialog, requests the withdrawal, and after 1000 ms shows the server message. It
     * opens DespositCrashActivity only when status is "OK", then dismisses the dialog. A failed
     * request dismisses it at once.
     */
    private void loadget(){
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        // The key listener consumes the back key and setCancelable(false) blocks cancelling, so
        // only the callbacks below dismiss the dialog.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        Call call = MissOneClient.getInstance().usedesposit(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if(waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("押金提现body","" + body);
                JSONObject jsonObject = new JSONObject(body);
                final String status = jsonObject.getString("status");
                final String message = jsonObject.getString("message");
                // The server message is shown 1000 ms after the response arrives, with the wait
                // dialog still visible until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MydespoitActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        if(status.equals("OK")){
                            startActivity(new Intent(MydespoitActivity.this,DespositCrashActivity.class));
                        }
                        if(waitDialog != null) {
                            waitDialog.dismiss();
                        }
                    }
                },1000);
            }
        });
    }

    /**
     * Called by load after a response, before the adapter is notified, or after a failed request.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /*
   阻断
    */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener()

    {

        // A back key event with repeat count 0 returns true and is consumed, so the back key
        // cannot close the dialog. Other keys return false and keep their default handling.
        @Override
        public boolean onKey (DialogInterface dialog,int keyCode, KeyEvent event){
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; //默认返回 false
            }

        }

    };
}
