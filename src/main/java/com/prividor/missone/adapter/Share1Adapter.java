/*
 * Drives a RecyclerView of share categories, each row a name and an icon taken from a
 * Sharetype1Bean. The bean's isselected flag chooses the look: selected rows show pink text and
 * the after-icon, the others dark text and the classify icon, with bundled drawables standing in
 * when a URL is an empty string. Taps are reported through OnItemClickListener by position; the
 * adapter never changes the selection itself, so the caller updates the beans and calls updateData
 * to redraw.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Sharetype1Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Share1Adapter extends RecyclerView.Adapter<Share1Adapter.ViewHolder> {

        private ArrayList<Sharetype1Bean> mData;
        private Context context;
        private int mSelectedPos = -1;
        OnItemClickListener mOnItemClickListener;
        public interface OnItemClickListener {
            void onClick(int position);
        }
        public Share1Adapter(ArrayList<Sharetype1Bean> data, Context mcontext) {
            this.mData = data;
            this.context = mcontext;
        }

        /**
         * Replaces the list reference and rebinds every visible row, which is how a new selection
         * gets drawn.
         */
        public void updateData(ArrayList<Sharetype1Bean> data){
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share1, null,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Sharetype1Bean bean = mData.get(position);
            holder.share_tv1.setText(bean.getGoodsClassifyName());
            // Picasso cancels an earlier request aimed at the same ImageView, so the load chosen
            // in the branch below is the one that ends up shown; the URL strings must be non-null
            // because equals is called on them.
            if (bean.getGoodsAfterIconUrl().equals("")){
                Picasso.with(context).load(R.drawable.gx_all0).into(holder.share_img1);
            }else {
                Picasso.with(context).load(bean.getGoodsAfterIconUrl()).into(holder.share_img1);
            }
            // Example: a selected bean with an empty after-icon URL gets text colour #E70569 and
            // the gx_all0 drawable; an unselected one with an empty classify URL gets #1C1F38 and
            // gx_all.
            if (bean.getIsselected()){
                holder.share_tv1.setTextColor(Color.parseColor("#E70569"));
                if (bean.getGoodsAfterIconUrl().equals("")){
                    Picasso.with(context).load(R.drawable.gx_all0).into(holder.share_img1);
                }else {
                    Picasso.with(context).load(bean.getGoodsAfterIconUrl()).into(holder.share_img1);
                }
            }else {
                holder.share_tv1.setTextColor(Color.parseColor("#1C1F38"));
                if (bean.getGoodsClassifyIconUrl().equals("")){
                    Picasso.with(context).load(R.drawable.gx_all).into(holder.share_img1);
                }else {
                    Picasso.with(context).load(bean.getGoodsClassifyIconUrl()).into(holder.share_img1);
                }
            }
            // The click handler is attached only if a listener exists at bind time, so
            // setOnItemClickListener must be called before rows bind, or the rows rebound
            // afterwards.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row binds and is reported as it was
                        // then.
                        mOnItemClickListener.onClick(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Null data counts as zero rows.
            return mData == null ? 0 : mData.size();
        }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView share_img1;
        TextView share_tv1;
        LinearLayout share_lin1;

        public ViewHolder(View itemView) {
            super(itemView);
            share_img1 = (ImageView) itemView.findViewById(R.id.share_img1);
            share_tv1 = (TextView) itemView.findViewById(R.id.share_tv1);
            share_lin1 = (LinearLayout) itemView.findViewById(R.id.share_lin1);

        }
    }
    /**
     * Holds one listener; a later call replaces it, and only rows bound after the call use the new
     * one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
