/*
 * Lists shops as two lines of text per ShoplistBean, an address and a phone number, each after a
 * fixed Chinese label. Rows reuse their views through a ViewHolder in the view tag. setData
 * replaces the list and triggers a redraw.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.ShoplistBean;

import java.util.List;

/**
 * 门店列表的适配器
 */

public class Home4Adapter extends BaseAdapter {

    private List<ShoplistBean> mList;
    private Context context;

    public Home4Adapter(List<ShoplistBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Keeps the given list by reference. Passing null makes getCount return 0.
     */
    public void setData(List<ShoplistBean> newlist) {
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
            convertView = View.inflate(context, R.layout.item_home4, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.item_home4_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.item_home4_tv2);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        // Bean values are concatenated as they are, so a null field shows as the text "null" after
        // its label.
        ShoplistBean bean = mList.get(position);
        holdView.tv1.setText("门店地址：" + bean.getStoreDetailAddress());
        holdView.tv2.setText("咨询电话：" + bean.getStoreTel());

        return convertView;
    }


    class ViewHolder {
        TextView tv1, tv2;
    }
}
