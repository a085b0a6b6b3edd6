/*
 * Renders deposit records, the nested ListBean entries of DespositListBean, as item_mydesposit
 * rows showing goods names, amount, creation time, a status label and a coloured sign. The status
 * string decides the label, whether the sign is + or -, and the sign's colour. A ViewHolder kept
 * in each row's tag caches the five TextViews.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.DespositListBean;

import java.util.List;

public class MydespositAdapter extends BaseAdapter {
    private List<DespositListBean.DepositListBean.ListBean> mList;
    private Context context;

    public MydespositAdapter(List<DespositListBean.DepositListBean.ListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index mList without this check.
        return mList == null ? 0 : mList.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_mydesposit, null);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.mydesposit_tv1);//name
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.mydesposit_tv2);//+ -
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.mydesposit_tv3);//price
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.mydesposit_tv4);//time
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.mydesposit_tv5);//状态
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DespositListBean.DepositListBean.ListBean listBean = mList.get(position);
        // The literal text "null" for the goods names sets an empty string, so a recycled row does
        // not keep the previous record's names.
        if(listBean.getOrderGoodsNames().equals("null"))
            viewHolder.tv1.setText("");
        else
            viewHolder.tv1.setText(listBean.getOrderGoodsNames());
        viewHolder.tv3.setText("¥" + listBean.getDepositAmount());
        viewHolder.tv4.setText(listBean.getCreateTime());
        // Status "1" gives a black + and the label 未使用. Status "2" gives a red + and 使用中. Status
        // "3" gives a red - and 已提现, the only case with a minus sign. Every other value, including
        // unknown codes, falls through to a black + and 提现中. For example, status "3" with amount
        // 50 shows "-" in red beside "¥50". A null status throws on equals.
        String depositStatus = listBean.getDepositStatus();
        if (depositStatus.equals("1")) {
            viewHolder.tv5.setText("未使用");
            viewHolder.tv2.setText("+");
            viewHolder.tv2.setTextColor(Color.parseColor("#000000"));
        } else if (depositStatus.equals("2")) {
            viewHolder.tv5.setText("使用中");
            viewHolder.tv2.setText("+");
            viewHolder.tv2.setTextColor(Color.parseColor("#F34235"));
        } else if (depositStatus.equals("3")) {
            viewHolder.tv5.setText("已提现");
            viewHolder.tv2.setText("-");
            viewHolder.tv2.setTextColor(Color.parseColor("#F34235"));
        } else {
            viewHolder.tv5.setText("提现中");
            viewHolder.tv2.setText("+");
            viewHolder.tv2.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv1, tv2, tv3, tv4, tv5;

    }
}
