/*
 * Backs a RecyclerView with a fixed set of eight search-result cards inflated from
 * item_searchresult. Each ViewHolder finds two images, a container and three text views once, when
 * it is created. Binding only applies strike-through to the third text view; updateData stores a
 * new list and requests a full redraw.
 */
package com.prividor.missone.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.missone.R;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder>{
    private ArrayList<String> mData;

    public SearchResultAdapter(ArrayList<String> data) {
        this.mData = data;
    }

    public void updateData(ArrayList<String> data){
        // The list is kept, but getItemCount below does not read it, so the row count stays at
        // eight.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes of the item's root, so the
        // RecyclerView falls back on its LayoutManager's default params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_searchresult, null,false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Paint.setFlags replaces the whole flag set, so after this the paint carries only the
        // strike-through flag.
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3;
        RelativeLayout searchresult_love;
        ImageView img1, img2;

        public ViewHolder(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.searchresult_img1);
            img2 = (ImageView) itemView.findViewById(R.id.searchresult_img2);
            searchresult_love = (RelativeLayout) itemView.findViewById(R.id.searchresult_love);
            tv1 = (TextView) itemView.findViewById(R.id.searchresult_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.searchresult_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.searchresult_tv3);
        }
    }
}
