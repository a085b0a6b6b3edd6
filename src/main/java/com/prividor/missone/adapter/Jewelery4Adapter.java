/*
 * Binds a list of Jewelery2Bean orders to rows built from item_jewelery4, and keeps a ViewHolder
 * in each row's tag so recycled rows skip the findViewById lookups. getView fills in the order
 * number, goods, price and lease text and loads the goods image with Picasso. It shows either the
 * return button or the pay button, depending on whether the arrears amount parses to zero. Tapping
 * the comment link or the return button opens CommentActivity or OnekeyReturnFinishActivity with
 * the order's ids as intent extras, and tapping the "more" header shows or hides the fee-detail
 * section in place.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.CommentActivity;
import com.prividor.missone.activity.OnekeyReturnFinishActivity;
import com.prividor.missone.bean.Jewelery2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Jewelery4Adapter extends BaseAdapter {
    private List<Jewelery2Bean> mList;
    private Context context;
    private ImageView weixinimg, zhifubaoimg;
    private PopupWindow popupWindow;

    public Jewelery4Adapter(List<Jewelery2Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index mList without this check.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so the ids follow positions rather than particular
        // orders.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holdView;
        // A null view means there is no recycled row, so a new one is inflated and all child
        // lookups are stored in a ViewHolder set as its tag; otherwise the holder stored at
        // inflation is reused.
        if (view == null) {
            holdView = new ViewHolder();
            view = View.inflate(context, R.layout.item_jewelery4, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.jewelery4_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.jewelery4_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.jewelery4_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.jewelery4_tv4);
            holdView.tv5 = (TextView) view.findViewById(R.id.jewelery4_tv5);
            holdView.tv6 = (TextView) view.findViewById(R.id.jewelery4_tv6);
            holdView.tv7 = (TextView) view.findViewById(R.id.jewelery4_tv7);
            holdView.tv8 = (TextView) view.findViewById(R.id.jewelery4_tv8);
            holdView.tv9 = (TextView) view.findViewById(R.id.jewelery4_tv9);
            holdView.tv10 = (TextView) view.findViewById(R.id.jewelery4_tv10);
            holdView.tv11 = (TextView) view.findViewById(R.id.jewelery4_tv11);
            holdView.tv12 = (TextView) view.findViewById(R.id.jewelery4_tv12);
            holdView.tv13 = (TextView) view.findViewById(R.id.jewelery4_tv13);
            holdView.img1 = (ImageView) view.findViewById(R.id.jewelery4_img);
            holdView.img2 = (ImageView) view.findViewById(R.id.jewelery4_img2);
            holdView.pay = (TextView) view.findViewById(R.id.jewelery4_pay);
            holdView.btn1 = (TextView) view.findViewById(R.id.jewelery4_1);
            holdView.more = (LinearLayout) view.findViewById(R.id.jewelery4_more);
            holdView.lin = (LinearLayout) view.findViewById(R.id.jewelery4_lin);
            holdView.zhankai = (TextView) view.findViewById(R.id.jewelery4_zhankai);
            holdView.pingjia = (TextView) view.findViewById(R.id.jewelery4_pingjia);

            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }
        // Listeners are attached again on every bind so that clicks act on this position's bean
        // rather than the bean a recycled row showed before.
        final Jewelery2Bean bean = mList.get(position);
        holdView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the fee-detail block. When it is hidden, it is shown with the collapse
                // icon and label; otherwise it is hidden with the expand icon and label. The open
                // state lives only in the view's visibility and is not stored per order.
                if (holdView.lin.getVisibility() == View.GONE) {
                    holdView.img2.setImageResource(R.drawable.dingdan_shouqi);
                    holdView.lin.setVisibility(View.VISIBLE);
                    holdView.zhankai.setText("收起 | 费用明细");
                } else {
                    holdView.img2.setImageResource(R.drawable.dingdan_zhankai);
                    holdView.lin.setVisibility(View.GONE);
                    holdView.zhankai.setText("展开 | 费用明细");
                }
            }
        });
        // Debug output only; Double.valueOf throws NumberFormatException here if the arrears
        // string is not numeric, before the check below is reached.
        Log.e("getArrearsAmount", "" + Double.valueOf(bean.getArrearsAmount()));
        Log.e("getOrderReamrk", "" + bean.getOrderReamrk());
        // Exact comparison after parsing. "0", "0.0" and "0.00" all give 0.0, which shows the
        // return button and the plain remark. Any other value, e.g. "12.5", hides the return
        // button, shows pay, and writes the overdue remark ending in "-¥12.5".
        if (Double.valueOf(bean.getArrearsAmount()) == 0.0) {
            holdView.btn1.setVisibility(View.VISIBLE);
            holdView.pay.setVisibility(View.GONE);
            holdView.tv13.setText("备注：" + bean.getOrderReamrk());
        } else {
            holdView.btn1.setVisibility(View.GONE);
            holdView.pay.setVisibility(View.VISIBLE);
            holdView.tv13.setText("备注：超期未归还，欠费 -¥" + bean.getArrearsAmount());
        }
        // tv3 and tv4 are hidden on every row this adapter binds.
        holdView.tv3.setVisibility(View.GONE);
        holdView.tv4.setVisibility(View.GONE);
        holdView.tv1.setText(bean.getDingdanhao());
        holdView.tv8.setText("¥" + bean.getHeji());
        holdView.tv9.setText("¥" + bean.getZujin());
        holdView.tv10.setText("¥" + bean.getYajin());
        holdView.tv11.setText("¥" + bean.getYunfei());

        // The fee, image URL and daily rent arrive as strings that may hold the literal text
        // "null" rather than a Java null. That text becomes ¥0, skips the image load, and becomes
        // 0元/天 respectively. A real null would throw NullPointerException on equals.
        if (bean.getCleaningFee().equals("null")) {
            holdView.tv12.setText("¥0");
        } else
            holdView.tv12.setText("¥" + bean.getCleaningFee());
        if (!bean.getGoodsListUrl().equals("null"))
            Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img1);
        holdView.tv2.setText(bean.getGoodsInfoName());

        if (bean.getGoodsRecent().equals("null"))
            holdView.tv5.setText("0元/天");
        else
            holdView.tv5.setText(bean.getGoodsRecent() + "元/天");
        holdView.tv6.setText("租期 " + bean.getLease() + "天");
        holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
        // setFlags replaces all of the paint's flags with strike-through, rather than adding
        // strike-through to the existing flags.
        holdView.tv7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The comment link opens CommentActivity with the goods order id under the key
        // "goodsorderid".
        holdView.pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("goodsorderid", bean.getGoodsOrderId());
                context.startActivity(intent);
            }
        });

        // The return button, visible only when arrears parse to zero, opens
        // OnekeyReturnFinishActivity with the order number under the key "dingdanhao".
        holdView.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnekeyReturnFinishActivity.class);
                intent.putExtra("dingdanhao", bean.getDingdanhao());
                context.startActivity(intent);
            }
        });
        holdView.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view ;
    }


    /**
     * Child views are looked up once per inflated row and reused on every later bind of that row.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, pay, tv10, tv11, tv12, tv13;
        TextView tv8, tv9, zhankai, pingjia, btn1;
        TextView btn2;
        ImageView img1, img2;
        LinearLayout more;
        LinearLayout lin;
    }
}
