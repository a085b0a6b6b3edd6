/*
 * Shows one item's detail page and lets the user like it, like its newest comment, add it to the
 * cart, buy it or share it. Each onStart fetches the detail and the first comment page at once;
 * only a successful detail response starts loadnews, which needs the classify and scene ids taken
 * from that response. The request id comes from the intent as goodsinfoid, while buy and
 * add-to-cart use goodsInfoId read back from the detail response, so both stay null until that
 * response arrives. The counts for likes, comments and the cart are kept as view text or strings
 * and changed locally after a successful click, with no fresh read from the server.
 */
package com.prividor.missone.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.prividor.missone.R;
import com.prividor.missone.adapter.BannerAdapter;
import com.prividor.missone.adapter.GooddetailBannerBean;
import com.prividor.missone.adapter.WeekgoodsAdapter;
import com.prividor.missone.bean.WeekgoodBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.BezierTypeEvaluator;
import com.prividor.missone.util.CutpicUtil;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.gooddetail_tv)
    TextView gooddetailTv;
    @BindView(R.id.goodsdetail_allcomment)
    TextView goodsdetailAllcomment;
    @BindView(R.id.gooddetail_tv1)
    TextView gooddetailTv1;
    @BindView(R.id.gooddetail_tv2)
    TextView gooddetailTv2;
    @BindView(R.id.gooddetail_tv3)
    TextView gooddetailTv3;
    @BindView(R.id.gooddetail_tv4)
    TextView gooddetailTv4;
    @BindView(R.id.gooddetail_tv5)
    TextView gooddetailTv5;
    @BindView(R.id.gooddetail_gouwushu)
    TextView gooddetailGouwushu;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.gooddetail_tv6)
    TextView gooddetailTv6;
    @BindView(R.id.comment_img1)
    RelativeLayout commentImg1;
    @BindView(R.id.comment_img2)
    RelativeLayout commentImg2;
    @BindView(R.id.comment_img3)
    RelativeLayout commentImg3;
    @BindView(R.id.allcomment_img)
    CircleImageView allcommentImg;
    @BindView(R.id.allcomment_tv1)
    TextView allcommentTv1;
    @BindView(R.id.allcomment_tv2)
    TextView allcommentTv2;
    @BindView(R.id.allcomment_tv4)
    TextView allcommentTv4;
    @BindView(R.id.lin_comment)
    LinearLayout linComment;
    @BindView(R.id.gooddetail_img)
    ImageView gooddetail_img;
    @BindView(R.id.allcomment_img1)
    ImageView allcommentImg1;
    @BindView(R.id.allcomment_img2)
    ImageView allcommentImg2;
    @BindView(R.id.allcomment_img3)
    ImageView allcommentImg3;
    @BindView(R.id.gooddetail_addbuy)
    TextView gooddetailaddbuy;
    @BindView(R.id.allcomment_tv3)
    TextView allcommentTv3;
    @BindView(R.id.home_indicator)
    LinearLayout homeIndicator;

    /**
     * The same list object is handed to BannerAdapter in initview, so loadBannerImage fills it in
     * place and the adapter sees the new pages after notifyDataSetChanged.
     */
    private ArrayList<View> mBannerViews = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    /**
     * Holds one indicator dot per banner page, in page order. It is null until the first detail
     * response has run initPoint, and onPageSelected indexes it by page position.
     */
    private ImageView[] mBottomImages;
    private ViewPager homeVp1;
    /**
     * Page whose dot is currently highlighted; onPageSelected un-highlights it before storing the
     * new position.
     */
    private int oldPosition = 0;
    /**
     * Item id from the launching intent; it keys the detail, comment and item-like requests.
     */
    private String goodsinfoid;
    private String userInfoId;
    /**
     * Item id as read back from the detail response; used by the buy and add-to-cart actions.
     */
    private String goodsInfoId;
    /**
     * Id of the first comment shown; set by loadcomment and sent with the comment-like request.
     */
    private String commentInfoId;
    private WaitDialog waitDialog;
    /**
     * Backing list of WeekgoodsAdapter, cleared and refilled in place by loadnews.
     */
    private List<WeekgoodBean> newslist = new ArrayList<>();
    /**
     * Image addresses of the displayed comment; loadcomment clears it on each answer so repeated
     * onStart calls do not pile up entries.
     */
    private ArrayList<String> imagelist = new ArrayList<>();
    /**
     * Both ids are set by the detail response and read by loadnews, which runs after they are set.
     */
    private String goodsClassifyId;
    private String goodsSceneId;
    private WeekgoodsAdapter weekgoodsAdapter;
    /**
     * Mirrors the selected banner page; mHandler moves the pager back to it when it gets a
     * message.
     */
    private int currentItem;
    /**
     * The comment count; "0" until loadcomment has answered.
     */
    private String total = "0";
    /**
     * Cart count from the detail response as a string; it must parse as an int or the badge update
     * in load throws.
     */
    private String shoppingCartNum;
    private RelativeLayout rela;

    /**
     * One handler serves the listed ids, dispatching on the clicked view's id.
     */
    @OnClick({R.id.detail_buy, R.id.detail_share, R.id.gooddetail_dianzan, R.id.allcomment_dianzan, R.id.gooddetail_kefu, R.id.gooddetail_gouwudai, R.id.gooddetail_addbuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_buy:
                // goodsInfoId is only filled once the detail response has arrived, so an early tap
                // passes a null extra.
                Intent intent = new Intent(this, ShopBuyActivity.class);
                intent.putExtra("goodsinfoid", goodsInfoId);
                startActivity(intent);
                break;
            case R.id.detail_share:
                share();
                break;
            case R.id.gooddetail_dianzan:
                // Type "1" with the intent's item id likes the item; the comment handler below
                // sends type "3" with the comment id instead.
                Call call = MissOneClient.getInstance().dianzan("1", goodsinfoid,userInfoId);
                Log.e("商品点赞的goodsinfoid", goodsinfoid + "");
                call.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {

                    }
                    @Override
                    public void UIonResponse(Call call, String body) throws JSONException {
                        Log.e("商品点赞的body", body + "");
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        String data = jsonObject.getString("data");
                        // "ERROR" is read as an earlier like by this user; any other status counts
                        // as success.
                        if (status.equals("ERROR")) {
                            //表示已经点过赞
                            Toast.makeText(GoodsDetailActivity.this, "您已经点赞", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            // Success increments the shown count locally, so a later onStart
                            // replaces it with the server's value.
                            String num = gooddetailTv5.getText().toString();
                            // The count text must be numeric. It is filled from the detail
                            // response's dianzanNum, and is the layout's "0" until then.
                            int z = Integer.parseInt(num);
                            gooddetailTv5.setText((z + 1) + "");
                        }
                    }
                });

                break;
            case R.id.allcomment_dianzan:
                Call call2 = MissOneClient.getInstance().dianzan("3", commentInfoId,userInfoId);
                Log.e("评论点赞的commentInfoId", commentInfoId + "");
                call2.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {
                    }

                    @Override
                    public void UIonResponse(Call call, String body) throws JSONException {
                        Log.e("评论点赞的body", body + "");
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if (status.equals("ERROR")) {
                            //表示已经点过赞
                            Toast.makeText(GoodsDetailActivity.this, "您已经点赞", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            // This text comes from loadcomment, which writes "0" in place of a
                            // JSON null, so it parses. If no comment was loaded the block is
                            // hidden and this button is not reachable through it.
                            String num = allcommentTv3.getText().toString();
                            int z = Integer.parseInt(num);
                            allcommentTv3.setText((z + 1) + "");
                        }
                    }
                });
                break;

            case R.id.gooddetail_kefu:
                startActivity(new Intent(GoodsDetailActivity.this, CustomServiceActivity.class));
                break;
            case R.id.gooddetail_gouwudai:
                Intent intent1 = new Intent(GoodsDetailActivity.this, JewelryActivity.class);
                // Tells JewelryActivity which page to open with.
                intent1.putExtra("page", "1");
                startActivity(intent1);
                break;
            case R.id.gooddetail_addbuy:
                commit();

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        // Binding must happen before initview, which uses the bound gooddetailTv3.
        ButterKnife.bind(this);
        goodsinfoid = getIntent().getStringExtra("goodsinfoid");
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Falls back to an empty id when no user was saved, and that empty value is sent with
        // every request.
        userInfoId = sp.getString("userInfoId", "");
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both requests run again whenever the screen becomes visible, for example when returning
        // from the cart, so the counts shown are refreshed then.
        load();
        loadcomment();
    }

    private void loadcomment() {
        Log.e("商品详情评论goodsinfoid", goodsinfoid + "");
        // Asks for the first page of comments; only the first entry of that page is displayed
        // here.
        Call call = MissOneClient.getInstance().getgoodscomment(goodsinfoid, 1, "1");
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("商品详情评论body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                JSONArray datalistarray = jsonObject1.getJSONArray("list");
                // total is set only here. The all-comments click handler parses it, so it must
                // hold an integer string; until this answers it is "0".
                total = jsonObject1.getString("total");
                // An empty list hides the comment block; the header count below is updated in both
                // cases.
                if (datalistarray.length() > 0) {
                    JSONObject mObject = (JSONObject) datalistarray.get(0);
                    String userInfoNickName = mObject.getString("userInfoNickName");
                    String userInfoIdPhotoUrl = mObject.getString("userInfoIdPhotoUrl");
                    String createTime = mObject.getString("createTime");
                    String commentDesc = mObject.getString("commentDesc");
                    String dianzanNum = mObject.getString("dianzanNum");
                    commentInfoId = mObject.getString("commentInfoId");
                    JSONArray jsonArray = mObject.getJSONArray("commentImgsList");
                    imagelist.clear();
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject mObject1 = (JSONObject) jsonArray.get(j);
                            String imgUrl = mObject1.getString("imgUrl");
                            // getString turns a JSON null into the text "null", so such entries
                            // are skipped rather than loaded.
                            if (!imgUrl.equals("null")) {
                                imagelist.add(imgUrl);
                            }
                        }
                    }
                    Picasso.with(GoodsDetailActivity.this).load(userInfoIdPhotoUrl).into(allcommentImg);
                    allcommentTv1.setText(userInfoNickName);
                    allcommentTv4.setText(commentDesc);
                    if (dianzanNum.equals("null")) {
                        // Same "null" handling as for the item's like count, so the comment-like
                        // handler can parse this text.
                        allcommentTv3.setText("0");
                    } else {
                        allcommentTv3.setText(dianzanNum);
                    }
                    // Three image slots exist. Unused slots are hidden: none with zero images, the
                    // second and third with one, the third with two.
                    if (imagelist.size()==0) {
                         commentImg1.setVisibility(View.GONE);
                        commentImg2.setVisibility(View.GONE);
                        commentImg3.setVisibility(View.GONE);
                    } else if (imagelist.size() == 1) {
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(0)).into(allcommentImg1);
                        Log.e("imagelist.get(0)", imagelist.get(0) + "");
                        commentImg2.setVisibility(View.GONE);
                        commentImg3.setVisibility(View.GONE);
                    } else if (imagelist.size() == 2) {
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(0)).into(allcommentImg1);
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(1)).into(allcommentImg2);
                        commentImg3.setVisibility(View.GONE);
                    } else if (imagelist.size() == 3) {
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(0)).into(allcommentImg1);
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(1)).into(allcommentImg2);
                        Picasso.with(GoodsDetailActivity.this).load(imagelist.get(2)).into(allcommentImg3);
                    }

                    // The current time is formatted in the same shape as createTime so the two can
                    // be compared part by part as strings.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date nowTime = new Date();
                    String now = sf.format(nowTime);
                    // createTime is expected as "yyyy-MM-dd HH:mm:ss" followed by two more
                    // characters; those are dropped, then the string splits on the space into date
                    // and time, and each half into its parts.
                    String data1 = createTime.substring(0, createTime.length() - 2);
                    String[] time = data1.split(" ");
                    String time1 = time[0];
                    String time2 = time[1];
                    String[] dateParts = time1.split("-");
                    String[] timeParts = time2.split(":");
                    if (!"".equals(data1)) {
                        // Relative labels are used only when the comment is from today.
                        // Otherwise it shows month and day, or year, month and day when the year
                        // differs.
                        if (now.split("-")[0].equals(dateParts[0])) {
                            if (now.split(" ")[0].equals(time1)) {
                                if (now.split(" ")[1].split(":")[0].equals(timeParts[0])) {
                                    // Same date and same hour: the label uses the minute
                                    // difference alone. Posted at 14:35 and read at 14:37 gives 2,
                                    // shown as "2分钟前", and a difference under 2 shows "刚刚".
                                    if ((Integer.parseInt(now.split(" ")[1].split(":")[1]) - Integer.parseInt(timeParts[1])) < 2) {
                                        allcommentTv2.setText("刚刚");
                                    } else {
                                        allcommentTv2.setText((Integer.parseInt(now.split(" ")[1].split(":")[1]) - Integer.parseInt(timeParts[1])) + "分钟前");
                                    }
                                } else {
                                    // Different hour on the same day: both times become minutes
                                    // since midnight. Posted 9:50 (590) and read 10:30 (630) gives
                                    // 40, shown in minutes; read at 11:10 (670) gives 80, which
                                    // rounds to 1 hour.
                                    int issueTimeMinute = 60 * Integer.parseInt(timeParts[0]) + Integer.parseInt(timeParts[1]);
                                    int nowMinute = 60 * Integer.parseInt(now.split(" ")[1].split(":")[0]) + Integer.parseInt(now.split(":")[1]);
                                    if ((nowMinute - issueTimeMinute) > 60) {
                                        // Rounds to whole hours: 160 minutes (remainder 40) shows
                                        // 3 hours and 130 minutes (remainder 10) shows 2 hours.
                                        allcommentTv2.setText(((nowMinute - issueTimeMinute) % 60) > 30 ? (((nowMinute - issueTimeMinute) / 60) + 1) + "小时前" : ((nowMinute - issueTimeMinute) / 60) + "小时前");
                                    } else {
                                        allcommentTv2.setText((nowMinute - issueTimeMinute) + "分钟前");
                                    }
                                }
                            } else {
                                // Same year but another day: month and day only.
                                allcommentTv2.setText(dateParts[1] + "月" + dateParts[2] + "日");
                            }
                        } else {
                            allcommentTv2.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
                        }
                    }
                    linComment.setVisibility(View.VISIBLE);
                } else {
                    linComment.setVisibility(View.GONE);
                }
                Log.e("total", total + "");
                // The header shows the total count even when no comment is displayed.
                gooddetailTv6.setText("评论专区（" + total + "）");

            }
        });
    }

    /**
     * Fetches the related-item grid using the classify and scene ids stored by load, and is called
     * only from load's success callback.
     */
    private void loadnews() {
        Call call = MissOneClient.getInstance().getnewlist(1, "4",goodsClassifyId,goodsSceneId);
        Log.e("商品详情下面列表goodsClassifyId", goodsClassifyId + "");
        Log.e("商品详情下面列表goodsSceneId", goodsSceneId + "");
        call.enqueue(new UICallback() {

            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("商品详情下面列表body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                JSONArray datalistarray = jsonObject1.getJSONArray("list");
                // Cleared first so a repeated load replaces the grid, and the adapter is notified
                // even when the list comes back empty.
                newslist.clear();
                if (datalistarray.length() > 0) {
                    for (int i = 0; i < datalistarray.length(); i++) {
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String goodsInfoId = mObject.getString("goodsInfoId");
                        String goodsListUrl = mObject.getString("goodsListUrl");
                        String goodsInfoName = mObject.getString("goodsInfoName");
                        String goodsRecent = mObject.getString("goodsRecent");
                        String goodsMarketValue = mObject.getString("goodsMarketValue");
                        WeekgoodBean listBean = new WeekgoodBean();
                        listBean.setGoodsInfoId(goodsInfoId);
                        listBean.setGoodsListUrl(goodsListUrl);
                        listBean.setGoodsInfoName(goodsInfoName);
                        listBean.setGoodsRecent(goodsRecent);
                        listBean.setGoodsMarketValue(goodsMarketValue);
                        newslist.add(listBean);
                    }
                }
                weekgoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a wait dialog that cannot be cancelled, with keylistener consuming the back key, then
     * requests the item detail for the intent id and this user.
     */
    private void load() {
        Call call = MissOneClient.getInstance().getgoodsdetail(goodsinfoid, userInfoId);
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure the dialog closes at once; on success it closes after a one-second
                // delay.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("商品详情body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                shoppingCartNum = jsonObject1.getString("shoppingCartNum");
                String list = jsonObject1.getString("list");
                JSONObject jsonObject2 = new JSONObject(list);
                jsonObject2.getString("goodsEnclosureUrl");
                String goodsInfoName = jsonObject2.getString("goodsInfoName");
                goodsClassifyId = jsonObject2.getString("goodsClassifyId");
                goodsSceneId = jsonObject2.getString("goodsSceneId");
                goodsInfoId = jsonObject2.getString("goodsInfoId");
                String goodsMarketValue = jsonObject2.getString("goodsMarketValue");
                String goodsRecent = jsonObject2.getString("goodsRecent");
                String dianzanNum = jsonObject2.getString("dianzanNum");
                String goodsIsFreeCharge = jsonObject2.getString("goodsIsFreeCharge");

                final ArrayList<String> paths = new ArrayList<>();
                JSONArray jsonArray = jsonObject2.getJSONArray("goodsEnclosureList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mObject = (JSONObject) jsonArray.get(i);
                    String goodsEnclosureUrl1 = mObject.getString("goodsEnclosureUrl");
                    String goodsEnclosureType = mObject.getString("goodsEnclosureType");
                    // An attachment of type "3" goes to the single large image; every other type
                    // becomes a banner page, in response order.
                    if (goodsEnclosureType.equals("3")) {
                        Picasso.with(GoodsDetailActivity.this).load(goodsEnclosureUrl1).into(gooddetail_img);
                    } else {
                        GooddetailBannerBean bean = new GooddetailBannerBean();
                        bean.setGoodsEnclosureUrl(goodsEnclosureUrl1);
                        bean.setGoodsEnclosureType(goodsEnclosureType);
                        paths.add(goodsEnclosureUrl1);
                    }
                }
                // The banner rebuild runs through mHandler on the main thread's queue: pages are
                // inflated first, the adapter notified, and then the dots are created so their
                // count matches the pages.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerImage(paths);  //加载图片
                        bannerAdapter.notifyDataSetChanged();
                        initPoint();
                    }
                });

                gooddetailTv1.setText(goodsInfoName);
                gooddetailTv2.setText("¥" + goodsRecent + "元/天");
                gooddetailTv3.setText("市场价：¥ " + goodsMarketValue + "元");
                // A JSON null like count reads as "null" and is shown as 0, as loadcomment does, so
                // the like handler can parse this text later.
                gooddetailTv5.setText(dianzanNum.equals("null") ? "0" : dianzanNum);
                // When goodsIsFreeCharge is "2", "免押" is put before the name and those two
                // characters get a dark background and white text; since it is a prefix, bstart is
                // 0 and bend is 2.
                if (goodsIsFreeCharge.equals("2")) {
                    gooddetailTv1.setText("免押" + goodsInfoName);
                    int bstart = gooddetailTv1.getText().toString().indexOf("免押");
                    int bend = bstart + "免押".length();
                    SpannableStringBuilder style = new SpannableStringBuilder(gooddetailTv1.getText().toString());
                    style.setSpan(new BackgroundColorSpan(Color.parseColor("#2B3142")), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    gooddetailTv1.setText(style);
                } else {
                    gooddetailTv1.setText(goodsInfoName);
                }
                Log.e("shoppingCartNum", shoppingCartNum + "");
                // A count above zero shows the badge with that number; zero or less hides it.
                if (Integer.parseInt(shoppingCartNum) > 0) {
                    gooddetailGouwushu.setText(shoppingCartNum);
                    gooddetailGouwushu.setVisibility(View.VISIBLE);
                } else {
                    gooddetailGouwushu.setVisibility(View.GONE);
                }
                // The wait dialog stays up for one more second after the views are filled.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                    }
                }, 1000);
                // Chained here because the related-item request needs goodsClassifyId and
                // goodsSceneId set just above.
                loadnews();
            }
        });
    }

    /**
     * Created without a looper argument during field setup, so it posts to the main thread; any
     * message moves the pager to currentItem.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            homeVp1.setCurrentItem(currentItem);
        }
    };

    /**
     * Replaces the banner pages with one inflated image view per address, each loaded by Picasso;
     * the adapter still needs notifyDataSetChanged afterwards.
     */
    private void loadBannerImage(List<String> paths) {
        mBannerViews.clear(); //先清空
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String path : paths) {
            View view = inflater.inflate(R.layout.img, null);
            ImageView image = (ImageView) view.findViewById(R.id.imgs);
            Picasso.with(this).load(path).into(image);
            mBannerViews.add(view);
        }
    }

    /**
     * Rebuilds the indicator: one 20 by 20 pixel dot per banner page with 5 pixel side margins,
     * the first highlighted and the rest plain.
     */
    private void initPoint() {
        homeIndicator.removeAllViews();
        mBottomImages = new ImageView[mBannerViews.size()];
        for (int i = 0; i < mBannerViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_lunbo1);
            } else {
                imageView.setBackgroundResource(R.drawable.home_lunbo2);
            }
            mBottomImages[i] = imageView; // 点的集合
            homeIndicator.addView(mBottomImages[i]); // homeIndicator 是 小点的容器
        }
    }

    private void initview() {
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        rela= (RelativeLayout) findViewById(R.id.rela);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView allcomment = (TextView) findViewById(R.id.goodsdetail_allcomment);
        allcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // total is "0" until loadcomment has set it. The count is parsed as an int, and
                // zero shows a toast instead of opening the list.
                if (Integer.parseInt(total) > 0) {
                    Intent intent = new Intent(GoodsDetailActivity.this, AllCommentActivity.class);
                    intent.putExtra("goodsinfoid", goodsinfoid);
                    startActivity(intent);
                    Log.e("存goodsinfoid", goodsinfoid + "");

                } else {
                    Toast.makeText(GoodsDetailActivity.this, "暂无更多评论", Toast.LENGTH_SHORT).show();
                }
            }
        });

        homeVp1 = (ViewPager) findViewById(R.id.home_vp1);
        bannerAdapter = new BannerAdapter(mBannerViews);
        homeVp1.setAdapter(bannerAdapter);
        // Swaps the highlight from the old dot to the newly selected one and records the position
        // for both the indicator and mHandler.
        homeVp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mBottomImages must already exist, which holds once the detail response has built
                // the pages, since the pager has no pages before that.
                mBottomImages[position].setBackgroundResource(R.drawable.home_lunbo1);
                mBottomImages[oldPosition].setBackgroundResource(R.drawable.home_lunbo2);
                oldPosition = position;
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview_goodsdetail);
        // Related items are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        weekgoodsAdapter = new WeekgoodsAdapter(newslist, this);
        recyclerview.setAdapter(weekgoodsAdapter);
        // With nested scrolling off, the grid does not hand its scroll events to a scrolling
        // parent.
        recyclerview.setNestedScrollingEnabled(false);

        // setFlags replaces the paint's flags with the strike-through flag, so the market price is
        // drawn struck through.
        gooddetailTv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Returns true for the first back press (repeat count 0), which consumes it so the wait dialog
     * stays open; other keys are passed on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Takes a screenshot without the status bar first, then opens the OnekeyShare panel with the
     * app name as title, text and site and a fixed image address as link and image.
     */
    private void share() {
        CutpicUtil.screenShotWithoutStatusBar(this);
        OnekeyShare oks = new OnekeyShare();
        // disableSSOWhenAuthorize makes OnekeyShare authorize through its web flow rather than a
        // platform's own client.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setText(getString(R.string.app_name));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://203.0.113.10:8190/banner/share.png");
        oks.setImageUrl("http://203.0.113.10:8190/banner/share.png");
        oks.setUrl("http://203.0.113.10:8190/banner/share.png");
        oks.setComment("我是评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    /**
     * Sends the response's item id and the user id to the cart request, then shows the server
     * message whatever the status.
     */
    private void commit() {
        Log.e("加入购物车的goodsInfoId", goodsInfoId + "");
        Call call = MissOneClient.getInstance().putjewelery(goodsInfoId, userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("加入购物车的body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                Toast.makeText(GoodsDetailActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                // Only an "OK" status raises the badge: empty text becomes "1", otherwise the
                // number is parsed and increased by one.
                if (status.equals("OK")) {
                    Log.e("加入购物车的", "OK");
                    gooddetailGouwushu.setVisibility(View.VISIBLE);
                    if (gooddetailGouwushu.getText().toString().isEmpty()) {
                        Log.e("加入购物车的", "3");
                        gooddetailGouwushu.setText("1");

                    } else {
                        gooddetailGouwushu.setText((Integer.parseInt(gooddetailGouwushu.getText().toString()) + 1) + "");
                    }
                }
                // The flying-icon animation runs after every response, including ones that did not
                // add the item.
                add();
            }
        });
    }

    /**
     * Animates a cart icon from the add button to the cart badge, then pulses img2.
     */
    public void add() {
        int[] startPosition = new int[2];   // Button坐标
        int[] endPosition = new int[2];    //ShopCar购物车坐标
        // Both positions are in window coordinates, taken after the badge has been made visible in
        // commit.
        gooddetailaddbuy.getLocationInWindow(startPosition);
        gooddetailGouwushu.getLocationInWindow(endPosition);
        PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controlF = new PointF();
        //坐标原点在左上角
        startF.x = startPosition[0] + 90;
        startF.y = startPosition[1] - 125;

        endF.x = endPosition[0];
        endF.y = endPosition[1] - 40;

        // The control point equals the end point, and BezierTypeEvaluator receives it for every
        // frame.
        controlF.x = endF.x;
        controlF.y = endF.y;
        Log.e("startF.x", startF.x + "1");
        Log.e("startF.y", startF.y + "1");
        Log.e("endF.x", endF.x + "1");
        Log.e("endF.y", endF.y + "1");

//用动画慢慢的移动到购物车的位置即可
        final ImageView imageView = new ImageView(this);

        rela.addView(imageView);
        imageView.setImageResource(R.mipmap.sign);
        // Layout params exist only after addView, so the icon is added to rela before its size is
        // set from the dimension resource.
        imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.setVisibility(View.VISIBLE);//初始可见
        //设置imageview的显示位置
        imageView.setX(endF.x);
        imageView.setY(endF.y);


        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlF), startF, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                //当前view跟随路径移动
                imageView.setX(pointF.x);
                imageView.setY(pointF.y);
            }
        });
        ObjectAnimator objectAnimator = new ObjectAnimator();

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(img2, "scaleX", 0.8f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(img2, "scaleY", 0.8f, 1.0f);
        objectAnimatorX.setInterpolator(new AccelerateInterpolator());
        objectAnimatorY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();

        // The path animation plays first, then img2 scales from 0.8 to 1.0 on both axes together.
        // setDuration(800) applies to each child, so the whole set takes about 1600 ms.
        set.play(objectAnimatorX).with(objectAnimatorY).after(valueAnimator);
        set.setDuration(800);
        set.start();
        // The icon is hidden after 1000 ms, when the path has finished and the scaling is still
        // running.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                imageView.setVisibility(View.GONE);
            }
        }, 1000);
    }

}
