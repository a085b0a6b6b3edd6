/*
 * Supplies an AdapterView with exactly four rows, each inflated from the item_order4 layout. When
 * no recycled view is offered, getView looks up nine text views, the two pay labels, the more
 * container and the image once, stores them in a ViewHolder and tags the row with it. A recycled
 * row gets its holder back from that tag, so the lookups run only once per inflated view.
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

public class Order4Adapter extends BaseAdapter{
    private List<String> mList;
    private Context context;
    public Order4Adapter(List<String> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at four rather than taken from mList, so getItem expects the list to
        // hold at least four entries for indices 0 to 3.
        return 4;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so an id names the same row only while the order stays
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holdView = null;
        if (view == null) {
            holdView = new ViewHolder();
            // A null parent means the layout_ attributes on the layout's root are not turned into
            // layout params at inflation time.
            view = View.inflate(context, R.layout.item_order4, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.order4_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.order4_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.order4_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.order4_tv4);
            holdView.tv5 = (TextView) view.findViewById(R.id.order4_tv5);
            holdView.tv6 = (TextView) view.findViewById(R.id.order4_tv6);
            holdView.tv7 = (TextView) view.findViewById(R.id.order4_tv7);
            holdView.tv8 = (TextView) view.findViewById(R.id.order4_tv8);
            holdView.tv9 = (TextView) view.findViewById(R.id.order4_tv9);
            holdView.pay = (TextView) view.findViewById(R.id.order4_pay);
            holdView.pay2 = (TextView) view.findViewById(R.id.order4_pay2);
            holdView.more = (LinearLayout) view.findViewById(R.id.order4_more);
            holdView.img = (ImageView) view.findViewById(R.id.order4_img);
            // The tag is what lets the else branch below recover the cached views when this row is
            // handed back for reuse.
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, pay, pay2;
        LinearLayout more;
    }

}
