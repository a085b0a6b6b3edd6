/*
 * Fills each row of a free-goods list from a Freecharge1Bean: a picture loaded with Picasso, the
 * name, a daily price, a struck-through market price and the remaining stock. Rows reuse their
 * child views through a ViewHolder stored in the view's tag. Tapping a row's LinearLayout opens
 * GoodsDetailActivity with the goods id under the extra key "goodsinfoid". The list is set in the
 * constructor, and no method replaces it.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.GoodsDetailActivity;
import com.prividor.missone.bean.Freecharge1Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 免费商品列表的适配器
 */

public class FreeCharge1Adapter extends BaseAdapter {

    /**
     * Kept by reference. getCount treats null as empty, but getItem and getView index it directly.
     */
    private List<Freecharge1Bean> mList;
    private Context context;

    public FreeCharge1Adapter(List<Freecharge1Bean> mList, Context context) {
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
        // The id is just the position, so the third row gets 2.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holdView;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // child views are looked up and cached in a ViewHolder that later calls read back from the
        // tag.
        if (view == null) {
            holdView = new ViewHolder();
            view = View.inflate(context, R.layout.item_freecharge1, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.freecharge1_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.freecharge1_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.freecharge1_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.freecharge1_tv4);
            holdView.img = (ImageView) view.findViewById(R.id.freecharge1_img);
            holdView.lin = (LinearLayout) view.findViewById(R.id.lin);
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }

        final Freecharge1Bean bean = mList.get(position);

        // Picasso loads the URL asynchronously into the recycled ImageView.
        Picasso.with(context).load(bean.getGoodsEnclosureUrl()).into(holdView.img);
        holdView.tv1.setText(bean.getGoodsInfoName());
        holdView.tv2.setText("¥" + bean.getGoodsRecent() + "元/天");
        holdView.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置横线
        holdView.tv3.setText("市场价：" + bean.getGoodsMarketValue() + "元/克");
        holdView.tv4.setText("仅剩 " + bean.getGoodsStock() + "件");

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item, so the captured bean always matches the current position.
        holdView.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到本产品详情
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // HomeRecycler4Adapter uses the same "goodsinfoid" key when it opens the detail
                // screen.
                intent.putExtra("goodsinfoid", bean.getGoodsInfoId());
                context.startActivity(intent);
            }
        });


        return view;
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4;
        ImageView img;
        LinearLayout lin;
    }
}
