/*
 * Binds a list of Value2Bean valuation records to three row layouts, picking a layout for each row
 * from its valuation status and order status. getItemViewType decides the type. getView inflates
 * that type's layout once, keeps its child views in the matching holder stored as the view's tag,
 * and then refills the row from the bean on every call. Second-type rows show text and buttons
 * that depend on the status, and one of those buttons opens PhysicalvalueActivity. Third-type rows
 * have a button that opens ValueOrderActivity, passing the order's details as intent extras.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.PhysicalvalueActivity;
import com.prividor.missone.activity.ValueOrderActivity;
import com.prividor.missone.bean.Value2Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Valuation1Adapter extends BaseAdapter {
    /**
     * Row type ids returned by getItemViewType; they must stay 0, 1 and 2 because ListView
     * requires every type to be below getViewTypeCount.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;

    /**
     * Stored as passed; getCount treats a null list as empty, while getItem and getView index into
     * it directly.
     */
    private List<Value2Bean> mList;
    private Context context;

    public Valuation1Adapter(List<Value2Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    // 获得布局的类型
    @Override
    public int getItemViewType(int position) {
        // Status "2" with order status "1" gives TYPE_3, status "2" with any other order status
        // gives TYPE_2, status "1" gives TYPE_1, and every other status gives TYPE_2; for example
        // status "3" gives TYPE_2. A null status, or a null order status when the status is "2",
        // throws NullPointerException.
        return mList.get(position).getValuationStatus().equals("2") ? (mList.get(position).getOrderStatus().equals("1") ? TYPE_3 : TYPE_2) : (mList.get(position).getValuationStatus().equals("1") ? TYPE_1 : TYPE_2);
    }

    // 布局类型的数量
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so ListView keeps a
        // separate pool of recycled views per layout.
        return 3;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so ListView never asks for a view.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // After the two switches below, only the holder for this row's type is non-null; the
        // binding switch reads only that one.
        ViewHolder1 holdView = null;
        ViewHolder2 holdView2 = null;
        ViewHolder3 holdView3 = null;

        int itemViewType = getItemViewType(position);

        // No recycled view, so inflate the layout for this type and look up its children once,
        // instead of calling findViewById on every bind.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_1: {
                    holdView = new ViewHolder1();
                    // Inflated without a parent, so layout params from the row's root are not
                    // applied against the ListView.
                    convertView = View.inflate(context, R.layout.item_valuation2, null);
                    holdView.tv1 = (TextView) convertView.findViewById(R.id.valuation2_tv1);
                    holdView.tv2 = (TextView) convertView.findViewById(R.id.valuation2_tv2);
                    holdView.tv3 = (TextView) convertView.findViewById(R.id.valuation2_tv3);
                    holdView.ordernu = (TextView) convertView.findViewById(R.id.valuation2_no);
                    holdView.img = (ImageView) convertView.findViewById(R.id.valuation2_img);
                    // The holder rides on the view as its tag, so a later getView with this
                    // recycled view can skip the lookups.
                    convertView.setTag(holdView);

                    break;
                }
                case TYPE_2: {
                    convertView = View.inflate(context, R.layout.item_valuation4, null);
                    holdView2 = new ViewHolder2();
                    holdView2.tv1 = (TextView) convertView.findViewById(R.id.valuation4_tv1);
                    holdView2.tv2 = (TextView) convertView.findViewById(R.id.valuation4_tv2);
                    holdView2.tv3 = (TextView) convertView.findViewById(R.id.valuation4_tv3);
                    holdView2.tv4 = (TextView) convertView.findViewById(R.id.valuation4_tv4);
                    holdView2.tv5 = (TextView) convertView.findViewById(R.id.valuation4_tv5);
                    holdView2.tv6 = (TextView) convertView.findViewById(R.id.valuation4_tv6);
                    holdView2.tv7 = (TextView) convertView.findViewById(R.id.valuation4_tv7);
                    holdView2.orderno = (TextView) convertView.findViewById(R.id.valuation4_no);
                    holdView2.img = (ImageView) convertView.findViewById(R.id.valuation4_img);
                    convertView.setTag(holdView2);
                    break;
                }
                case TYPE_3: {
                    convertView = View.inflate(context, R.layout.item_valuation3, null);
                    holdView3 = new ViewHolder3();
                    holdView3.tv1 = (TextView) convertView.findViewById(R.id.valuation3_tv1);
                    holdView3.tv2 = (TextView) convertView.findViewById(R.id.valuation3_tv2);
                    holdView3.tv3 = (TextView) convertView.findViewById(R.id.valuation3_tv3);
                    holdView3.tv4 = (TextView) convertView.findViewById(R.id.valuation3_tv4);
                    holdView3.orderno = (TextView) convertView.findViewById(R.id.valuation3_no);
                    holdView3.img = (ImageView) convertView.findViewById(R.id.valuation3_img);
                    convertView.setTag(holdView3);
                    break;
                }
            }
        } else {
            // ListView hands back only a view previously returned for the same type, so the tag
            // cast matches the holder class created for that type.
            switch (itemViewType) {
                case TYPE_1: {
                    holdView = (ViewHolder1) convertView.getTag();
                    break;
                }
                case TYPE_2: {
                    holdView2 = (ViewHolder2) convertView.getTag();
                    break;
                }
                case TYPE_3: {
                    holdView3 = (ViewHolder3) convertView.getTag();
                    break;
                }
            }
        }
        // Every field is rewritten on each call, because a recycled view still shows the previous
        // row's data.
        switch (itemViewType) {
            case TYPE_1: {
                final Value2Bean bean = mList.get(position);
                // Valuation type "1", "2" or "3" picks the label; any other value leaves whatever
                // label the recycled view had.
                if (bean.getValuationType().equals("1")) {
                    holdView.tv1.setText("黄金估值");
                } else if (bean.getValuationType().equals("2")) {
                    holdView.tv1.setText("钻石估值");
                } else if (bean.getValuationType().equals("3")) {
                    holdView.tv1.setText("翡翠估值");
                }

                // Reads a date string of the form yyyy-MM-dd…, taking characters 0–3 as the year,
                // 5–6 as the month and 8–9 as the day, and joins them with the Chinese year, month
                // and day characters. Strings shorter than 10 characters throw
                // StringIndexOutOfBoundsException.
                holdView.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");

                // Rows reach TYPE_1 only with status "1", so this always sets the pending text.
                if (bean.getValuationStatus().equals("1")) {
                    holdView.tv3.setText("待估值");
                }
                // The literal string "null" marks a missing image URL; the video thumbnail is
                // loaded instead.
                if (bean.getImageUrl().equals("null")) {
                    Picasso.with(context).load(bean.getVideoImg()).into(holdView.img);
                } else {
                    Picasso.with(context).load(bean.getImageUrl()).into(holdView.img);
                }
                holdView.ordernu.setText(bean.getOrderNo());
                break;
            }
            case TYPE_2: {
                final Value2Bean bean = mList.get(position);
                if (bean.getValuationType().equals("1")) {
                    holdView2.tv1.setText("黄金估值");
                } else if (bean.getValuationType().equals("2")) {
                    holdView2.tv1.setText("钻石估值");
                } else if (bean.getValuationType().equals("3")) {
                    holdView2.tv1.setText("翡翠估值");
                }
                holdView2.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");

                // Status decides which of tv3, tv6 and tv7 are visible. Status "2" shows only tv7,
                // "3" and "4" show tv3 with their own text, and "5" shows only the tv6 button. Any
                // other status leaves the visibilities as the recycled view had them.
                if (bean.getValuationStatus().equals("2")) {
                    holdView2.tv3.setText("已估值");
                    holdView2.tv3.setVisibility(View.GONE);
                    holdView2.tv6.setVisibility(View.GONE);
                    holdView2.tv7.setVisibility(View.VISIBLE);
                } else if (bean.getValuationStatus().equals("3")) {
                    holdView2.tv3.setVisibility(View.VISIBLE);
                    holdView2.tv3.setText("已实物估值");
                    holdView2.tv6.setVisibility(View.GONE);
                    holdView2.tv7.setVisibility(View.GONE);
                } else if (bean.getValuationStatus().equals("4")) {
                    holdView2.tv3.setVisibility(View.VISIBLE);
                    holdView2.tv3.setText("实物估值申请中");
                    holdView2.tv6.setVisibility(View.GONE);
                    holdView2.tv7.setVisibility(View.GONE);
                } else if (bean.getValuationStatus().equals("5")) {
                    holdView2.tv6.setVisibility(View.VISIBLE);
                    holdView2.tv3.setVisibility(View.GONE);
                    holdView2.tv7.setVisibility(View.GONE);
                }
                if (bean.getImageUrl().equals("null")) {
                    Picasso.with(context).load(bean.getVideoImg()).into(holdView2.img);
                } else {
                    Picasso.with(context).load(bean.getImageUrl()).into(holdView2.img);
                }
                // A missing amount, sent as the string "null", is shown as ¥0 rather than "¥null".
                if (bean.getValuationAmount().equals("null")) {
                    holdView2.tv4.setText("¥0");
                } else {
                    holdView2.tv4.setText("¥" + bean.getValuationAmount());
                }
                if (bean.getValuationPayAmount().equals("null")) {
                    holdView2.tv5.setText("¥0");
                } else {
                    holdView2.tv5.setText("¥" + bean.getValuationPayAmount());
                }
                holdView2.orderno.setText(bean.getOrderNo());
                // The listener is set again on every bind so that it captures this row's bean and
                // not the one that last used the recycled view.
                holdView2.tv6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhysicalvalueActivity.class);
                        // PhysicalvalueActivity receives only the valuation order id.
                        intent.putExtra("valuationorderid", bean.getValuationOrderId());
                        context.startActivity(intent);
                    }
                });
                holdView2.tv7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            }
            case TYPE_3: {
                holdView3.tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ValueOrderActivity.class);
                        context.startActivity(intent);
                    }
                });
                // Third-type rows have status "2" and order status "1".
                final Value2Bean bean = mList.get(position);
                if (bean.getValuationType().equals("1")) {
                    holdView3.tv1.setText("黄金估值");
                } else if (bean.getValuationType().equals("2")) {
                    holdView3.tv1.setText("钻石估值");
                } else if (bean.getValuationType().equals("3")) {
                    holdView3.tv1.setText("翡翠估值");
                }
                holdView3.tv2.setText(bean.getCreateTime().substring(0, 4) + "年" + bean.getCreateTime().substring(5, 7) + "月" + bean.getCreateTime().substring(8, 10) + "日");

                if (bean.getValuationStatus().equals("1")) {
                    holdView3.tv3.setText("待估值");
                }
                holdView3.orderno.setText(bean.getOrderNo());
                if (bean.getImageUrl().equals("null")) {
                    Picasso.with(context).load(bean.getVideoImg()).into(holdView3.img);
                } else {
                    Picasso.with(context).load(bean.getImageUrl()).into(holdView3.img);
                }
                // holdView3 is assigned more than once in getView, so it is not effectively final;
                // this final copy is what the anonymous listener can capture.
                final ViewHolder3 finalHoldView = holdView3;
                holdView3.tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ValueOrderActivity.class);
                        intent.putExtra("orderno", bean.getOrderNo());
                        // The label and formatted date are read from the views when the click
                        // happens, so the extras carry the text shown in this row.
                        intent.putExtra("valuationtype", finalHoldView.tv1.getText().toString());
                        intent.putExtra("valuationtypetime", finalHoldView.tv2.getText().toString());
                        intent.putExtra("valuationpayammount", bean.getValuationPayAmount());
                        intent.putExtra("valuationAmount", bean.getValuationAmount());
                        intent.putExtra("valuationorderid", bean.getValuationOrderId());
                        // Same "null"-string fallback as the displayed image: use the video
                        // thumbnail when the image URL is missing.
                        if (bean.getImageUrl().equals("null")) {
                            intent.putExtra("img1", bean.getVideoImg());
                        } else
                            intent.putExtra("img1", bean.getImageUrl());
                        // "null".equals tolerates a null getter result, and "" + turns a null URL
                        // into the string "null" instead of putting a null extra.
                        if ("null".equals(bean.getImageUrl2()))
                            intent.putExtra("img2", "" + bean.getVideoImg2());
                        else
                            intent.putExtra("img2", "" + bean.getImageUrl2());
                        if ("null".equals(bean.getImageUrl3()))
                            intent.putExtra("img3", "" + bean.getVideoImg3());
                        else
                            intent.putExtra("img3", "" + bean.getImageUrl3());
                        // Starts the activity from the Context given to the constructor.
                        context.startActivity(intent);
                    }
                });
                break;
            }
        }

        return convertView;
    }


    /**
     * Holder for the item_valuation3 layout used by TYPE_3 rows; tv4 is the button that opens
     * ValueOrderActivity.
     */
    class ViewHolder3 {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView orderno;
        ImageView img;
    }

    /**
     * Holder for the item_valuation4 layout used by TYPE_2 rows; tv4 and tv5 hold the two amounts,
     * and tv6 and tv7 are the status-dependent buttons.
     */
    class ViewHolder2 {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        TextView orderno;
        ImageView img;
    }

    /**
     * Holder for the item_valuation2 layout used by TYPE_1 rows.
     */
    class ViewHolder1 {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView ordernu;
        ImageView img;
    }
}
