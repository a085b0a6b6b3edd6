/*
 * Shows each Value2Bean as one item_valuation2 row with the valuation type label, creation date,
 * pending text, preview image and order number. getView inflates a row only when ListView supplies
 * no recycled view, keeps the row's child views in a ViewHolder stored as its tag, and then
 * rebinds every field from the bean at that position.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Value2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Valuation2Adapter extends BaseAdapter {

    /**
     * Stored as passed; getCount treats null as empty, while getItem and getView index into it
     * directly.
     */
    private List<Value2Bean> mList;
    private Context context;

    public Valuation2Adapter(List<Value2Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holdView;
        // Inflate and look up the children only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_valuation2, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.valuation2_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.valuation2_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.valuation2_tv3);
            holdView.ordernu = (TextView) convertView.findViewById(R.id.valuation2_no);
            holdView.img = (ImageView) convertView.findViewById(R.id.valuation2_img);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }
        final Value2Bean bean = mList.get(position);
        // Type "1", "2" or "3" picks the label; any other value keeps the recycled row's previous
        // label.
        if (bean.getValuationType().equals("1")) {
            holdView.tv1.setText("黄金估值");
        } else if (bean.getValuationType().equals("2")) {
            holdView.tv1.setText("钻石估值");
        } else if (bean.getValuationType().equals("3")) {
            holdView.tv1.setText("翡翠估值");
        }
        // Takes characters 0–3, 5–6 and 8–9 of a yyyy-MM-dd… string as year, month and day;
        // strings shorter than 10 characters throw StringIndexOutOfBoundsException.
        holdView.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");

        // Only status "1" sets the text, so other statuses keep whatever tv3 already showed.
        if (bean.getValuationStatus().equals("1")) {
            holdView.tv3.setText("待估值");
        }


        // The string "null" marks a missing image URL, and the video thumbnail is loaded instead.
        if (bean.getImageUrl().equals("null")) {
            Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
        } else {
            Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
        }
        holdView.ordernu.setText(bean.getOrderNo());

        return convertView;
    }


    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView ordernu;
        ImageView img;
    }
}
