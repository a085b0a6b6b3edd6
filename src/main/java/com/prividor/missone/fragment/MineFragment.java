/*
 * Shows the signed-in user's profile page. On every start it puts up a loading dialog that cannot
 * be cancelled, then requests the user's info using the id that onCreateView read from
 * SharedPreferences. The JSON reply fills the avatar, name, membership label and expiry, five
 * order badges, and the coupon, deposit and points totals. Values from the reply are also kept in
 * fields so that onViewClicked can pass them as Intent extras to the activities it opens.
 * onCreateView must run first, because it binds the views and reads the id.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prividor.missone.R;
import com.prividor.missone.activity.AfterSellActivity;
import com.prividor.missone.activity.CertificationActivity;
import com.prividor.missone.activity.ChangeInfoActivity;
import com.prividor.missone.activity.CommonProblemActivity;
import com.prividor.missone.activity.CustomServiceActivity;
import com.prividor.missone.activity.InviteFriendActivity;
import com.prividor.missone.activity.JewelryActivity;
import com.prividor.missone.activity.MemberCenterActivity;
import com.prividor.missone.activity.MessageActivity;
import com.prividor.missone.activity.MyAdressActivity;
import com.prividor.missone.activity.MyCouponActivity;
import com.prividor.missone.activity.MyDynamicActivity;
import com.prividor.missone.activity.MyIntegralActivity;
import com.prividor.missone.activity.MydespoitActivity;
import com.prividor.missone.activity.ProposalActivity;
import com.prividor.missone.activity.SettingActivity;
import com.prividor.missone.activity.ValuationActivity;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment {
    @BindView(R.id.user_photo)
    CircleImageView userPhoto;
    Unbinder unbinder;
    @BindView(R.id.user_member)
    TextView userMember;
    @BindView(R.id.mine_msg1)
    TextView mine_msg1;
    @BindView(R.id.mine_msg2)
    TextView mine_msg2;
    @BindView(R.id.mine_msg3)
    TextView mine_msg3;
    @BindView(R.id.mine_msg4)
    TextView mine_msg4;
    @BindView(R.id.mine_msg5)
    TextView mine_msg5;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.user_member_time)
    TextView userMemberTime;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_despoit)
    TextView tvDespoit;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    /**
     * This field and the String fields below it are filled by the response handler in load and
     * read by onViewClicked. They stay null until the first successful response, so taps made
     * before then send null extras.
     */
    private String userInfoPhotoUrl;
    private String userInfoNickName;
    private String userInfoAttribute;
    private String userInfoIntegral;
    private String integralNum;
    private String newMsgNumber;
    private String dianzanNumber;
    private String followNumber;
    private String userPersonalitySign;
    private String userInfoId;
    private String userInfoSex;
    private String userInfoBirthday;
    private String version;
    private String address;
    private String province;
    private String city;
    private String area;
    private String bankAccount;
    private String bankUserName;
    private String userInfoIdCode;
    private String userInfoIdPhotoUrl;
    @BindView(R.id.mine_message_circle)
    ImageView mineMessageCircle;
    /**
     * Replaced on each onStart and dismissed by both the failure and the response callbacks, so at
     * most one dialog is tracked at a time.
     */
    private WaitDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The flag is set on the hosting activity's window, so it stays in effect for that window
        // beyond this fragment's view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Read once per view creation from the "userInfo" preferences, giving an empty string when
        // no id is stored. A change to the stored id is only seen after the view is recreated.
        userInfoId = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId", "");
        return view;
    }

    /**
     * Runs on every start, so the counts refresh after returning from any activity opened here. A
     * new dialog is created each time; one still up from an earlier start is dismissed first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        waitDialog = new WaitDialog(getContext());
        waitDialog.setContent("正在加载...");
        // keylistener is a field initializer, so it is already assigned by the time any lifecycle
        // method runs.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        load();
    }

    // Swallows the back key so the loading dialog cannot be dismissed
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first back event (repeat count 0). Repeats and all other keys
            // return false and go on to default handling, where setCancelable(false) still stops
            // back from closing the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Enqueues one getinfo request for the stored id. Neither callback retries, so the page is
     * only refreshed again by the next onStart.
     */
    private void load() {

        Log.e("我的userInfoId", "" + userInfoId);
        Call call = MissOneClient.getInstance().getinfo(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure only the dialog is dismissed. Views and fields keep whatever an
                // earlier response set.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("我的body", "" + body);
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }

                // "data" is read as a string and parsed again, and "userInfo" inside it is parsed
                // the same way. getString throws JSONException for any missing key, which ends the
                // handler before any view is touched, while fields assigned before that key keep
                // their new values.
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                // The order counts and the coupon count are kept as locals because they are used
                // only for the badges and totals below. The other counts are stored in fields for
                // the click handler.
                String userCouponNum = jsonObject1.getString("userCouponNum");
                newMsgNumber = jsonObject1.getString("newMsgNumber");
                integralNum = jsonObject1.getString("integralNum");
                dianzanNumber = jsonObject1.getString("dianzanNumber");
                followNumber = jsonObject1.getString("followNumber");
                String waitPayNum = jsonObject1.getString("waitPayNum");
                String waitSignNum = jsonObject1.getString("waitSignNum");
                String waitReturnNum = jsonObject1.getString("waitReturnNum");
                String afterSalesNum = jsonObject1.getString("afterSalesNum");
                String valuationOrderNum = jsonObject1.getString("valuationOrderNum");
                String userInfo = jsonObject1.getString("userInfo");
                final JSONObject jsonObject2 = new JSONObject(userInfo);
                userInfoPhotoUrl = jsonObject2.getString("userInfoPhotoUrl");
                userInfoNickName = jsonObject2.getString("userInfoNickName");
                userInfoSex = jsonObject2.getString("userInfoSex");
                userInfoBirthday = jsonObject2.getString("userInfoBirthday");
                version = jsonObject2.getString("version");
                address = jsonObject2.getString("address");
                province = jsonObject2.getString("province");
                city = jsonObject2.getString("city");
                area = jsonObject2.getString("area");
                bankAccount = jsonObject2.getString("bankAccount");
                bankUserName = jsonObject2.getString("bankUserName");
                userInfoIdCode = jsonObject2.getString("userInfoIdCode");
                userInfoIdPhotoUrl = jsonObject2.getString("userInfoIdPhotoUrl");
                userPersonalitySign = jsonObject2.getString("userPersonalitySign");
                userInfoIntegral = jsonObject2.getString("userInfoIntegral");
                userInfoAttribute = jsonObject2.getString("userInfoAttribute");
                String userInfoPresccription = jsonObject2.getString("userInfoPresccription");
                String userInfoTotalDeposit = jsonObject2.getString("userInfoTotalDeposit");
                // The bound views are null once onDestroyView has unbound them.
                if (userPhoto == null) {
                    return;
                }
                if (userInfoPhotoUrl != null) {
                    Picasso.with(getContext()).load(userInfoPhotoUrl).into(userPhoto);
                }
                Log.e("waitPayNum","" + waitPayNum);
                Log.e("waitSignNum","" + waitSignNum);
                Log.e("waitReturnNum","" + waitReturnNum);
                Log.e("afterSalesNum","" + afterSalesNum);
                Log.e("valuationOrderNum","" + valuationOrderNum);
                // Each count must parse as an integer; Integer.valueOf throws
                // NumberFormatException for text such as "null" or an empty string.
                if (Integer.valueOf(newMsgNumber) > 0) {
                    mineMessageCircle.setVisibility(View.VISIBLE);
                } else {
                    mineMessageCircle.setVisibility(View.GONE);
                }
                // Badge rule shared by all five order counts: above 99 shows "99+", exactly 0
                // hides the badge, and anything else shows the text as received. For example, 150
                // gives "99+", 0 gives a hidden badge, 7 gives "7", and a negative count such as
                // -1 falls through to the last branch and shows "-1".
                if (Integer.valueOf(waitPayNum) > 99) {
                    mine_msg1.setText("99+");
                    mine_msg1.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(waitPayNum) ==0 ){
                    mine_msg1.setVisibility(View.GONE);
                } else {
                    mine_msg1.setVisibility(View.VISIBLE);
                    mine_msg1.setText(waitPayNum);
                }

                // Same rule, applied to waitSignNum on the second badge.
                if (Integer.valueOf(waitSignNum) > 99) {
                    mine_msg2.setText("99+");
                    mine_msg2.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(waitSignNum) ==0 ){
                    mine_msg2.setVisibility(View.GONE);
                } else {
                    mine_msg2.setVisibility(View.VISIBLE);
                    mine_msg2.setText(waitSignNum);
                }

                // Same rule, applied to waitReturnNum on the third badge.
                if (Integer.valueOf(waitReturnNum) > 99) {
                    mine_msg3.setText("99+");
                    mine_msg3.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(waitReturnNum) ==0 ){
                    mine_msg3.setVisibility(View.GONE);
                } else {
                    mine_msg3.setVisibility(View.VISIBLE);
                    mine_msg3.setText(waitReturnNum);
                }

                // Same rule, applied to afterSalesNum on the fourth badge.
                if (Integer.valueOf(afterSalesNum) > 99) {
                    mine_msg4.setText("99+");
                    mine_msg4.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(afterSalesNum) ==0 ){
                    mine_msg4.setVisibility(View.GONE);
                } else {
                    mine_msg4.setVisibility(View.VISIBLE);
                    mine_msg4.setText(afterSalesNum);
                }

                // Same rule, applied to valuationOrderNum on the fifth badge.
                if (Integer.valueOf(valuationOrderNum) > 99) {
                    mine_msg5.setText("99+");
                    mine_msg5.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(valuationOrderNum) ==0 ){
                    mine_msg5.setVisibility(View.GONE);
                } else {
                    mine_msg5.setVisibility(View.VISIBLE);
                    mine_msg5.setText(valuationOrderNum);
                }


                // getString returns the text "null" for a JSON null value, so that text is shown
                // as an empty name instead of being printed.
                if (userInfoNickName.equals("null")) {
                    userName.setText("");
                } else {
                    userName.setText("" + userInfoNickName);
                }

                // Codes "1" to "5" map to membership labels; any other code leaves the label as it
                // was. Only "1" hides the VIP icon and the expiry line, and every other code shows
                // them.
                userVip.setVisibility(View.VISIBLE);
                userMemberTime.setVisibility(View.VISIBLE);
                if (userInfoAttribute.equals("1")) {
                    userMember.setText("普通会员");
                    userVip.setVisibility(View.GONE);
                    userMemberTime.setVisibility(View.GONE);
                } else if (userInfoAttribute.equals("2")) {
                    userMember.setText("次卡会员");
                } else if (userInfoAttribute.equals("3")) {
                    userMember.setText("月卡会员");
                } else if (userInfoAttribute.equals("4")) {
                    userMember.setText("季卡会员");
                } else if (userInfoAttribute.equals("5")) {
                    userMember.setText("年卡会员");
                }
                // The expiry text uses a count suffix (次, times) for code "2" and a day suffix (天,
                // days) for every other code. For example, code "3" with "30" gives "有效期：30天", and
                // code "2" with "5" gives "有效期：5次"; a null value gives "有效期：0天". The text is set
                // even for code "1", whose expiry line is hidden.
                if (!userInfoPresccription.equals("null")) {
                    if (userInfoAttribute.equals("2")) {
                        userMemberTime.setText("有效期：" + userInfoPresccription + "次");
                    } else {
                        userMemberTime.setText("有效期：" + userInfoPresccription + "天");
                    }
                } else {
                    userMemberTime.setText("有效期：0天");
                }
                // Each of the three totals falls back to "0" when its value is JSON null, and
                // otherwise shows the server text unchanged.
                if (!userCouponNum.equals("null")) {
                    tvCoupon.setText(""+userCouponNum);
                }else {
                    tvCoupon.setText("0");
                }
                if (!userInfoTotalDeposit.equals("null")) {
                    tvDespoit.setText(""+userInfoTotalDeposit);
                }else {
                    tvDespoit.setText("0");
                }
                if (!userInfoIntegral.equals("null")) {
                    tvIntegral.setText(""+userInfoIntegral);
                }else {
                    tvIntegral.setText("0");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. A response that arrives after this is
        // stopped by the userPhoto check in load before it touches any view.
        unbinder.unbind();
    }

    /**
     * One handler serves all twenty listed ids and dispatches on the clicked view's id. Every
     * extra it sends comes from the fields set by the most recent response.
     */
    @OnClick({R.id.user_photo, R.id.mine_message, R.id.mine_setting, R.id.mine_coupon, R.id.mine_despoit, R.id.mine_integral, R.id.mine_order_all, R.id.mine_pay, R.id.mine_recept, R.id.mine_return, R.id.mine_service, R.id.mine_valuation, R.id.mine_membercenter, R.id.mine_invite, R.id.lin_mine_address, R.id.lin_mine_dynamic, R.id.lin_mine_certification, R.id.lin_mine_question, R.id.lin_mine_proposal, R.id.lin_mine_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_photo:
                // The profile editor receives every profile field from the last response,
                // including version, so it can start from the current values.
                Intent intent6 = new Intent(getContext(), ChangeInfoActivity.class);

                intent6.putExtra("userInfoPhotoUrl", userInfoPhotoUrl);

                intent6.putExtra("userInfoNickName", userInfoNickName);
                intent6.putExtra("userInfoSex", userInfoSex);
                intent6.putExtra("userInfoBirthday", userInfoBirthday);
                intent6.putExtra("province", province);
                intent6.putExtra("city", city);
                intent6.putExtra("area", area);
                intent6.putExtra("address", address);
                intent6.putExtra("bankAccount", bankAccount);
                intent6.putExtra("bankUserName", bankUserName);
                intent6.putExtra("userInfoIdCode", userInfoIdCode);
                intent6.putExtra("userInfoIdPhotoUrl", userInfoIdPhotoUrl);
                intent6.putExtra("userPersonalitySign", userPersonalitySign);
                intent6.putExtra("version", version);
                startActivity(intent6);
                break;
            case R.id.mine_message:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.mine_coupon:
                startActivity(new Intent(getContext(), MyCouponActivity.class));
                break;
            case R.id.mine_despoit:
                startActivity(new Intent(getContext(), MydespoitActivity.class));
                break;
            case R.id.mine_integral:
                // The points page gets both userInfoIntegral and integralNum, two separate values
                // from the reply, together with the avatar and membership code.
                Intent intent1 = new Intent(getContext(), MyIntegralActivity.class);
                intent1.putExtra("userInfoIntegral", userInfoIntegral);
                intent1.putExtra("userInfoPhotoUrl", userInfoPhotoUrl);
                intent1.putExtra("userInfoAttribute", userInfoAttribute);
                intent1.putExtra("integralNum", integralNum);
                startActivity(intent1);
                break;
            case R.id.mine_order_all:
                // The four order entries all open JewelryActivity and differ only in the "page"
                // extra: "1" for all orders, "2" for pay, "3" for recept and "4" for return.
                Intent intent = new Intent(getContext(), JewelryActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
                break;
            case R.id.mine_pay:
                Intent intent2 = new Intent(getContext(), JewelryActivity.class);
                intent2.putExtra("page", "2");
                startActivity(intent2);
                break;
            case R.id.mine_recept:
                Intent intent3 = new Intent(getContext(), JewelryActivity.class);
                intent3.putExtra("page", "3");
                startActivity(intent3);
                break;
            case R.id.mine_return:
                Intent intent4 = new Intent(getContext(), JewelryActivity.class);
                intent4.putExtra("page", "4");
                startActivity(intent4);
                break;
            case R.id.mine_service:
                startActivity(new Intent(getContext(), AfterSellActivity.class));
                break;
            case R.id.mine_valuation:
                startActivity(new Intent(getContext(), ValuationActivity.class));
                break;
            case R.id.mine_membercenter:
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
                break;
            case R.id.mine_invite:
                startActivity(new Intent(getContext(), InviteFriendActivity.class));
                break;
            case R.id.lin_mine_address:
                Intent intent7 = new Intent(getContext(), MyAdressActivity.class);
                // The address list is opened with the string extra getstyle set to "2".
                intent7.putExtra("getstyle", "2");
                startActivity(intent7);
                break;
            case R.id.lin_mine_dynamic:
                Intent intent5 = new Intent(getContext(), MyDynamicActivity.class);
                // The dynamics page gets the avatar, the nickname, and the like and follow counts
                // from the last response.
                intent5.putExtra("userInfoPhotoUrl", userInfoPhotoUrl);
                intent5.putExtra("userInfoNickName", userInfoNickName);
                intent5.putExtra("dianzanNumber", dianzanNumber);
                intent5.putExtra("followNumber", followNumber);
                startActivity(intent5);
                break;
            case R.id.lin_mine_certification:
                startActivity(new Intent(getContext(), CertificationActivity.class));
                break;
            case R.id.lin_mine_question:
                startActivity(new Intent(getContext(), CommonProblemActivity.class));
                break;
            case R.id.lin_mine_proposal:
                startActivity(new Intent(getContext(), ProposalActivity.class));
                break;
            case R.id.lin_mine_custom:
                startActivity(new Intent(getContext(), CustomServiceActivity.class));
                break;
        }
    }
}
