/*
 * Binds order entries to expandable rows. Each row shows the order number, the heji, zujin, yajin,
 * yunfei and cleaning-fee amounts, and the goods image, name, daily rent, lease and struck-through
 * market price. Each row also has two actions: "see" opens LogisticsActivity with the entry's
 * logistics code and address id, and "qianshou" passes the order number to sign, which sends a
 * pre-sign request. The list is held by reference and this adapter has no setData. New data
 * therefore needs a new adapter, or changes to the same list followed by notifyDataSetChanged.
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
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.activity.LogisticsActivity;
import com.prividor.missone.bean.Jewelery2Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Jewelery3Adapter extends BaseAdapter {
    private List<Jewelery2Bean> mList;
    private Context context;

    /**
     * Both arguments are stored as given; the context is later used for inflation, for Picasso,
     * for toasts and for starting LogisticsActivity.
     */
    public Jewelery3Adapter(List<Jewelery2Bean> mList, Context context) {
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
            convertview = View.inflate(context, R.layout.item_jewelery3, null);
            holdView.tv1 = (TextView) convertview.findViewById(R.id.jewelery3_tv1);
            holdView.tv2 = (TextView) convertview.findViewById(R.id.jewelery3_tv2);
            holdView.tv3 = (TextView) convertview.findViewById(R.id.jewelery3_tv3);
            holdView.tv4 = (TextView) convertview.findViewById(R.id.jewelery3_tv4);
            holdView.tv5 = (TextView) convertview.findViewById(R.id.jewelery3_tv5);
            holdView.tv6 = (TextView) convertview.findViewById(R.id.jewelery3_tv6);
            holdView.tv7 = (TextView) convertview.findViewById(R.id.jewelery3_tv7);
            holdView.tv8 = (TextView) convertview.findViewById(R.id.jewelery3_tv8);
            holdView.tv9 = (TextView) convertview.findViewById(R.id.jewelery3_tv9);
            holdView.tv10 = (TextView) convertview.findViewById(R.id.jewelery3_tv10);
            holdView.tv11 = (TextView) convertview.findViewById(R.id.jewelery3_tv11);
            holdView.tv12 = (TextView) convertview.findViewById(R.id.jewelery3_tv12);
            holdView.img1 = (ImageView) convertview.findViewById(R.id.jewelery3_img);
            holdView.img2 = (ImageView) convertview.findViewById(R.id.jewelery3_img2);
            holdView.see = (TextView) convertview.findViewById(R.id.jewelery3_see);
            holdView.qianshou = (TextView) convertview.findViewById(R.id.jewelery3_qianshou);
            holdView.more = (LinearLayout) convertview.findViewById(R.id.jewelery3_more);
            holdView.lin = (LinearLayout) convertview.findViewById(R.id.jewelery3_lin);
            convertview.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertview.getTag();
        }
        final Jewelery2Bean bean = mList.get(i);
        // Toggles lin and switches img2 between two drawables. The state is held by the row's
        // views rather than the bean, so it carries over when a row is recycled.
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
        // These amounts are inserted after ¥ exactly as they come, with no replacement of "null",
        // so yunfei "10" gives ¥10.
        holdView.tv9.setText("¥" + bean.getZujin());
        holdView.tv10.setText("¥" + bean.getYajin());
        holdView.tv11.setText("¥" + bean.getYunfei());
        holdView.tv12.setText("¥" + bean.getCleaningFee());
        // Only the text "null" skips the load; otherwise Picasso replaces any pending request on
        // this recycled ImageView.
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
        holdView.tv6.setText("租期 " + bean.getLease() + "天");
        holdView.tv7.setText("市场价：¥" + bean.getGoodsMarketValue() + "元");
        holdView.tv7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // This listener is set again on every bind, so the intent carries the bean that the row
        // shows now; startActivity is called on the adapter's context with no extra flags.
        holdView.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsActivity.class);
                // LogisticsActivity reads these two extras by the keys "logisticsCode" and
                // "userInfoAddressId".
                intent.putExtra("logisticsCode", bean.getLogisticsCode());
                intent.putExtra("userInfoAddressId", bean.getUserInfoAddressId());
                context.startActivity(intent);
            }
        });
        // A tap passes the current order number to sign straight away, with no confirmation dialog
        // and no change to the list.
        holdView.qianshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign(bean.getDingdanhao());
            }
        });

        return convertview;
    }

    /**
     * Sends the pre-sign request for the order number asynchronously through the shared client. A
     * failed request or a status other than "OK" shows 签收失败.
     */
    private void sign(String orderno) {

        // presign builds the call for this order number; enqueue runs it off the calling thread
        // and reports the result to the UICallback.
        Call call = MissOneClient.getInstance().presign(orderno);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                Toast.makeText(context, "签收失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                // An "OK" status shows nothing and leaves the rows unchanged. A body that is not
                // JSON with a string "status" throws JSONException from the constructor or from
                // getString.
                if (!new JSONObject(body).getString("status").equals("OK")) {
                    Toast.makeText(context, "签收失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Caches the row's views found at inflation, including the two action buttons and the
     * expandable section.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, see, qianshou;
        ImageView img1, img2;
        LinearLayout more, lin;
    }
}
