/*
 * Shows shared goods in a RecyclerView, one card per SharelistBean.ListBean with image, name,
 * daily price and a struck-through market price. A heart icon reflects the bean's isFollow flag:
 * "1" shows home_xin, any other value home_xin1. Tapping the heart sends a user without a stored
 * userInfoId to LoginActivity. Otherwise it animates the heart, flips the flag between "1" and "2"
 * on the bean and passes the new flag to addcare, which sends it to the server through
 * MissOneClient.addwish. Tapping the card opens GoodsDetailActivity for that goods id.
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
import com.prividor.missone.bean.SharelistBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder>{

    private List<SharelistBean.ListBean> mData;
    private Context context;

    public ShareAdapter(List<SharelistBean.ListBean> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    public void updateData(List<SharelistBean.ListBean> data){
        // Replaces the list reference and redraws every visible card.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the item root's layout_ attributes are not applied during inflation.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share, null,false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SharelistBean.ListBean listBean = mData.get(position);
        Picasso.with(context).load(listBean.getGoodsListUrl()).into(holder.img2);
        holder.tv1.setText(listBean.getGoodsInfoName());
        // For example, a recent price of 8 and a market value of 300 produce "¥8元/天" and
        // "市场价：¥300元".
        holder.tv2.setText("¥"+listBean.getGoodsRecent()+"元/天");
        holder.tv3.setText("市场价：¥"+listBean.getGoodsMarketValue()+"元");
        // Any isFollow value other than "1" falls through to home_xin1; equals is called on the
        // value, so it must be non-null.
        if (listBean.getIsFollow().equals("1")){
            holder.img1.setImageResource(R.drawable.home_xin);
        }else {
            holder.img1.setImageResource(R.drawable.home_xin1);
        }
        // setFlags replaces the paint's whole flag set with strike-through alone.
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The id is read when the card is bound, so a login that happens afterwards is seen only
        // once the card is bound again.
        final String userInfoId = sp.getString("userInfoId", "");
        holder.share_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored id is treated as not logged in.
                if (userInfoId.length()<=0){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    // The heart grows to 1.5 times its size about its own centre over one second,
                    // once, and drops back afterwards because fillAfter is false.
                    ScaleAnimation sa = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    sa.setDuration(1000);
                    sa.setRepeatCount(0);
                    sa.setFillAfter(false);
                    holder.img1.startAnimation(sa);
                    // Trace: isFollow "2" becomes "1", shows home_xin and sends wishFlag "1"; any
                    // other value becomes "2", shows home_xin1 and sends "2", matching what the
                    // bind above draws for each value.
                    if (listBean.getIsFollow().equals("2")){
                        holder.img1.setImageResource(R.drawable.home_xin);
                        // Changing the bean before the request returns lets the new heart survive
                        // a rebind, since the bind reads the same bean.
                        listBean.setIsFollow("1");
                        Log.e("删除","1");
                        addcare(listBean.getGoodsInfoId(),"1");
                    }else {
                        holder.img1.setImageResource(R.drawable.home_xin1);
                        Log.e("添加","2");
                        listBean.setIsFollow("2");
                        addcare(listBean.getGoodsInfoId(),"2");
                    }
                }
            }
        });

        // The goods id is read from the bean captured at bind time, so a recycled card opens the
        // goods it currently shows.
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsinfoid",listBean.getGoodsInfoId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data means no cards.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3;
        RelativeLayout share_love;
        ImageView img1, img2;
        RelativeLayout all;

        public ViewHolder(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.share_img1);   //心
            img2 = (ImageView) itemView.findViewById(R.id.share_img2);
            share_love = (RelativeLayout) itemView.findViewById(R.id.share_love);
            tv1 = (TextView) itemView.findViewById(R.id.share_tv1);   //名字
            tv2 = (TextView) itemView.findViewById(R.id.share_tv2);   //价钱
            tv3 = (TextView) itemView.findViewById(R.id.share_tv3);   //市场价
            all = (RelativeLayout) itemView.findViewById(R.id.share_all);
        }
    }
    //心添加或者删除
    private void addcare(String goodsid, String wishFlag) {
        // The user id is read again here, at request time, not taken from the value captured at
        // bind.
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userInfoId = sp.getString("userInfoId", "");
        Log.e("爱心收藏userInfoId",""+userInfoId);
        Log.e("爱心收藏goodsid",""+goodsid);
        Log.e("爱心收藏wishFlag",""+wishFlag);
        // The call is queued asynchronously; the result arrives through the UICallback methods
        // below.
        Call call = MissOneClient.getInstance().addwish(userInfoId,goodsid,wishFlag);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("爱心收藏body",""+body);
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when status or message is missing, and the method
                // passes that exception on.
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                // Only an "OK" status shows the server's message; other statuses produce no toast.
                if (status.equals("OK")){
                    Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
