/*
 * Binds order entries to rows whose "more" bar toggles a hidden section. Text views get the order
 * number, the heji, zujin, yajin, yunfei and cleaning-fee amounts, and the goods image, name,
 * daily rent, lease and struck-through market price. Several bean fields can arrive as the text
 * "null"; these show as zero, or as no image. Rows are recycled through a ViewHolder in the view
 * tag, so each bind rewrites every text field and the image that it fills.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Jewelery2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Jewelery2Adapter extends BaseAdapter {
    private List<Jewelery2Bean> mList;
    private Context context;

    public Jewelery2Adapter(List<Jewelery2Bean> mList, Context context) {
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
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        ViewHolder holdView;
        if (convertview == null) {
            holdView = new ViewHolder();
            convertview = View.inflate(context, R.layout.item_jewelery2, null);
            holdView.tv1 = (TextView) convertview.findViewById(R.id.jewelery2_tv1);
            holdView.tv2 = (TextView) convertview.findViewById(R.id.jewelery2_tv2);
            holdView.tv3 = (TextView) convertview.findViewById(R.id.jewelery2_tv3);
            holdView.tv4 = (TextView) convertview.findViewById(R.id.jewelery2_tv4);
            holdView.tv5 = (TextView) convertview.findViewById(R.id.jewelery2_tv5);
            holdView.tv6 = (TextView) convertview.findViewById(R.id.jewelery2_tv6);
            holdView.tv7 = (TextView) convertview.findViewById(R.id.jewelery2_tv7);
            holdView.tv8 = (TextView) convertview.findViewById(R.id.jewelery2_tv8);
            holdView.tv9 = (TextView) convertview.findViewById(R.id.jewelery2_tv9);
            holdView.tv10 = (TextView) convertview.findViewById(R.id.jewelery2_tv10);
            holdView.tv11 = (TextView) convertview.findViewById(R.id.jewelery2_tv11);
            holdView.tv12 = (TextView) convertview.findViewById(R.id.jewelery2_tv12);
            holdView.img1 = (ImageView) convertview.findViewById(R.id.jewelery2_img);
            holdView.img2 = (ImageView) convertview.findViewById(R.id.jewelery2_img2);
            holdView.pay = (TextView) convertview.findViewById(R.id.jewelery2_pay);
            holdView.more = (LinearLayout) convertview.findViewById(R.id.jewelery2_more);
            holdView.lin = (LinearLayout) convertview.findViewById(R.id.jewelery2_lin);
            convertview.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertview.getTag();
        }
        final Jewelery2Bean bean = mList.get(i);
        // The expanded or collapsed state is held by the row's views, not by the bean. lin's
        // visibility decides the action and img2 switches between two drawables, so a recycled row
        // keeps whatever state its last item left.
        holdView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holdView.lin.getVisibility() == View.GONE) {
                    holdView.img2.setImageResource(R.drawable.dingdan_shouqi);
                    holdView.lin.setVisibility(View.VISIBLE);
                } else {
                    holdView.img2.setImageResource(R.drawable.dingdan_zhankai);
                    holdView.lin.setVisibility(View.GONE);
                }
            }
        });

        // tv3 and tv4 are hidden on every bind, whatever the layout sets.
        holdView.tv3.setVisibility(View.GONE);
        holdView.tv4.setVisibility(View.GONE);

        holdView.tv1.setText(bean.getDingdanhao());
        holdView.tv8.setText("¥" + bean.getHeji());
        // Each amount is shown after ¥. For zujin, yajin and the cleaning fee, the text "null"
        // becomes ¥0, while zujin "120" gives ¥120.
        if (bean.getZujin().equals("null")){
            holdView.tv9.setText("¥0");
        }else{
            holdView.tv9.setText("¥" + bean.getZujin());
        }
        if (bean.getYajin().equals("null")){
            holdView.tv10.setText("¥0");
        }else{
            holdView.tv10.setText("¥" + bean.getYajin());
        }
        holdView.tv11.setText("¥" + bean.getYunfei());
        if (bean.getCleaningFee().equals("null")){
            holdView.tv12.setText("¥0");
        }else{
            holdView.tv12.setText("¥" + bean.getCleaningFee());
        }

        // Only the text "null" means there is no image; a Java null URL would throw on equals.
        if (!bean.getGoodsListUrl().equals("null")) {
            Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img1);
        } else {
            // A recycled row must not keep the picture of the order it showed before.
            Picasso.with(context).cancelRequest(holdView.img1);
            holdView.img1.setImageDrawable(null);
        }
        holdView.tv2.setText(bean.getGoodsInfoName());
        // A daily rent of "null" shows 0元/天, and "8" shows 8元/天.
        if (bean.getGoodsRecent().equals("null")) {
            holdView.tv5.setText("0元/天");
        } else {
            holdView.tv5.setText(bean.getGoodsRecent() + "元/天");
        }
        // A lease of "null" shows 租期 0天, and "7" shows 租期 7天.
        if (bean.getLease().equals("null")){
            holdView.tv6.setText("租期 0天");
        }else{
            holdView.tv6.setText("租期 " + bean.getLease() + "天");
        }
        holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
        // Strike-through is applied on every bind; setFlags replaces all of the paint's flags with
        // this single flag.
        holdView.tv7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        return convertview;
    }

    /**
     * Caches the row's views that are found at inflation.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, pay, detail;
        ImageView img1, img2;
        LinearLayout more, lin;
    }
}
