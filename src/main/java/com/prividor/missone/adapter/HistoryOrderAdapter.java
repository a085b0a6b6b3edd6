/*
 * Shows past orders, one row per Jewelery2Bean, with the order number, a status label, the item
 * count, the totals and a nested list of the order's goods. Each nested MyListView gets its own
 * ItemGoodAdapter. It shows only the first good while the bean's isopen flag is "1" and all goods
 * otherwise. Tapping the row's "more" area flips isopen between "1" and "2" and puts in a new
 * nested adapter. The expanded or collapsed state therefore lives in the bean and survives row
 * recycling.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.view.MyListView;

import java.util.List;

/**
 * 历史订单界面的适配器
 */

public class HistoryOrderAdapter extends BaseAdapter {

    private List<Jewelery2Bean> mList;//要进行绑定的数据
    private Context context;
    /**
     * Holds whichever nested adapter was created last. It is overwritten on every bind and on
     * every expand or collapse, so it does not belong to any one row.
     */
    private ItemGoodAdapter adapter;

    public HistoryOrderAdapter(List<Jewelery2Bean> mList, Context context) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Jewelery2Bean bean = mList.get(position);

        ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_historyorder, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.historyorder_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.historyorder_tv2);
            holdView.tv5 = (TextView) convertView.findViewById(R.id.historyorder_tv5);
            holdView.tv6 = (TextView) convertView.findViewById(R.id.historyorder_tv6);
            holdView.tv7 = (TextView) convertView.findViewById(R.id.historyorder_tv7);
            holdView.tv8 = (TextView) convertView.findViewById(R.id.historyorder_tv8);
            holdView.tv9 = (TextView) convertView.findViewById(R.id.historyorder_tv9);
            holdView.more = (LinearLayout) convertView.findViewById(R.id.historyorder_more);
            holdView.good_lv = (MyListView) convertView.findViewById(R.id.good_lv);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }


        holdView.tv1.setText("订单号：" + bean.getDingdanhao());
        // Maps status codes "1" to "10" to their labels. Any other code leaves tv2 with the text
        // the recycled row already had, and the code must be non-null because equals is called on
        // it.
        String status = bean.getOrderStatus();
        if (status.equals("1")) {
            holdView.tv2.setText("待支付");
        } else if (status.equals("2")) {
            holdView.tv2.setText("已支付");
        } else if (status.equals("3")) {
            holdView.tv2.setText("待签收");
        } else if (status.equals("4")) {
            holdView.tv2.setText("已签收");
        } else if (status.equals("5")) {
            holdView.tv2.setText("待归还");
        } else if (status.equals("6")) {
            holdView.tv2.setText("已归还");
        } else if (status.equals("7")) {
            holdView.tv2.setText("已完成");
        } else if (status.equals("8")) {
            holdView.tv2.setText("售后订单");
        } else if (status.equals("9")) {
            holdView.tv2.setText("售后已发货");
        } else if (status.equals("10")) {
            holdView.tv2.setText("售后已签收");
        }
        // Counts every good in the order, not only the ones the nested list is showing.
        holdView.tv6.setText("共" + bean.getList().size() + "件");
        holdView.tv7.setText("￥" + bean.getHeji() + "(含运费￥" + bean.getYunfei() + ")");
        holdView.tv8.setText("￥" + bean.getZujin());
        holdView.tv9.setText("￥" + bean.getYajin());

        // subList(0, 1) requires the order to hold at least one good. It is a view over the bean's
        // list, not a copy.
        adapter = new ItemGoodAdapter(bean.getList().subList(0, 1), context);
        holdView.good_lv.setAdapter(adapter);

        // isopen "1" means collapsed: only the first good is listed and tv5 offers 展开 (expand).
        // Any other value shows the full list and offers 收起 (collapse).
        if (bean.getIsopen().equals("1")) {
            adapter.setData(bean.getList().subList(0, 1));
            holdView.tv5.setText("展开" + " | ");
        } else {
            adapter.setData(bean.getList());
            holdView.tv5.setText("收起" + " | ");
        }

        // The listener captures this bean and holder and builds a new adapter instead of calling
        // setData. It writes the flag back, so the next bind of this bean, for example after
        // scrolling away and back, restores the same state.
        holdView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getIsopen().equals("1")) {
                    adapter = new ItemGoodAdapter(bean.getList(), context);
                    holdView.good_lv.setAdapter(adapter);
                    holdView.tv5.setText("收起" + " | ");
                    bean.setIsopen("2");
                } else {
                    adapter = new ItemGoodAdapter(bean.getList().subList(0, 1), context);
                    holdView.good_lv.setAdapter(adapter);
                    holdView.tv5.setText("展开" + " | ");
                    bean.setIsopen("1");
                }

            }
        });


        return convertView;
    }

    /**
     * Caches the row's views. Only the fields filled in getView are non-null.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, pay;
        ImageView img;
        LinearLayout more;
        MyListView good_lv;
    }
}
