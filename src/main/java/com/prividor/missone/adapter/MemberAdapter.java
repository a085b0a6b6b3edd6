/*
 * Inflates one item_member cell per MemberItemBean and, on bind, puts the bean's text into the
 * cell's text view and has Picasso load its image into the icon. The list and context are fixed at
 * construction; the list is read by position on each bind, so changes show only after the adapter
 * is notified.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.MemberItemBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The member centre's perks grid: each perk's icon and text.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private final ArrayList<MemberItemBean> mData;
    private final Context context;

    public MemberAdapter(ArrayList<MemberItemBean> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getImage goes straight to Picasso's load, which has overloads for a string, a resource
        // id, a Uri and a File, so the one used depends on the bean's type.
        MemberItemBean bean = mData.get(position);
        holder.tv.setText(bean.getTv());
        Picasso.with(context).load(bean.getImage()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv;

        public ViewHolder(View itemView) {
            // Views are found once per holder rather than on every bind.
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.member_img);
            tv = (TextView) itemView.findViewById(R.id.member_tv);
        }
    }
}
