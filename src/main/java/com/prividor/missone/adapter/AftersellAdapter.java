/*
 * Builds one ListView row per order: order number, a status label chosen from a numeric status
 * code, item count, totals, rent, deposit, an after-sale price block, and a nested goods list. The
 * user can fold the goods list to its first item or unfold it to show every item. The fold state
 * is kept on each bean as the string "1" (folded) or any other value (unfolded), so it outlives
 * row recycling. Rows reuse their views through a ViewHolder kept in the view tag, and each bind
 * replaces the shared nested adapter field.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.view.MyListView;

import java.util.List;

/**
 * 适配器
 */
public class AftersellAdapter extends BaseAdapter{
    /**
     * Held by reference from the caller; getCount treats null as empty, while getItem and getView
     * index into it directly.
     */
    private List<Jewelery2Bean> mList;
    private Context context;
/**
 * Shared by every row: each bind and each fold tap replaces it, so it refers to whichever nested
 * goods adapter was created last.
 */
private ItemGoodAdapter adapter;
    public AftersellAdapter(List<Jewelery2Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return (mList != null) ? mList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Jewelery2Bean bean = mList.get(position);
        final ViewHolder holdView;
        // A new row inflates the layout and looks up its views once, storing them in the tag; a
        // recycled row reads them back from the tag instead.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_aftersell, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.aftersell_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.aftersell_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.aftersell_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.aftersell_tv4);
            holdView.tv5 = (TextView) convertView.findViewById(R.id.aftersell_tv5);
            holdView.tv6 = (TextView) convertView.findViewById(R.id.aftersell_tv6);
            holdView.tv7 = (TextView) convertView.findViewById(R.id.aftersell_tv7);
            holdView.tv8 = (TextView) convertView.findViewById(R.id.aftersell_tv8);
            holdView.tv9 = (TextView) convertView.findViewById(R.id.aftersell_tv9);
            holdView.tv10 = (TextView) convertView.findViewById(R.id.aftersell_tv10);
            holdView.pay = (TextView) convertView.findViewById(R.id.aftersell_pay);
            holdView.more = (LinearLayout) convertView.findViewById(R.id.lin_pay);
            holdView.good_lv=(MyListView)convertView.findViewById(R.id.good_lv);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }
//订单号
        holdView.tv1.setText("订单号："+bean.getDingdanhao());
        String status=bean.getOrderStatus();
        // Codes "1" to "10" map to labels; any other code sets no text on tv2.
        if(status.equals("1")){
            holdView.tv2.setText("待支付");
        }else if (status.equals("2")){
            holdView.tv2.setText("已支付");
        }else if (status.equals("3")){
            holdView.tv2.setText("待签收");
        }else if (status.equals("4")){
            holdView.tv2.setText("已签收");
        }else if (status.equals("5")){
            holdView.tv2.setText("待归还");
        }else if (status.equals("6")){
            holdView.tv2.setText("已归还");
        }else if (status.equals("7")){
            holdView.tv2.setText("已完成");
        }else if (status.equals("8")){
            holdView.tv2.setText("售后订单");
        }else if (status.equals("9")){
            holdView.tv2.setText("售后已发货");
        }
        else if (status.equals("10")){
            holdView.tv2.setText("售后已签收");
        }
//订单详情
        holdView.tv4.setText("共"+bean.getList().size()+"件");
        holdView.tv5.setText("￥"+bean.getHeji()+"(含运费￥"+bean.getYunfei()+")");
        holdView.tv6.setText("￥"+bean.getZujin());
        holdView.tv7.setText("￥"+bean.getYajin());
        if(bean.getAfterSalePricing().equals("null")){
        }
        // The literal string "null" marks a missing after-sale price, so tv10 is shown and the
        // price block hidden; otherwise the price goes in tv8 and the bean's shipping fee in tv9.
        if(bean.getAfterSalePricing().equals("null")){
            holdView.tv10.setVisibility(View.VISIBLE);
            holdView.more.setVisibility(View.GONE);
        }else {
            holdView.tv10.setVisibility(View.GONE);
            holdView.more.setVisibility(View.VISIBLE);
            holdView.tv8.setText("￥"+bean.getAfterSalePricing());
            holdView.tv9.setText("(含运费￥"+bean.getYunfei()+")");
        }

//        商品信息
        Log.e("bean.getList()",""+bean.getList().size());
         // subList(0, 1) needs at least one goods item; an empty list throws
         // IndexOutOfBoundsException here.
         adapter=new ItemGoodAdapter(bean.getList().subList(0,1),
                 context);
        holdView.good_lv.setAdapter(adapter);
        // An isopen value of "1" means folded, showing one item and the label 展开 (expand); any
        // other value shows the whole list with the label 收起 (collapse).
        if (bean.getIsopen().equals("1")){
            adapter.setData(bean.getList().subList(0,1));
            holdView.tv3.setText("展开 | ");
        }else {
            adapter.setData(bean.getList());
            holdView.tv3.setText("收起 | ");
        }



        // A new listener is set on each bind so it acts on this row's current bean and holder
        // rather than those of an earlier position.
        holdView.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (bean.getIsopen().equals("1")){
                    adapter=new ItemGoodAdapter(bean.getList(),context);
                    holdView.good_lv.setAdapter(adapter);
                    holdView.tv3.setText("收起 | ");
                    // Keeping the flag on the bean rather than the view preserves the fold state
                    // when the row scrolls away and getView binds it again.
                    bean.setIsopen("2");
                }else{
                    adapter=new ItemGoodAdapter(bean.getList().subList(0,1), context);
                    holdView.good_lv.setAdapter(adapter);
                    holdView.tv3.setText("展开 | ");
                    bean.setIsopen("1");
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the views of one inflated row so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        TextView tv10;
        TextView pay;
        LinearLayout more;
        MyListView good_lv;

    }

}
