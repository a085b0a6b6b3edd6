/*
 * Supplies a fixed three rows of the item_dynamic2 layout and binds no data to them. getView only
 * inflates or recycles the row and caches its views, and the string list is read only by getItem.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.missone.R;

import java.util.List;

/**
 * 适配器
 */
public class Dynamic2Adapter extends BaseAdapter {
    private List<String> mList;
    private Context context;

    public Dynamic2Adapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Three rows regardless of the list, so getItem(i) needs at least three entries, and a
        // null list throws there.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holdView;
        // A new row is inflated and its views looked up once; a recycled row takes the holder from
        // its tag.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dynamic2, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.dynamic2_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.dynamic2_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.dynamic2_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.dynamic2_tv4);
            holdView.img1 = (ImageView) convertView.findViewById(R.id.dynamic2_img1);
            holdView.img2 = (ImageView) convertView.findViewById(R.id.dynamic2_img2);
            holdView.dianzan = (RelativeLayout) convertView.findViewById(R.id.dynamic2_dianzan);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Holds the row's text, image and like-area views found at inflation.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        ImageView img1;
        ImageView img2;
        RelativeLayout dianzan;
    }
}
