/*
 * Binding reads the HomecancelBean at a position and fills the card's four views, cached once per
 * holder, with its picture, name, daily price and struck-through market price. A tap on the card
 * opens GoodsDetailActivity, passing only the item's id under the goodsinfoid extra. The list is
 * held by reference, so callers must notify the adapter after changing it.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.GoodsDetailActivity;
import com.prividor.missone.bean.HomecancelBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home page's free-deposit row: one card per goods item; a tap opens its detail.
 */
public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {
    private List<HomecancelBean> mData;
    private Context context;

    public HomeRecyclerAdapter(List<HomecancelBean> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_free, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture it; each bind sets a fresh listener, so a
        // recycled card opens the item it now shows.
        final HomecancelBean bean = mData.get(position);
        Picasso.with(context).load(bean.getGoodsEnclosureUrl()).into(holder.img);
        holder.tv1.setText(bean.getGoodsInfoName());
        // Example: a recent price of 5 shows as ¥5元/天.
        holder.tv2.setText("¥" + bean.getGoodsRecent() + "元/天");
        // Applied on every bind, and only tv3, the market price, is struck through.
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv3.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // GoodsDetailActivity has to read the id under this same goodsinfoid key.
                intent.putExtra("goodsinfoid", bean.getGoodsInfoId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv1, tv2, tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.free_img);
            tv1 = (TextView) itemView.findViewById(R.id.free_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.free_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.free_tv3);
        }
    }
}
