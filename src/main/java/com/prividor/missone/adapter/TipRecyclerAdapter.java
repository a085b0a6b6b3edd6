/*
 * Fills a RecyclerView with valuation tips, one card per ValueTipBean showing its title and an
 * image loaded by Picasso. Tapping a card starts TipDetailActivity and passes the tip's title and
 * the card's position as string extras. updateData swaps the list and redraws every row.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.TipDetailActivity;
import com.prividor.missone.bean.ValueTipBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TipRecyclerAdapter extends RecyclerView.Adapter<TipRecyclerAdapter.ViewHolder>{

        private List<ValueTipBean> mData;
        private Context context;

        public TipRecyclerAdapter(List<ValueTipBean> data, Context context) {
            this.mData = data;
            this.context = context;
        }

        public void updateData(List<ValueTipBean> data){
            // The new list is kept by reference, and every visible row is rebound.
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unlike the other adapters, the parent is passed here with attach set to false, so
            // the root's layout_ attributes are applied and the RecyclerView adds the view itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tip, parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final ValueTipBean bean = mData.get(position);
            holder.mTv1.setText(bean.getValuationTipsTitle());
            Picasso.with(context).load(bean.getValuationTipsImageUrl()).into(holder.img);
            // A fresh listener is set on each bind, so a recycled card always opens the tip it now
            // shows.
            holder.relat_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TipDetailActivity.class);
                    // The title travels under the key "tip_position", while the position goes
                    // under "position".
                    intent.putExtra("tip_position",bean.getValuationTipsTitle());
                    // The position is converted to a string and captured at bind time; for example
                    // the third card sends "2".
                    intent.putExtra("position",""+position);
                    Log.e("存position",""+position);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return mData == null ? 0 : mData.size();
        }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView mTv1;
        RelativeLayout relat_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv1 = (TextView) itemView.findViewById(R.id.home4_tv);
            img = (ImageView) itemView.findViewById(R.id.home4_img);
            relat_tip = (RelativeLayout) itemView.findViewById(R.id.relat_tip);
        }
    }
}
