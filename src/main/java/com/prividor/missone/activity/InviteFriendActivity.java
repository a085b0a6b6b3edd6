/*
 * Shows the invite screen: a three-page banner pager, the user's invite code, the number of
 * friends invited so far, and share and copy actions. onCreate reads the stored user id, puts up a
 * wait dialog the user cannot close, builds the pager, then sends two independent requests keyed
 * by that id. Only the invite-code request dismisses the wait dialog, on success or failure; the
 * count request just fills its label. Share and the invite button both take a screenshot and open
 * the ShareSDK share sheet, and tapping the second label copies whatever the code label currently
 * shows.
 */
package com.prividor.missone.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.qiehuan.CardItem1;
import com.prividor.missone.qiehuan.InvitePagerAdapter;
import com.prividor.missone.util.CutpicUtil;
import com.prividor.missone.util.WaitDialog;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.invite_tv1)
    TextView inviteTv1;
    @BindView(R.id.invite_tv2)
    TextView inviteTv2;
    @BindView(R.id.invite_tv3)
   TextView inviteTv3;
    @BindView(R.id.invite_btn)
    Button inviteBtn;
    /**
     * Id of the logged-in user, read from the "userInfo" preferences; it is an empty string when
     * none was stored, and it is passed as is to both requests.
     */
    private String userInfoId;
    private WaitDialog waitDialog;
    /**
     * Returning true for the first Back press consumes it, so with setCancelable(false) the wait
     * dialog stays up until a request callback dismisses it.
     */
    DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode ==KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0;
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriend);
        ButterKnife.bind(this);
        userInfoId = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE).getString("userInfoId", "");
        // The dialog is shown before either request is queued, so it covers the screen until the
        // invite-code reply or failure arrives.
        waitDialog =new WaitDialog(this);
        waitDialog.setContent("正在加载...");
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        initview();
        load();
        load1();
    }

    private void load1() {
        // Fetches the invited-friend count and places data.invitingFriendsNum between two fixed
        // phrases; a reply of 5 yields the sentence with 5 in it. A failed call leaves the label
        // unchanged.
        Call call = MissOneClient.getInstance().getinvitenum(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("已邀请人数body", "" + body);
                JSONObject object = new JSONObject(body);
                String data = object.getJSONObject("data").getString("invitingFriendsNum");
                inviteTv3.setText("您已邀请"+data+"位好友");
            }
        });
    }

    private void load() {
        // Fetches the user's own invite code; both paths dismiss the wait dialog, since these
        // callbacks are the only place it is closed.
        Call call= MissOneClient.getInstance().getselcode(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                if (waitDialog!=null){
                    waitDialog.dismiss();
                }
                Log.e("专属邀请码body", "" + body);
                JSONObject object = new JSONObject(body);
                String userInfoCode = object.getJSONObject("data").getString("userInfoCode");
                // org.json returns a JSON null as the text "null", so that case shows an empty
                // label instead of the word, and a later copy then copies empty text.
                if (userInfoCode.equals("null")){
                    inviteTv1.setText("");
                }else {

                    inviteTv1.setText(userInfoCode);
                }

            }
        });
    }

    private void initview() {
        TextView title= (TextView) findViewById(R.id.bar_title);
        LinearLayout back= (LinearLayout) findViewById(R.id.back);
        title.setText("邀请好友");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager mViewPager;
        InvitePagerAdapter mCardAdapter;
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
        mCardAdapter = new InvitePagerAdapter();
        // A limit of 3 with three pages keeps every card page alive, so swiping never recreates
        // one.
        mViewPager.setOffscreenPageLimit(3);
        // All three cards use the same banner drawable, each decoded into its own bitmap.
        mCardAdapter.addCardItem1(new CardItem1(BitmapFactory.decodeResource(getResources(), R.drawable.banner_09)));
        mCardAdapter.addCardItem1(new CardItem1(BitmapFactory.decodeResource(getResources(), R.drawable.banner_09)));
        mCardAdapter.addCardItem1(new CardItem1(BitmapFactory.decodeResource(getResources(), R.drawable.banner_09)));

        mViewPager.setAdapter(mCardAdapter);
    }

        @OnClick({R.id.invite_share,R.id.invite_btn,R.id.invite_tv2})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.invite_share:
                    share();
                    break;
                case R.id.invite_btn:
                // The invite button does exactly what the share view does.
                share();

                    break;
                case R.id.invite_tv2:
                    // Copies the label's current text rather than a stored value, so it reflects
                    // whatever load last set.
                    ClipboardManager copy= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    copy.setText(""+inviteTv1.getText().toString());

                    break;
            }
        }

    private void share() {
        // The screenshot is taken before the share sheet opens, so it captures this screen as
        // displayed; the shared title, text and links are fixed and use the app name.
        CutpicUtil.screenShotWithoutStatusBar(InviteFriendActivity.this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(getString(R.string.app_name));
        // 分享文本
        oks.setText(getString(R.string.app_name));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://203.0.113.10:8083/med/Rbac/index.php?s=/App/share/type/2");
        oks.setImageUrl("http://203.0.113.20:8190/banner/201804/17/6ea2cce8b86a4c4987177b0366b3a6c3.png");
        // 分享链接
        oks.setUrl("http://203.0.113.10:8083/med/Rbac/index.php?s=/App/share/type/2");
        // 评论文本
        oks.setComment("我是评论文本");
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 启动分享GUI
        oks.show(this);
    }


}
