/*
 * Lists already followed goods in a RecyclerView with the same card layout as the goods list.
 * Every card is drawn with the full heart. Tapping it animates, switches to the empty heart and
 * calls addcare, which sends wishFlag "1" through MissOneClient.addwish and shows a fixed toast
 * when the server answers "OK". No follow state is stored in the beans, so a row that is bound
 * again shows the full heart until updateData supplies a new list. Tapping the rest of the card
 * opens GoodsDetailActivity.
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
import com.prividor.missone.bean.SharelistBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WishAdapter extends RecyclerView.Adapter<WishAdapter.ViewHolder> {
    /**
     * Swapped whole by updateData. getItemCount treats null as empty.
     */
    private List<SharelistBean.ListBean> mData;
    private Context context;

    public WishAdapter(List<SharelistBean.ListBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * 用来刷新的方法
     *
     * @param list
     */
    public void updateData(List<SharelistBean.ListBean> list) {
        // Replaces the list and redraws every row, which is how an item that was removed on the
        // server leaves the screen.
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
        // Final so both listeners act on this position's item. The heart tap does not change it.
        final SharelistBean.ListBean listBean = mData.get(position);
        Picasso.with(context).load(listBean.getGoodsListUrl()).into(holder.img2);
        holder.tv1.setText(listBean.getGoodsInfoName());
        holder.tv2.setText("¥" + listBean.getGoodsRecent() + "元/天");
        holder.tv3.setText("市场价：¥" + listBean.getGoodsMarketValue() + "元");
        // Set on every bind without looking at the bean. A recycled holder or a rebind restores
        // the full heart even after a tap.
        holder.img1.setImageResource(R.drawable.home_xin1);
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Unlike the goods list, there is no login check here. The user id is read from
        // preferences inside addcare.
        holder.share_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pulse as the goods list: scale 1.0 to 1.5 about the centre for 1000 ms,
                // then back to normal size.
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

                // The empty heart is shown before the server answers. A second tap sends "1"
                // again.
                holder.img1.setImageResource(R.drawable.home_xin);
                Log.e("删除", "1");
                addcare(listBean.getGoodsInfoId(),"1");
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
     * Sends the removal for one item using the user id stored in preferences. The call is queued
     * and answered through UICallback.
     */
    private void addcare(final String goodsid, final String wishFlag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userInfoId = sharedPreferences.getString("userInfoId", "");
        Log.e("取消收藏userInfoId", "" + userInfoId);
        Log.e("取消收藏goodsid", "" + goodsid);
        Log.e("取消收藏wishFlag", "" + wishFlag);
        Call call = MissOneClient.getInstance().addwish(userInfoId, goodsid, wishFlag);
        call.enqueue(new UICallback() {
            // A failed request does nothing, and the empty heart stays.
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("取消收藏body", "" + body);
                // Only "status" is read, and a missing key throws JSONException. The toast text is
                // fixed and does not use the server's message.
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");

                if (status.equals("OK")) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
