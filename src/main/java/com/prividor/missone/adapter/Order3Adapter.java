/*
 * Backs a list view with a fixed four rows, whatever the size of mList. Each row is inflated from
 * item_order3, and the order3_ child views, namely nine text views, the pay text, the "more"
 * container and the image, are cached in a ViewHolder stored as the row's tag. getView returns
 * each row as inflated, without setting any text, image or listener on it.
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

import java.util.List;

public class Order3Adapter extends BaseAdapter {
    private List<String> mList;
    private Context context;

    public Order3Adapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The count is fixed at 4 rather than taken from mList.size(). getItem indexes mList with
        // positions 0 to 3, so a list with fewer than four entries throws
        // IndexOutOfBoundsException there.
        return 4;

    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used directly as the id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holdView;
        // The holder lookups run once per newly inflated row; a recycled row gets its holder back
        // from the tag instead of searching its children again.
        if(view==null)
        {
            holdView=new ViewHolder();
            view=View.inflate(context, R.layout.item_order3,null);
            holdView.tv1 = (TextView) view.findViewById(R.id.order3_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.order3_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.order3_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.order3_tv4);
            holdView.tv5 = (TextView) view.findViewById(R.id.order3_tv5);
            holdView.tv6 = (TextView) view.findViewById(R.id.order3_tv6);
            holdView.tv7 = (TextView) view.findViewById(R.id.order3_tv7);
            holdView.tv8 = (TextView) view.findViewById(R.id.order3_tv8);
            holdView.tv9 = (TextView) view.findViewById(R.id.order3_tv9);
            holdView.pay = (TextView) view.findViewById(R.id.order3_pay);
            holdView.more = (LinearLayout) view.findViewById(R.id.order3_more);
            holdView.img = (ImageView) view.findViewById(R.id.order3_img);
            view.setTag(holdView);
        }
        else
        {
            holdView=(ViewHolder)view.getTag();
        }
        return view;
    }

    class ViewHolder{
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,pay;
        ImageView img;
        LinearLayout more;
    }
}
