/*
 * Shows goods in a RecyclerView, where each card has a picture, a name, a daily price, a
 * struck-through market price and a heart that follows or unfollows the item. Each bind reads the
 * user id from the "userInfo" preferences; an empty id sends the heart tap to LoginActivity.
 * Otherwise the tap animates the heart, flips the bean's isfollow between "1" and "2" and calls
 * addcare, which sends the new flag through MissOneClient.addwish. The follow state lives in the
 * bean objects, so it holds across rebinds only while updateData is not given new beans. Tapping
 * the rest of the card opens GoodsDetailActivity.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.activity.GoodsDetailActivity;
import com.prividor.missone.activity.LoginActivity;
import com.prividor.missone.bean.WeekgoodBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekgoodsAdapter extends RecyclerView.Adapter<WeekgoodsAdapter.ViewHolder> {
    /**
     * Swapped whole by updateData. getItemCount treats null as empty.
     */
    private List<WeekgoodBean> mData;
    private Context context;
    private boolean isselect = false;

    public WeekgoodsAdapter(List<WeekgoodBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * 用来刷新的方法
     *
     * @param list
     */
    public void updateData(List<WeekgoodBean> list) {
        // Replaces the list reference and redraws every row. It works for any change, but rows are
        // not animated one by one.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将 ViewHolder和布局向关联起来
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so both click listeners act on this position's bean. The heart tap changes this
        // object in place, which is how the state survives a rebind.
        final WeekgoodBean listBean = mData.get(position);
        Picasso.with(context).load(listBean.getGoodsListUrl()).into(holder.img2);
        holder.tv1.setText(listBean.getGoodsInfoName());
        holder.tv2.setText("¥" + listBean.getGoodsRecent() + "元/天");
        holder.tv3.setText("市场价：¥" + listBean.getGoodsMarketValue() + "元");
        // isfollow "2" (followed) shows the full heart, so a row bound again keeps what the last
        // tap did. Any other value, null included, shows the empty heart and becomes "1", so the
        // first tap sends "2" (add).
        if ("2".equals(listBean.getIsfollow())) {
            holder.img1.setImageResource(R.drawable.home_xin1);
        } else {
            holder.img1.setImageResource(R.drawable.home_xin);
            listBean.setIsfollow("1");
        }
        // setFlags replaces the whole flag set of the paint instead of adding the strike-through
        // flag to it.
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Read once per bind and captured by the listener. A login after the row was bound is seen
        // only when the row is bound again.
        final String userInfoId = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("userInfoId", "");
        holder.share_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means no login. It opens the login screen and leaves the follow
                // state unchanged.
                if (userInfoId.length() <= 0) {
                    //如果userInfoId长度为0代表没有登录
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Scales the heart from 1.0 to 1.5 about its own centre (0.5, 0.5) over 1000
                    // ms with no repeat. With fillAfter false the heart snaps back to normal size
                    // at the end.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(
                            1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    //动画的时间
                    scaleAnimation.setDuration(1000);
                    //动画重复次数
                    scaleAnimation.setRepeatCount(0);
                    //在动画结束时是否停在动画结束的位置
                    scaleAnimation.setFillAfter(false);

                    holder.img1.startAnimation(scaleAnimation);
                    // The icon and the bean flag change at once, before the server answers. Flag
                    // "1" is sent to remove the item and "2" to add it, as the log tags show.
                    if (listBean.getIsfollow().equals("2")) {
                        holder.img1.setImageResource(R.drawable.home_xin);
                        listBean.setIsfollow("1");
                        Log.e("删除", "1");
                        addcare(listBean.getGoodsInfoId(), "1");
                    } else {
                        holder.img1.setImageResource(R.drawable.home_xin1);
                        Log.e("添加", "2");
                        listBean.setIsfollow("2");
                        addcare(listBean.getGoodsInfoId(), "2");
                    }
                }


            }
        });
        // Tapping anywhere on the card opens the detail page, keyed by "goodsinfoid".
        holder.all.setOnClickListener(new View.OnClickListener() {//详情页
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsinfoid", listBean.getGoodsInfoId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        //如果mData不为null，就返回mData的长度，否则返回0
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up each child view once when the holder is created, and RecyclerView reuses the
     * holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img1, img2;
        TextView tv1, tv2, tv3;
        RelativeLayout share_love, all;

        public ViewHolder(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.share_img1);
            img2 = (ImageView) itemView.findViewById(R.id.share_img2);
            share_love = (RelativeLayout) itemView.findViewById(R.id.share_love);
            tv1 = (TextView) itemView.findViewById(R.id.share_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.share_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.share_tv3);
            all = (RelativeLayout) itemView.findViewById(R.id.share_all);
        }
    }


    /**
     * Reads the user id again from preferences rather than using the value bound to the row. It
     * then queues the request without blocking the caller.
     */
    private void addcare(final String goodsid, final String wishFlag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userInfoId = sharedPreferences.getString("userInfoId", "");
        Log.e("爱心收藏userInfoId", "" + userInfoId);
        Log.e("爱心收藏goodsid", "" + goodsid);
        Log.e("爱心收藏wishFlag", "" + wishFlag);
        Call call = MissOneClient.getInstance().addwish(userInfoId, goodsid, wishFlag);
        call.enqueue(new UICallback() {
            // A failed request does nothing, so the icon and the bean keep the new state.
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("爱心收藏body", "" + body);
                // getString throws JSONException when "status" or "message" is missing. The
                // server's message is shown only when the status is "OK".
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                if (status.equals("OK")) {
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
