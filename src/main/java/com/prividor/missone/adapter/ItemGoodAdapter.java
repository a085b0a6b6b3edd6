/*
 * Shows goods as list rows with an image, a name, the daily rent and the lease days, and recycles
 * rows through a ViewHolder stored in the view's tag. setData swaps in a new list and asks the
 * attached list to redraw.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemGoodAdapter extends BaseAdapter {
    private List<GoodBean> mList;
    private Context context;

    public ItemGoodAdapter(List<GoodBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list view requests its
     * rows again; passing null leaves the list empty.
     */
    public void setData(List<GoodBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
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
    public View getView(int i, View convertview, ViewGroup viewGroup) {
      ViewHolder holdView;
        if(convertview==null){
            holdView=new ViewHolder();
            convertview=View.inflate(context, R.layout.item_gooditem,null);
            holdView.tv1= (TextView) convertview.findViewById(R.id.gooditem_tv1);
            holdView.tv2= (TextView) convertview.findViewById(R.id.gooditem_tv2);
            holdView.tv3= (TextView) convertview.findViewById(R.id.gooditem_tv3);
            holdView.img= (ImageView) convertview.findViewById(R.id.gooditem_img);
            convertview.setTag(holdView);
        }else{
            holdView= (ViewHolder) convertview.getTag();
        }
        GoodBean bean=mList.get(i);

        // Picasso loads the image asynchronously, and loading into the same ImageView replaces any
        // pending request left by the recycled row's previous item.
        Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img);
        holdView.tv1.setText(bean.getGoodsInfoName());
        // An absent daily rent arrives as the text "null" and is shown as ¥0元/天, while "15" gives
        // ¥15元/天; a Java null here would throw on equals.
        if(bean.getGoodsRecent().equals("null")){
            holdView.tv2.setText("¥0元/天");
        }else{
            holdView.tv2.setText("¥"+bean.getGoodsRecent()+"元/天");
        }
        // The lease days are inserted as they are, so "30" gives 租期 30天.
        holdView.tv3.setText("租期 "+bean.getLease()+"天");

        return convertview;
    }
    class ViewHolder{
        TextView tv1,tv2,tv3;
        ImageView img;
    }
}
