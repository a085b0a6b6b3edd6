/*
 * Builds the home tab page: an image carousel, a red-envelope popup, a deposit-free goods strip, a
 * paged special-topics pager with dot indicators, a three-image panel, and a two-column weekly
 * goods grid with pull-to-refresh and load-more. onCreate shows a blocking wait dialog.
 * onCreateView inflates and binds the layout, reads the stored user id and name, wires the views
 * in initview, and then sends one network request per section. Each answer is parsed into a bean
 * list that was handed to its adapter up front, and the adapter is then notified, so the fragment
 * and its adapters share those lists. The wait dialog closes when the weekly goods request
 * finishes, whatever the outcome, or when the share-picture request fails.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prividor.missone.R;
import com.prividor.missone.activity.CustomServiceActivity;
import com.prividor.missone.activity.FreeChargeActivity;
import com.prividor.missone.activity.LoginActivity;
import com.prividor.missone.activity.MainActivity;
import com.prividor.missone.activity.MemberCenterActivity;
import com.prividor.missone.activity.SubjectDetailActivity;
import com.prividor.missone.activity.ValuationAgreementActivity;
import com.prividor.missone.adapter.BannerAdapter;
import com.prividor.missone.adapter.HomeRecycler2Adapter;
import com.prividor.missone.adapter.HomeRecyclerAdapter;
import com.prividor.missone.adapter.WeekgoodsAdapter;
import com.prividor.missone.bean.BannerBean;
import com.prividor.missone.bean.HomecancelBean;
import com.prividor.missone.bean.HomespecialBean;
import com.prividor.missone.bean.WeekgoodBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.ChangeType;
import com.prividor.missone.util.StringConverter;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.CircleImageView;
import com.prividor.missone.view.GlideImageLoader;
import com.prividor.missone.view.MyImageView;
import com.prividor.missone.view.MyScrollView;
import com.prividor.missone.view.SuperSwipeRefreshLayout;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Home1Fragment extends BaseFragment {
    /**
     * Header image of the deposit-free section; loaddepositheader loads into it the image URL from
     * the first entry the server returns.
     */
    @BindView(R.id.home_cancel)
    ImageView homeCancel;
    /**
     * Two-column grid of weekly goods backed by newslist; initview turns off its nested scrolling.
     */
    @BindView(R.id.home_recyclerview4)
    RecyclerView homeRecyclerview4;
    /**
     * Row that initPoint1 fills with one dot per special-topic page.
     */
    @BindView(R.id.home_indicator2)
    LinearLayout homeIndicator2;
    @BindView(R.id.home_recyclerview2)
    RecyclerView homeRecyclerview2;
    /**
     * Horizontal strip of deposit-free goods backed by cancellist; loaddeposit hides it when the
     * server's data field is null.
     */
    @BindView(R.id.home_recyclerview)
    RecyclerView homeRecyclerview;
    Unbinder unbinder;
    private Banner banner;
    /**
     * Stored user id, or an empty string when none is saved; OnBannerClick treats an empty id as
     * not logged in.
     */
    private String userInfoId;
    /**
     * Pages of the special-topic ViewPager. The list is passed by reference to bannerAdapter1, and
     * its size sets how many dots initPoint1 creates.
     */
    private ArrayList<View> mBannerViews = new ArrayList<>();
    private BannerAdapter bannerAdapter1;
    /**
     * Indicator dots, one per page in mBannerViews, so a page index from the pager is also a valid
     * index here; null until initPoint1 runs.
     */
    private ImageView[] mBottomImages1;
    /**
     * Index of the highlighted dot; it starts at 0 because initPoint1 highlights the first dot.
     */
    private int oldPosition1 = 0;
    private ViewPager viewpager;
    private WeekgoodsAdapter weekgoodsAdapter;
    private ArrayList<String> imagelist = new ArrayList<>();
    /**
     * Weekly goods shown by weekgoodsAdapter; loadnews clears it for page 1 and appends to it for
     * later pages.
     */
    private List<WeekgoodBean> newslist = new ArrayList<>();
    /**
     * Parsed special topics; loadspecial refills it and loadspecial1 turns each entry into one
     * pager page.
     */
    private List<HomespecialBean> speciallist = new ArrayList<>();
    /**
     * Deposit-free goods shared with homeRecyclerAdapter; loaddeposit replaces its contents only
     * when the new list is non-empty.
     */
    private List<HomecancelBean> cancellist = new ArrayList<>();
    private SuperSwipeRefreshLayout swipeRefreshLayout; // 刷新组件
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView footerTextView;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    /**
     * Last weekly goods page that returned items. Load-more asks for mPage + 1, and mPage moves
     * only on a non-empty page. Example: at mPage 3, a load-more requests page 4; if page 4 is
     * empty, mPage stays 3 and the next pull asks for page 4 again.
     */
    private int mPage = 1;
    private MyScrollView myscrollview;
    /**
     * The worker thread in loadsharepic writes these three, and the runnable it posts to mHandler
     * reads them.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private MyImageView myimageview;
    /**
     * Built and shown in onCreate; loadnews and the failure path of loadsharepic dismiss it.
     */
    private WaitDialog waitDialog;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private String userInfoUserName;
    /**
     * Closed envelope shown by showred; showred1 dismisses it when the opening request answers.
     */
    private PopupWindow popupWindow1;
    /**
     * Result popup built by showred1 once the envelope is opened; its cancel icon dismisses it.
     */
    private PopupWindow popupWindow2;

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the fragment. initSlider uses it to run banner.start() there, and loadsharepic to hand over
     * its bitmaps. handleMessage does nothing; only post() is used.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Root view inflated in onCreateView; initview and manageImageTouch look up views in it, so it
     * must be set before they run.
     */
    private View view;

    /**
     * The loading dialog is shown before any view exists. It is non-cancelable and keylistener
     * swallows the back key, so only code can close it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitDialog = new WaitDialog(getContext());
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        Log.e("onCreate", "onCreate");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("onViewCreated", "onViewCreated");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("onCreateView", "onCreateView");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home1, container, false);
        unbinder = ButterKnife.bind(this, view);
        banner = view.findViewById(R.id.banner);
        // Keys that were never saved come back as empty strings, not null.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sharedPreferences.getString("userInfoId", "");
        userInfoUserName = sharedPreferences.getString("userInfoUserName", "");

        // Logs disk reads, disk writes and network access made on the calling thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        // Logs leaked SQLite and closeable objects and then ends the process. This VM policy
        // covers the whole process, not only this fragment.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog()
                .penaltyDeath().build());

        // initview must run before loadsharepic and loadspecial, because they use myimageview and
        // viewpager, which initview looks up. All requests are asynchronous, so their answers
        // arrive in no fixed order.
        initSlider();
        initred();
        initview();
        loadsharepic();

        loaddepositheader();
        loaddeposit();
        loadspecial();
        // First page with no listener; whether it succeeds or fails, it dismisses waitDialog.
        loadnews(1, null);
        return view;
    }

    /**
     * Asks the server whether the stored user has an envelope waiting. Only a status of OK with
     * data.isRed true opens the popup through showred. Any other status, a false flag or a failed
     * request leaves the page unchanged.
     */
    private void initred() {
        Log.e("是否有红包userInfoUserName", userInfoUserName + "");

        Log.e("是否有红包userInfoId", userInfoId + "");
        Call call = MissOneClient.getInstance().isred(userInfoUserName, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("是否有红包body", response + "");
                // A page left before the answer came has no window to show the envelope on.
                if (getActivity() == null) return;

                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equals("OK")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    boolean isRed = data.getBoolean("isRed");
                    if (isRed == true) {
                        showred();
                    }

                }
            }
        });
    }

    /**
     * Shows the closed envelope over the activity's decor view. The cancel icon only dismisses it.
     * Tapping the envelope body sends the opening request in showred1, which closes this popup
     * itself once the answer arrives.
     */
    private void showred() {
        View convertview = LayoutInflater.from(getContext()).inflate(
                R.layout.pop_hongbao, null);
        popupWindow1 = new PopupWindow(convertview,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow1.setContentView(convertview);
        RelativeLayout red_chai = convertview.findViewById(R.id.hongbao_chai1);
        ImageView red_cancel = convertview.findViewById(R.id.hongbao_cancel);
        red_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow1.dismiss();
            }
        });
        red_chai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showred1();

            }
        });
        // Gravity.FILL with zero offsets spans the window. The activity must be attached, which
        // initred checks before calling here.
        popupWindow1.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.FILL, 0, 0);
    }

    /**
     * Sends the open request for the stored user. On the answer it swaps popupWindow1 for a result
     * popup, fills a win or lose panel, and lists up to three luckiest users.
     */
    private void showred1() {
        Log.e("userInfoUserName", userInfoUserName + "");

        Log.e("userInfoId", userInfoId + "");
        Call call = MissOneClient.getInstance().chaired(userInfoUserName, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {

                Log.e("拆红包body", response + "");
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");

                boolean isRed = data.getBoolean("isRed");
                String size = data.getString("size");
                // The closed envelope is dismissed before the result popup is built, so the two
                // are never shown together.
                popupWindow1.dismiss();
                View convertview = LayoutInflater.from(getContext()).inflate(
                        R.layout.pop_hongbaochaikai, null);
                popupWindow2 = new PopupWindow(convertview,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, false);
                popupWindow2.setContentView(convertview);

                LinearLayout lin_sad = convertview.findViewById(R.id.lin_sad);
                LinearLayout lin_good = convertview.findViewById(R.id.lin_good);
                TextView youxiaoqi = convertview.findViewById(R.id.youxiaoqi);
                TextView hongbao_share = convertview.findViewById(R.id.hongbao_share);
                LinearLayout lin1 = convertview.findViewById(R.id.lin1);
                CircleImageView circle1 = convertview.findViewById(R.id.circle1);
                TextView tel1 = convertview.findViewById(R.id.tel1);
                TextView tv1 = convertview.findViewById(R.id.tv1);
                LinearLayout lin2 = convertview.findViewById(R.id.lin2);
                CircleImageView circle2 = convertview.findViewById(R.id.circle2);
                TextView tel2 = convertview.findViewById(R.id.tel2);
                TextView tv2 = convertview.findViewById(R.id.tv2);
                LinearLayout lin3 = convertview.findViewById(R.id.lin3);
                CircleImageView circle3 = convertview.findViewById(R.id.circle3);
                TextView tel3 = convertview.findViewById(R.id.tel3);
                TextView tv3 = convertview.findViewById(R.id.tv3);

                ImageView red_cancel = convertview.findViewById(R.id.hongbao_cancel);
                TextView hongbao_share1 = convertview.findViewById(R.id.hongbao_share1);

                // When isRed is true, the user won: the win panel shows the coupon days and size
                // appears as the number of users surpassed. Otherwise the sad panel shows size as
                // the number of people who shared the envelope.
                if (isRed == true) {
                    String validityDays = data.getString("validityDays");
                    lin_good.setVisibility(View.VISIBLE);
                    lin_sad.setVisibility(View.GONE);
                    hongbao_share1.setVisibility(View.VISIBLE);
                    hongbao_share.setText("可以在我的红包中查看");
                    hongbao_share1.setText("您超越了" + size + "名用户");
                    youxiaoqi.setText("+" + validityDays + "天有效期劵");

                } else {
                    lin_sad.setVisibility(View.VISIBLE);
                    lin_good.setVisibility(View.GONE);
                    hongbao_share1.setVisibility(View.GONE);
                    hongbao_share.setText("共" + size + "人瓜分了红包");
                }
                // bestLuck entries fill rows 1 to 3 in order, and rows without an entry are
                // hidden. Example: two entries fill rows 1 and 2 and hide row 3. An empty array
                // hides all three. More than three entries match no branch, so the rows keep the
                // state they were inflated with.
                JSONArray bestLuck = data.getJSONArray("bestLuck");
                if (bestLuck.length() == 0) {
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.GONE);
                    lin3.setVisibility(View.GONE);
                } else if (bestLuck.length() == 1) {
                    JSONObject object = (JSONObject) bestLuck.get(0);
                    String userInfoPhotoUrl = object.getString("userInfoPhotoUrl");
                    // This local shadows the field of the same name, so the stored user's name is
                    // left untouched.
                    String userInfoUserName = object.getString("userInfoUserName");
                    String validityDays = object.getString("validityDays");
                    Picasso.with(getContext()).load(userInfoPhotoUrl).into(circle1);
                    tel1.setText(userInfoUserName);
                    tv1.setText("+" + validityDays + "天有效期劵");
                    lin2.setVisibility(View.GONE);
                    lin3.setVisibility(View.GONE);
                } else if (bestLuck.length() == 2) {
                    JSONObject object = (JSONObject) bestLuck.get(0);
                    String userInfoPhotoUrl = object.getString("userInfoPhotoUrl");
                    String userInfoUserName = object.getString("userInfoUserName");
                    String validityDays = object.getString("validityDays");
                    JSONObject object1 = (JSONObject) bestLuck.get(1);
                    String userInfoPhotoUrl1 = object1.getString("userInfoPhotoUrl");
                    String userInfoUserName1 = object1.getString("userInfoUserName");
                    String validityDays1 = object1.getString("validityDays");
                    Picasso.with(getContext()).load(userInfoPhotoUrl).into(circle1);
                    tel1.setText(userInfoUserName);
                    tv1.setText("+" + validityDays + "天有效期劵");
                    Picasso.with(getContext()).load(userInfoPhotoUrl1).into(circle2);
                    tel2.setText(userInfoUserName1);
                    tv2.setText("+" + validityDays1 + "天有效期劵");
                    lin3.setVisibility(View.GONE);
                } else if (bestLuck.length() == 3) {
                    JSONObject object = (JSONObject) bestLuck.get(0);
                    String userInfoPhotoUrl = object.getString("userInfoPhotoUrl");
                    String userInfoUserName = object.getString("userInfoUserName");
                    String validityDays = object.getString("validityDays");
                    JSONObject object1 = (JSONObject) bestLuck.get(1);
                    String userInfoPhotoUrl1 = object1.getString("userInfoPhotoUrl");
                    String userInfoUserName1 = object1.getString("userInfoUserName");
                    String validityDays1 = object1.getString("validityDays");
                    JSONObject object2 = (JSONObject) bestLuck.get(2);
                    String userInfoPhotoUrl2 = object2.getString("userInfoPhotoUrl");
                    String userInfoUserName2 = object2.getString("userInfoUserName");
                    String validityDays2 = object2.getString("validityDays");
                    Picasso.with(getContext()).load(userInfoPhotoUrl).into(circle1);
                    tel1.setText(userInfoUserName);
                    tv1.setText("+" + validityDays + "天有效期劵");
                    Picasso.with(getContext()).load(userInfoPhotoUrl1).into(circle2);
                    tel2.setText(userInfoUserName1);
                    tv2.setText("+" + validityDays1 + "天有效期劵");
                    Picasso.with(getContext()).load(userInfoPhotoUrl2).into(circle3);
                    tel3.setText(userInfoUserName2);
                    tv3.setText("+" + validityDays2 + "天有效期劵");
                }

                red_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow2.dismiss();

                    }
                });

                // Shown only after the cancel listener is attached; like showred, it needs an
                // attached activity.
                popupWindow2.showAtLocation(getActivity().getWindow().getDecorView(),
                        Gravity.FILL, 0, 0);

            }
        });
    }


    /**
     * Fetches the three images for the myimageview panel; a failed request also closes the loading
     * dialog.
     */
    private void loadsharepic() {
        Call call = MissOneClient.getInstance().getsharepic();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog != null) waitDialog.dismiss();

            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("共享臻品body", response + "");
                JSONObject jsonObject = new JSONObject(response);
                JSONArray data = jsonObject.getJSONArray("data");
                // A non-empty array is read at indexes 0, 1 and 2, so the panel expects three
                // entries; with fewer, get throws JSONException.
                if (data.length() > 0) {
                    JSONObject object = (JSONObject) data.get(0);
                    JSONObject object1 = (JSONObject) data.get(1);
                    JSONObject object2 = (JSONObject) data.get(2);
                    final String bannerCfgUrl1 = object.getString("bannerCfgUrl");
                    final String bannerCfgUrl2 = object1.getString("bannerCfgUrl");
                    final String bannerCfgUrl3 = object2.getString("bannerCfgUrl");
                    Log.e("bannerCfgUrl1", bannerCfgUrl1 + "");
                    // The three bitmaps are fetched in sequence on a thread of their own, so the
                    // main thread is not blocked, and handed to myimageview through mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bitmap1 = ChangeType.decodeUriAsBitmapFromNet(bannerCfgUrl1);
                            bitmap2 = ChangeType.decodeUriAsBitmapFromNet(bannerCfgUrl2);
                            bitmap3 = ChangeType.decodeUriAsBitmapFromNet(bannerCfgUrl3);
                            Log.e("bitmap1", bitmap1 + "");
                            Log.e("bitmap2", bitmap2 + "");
                            Log.e("bitmap3", bitmap3 + "");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    myimageview.setBitmaps(bitmap1, bitmap2, bitmap3);
                                }
                            });
                        }
                    }).start();

                }
            }
        });

    }

    /**
     * Looks up myimageview and installs the same touch handling that initview sets up.
     */
    private void manageImageTouch() {
        myimageview = view.findViewById(R.id.myimageview);

        myimageview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // While the finger is down or moving, the scroll view is told not to intercept, so
                // the image receives the whole gesture; lifting the finger hands interception
                // back.
                if (action == MotionEvent.ACTION_UP) {
                    //允许父控件拦截点击事件
                    myscrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不允许父控件拦截点击事件,从而把当前事件传递到子控件
                    myscrollview.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the image's own touch handling
                // still runs.
                return false;
            }
        });
    }


    /**
     * Loads the deposit-free header image from the first entry of the data array; an empty array
     * or a failure leaves the image as it is.
     */
    private void loaddepositheader() {
        Call call1 = MissOneClient.getInstance().getcancel();
        call1.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("免押头部body", response + "");
                // homeCancel is null once onDestroyView has unbound the page.
                if (homeCancel == null) return;
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    JSONObject object = (JSONObject) jsonArray.get(0);
                    final String bannerCfgUrl = object.getString("bannerCfgUrl");
                    Picasso.with(getContext()).load(bannerCfgUrl).into(homeCancel);
                    Log.e("免押头部bannerCfgUrl", bannerCfgUrl + "");

                }
            }
        });
    }


    /**
     * Loads the deposit-free goods into cancellist, or hides the strip when the server sends no
     * data.
     */
    private void loaddeposit() {
        Call call1 = MissOneClient.getInstance().getcandesposit();
        call1.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("免押body", response + "");
                if (homeRecyclerview == null) return;
                JSONObject jsonObject = new JSONObject(response);
                // data is read as a string, so a JSON null arrives as the text "null", which the
                // check below relies on.
                String data = jsonObject.getString("data");
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");

                if (!data.equals("null")) {
                    JSONObject object = new JSONObject(data);
                    String list = object.getString("list");
                    JSONArray jsonArray = new JSONArray(list);
                    // An empty list keeps the previous items, because the clear happens only
                    // inside this branch.
                    if (jsonArray.length() > 0) {
                        if (cancellist != null) cancellist.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = (JSONObject) jsonArray.get(i);
                            String goodsEnclosureUrl = object1.getString("goodsEnclosureUrl");
                            String goodsInfoName = object1.getString("goodsInfoName");
                            String goodsMarketValue = object1.getString("goodsMarketValue");
                            String goodsRecent = object1.getString("goodsRecent");
                            String goodsCode = object1.getString("goodsCode");
                            String goodsInfoId = object1.getString("goodsInfoId");

                            HomecancelBean homecancelBean = new HomecancelBean();
                            homecancelBean.setGoodsEnclosureUrl(goodsEnclosureUrl);
                            homecancelBean.setGoodsInfoName(goodsInfoName);
                            homecancelBean.setGoodsMarketValue(goodsMarketValue);
                            homecancelBean.setGoodsMarketValue(goodsMarketValue);
                            homecancelBean.setGoodsRecent(goodsRecent);
                            homecancelBean.setGoodsCode(goodsCode);
                            homecancelBean.setGoodsInfoId(goodsInfoId);
                            cancellist.add(homecancelBean);
                        }
                        Log.e("免押size", cancellist.size() + "");
                        // The adapter was built over this same cancellist in initview, so a notify
                        // is enough to show the new items.
                        homeRecyclerAdapter.notifyDataSetChanged();


                    }
                } else {
                    homeRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The adapter is attached before the request, so the pager starts with an empty page list and
     * fills it later.
     */
    private void loadspecial() {
        bannerAdapter1 = new BannerAdapter(mBannerViews);
        viewpager.setAdapter(bannerAdapter1);
        Call call = MissOneClient.getInstance().getspecial(1);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("专题body", response + "");
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                // data holds an object with a list array; a null or missing data makes these calls
                // throw JSONException.
                JSONObject object0 = new JSONObject(data);
                JSONArray jsonArray = object0.getJSONArray("list");
                if (jsonArray.length() > 0) {
                    if (speciallist != null) speciallist.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String specialId = object.getString("specialId");
                        String sprcialImageUrl = object.getString("sprcialImageUrl");
                        String specialTitle = object.getString("specialTitle");
                        String browseNum = object.getString("browseNum");
                        String commentNum = object.getString("commentNum");
                        String fowardNum = object.getString("fowardNum");
                        String specialDesc = object.getString("specialDesc");
                        String specialContent = object.getString("specialContent");

                        HomespecialBean homespecialBean = new HomespecialBean();
                        homespecialBean.setSpecialId(specialId);
                        homespecialBean.setSprcialImageUrl(sprcialImageUrl);
                        homespecialBean.setSpecialTitle(specialTitle);
                        homespecialBean.setBrowseNum(browseNum);
                        homespecialBean.setCommentNum(commentNum);
                        homespecialBean.setFowardNum(fowardNum);
                        homespecialBean.setSpecialDesc(specialDesc);
                        homespecialBean.setSpecialContent(specialContent);
                        speciallist.add(homespecialBean);
                    }

                    // Building the pages is posted to the looper of the thread running this
                    // callback, so it happens after the callback returns. The null check skips it
                    // once the view has been unbound.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (homeIndicator2 == null) return;
                            loadspecial1(speciallist);
                            initPoint1();

                        }
                    });


                }
            }

        });


    }

    /**
     * Rebuilds mBannerViews with one page per topic, showing its image, title, and browse and
     * forward counts; tapping a page opens that topic.
     */
    private void loadspecial1(List<HomespecialBean> speciallist) {
        mBannerViews.clear();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < speciallist.size(); i++) {
            final HomespecialBean bean = speciallist.get(i);
            View view = inflater.inflate(R.layout.home1_f1, null);
            ImageView image = view.findViewById(R.id.f1_img);
            LinearLayout all = view.findViewById(R.id.f1_all);
            TextView title = view.findViewById(R.id.f1_title);
            TextView view1 = view.findViewById(R.id.f1_content);
            final TextView tv1 = view.findViewById(R.id.f1_tv1);
            final TextView tv2 = view.findViewById(R.id.f1_tv2);
            Picasso.with(mContext).load(bean.getSprcialImageUrl()).into(image);
            title.setText(bean.getSpecialTitle());
            // org.json returns a JSON null as the text "null", so a missing count is shown as 0.
            if (bean.getBrowseNum().equals("null")) {
                tv1.setText("0");
            } else {
                tv1.setText(bean.getBrowseNum());
            }

            if (bean.getFowardNum().equals("null")) {
                tv2.setText("0");
            } else {
                tv2.setText(bean.getFowardNum());
            }

            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), SubjectDetailActivity.class);
                    intent.putExtra("specialId", bean.getSpecialId());

                    startActivity(intent);
                    // After opening the topic, the page bumps its displayed browse count by one.
                    // Example: "12" becomes "13". The text is either "0" or the server's value, so
                    // parseInt can read it back.
                    tv1.setText((Integer.parseInt(tv1.getText().toString()) + 1) + "");

                }
            });
            mBannerViews.add(view);
            // Notifies once per added page, so the pager grows as the loop runs.
            bannerAdapter1.notifyDataSetChanged();


        }
    }

    /**
     * Requests one page of 10 weekly goods. Page 1 replaces newslist and later pages append.
     * completeListener, when given, is told on both success and failure.
     */
    private void loadnews(int pageindex, CompleteListener completeListener) {
        Call call = MissOneClient.getInstance().getnewlist(pageindex, "10", "", "");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (completeListener != null) completeListener.onComplete();
                if (waitDialog != null) waitDialog.dismiss();
            }

            @Override
            public void UIonResponse(Call call, String response) throws JSONException {
                Log.e("本周新品body", response + "");
                JSONObject jsonObject = new JSONObject(response);
                // data is read as an object only when it is not an array; an array-valued data is
                // treated as a page with no items.
                if (jsonObject.optJSONArray("data") == null) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray datalist = data.getJSONArray("list");
                    if (datalist.length() > 0) {
                        // The list is cleared only once page 1 brings items, so a refresh that
                        // returns nothing keeps the old goods on screen.
                        if (pageindex == 1) newslist.clear();
                        for (int i = 0; i < datalist.length(); i++) {
                            JSONObject object = (JSONObject) datalist.get(i);
                            String goodsInfoId = object.getString("goodsInfoId");
                            String goodsListUrl = object.getString("goodsListUrl");
                            String goodsInfoName = object.getString("goodsInfoName");
                            String goodsRecent = object.getString("goodsRecent");
                            String goodsMarketValue = object.getString("goodsMarketValue");
                            WeekgoodBean listBean = new WeekgoodBean();
                            listBean.setGoodsInfoId(goodsInfoId);
                            listBean.setGoodsListUrl(goodsListUrl);
                            listBean.setGoodsInfoName(goodsInfoName);
                            listBean.setGoodsRecent(goodsRecent);
                            listBean.setGoodsMarketValue(goodsMarketValue);
                            newslist.add(listBean);
                        }
                        mPage = pageindex;
                    }
                }
                // The listener fires here and on a failed request, so the refresh or load-more
                // indicator comes back to rest either way.
                if (completeListener != null) completeListener.onComplete();
                // Notified even when no items came back, so the grid always reflects newslist as
                // it stands.
                weekgoodsAdapter.notifyDataSetChanged();
                Log.e("本周新品newslist", newslist.size() + "");
                if (waitDialog != null) waitDialog.dismiss();
            }

            @Override
            public void UIonUnreadable(Call call) {
                // An answer that cannot be read ends as a failure does.
                UIonFailure(call, null);
            }
        });

    }

    /**
     * The layout is inflated and bound in this class's own onCreateView; this hook returns 0 and
     * onLayoutCreate does nothing.
     */
    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {
    }

    /**
     * Attaches the three adapters to the lists they share with the loaders, finds the pager and
     * scroll view, and sets up pull-to-refresh and load-more on the swipe layout. It must run
     * after binding and before loadsharepic and loadspecial.
     */
    private void initview() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        homeRecyclerview.setLayoutManager(mLayoutManager);
        // The adapters receive the live lists, not copies, so the loaders refresh them by mutating
        // the lists and notifying.
        homeRecyclerAdapter = new HomeRecyclerAdapter(cancellist, getContext());
        homeRecyclerview.setAdapter(homeRecyclerAdapter);


        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        homeRecyclerview2.setLayoutManager(mLayoutManager2);
        HomeRecycler2Adapter homeRecycler2Adapter = new HomeRecycler2Adapter(imagelist, getContext());
        homeRecyclerview2.setAdapter(homeRecycler2Adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        homeRecyclerview4.setLayoutManager(gridLayoutManager);
        weekgoodsAdapter = new WeekgoodsAdapter(newslist, getContext());
        homeRecyclerview4.setAdapter(weekgoodsAdapter);
        // With nested scrolling off, the grid does not pass its scroll gestures on to the
        // enclosing scrolling parents.
        homeRecyclerview4.setNestedScrollingEnabled(false);

        viewpager = (ViewPager) view.findViewById(R.id.vp_home1);
        myscrollview = view.findViewById(R.id.myscrollview);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the new dot and dims the old one. Example: moving from page 0 to page
                // 2 lights dot 2, dims dot 0, and stores 2 as the new old position.
                mBottomImages1[position]
                        .setBackgroundResource(R.drawable.home_lunbo1);

                mBottomImages1[oldPosition1]
                        .setBackgroundResource(R.drawable.home_lunbo2);

                oldPosition1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // setHeaderView and setFooterView below call createHeaderView and createFooterView, which
        // inflate from this layout's context, so it must be found first.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

// 设置刷新时背景颜色
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);

// 添加自定义刷新下拉刷新后的视图
        swipeRefreshLayout.setHeaderView(createHeaderView());

// 添加自定义刷新上拉加载更多展示视图
        swipeRefreshLayout.setFooterView(createFooterView());

// 设置是否可移动标志
// true：跟随移动; false: 不跟随
        swipeRefreshLayout.setTargetScrollWithLayout(true);

// 设置刷新监听器
// 触发刷新时，会调用onRefresh方法
// 松开刷新时，会调用onPullEnable方法，并传递true
// 向上滑动时，会调用onPullEnable方法，并传递false
// 移动距离时，调用onPullDistance方法
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            // Swaps the arrow for the spinner and reloads page 1. The listener is called after
            // loadnews finishes, on success or failure.
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadnews(1, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The spinner stays up for one more second after the answer, then
                        // refreshing is cleared.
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
            public void onPullEnable(boolean enable) {
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
        // 滑到底部后上拉加载更多监听
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

            // Shows the footer spinner and requests the page after mPage; mPage itself changes
            // only if that page has items.
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                weekgoodsAdapter.notifyDataSetChanged();
                int pageindex = mPage + 1;
                loadnews(pageindex, new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // As with refresh, the footer returns to its arrow one second after the
                        // request finishes.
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

            // Mirrors onPullEnable: the footer arrow sits at 0 degrees when releasing would load
            // more and at 180 degrees otherwise.
            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }

        });
        // Same touch handling as manageImageTouch: the scroll view may not intercept until the
        // finger lifts, so drags on the image stay with the image.
        myimageview = view.findViewById(R.id.myimageview);
        myimageview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    //允许父控件拦截点击事件
                    myscrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不允许父控件拦截点击事件,从而把当前事件传递到子控件
                    myscrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Inflates the load-more footer and stores its spinner, arrow and label in fields that the
     * load-more listener updates. It starts with the arrow shown and the spinner hidden.
     */
    private View createFooterView() {

        View footer = (LayoutInflater.from(swipeRefreshLayout.getContext()))
                .inflate(R.layout.layout_footer, null);

        footerProgressBar = footer.findViewById(R.id.footer_pb_view);
        footerImageView = footer.findViewById(R.id.footer_image_view);
        footerTextView = footer.findViewById(R.id.footer_text_view);

        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footer;
    }

    /**
     * Inflates the pull-to-refresh header and stores its spinner, label and arrow in the fields
     * used by onRefresh and onPullEnable.
     */
    private View createHeaderView() {

        View header = (LayoutInflater.from(swipeRefreshLayout.getContext()))
                .inflate(R.layout.layout_head, null);

        progressBar = header.findViewById(R.id.pb_view);
        textView = header.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = header.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);

        progressBar.setVisibility(View.GONE);
        return header;
    }

    /**
     * Attached to waitDialog. It consumes the initial press of the back key, so back does not
     * close the loading dialog.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else return false;
        }


    };
    /**
     * This is called by loadnews after a response, before the adapter is notified, or after a
     * failure.
     */
    public interface CompleteListener {
        /**
         * 加载完成回调
         */
        void onComplete();
    }


    /**
     * Loads the carousel images. The plain OkHttp callback runs off the main thread, so the banner
     * is configured there and only start() is posted to mHandler.
     */
    private void initSlider() {
        Call call1 = MissOneClient.getInstance().getBanner();
        call1.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("banner图onFailure", "");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string for logging and
                // parsing.
                final String string = response.body().string();

                Log.e("banner图string", string);

                GsonBuilder gb = new GsonBuilder();
                gb.registerTypeAdapter(String.class, new StringConverter());
                Gson gson = gb.create();
                // A StringConverter is registered for String, so Gson reads every String field of
                // BannerBean through that adapter.
                BannerBean bannerBean = gson.fromJson(string, BannerBean.class);
                ArrayList<String> paths = new ArrayList<>();
                // Image URLs are added in server order, so a position in paths is the same
                // position OnBannerClick receives.
                for (int i = 0; i < bannerBean.getData().size(); i++) {
                    BannerBean.DataBean dataBean = bannerBean.getData().get(i);
                    String bannerCfgUrl = dataBean.getBannerCfgUrl();
                    final String targetPageUrl = dataBean.getTargetPageUrl();
                    BannerBean.DataBean dataBean1 = new BannerBean.DataBean();
                    dataBean1.setTargetPageUrl(targetPageUrl);
                    dataBean1.setBannerCfgUrl(bannerCfgUrl);

                    paths.add(bannerCfgUrl);
                }

                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(paths);
                // Each slide stays up for 3000 milliseconds.
                banner.setDelayTime(3000);
                banner.setOnBannerListener(new OnBannerListener() {


                    @Override
                    public void OnBannerClick(int position) {
                        // A user with no stored id is sent to LoginActivity. Otherwise slide 0
                        // opens MemberCenterActivity, slide 1 asks MainActivity through the parent
                        // HomeFragment to change layout, and slide 2 opens
                        // ValuationAgreementActivity. Other positions do nothing.
                        if (userInfoId.length() <= 0) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            if (position == 0) startActivity(new Intent(getContext(), MemberCenterActivity.class));
                            if (position == 1) {
                                ((MainActivity) ((HomeFragment) getParentFragment()).getActivity()).changeLayout();
                            }
                            if (position == 2)
                                startActivity(new Intent(getContext(), ValuationAgreementActivity.class));
                        }

                    }
                });
                mHandler.post(new Runnable() {  //在主线程中启动轮播
                    @Override
                    public void run() {
                        // A fragment detached before the answer arrives has no activity, so the
                        // carousel is not started.
                        if (getActivity() == null) return;
                        banner.start();

                    }
                });
            }
        });
    }

    /**
     * Adds one 20 by 20 pixel dot, with 5 pixel side margins, per page in mBannerViews, and
     * highlights dot 0 to match oldPosition1. Example: three topics give three dots, with the
     * first lit.
     */
    private void initPoint1() {
        mBottomImages1 = new ImageView[mBannerViews.size()];
        for (int i = 0; i < mBannerViews.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    20, 20);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_lunbo1);
            } else {
                imageView.setBackgroundResource(R.drawable.home_lunbo2);
            }
            mBottomImages1[i] = imageView;
            homeIndicator2.addView(mBottomImages1[i]);
        }
    }

    private class ViewPageTask implements Runnable {

        @Override
        public void run() {

        }

    }

    /**
     * Replaces mBannerViews with one img page per path, loading each image with Picasso.
     */
    private void loadBannerImage(List<String> paths) {
        mBannerViews.clear();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (String path : paths) {
            View view = inflater.inflate(R.layout.img, null);
            ImageView image = view.findViewById(R.id.imgs);
            Picasso.with(mContext).load(path).into(image);
            mBannerViews.add(view);
        }
    }

    /**
     * Handles the section buttons. home_more1 does nothing, home_more2 opens FreeChargeActivity,
     * home_more3 shows a short "stay tuned" toast, and home_more5 opens CustomServiceActivity.
     */
    @OnClick({R.id.home_more1, R.id.home_more2, R.id.home_more3, R.id.home_more4, R.id.home_valve, R.id.home_more5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_more1:
                break;
            case R.id.home_more2:
                startActivity(new Intent(getContext(), FreeChargeActivity.class));
                break;
            case R.id.home_more3:
                Toast.makeText(getContext(),"敬请期待",Toast.LENGTH_SHORT).show();
                break;
            // home_more4 and home_valve ask the parent to switch to layouts 0 and 1. The casts
            // require this fragment to be hosted inside a HomeFragment.
            case R.id.home_more4:
                ((HomeFragment) getParentFragment()).changeLayout(0);
                break;
            case R.id.home_valve:
                ((HomeFragment) getParentFragment()).changeLayout(1);
                break;
            case R.id.home_more5:
                startActivity(new Intent(getContext(), CustomServiceActivity.class));
                break;
        }
    }

    /**
     * After unbind, the bound view fields are null, which the null checks in the callbacks depend
     * on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Autoplay runs only while the fragment is started; banner is set in onCreateView, which comes
     * before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    /**
     * Stops the carousel timer while the page is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
