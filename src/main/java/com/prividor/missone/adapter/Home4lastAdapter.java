/*
 * Renders a list of valuation news, one ValueNewsBean per row: the valued amount, the user's
 * nickname, the date part of the creation time and a picture. The picture comes from the image
 * URL, or from the video thumbnail when the image URL is the text "null". Rows reuse their child
 * views through a ViewHolder in the tag, and the list is set once in the constructor.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.ValueNewsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

// 估值动态列表的适配器
public class Home4lastAdapter extends BaseAdapter {

    private List<ValueNewsBean> mList;
    private Context context;

    public Home4lastAdapter(List<ValueNewsBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() { return mList != null ? mList.size() : 0; }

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
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home4_last, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.last_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.last_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.last_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.last_tv4);
            holdView.img = (ImageView) convertView.findViewById(R.id.last_img);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        ValueNewsBean bean = mList.get(position);
        // Only the strike-through paint flag is set on tv2. Its text is not set here and comes
        // from the item layout.
        holdView.tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置横线
        holdView.tv1.setText("¥" + bean.getValuationAmount());
        // A nickname equal to the text "null" is shown as blank, which also clears any text left
        // by a recycled row.
        if (bean.getUserInfoNickName().equals("null")) {
            holdView.tv3.setText("");
        } else {
            holdView.tv3.setText(bean.getUserInfoNickName());
        }
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp. A shorter
        // string throws.
        holdView.tv4.setText(bean.getCreateTime().substring(0, 10));
        if (bean.getImageUrl().equals("null")) {
            Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
        } else {
            Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv1, tv2, tv3, tv4;
        ImageView img;
    }
}
