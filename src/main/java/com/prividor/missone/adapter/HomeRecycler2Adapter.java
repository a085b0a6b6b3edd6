/*
 * Each holder inflates the img layout once and finds its image view; binding has Picasso load the
 * string at that position into it. The list is kept by reference, so callers that change it must
 * notify the adapter.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prividor.missone.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A horizontal row of pictures, one per image URL.
 */
public class HomeRecycler2Adapter extends RecyclerView.Adapter<HomeRecycler2Adapter.ViewHolder> {
    private ArrayList<String> mData;
    private Context context;

    public HomeRecycler2Adapter(ArrayList<String> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself, while the parent's
        // layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picasso cancels an earlier load into a recycled view before this one, so a reused cell
        // does not get a stale picture.
        Picasso.with(context).load(mData.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imgs);
        }
    }
}
