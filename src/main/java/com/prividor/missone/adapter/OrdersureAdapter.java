/*
 * Shows a list of OrdersureBean items, one row per bean, in an AdapterView. Each row is inflated
 * from item_ordersure with its views cached in a ViewHolder tag, and on every call getView fills
 * in the image, the goods name, the per-day price and the lease length from the bean at that
 * position. setData swaps in a new list and asks the view to redraw.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.OrdersureBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrdersureAdapter extends BaseAdapter{
    private List<OrdersureBean> mList;
    private Context context;
    public OrdersureAdapter(List<OrdersureBean> list, Context context) {
        mList = list;
        this.context = context;
    }

    public void setData(List<OrdersureBean> list) {
        // The list is replaced, not copied; notifyDataSetChanged then makes the AdapterView ask
        // getCount and getView again.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before data arrives.
        return mList!=null?mList.size():0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holdView = null;
        if (view == null) {
            holdView = new ViewHolder();
            view = View.inflate(context, R.layout.item_ordersure, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.ordersure_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.ordersure_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.ordersure_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.ordersure_tv4);
            holdView.tv5 = (TextView) view.findViewById(R.id.ordersure_tv5);
            holdView.img = (ImageView) view.findViewById(R.id.ordersure_img);
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }

        // Binding runs for new and recycled rows alike, so every field set here is overwritten
        // when a row is reused.
        final OrdersureBean bean = mList.get(i);
        Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img);
        holdView.tv1.setText(bean.getGoodsInfoName());
        // Price text is the raw value plus a per-day unit; for example a recent price of 5 shows
        // as "5元/天", and a lease of 30 below shows as "租期30天".
        holdView.tv4.setText(bean.getGoodsRecent()+"元/天");
        holdView.tv5.setText("租期"+bean.getLease()+"天");
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView tv1, tv2, tv3,tv4,tv5;
    }

}
