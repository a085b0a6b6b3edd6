/*
 * Turns each string of its list into one item_releventrecommend cell showing that text, with no
 * click handling. The list is read by position, so the caller must notify the adapter after
 * changing it.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prividor.missone.R;

import java.util.ArrayList;

/**
 * The related-recommendations grid: one cell per text of its list.
 */
public class ReleventRecommendAdapter extends RecyclerView.Adapter<ReleventRecommendAdapter.ViewHolder> {
    private final ArrayList<String> mData;
    private final Context context;

    public ReleventRecommendAdapter(ArrayList<String> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the cell takes that
        // context's theme.
        View v = LayoutInflater.from(context).inflate(R.layout.item_releventrecommend, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than throwing.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.releventrecommend_tv);
        }
    }
}
