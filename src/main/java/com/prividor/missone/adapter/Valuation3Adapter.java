/*
 * Shows each Value2Bean as an item_valuation3 row with its valuation type label, creation date,
 * preview image and order number. The row's tv4 button opens ValueOrderActivity. getView inflates
 * a row only when no recycled view is supplied, keeps the child views in a ViewHolder stored as
 * the view tag, and on every call rebinds the fields and sets a fresh click listener for the
 * current bean.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.ValueOrderActivity;
import com.prividor.missone.bean.Value2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Valuation3Adapter extends BaseAdapter {

    /**
     * Stored as passed; getCount treats null as empty, while getItem and getView index into it
     * directly.
     */
    private List<Value2Bean> mList;
    private Context context;

    public Valuation3Adapter(List<Value2Bean> mList, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holdView;
        // New row: inflate the layout and cache its children; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_valuation3, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.valuation3_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.valuation3_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.valuation3_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.valuation3_tv4);
            holdView.order_no = (TextView) convertView.findViewById(R.id.valuation3_no);
            holdView.img = (ImageView) convertView.findViewById(R.id.valuation3_img);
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

        // The string "null" marks a missing image URL, and the video thumbnail is loaded instead.
        if (bean.getImageUrl().equals("null")) {
            Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
        } else {
            Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
        }
        holdView.order_no.setText(bean.getOrderNo());
        // Replaced on every bind so that the click uses this position's bean. holdView is assigned
        // once in each branch, so it is effectively final and the listener can capture it.
        holdView.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ValueOrderActivity.class);
                intent.putExtra("orderno", bean.getOrderNo());
                // Label and date are read from the views when the click happens, so they match the
                // text shown in the row.
                intent.putExtra("valuationtype", holdView.tv1.getText().toString());
                intent.putExtra("valuationtypetime", holdView.tv2.getText().toString());
                intent.putExtra("valuationpayammount", bean.getValuationPayAmount());
                intent.putExtra("valuationAmount", bean.getValuationAmount());
                intent.putExtra("valuationorderid", bean.getValuationOrderId());


                // Same fallback as the displayed image: send the video thumbnail when the image
                // URL is the string "null".
                if (bean.getImageUrl().equals("null")) {
                    intent.putExtra("img1", bean.getVideoImg());
                } else
                    intent.putExtra("img1", bean.getImageUrl());
                // "null".equals tolerates a null getter result, and "" + turns a null value into
                // the string "null" rather than a null extra.
                if ("null".equals(bean.getImageUrl2()))
                    intent.putExtra("img2", "" + bean.getVideoImg2());
                else
                    intent.putExtra("img2", "" + bean.getImageUrl2());
                if ("null".equals(bean.getImageUrl3()))
                    intent.putExtra("img3", "" + bean.getVideoImg3());
                else
                    intent.putExtra("img3", "" + bean.getImageUrl3());

                context.startActivity(intent);
            }
        });

        return convertView;
    }


    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView order_no;
        ImageView img;
    }
}
