/*
 * Shows the signed-in user's coupons as a list and lets a usable coupon be redeemed with one tap.
 * onCreate reads the user id and name from the "userInfo" preferences, builds the views, then
 * calls load, which asks MissOneClient for the coupons and refills the list shared with
 * MyCouponAdapter. The adapter picks one of two row layouts by coupon status, and only status "1"
 * rows wire a click that calls usecoupon. usecoupon blocks the screen with a wait dialog, sends
 * the use request, and after a one-second delay shows the server message, reloads on "OK" and
 * dismisses the dialog.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.bean.CouponBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity{

    private ListView listview;
    private MyCouponAdapter couponAdapter;
    /**
     * The one list instance the adapter also holds; load clears and refills it in place, so the
     * adapter sees new rows once notifyDataSetChanged is called, and replacing the field would cut
     * that link.
     */
    private List<CouponBean> list = new ArrayList<>();
    private RelativeLayout emptyview;
    /**
     * Both values are read once in onCreate and default to the empty string when the preference is
     * absent.
     */
    private String userInfoId;
    private String userInfoUserName ;
    /**
     * A new dialog is created on each usecoupon call, so this holds only the latest one, which
     * that call's callbacks dismiss.
     */
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        userInfoUserName = sp.getString("userInfoUserName", "");
        // initview must run before load because the reply handler uses listview, emptyview and
        // couponAdapter.
        initview();
        load();
    }

    private void load() {
        Log.e("userInfoUserName", ""+userInfoUserName );
        Call call = MissOneClient.getInstance().getcoupon(userInfoId, userInfoUserName);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("我的优惠券body", ""+body );
                // Expects a reply whose "data" value, read as text and parsed again, is an object
                // holding a "resultList" array; any missing key throws JSONException.
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                JSONArray datalistarray = jsonObject1.getJSONArray("resultList");
                if (null != list) {
                    list.clear();
                }
                // Each entry must carry validityDays, userCouponDetailId and status; only these
                // three are copied into a CouponBean.
                if (datalistarray.length() > 0) {
                    for(int i = 0 ;i < datalistarray.length();i++){
                        JSONObject mObject = (JSONObject) datalistarray.get(i);
                        String validityDays = mObject.getString("validityDays");
                        String userCouponDetailId = mObject.getString("userCouponDetailId");
                        String status = mObject.getString("status");
                        CouponBean couponBean = new CouponBean();
                        couponBean.setValidityDays(validityDays);
                        couponBean.setStatus(status);
                        couponBean.setUserCouponDetailId(userCouponDetailId);

                        list.add(couponBean);
                    }
                }
                Log.e("优惠券size", ""+list.size() );

                // Swaps the list for the empty-state layout when the reply holds no coupons, for
                // example an empty resultList.
                if(list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                }else {
                    listview.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
                couponAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("我的优惠券");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.lv_mycoupon);
        couponAdapter = new MyCouponAdapter(list,this);
        listview.setAdapter(couponAdapter);
        emptyview = (RelativeLayout) findViewById(R.id.mycoupon_empty);

    }


    /**
     * Row adapter with two layouts: item_mycoupon for usable coupons and item_mycoupon1 for every
     * other status.
     */
    public class MyCouponAdapter extends BaseAdapter{
        /**
         * ListView requires type values in the range 0 to getViewTypeCount() - 1, so these must
         * stay 0 and 1.
         */
        private final int TYPE_1 = 0;
        private final int TYPE_2 = 1;
        private List<CouponBean> mList;
        private Context context;

        public MyCouponAdapter(List<CouponBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Status "1" maps to TYPE_1; any other value, such as "2", maps to TYPE_2.
            if(mList.get(position).getStatus().equals("1")) {
                return TYPE_1;
            }else {
                return TYPE_2;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return (mList != null) ? mList.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // ListView only hands back a convertView created for the same view type, which is why
            // the tag can be cast to the holder matching type.
            int type=getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            if(convertView==null){
                switch (type) {
                    case TYPE_1:
                        convertView = View.inflate(context, R.layout.item_mycoupon, null);
                        holder = new ViewHolder();
                        holder.tv1 = (TextView) convertView.findViewById(R.id.mycoupon_tv1);
                        holder.tv2 = (TextView) convertView.findViewById(R.id.mycoupon_tv2);
                        holder.tv3 = (TextView) convertView.findViewById(R.id.mycoupon_tv3);
                        holder.tv4 = (TextView) convertView.findViewById(R.id.mycoupon_tv4);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        convertView = View.inflate(context, R.layout.item_mycoupon1, null);
                        holder2 = new ViewHolder2();
                        holder2.tv1 = (TextView) convertView.findViewById(R.id.mycoupon_tv1);
                        holder2.tv2 = (TextView) convertView.findViewById(R.id.mycoupon_tv2);
                        holder2.tv3 = (TextView) convertView.findViewById(R.id.mycoupon_tv3);
                        holder2.tv4 = (TextView) convertView.findViewById(R.id.mycoupon_tv4);
                        convertView.setTag(holder2);
                        break;
                }
            }else {
                switch (type){
                    case TYPE_1:
                        holder = (ViewHolder)convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2)convertView.getTag();
                        break;
                }
            }
            // Only tv1 is filled; validityDays "7" shows as "+7". The tv3 listener is set on every
            // bind so a recycled row always uses the coupon at its current position.
            switch (type) {
                case TYPE_1:
                    final CouponBean couponBean = mList.get(position);
                    holder.tv1.setText("+"+couponBean.getValidityDays());
                    holder.tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            usecoupon(couponBean.getUserCouponDetailId());

                        }
                    });
                    break;
                case TYPE_2:
                    CouponBean couponBean2 = mList.get(position);
                    holder2.tv1.setText("+"+couponBean2.getValidityDays());
                    break;
            }

            return convertView;
        }

        /**
         * Caches the four TextViews of a TYPE_1 row so findViewById runs only when the row is
         * first inflated.
         */
        class ViewHolder {
            TextView tv1;
            TextView tv2;
            TextView tv3;
            TextView tv4;
        }

        /**
         * Same cache for TYPE_2 rows, stored in their own tag type so the casts in getView stay
         * distinct.
         */
        public class ViewHolder2 {
            TextView tv1;
            TextView tv2;
            TextView tv3;
            TextView tv4;
        }
    }


    /**
     * Marks one coupon as used, blocking the screen with a dialog until the reply arrives (or the
     * request fails), then reloads the list when the reply is "OK".
     */
    private void usecoupon(final String userCouponDetailId) {

        // Reads the user id fresh from preferences into a local that shadows the field.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        final String userInfoId = sp.getString("userInfoId", "");
        Log.e("使用优惠券userCouponDetailId", ""+userCouponDetailId );

        waitDialog = new WaitDialog(MyCouponActivity.this);
        waitDialog.setContent("正在加载...");
        // With setCancelable(false) and keylistener swallowing the back key, the user cannot close
        // the dialog; only the callbacks below dismiss it.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();
        Call call = MissOneClient.getInstance().usecoupon(userInfoId,userCouponDetailId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                // On failure the dialog is closed with no message and the list is not reloaded.
                if(waitDialog != null){
                    waitDialog.dismiss();
                }
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("使用优惠券body", ""+body );
                JSONObject jsonObject = new JSONObject(body);
                // Both keys must be present or JSONException is thrown before the delayed task is
                // posted.
                final String status = jsonObject.getString("status");
                final String message = jsonObject.getString("message");
                // After one second the task shows the server message, calls load only when status
                // is exactly "OK", then dismisses the dialog.
                new Handler().postDelayed(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(MyCouponActivity.this,""+message,Toast.LENGTH_SHORT).show();
                        if(status.equals("OK")) {
                            load();
                        }
                        if(waitDialog != null){
                            waitDialog.dismiss();
                        }
                    }
                }, 1000);


            }
        });
    }
    /**
     * Consumes the first back-key event (repeat count 0) by returning true; every other key, and
     * repeated back events, return false.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
}
