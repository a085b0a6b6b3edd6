/*
 * Drives a RecyclerView of goods cards. Each card is bound from a Freecharge1Bean and shows a
 * picture, the name, a daily price, a struck-through market price and a heart for the wish list.
 * Tapping the card opens GoodsDetailActivity. Tapping the heart sends logged-out users to
 * LoginActivity; otherwise it animates, flips the bean's isfollow between "1" and "2" and calls
 * addcare. addcare reads the user id again from the "userInfo" preferences and enqueues an addwish
 * call through MissOneClient, showing the server message as a toast when the status is "OK".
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
import com.prividor.missone.bean.Freecharge1Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**商品列表的recycler适配器
 */


public class HomeRecycler4Adapter extends RecyclerView.Adapter<HomeRecycler4Adapter.ViewHolder> {
    /**
     * Held by reference. getItemCount treats null as empty, and updateData swaps the list and
     * redraws every row.
     */
    private List<Freecharge1Bean> mData; //要进行绑定的数据
    private Context context;

    public HomeRecycler4Adapter(List<Freecharge1Bean> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    public void updateData(List<Freecharge1Bean> newdata) {
        mData = newdata;
        notifyDataSetChanged();
    }

    //创建和填充布局
    @Override
    public HomeRecycler4Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, null, false);
        return new ViewHolder(v);
    }

    //布局和数据一一绑定
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click listeners below capture the bean for this position. Each bind
        // replaces those listeners.
        final Freecharge1Bean listBean = mData.get(position);
        Picasso.with(context).load(listBean.getGoodsEnclosureUrl()).into(holder.img2);
        holder.tv1.setText(listBean.getGoodsInfoName());
        holder.tv2.setText("¥" + listBean.getGoodsRecent() + "元/天");
        holder.tv3.setText("市场价：¥" + listBean.getGoodsMarketValue() + "元");
        // isfollow "2" (followed) shows the full heart, so the toggle below removes it. Any other
        // value, null included, shows the empty heart and becomes "1", not followed.
        if ("2".equals(listBean.getIsfollow())) {
            holder.img1.setImageResource(R.drawable.home_xin1);
        } else {
            holder.img1.setImageResource(R.drawable.home_xin);
            listBean.setIsfollow("1");
        }
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置横线

        //用户ID
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        final String userInfoId = sp.getString("userInfoId", "");
        //添加爱心（判空，动画，请求网络）
        holder.share_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id, the default when none is stored, counts as logged out.
                if (userInfoId.length() <= 0) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Grows the heart from 100% to 150% around its centre (relative to
                    // self, pivot 0.5) over 1000 ms. With fillAfter false it returns to full size
                    // afterwards.
                    ScaleAnimation animation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1000);
                    animation.setRepeatCount(0);
                    animation.setFillAfter(false);
                    holder.img1.startAnimation(animation);
                    // The icon and flag change first, then addcare sends the new state: "1" to
                    // remove and "2" to add. A followed item that is tapped sends "1".
                    if (listBean.getIsfollow().equals("2")) {
                        //取消收藏
                        holder.img1.setImageResource(R.drawable.home_xin);
                        listBean.setIsfollow("1");
                        Log.e("删除", "1");
                        addcare(listBean.getGoodsInfoId(), "1");
                    } else {
                        //添加收藏
                        holder.img1.setImageResource(R.drawable.home_xin1);
                        Log.e("添加", "2");
                        listBean.setIsfollow("2");
                        addcare(listBean.getGoodsInfoId(), "2");
                    }
                }
            }
        });

        //跳转到每个商品的详情
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsinfoid", listBean.getGoodsInfoId());
                context.startActivity(intent);
            }
        });
    }

    //getItemCount()获取数据源长度
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    //定义ViewHolder并且继承RecyclerView.ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img1, img2;
        RelativeLayout share_love;
        TextView tv1, tv2, tv3;
        RelativeLayout all;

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

    //添加收藏
    private void addcare(String goodsid, final String wishFlag) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userInfoId = sp.getString("userInfoId", "");
        Log.e("爱心收藏userInfoId", userInfoId + "");
        Log.e("爱心收藏goodsid", goodsid + "");
        Log.e("爱心收藏wishFlag", wishFlag + "");
        Call call = MissOneClient.getInstance().addwish(
                userInfoId,
                goodsid,
                wishFlag
        );
        // The request runs asynchronously. UIonFailure does nothing, so after a network failure
        // the heart keeps the state the click already set.
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("爱心收藏body", body + "");
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when status or message is missing, and
                // UIonResponse declares that exception.
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                // Only an "OK" status shows a toast, carrying the server's message. Other statuses
                // show nothing.
                if (status.equals("OK")) {
                    Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
