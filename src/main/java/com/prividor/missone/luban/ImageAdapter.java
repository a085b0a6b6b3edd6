package com.prividor.missone.luban;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The compressed pictures of a screen, one row each, showing the sizes before and after
 * compression. It shows the list it is given, so it follows later changes to that list.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private final List<ImageBean> images;

    public ImageAdapter(List<ImageBean> images) {
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageBean image = images.get(position);
        holder.text.setText(image.getOriginArg() + "\n" + image.getThumbArg());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
