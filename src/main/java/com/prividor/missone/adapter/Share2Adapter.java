/*
 * Shows each Sharetype2Bean's scene name in a colour set by its selected flag, and reports taps
 * through an optional OnItemClickListener set after construction. The adapter never changes a
 * selection itself: to recolour rows, the listener has to update the beans' flags and notify the
 * adapter.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Sharetype2Bean;

import java.util.ArrayList;

/**
 * Scene row of the shared-clothing tab, the twin of Share1Adapter: the selected scene's name is
 * pink, the others dark; a tap reports the row's position.
 */
public class Share2Adapter extends RecyclerView.Adapter<Share2Adapter.ViewHolder> {

    private ArrayList<Sharetype2Bean> mData;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public Share2Adapter(ArrayList<Sharetype2Bean> data, Context mcontext) {
        this.mData = data;
        this.context = mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Sharetype2Bean bean = mData.get(position);
        holder.share2_tv.setText(bean.getGoodsSceneName());
        // Example: a bean whose getIsselected is true is drawn in #E70569, any other in #1C1F38;
        // setting it on every bind keeps a recycled row from keeping the old colour.
        holder.share2_tv.setTextColor(Color.parseColor(bean.getIsselected() ? "#E70569" : "#1C1F38"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after binding still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView share2_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            share2_tv = (TextView) itemView.findViewById(R.id.share2_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
