/*
 * Binds home-page topic rows from HomespecialBean: a cover picture, the title, the day and month
 * cut from the creation date, a browse count and a forward count. Tapping the picture opens
 * SubjectDetailActivity with the "specialId" extra and raises the browse count on screen by one.
 * setData swaps the whole list and asks the list view to redraw.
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
import com.prividor.missone.activity.SubjectDetailActivity;
import com.prividor.missone.bean.HomespecialBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页专题列表的适配器
 */

public class Home3Adapter extends BaseAdapter {

    private List<HomespecialBean> mList;
    private Context context;

    public Home3Adapter(List<HomespecialBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setData(List<HomespecialBean> newlist) {
        this.mList = newlist;
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home3, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.home3_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.home3_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.home3_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.home3_tv4);
            holdView.title = (TextView) convertView.findViewById(R.id.home3_title);
            holdView.img = (ImageView) convertView.findViewById(R.id.home3_img1);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        final HomespecialBean bean = mList.get(position);
        Picasso.with(context).load(bean.getSprcialImageUrl()).into(holdView.img);
        holdView.title.setText(bean.getSpecialTitle());
        String createDate = bean.getCreateDate();
        // Fixed offsets assume a date string in yyyy-MM-dd form or longer: characters 8-9 give the
        // day and 5-6 the month. A string shorter than 10 characters throws.
        holdView.tv1.setText(createDate.substring(8, 10) + "日");
        holdView.tv2.setText(createDate.substring(5, 7) + "月");
        holdView.tv3.setText(bean.getBrowseNum());
        // Compares with the four-letter text "null", not a null reference, and shows 0 in that
        // case.
        if (bean.getFowardNum().equals("null")) {
            holdView.tv4.setText("0");
        } else {
            holdView.tv4.setText(bean.getFowardNum());
        }
        holdView.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击查看专题详情
                Intent intent = new Intent(context, SubjectDetailActivity.class);
                intent.putExtra("specialId", bean.getSpecialId());
                context.startActivity(intent);
                //专题浏览量加1
                holdView.tv3.setText("" + (Integer.parseInt(holdView.tv3.getText().toString()) + 1));
            }
        });

        return convertView;
    }


    /**
     * Caches the row's child views so they are looked up only when the row is first inflated.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4;
        ImageView img;
        TextView title;
    }
}
