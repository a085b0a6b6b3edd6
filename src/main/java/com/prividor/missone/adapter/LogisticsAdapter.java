/*
 * Shows logistics tracking entries as item_logistics rows, each with a shortened timestamp, a
 * remark and an optional address line. Each row caches its three TextViews in a holder kept as the
 * view tag.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private List<LogisticsBean> list;
    private Context context;


    public LogisticsAdapter(List<LogisticsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        viewHolder viewholder = null;
        if(convertview==null){
            // Inflating with the parent but with attachToRoot false gives the row the parent's
            // layout params, while leaving it to the list to add the row.
            convertview = LayoutInflater.from(context).inflate(R.layout.item_logistics, viewGroup, false);
            viewholder = new viewHolder();
            viewholder.item_date = (TextView) convertview.findViewById(R.id.item_date);
            viewholder.item_content = (TextView) convertview.findViewById(R.id.item_content);
            viewholder.item_content1= (TextView) convertview.findViewById(R.id.item_content1);
            convertview.setTag(viewholder);
        }else{
            viewholder = (viewHolder) convertview.getTag();
        }
        LogisticsBean bean = list.get(i);
        // For a time shaped like yyyy-MM-dd HH:mm:ss, characters 5–10 are MM-dd and characters
        // 10–16 are the space plus HH:mm, so the row shows MM-dd, two spaces, then HH:mm. A string
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        viewholder.item_date.setText(bean.getAccept_time().substring(5, 10)+" "+bean.getAccept_time().substring(10,16));
        viewholder.item_content.setText(bean.getRemark());
        // The literal text "null" hides the address line. Otherwise the address is set and the
        // line is made visible again, which matters because a recycled row may have been hidden by
        // an earlier item.
        if(bean.getAccept_address().equals("null"))
            viewholder.item_content1.setVisibility(View.GONE);
        else{
            viewholder.item_content1.setText(bean.getAccept_address());
            viewholder.item_content1.setVisibility(View.VISIBLE);
        }
        return convertview;
    }

    class viewHolder {
        TextView item_date, item_content,item_content1;
    }
}
