/*
 * Binds a list of valuation orders to list rows. Each row shows the valuation kind, the order
 * number, a date built from the creation time, a status label or button, a picture and two amounts
 * with a ¥ sign. getView reuses rows through a ViewHolder kept in the view's tag, so each call may
 * get a fresh row or one that showed another order. The list is held by reference and read on
 * every call, and a null list gives zero rows. Tapping tv6, shown only for status 5, opens
 * PhysicalvalueActivity for that row's order.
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
import com.prividor.missone.activity.PhysicalvalueActivity;
import com.prividor.missone.bean.Value2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Valuation4Adapter extends BaseAdapter {
    /**
     * Held by reference, not copied. getCount allows null, but getItem and getView index it
     * directly, so they run only for positions below getCount.
     */
    private List<Value2Bean> mList;
    private Context context;

    public Valuation4Adapter(List<Value2Bean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is never
        // reached.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;
        // A null convertView means there is no row to reuse. Inflate once, look up every child
        // view once, and keep them in the tag so reused rows skip findViewById.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_valuation4, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.valuation4_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.valuation4_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.valuation4_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.valuation4_tv4);
            holdView.tv5 = (TextView) convertView.findViewById(R.id.valuation4_tv5);
            holdView.tv6 = (TextView) convertView.findViewById(R.id.valuation4_tv6);
            holdView.tv7 = (TextView) convertView.findViewById(R.id.valuation4_tv7);
            holdView.orderno = (TextView) convertView.findViewById(R.id.valuation4_no);
            holdView.img = (ImageView) convertView.findViewById(R.id.valuation4_img);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }
        final Value2Bean bean = mList.get(position);
        if (bean.getValuationType().equals("1")) {
            holdView.tv1.setText("黄金估值");
        } else if (bean.getValuationType().equals("2")) {
            holdView.tv1.setText("钻石估值");
        } else if (bean.getValuationType().equals("3")) {
            holdView.tv1.setText("翡翠估值");
        }
        holdView.orderno.setText(bean.getOrderNo());
        // Takes fixed character ranges 0–4, 5–7 and 8–10, so "YYYY-MM-DD hh:mm" becomes
        // "YYYY年MM月DD日". A createTime shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        holdView.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");
        //状态 3已实物估值 4实物估值申请中
        if (bean.getValuationStatus().equals("2")) {
            // Each status branch sets the visibility of tv3, tv6 and tv7 together, because a
            // reused row may still show another order's state. Status 2 shows only tv7, status 5
            // shows only tv6, and 3 and 4 show only the tv3 label.
            holdView.tv3.setVisibility(View.GONE);
            holdView.tv7.setVisibility(View.VISIBLE);
            holdView.tv6.setVisibility(View.GONE);
        } else if (bean.getValuationStatus().equals("3")) {
            holdView.tv3.setVisibility(View.VISIBLE);
            holdView.tv3.setText("已实物估值");
            holdView.tv6.setVisibility(View.GONE);
            holdView.tv7.setVisibility(View.GONE);
        } else if (bean.getValuationStatus().equals("4")) {
            holdView.tv3.setVisibility(View.VISIBLE);
            holdView.tv3.setText("实物估值申请中");
            holdView.tv6.setVisibility(View.GONE);
            holdView.tv7.setVisibility(View.GONE);
        } else if (bean.getValuationStatus().equals("5")) {
            holdView.tv6.setVisibility(View.VISIBLE);
            holdView.tv3.setVisibility(View.GONE);
            holdView.tv7.setVisibility(View.GONE);
        }
        // The image URL wins. The video image is used only when the image URL is the text "null",
        // as a JSON null reads.
        if (bean.getImageUrl().equals("null")) {
            Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
        } else {
            Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
        }
        // A null amount is shown as "¥0", not "¥null". Otherwise the value is printed as it is.
        if (bean.getValuationAmount() == null) {
            holdView.tv4.setText("\u00a5" + 0);
        } else {
            holdView.tv4.setText("\u00a5" + bean.getValuationAmount());
        }
        if (bean.getValuationPayAmount() == null) {
            holdView.tv5.setText("\u00a5" + 0);
        } else {
            holdView.tv5.setText("\u00a5" + bean.getValuationPayAmount());
        }
        // The listener is set again on every bind so it captures this position's final bean. If it
        // were not, a reused row would open the order it showed before.
        holdView.tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhysicalvalueActivity.class);
                intent.putExtra("valuationorderid", bean.getValuationOrderId());
                context.startActivity(intent);
            }
        });
        holdView.tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row. It lives in the row's tag for as long as the row
     * is reused.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, orderno;
        ImageView img;
    }
}
