/*
 * Binds a list of points-record entries to ListView rows and reuses inflated rows through a
 * ViewHolder kept in each row's tag. getView turns the record's source code into a label, marks
 * the row as earned or spent, and shows a shortened creation time and the points value.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.JifenRecordBean;

import java.util.List;

/**
 * The list is kept by reference and not copied, so the caller and the adapter share one list.
 */
public class IntegralRecordAdapter extends BaseAdapter {
    private List<JifenRecordBean.DataBean.ListBean> mList;
    private Context context;

    public IntegralRecordAdapter(List<JifenRecordBean.DataBean.ListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change whenever entries are inserted or removed
        // ahead of a row.
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        ViewHolder holdView;
        // The four text views are looked up only when a row is first inflated; a recycled row gets
        // its holder back from the tag set below.
        if(convertview==null){
            holdView=new ViewHolder();
            convertview=View.inflate(context, R.layout.item_integral_record,null);
            holdView.tv1= (TextView) convertview.findViewById(R.id.integral_record_tv1);
            holdView.tv2= (TextView) convertview.findViewById(R.id.integral_record_tv2);
            holdView.tv3= (TextView) convertview.findViewById(R.id.integral_record_tv3);
            holdView.tv4= (TextView) convertview.findViewById(R.id.integral_record_tv4);
            convertview.setTag(holdView);
        }else{
            holdView= (ViewHolder) convertview.getTag();
        }
        JifenRecordBean.DataBean.ListBean bean=mList.get(i);

        // integralSource is matched as the strings "1" to "7"; it must not be null, since equals
        // is called on it. Every row starts as earned, a red "+", since a recycled row may have
        // shown a spent one.
        holdView.tv3.setText("+");
        holdView.tv3.setTextColor(Color.parseColor("#F34235"));
        String integralSource= bean.getIntegralSource();
        if(integralSource.equals("1")){
            holdView.tv1.setText("分享获得");
        }else  if(integralSource.equals("2")){
            holdView.tv1.setText("晒单获得");
        }else  if(integralSource.equals("3")){
            holdView.tv1.setText("点赞获得");
        }else  if(integralSource.equals("4")){
            holdView.tv1.setText("评论获得");
        }else  if(integralSource.equals("5")){
            holdView.tv1.setText("邀请好友获得");
        }else  if(integralSource.equals("6")){
            holdView.tv1.setText("消费获得");
        }else  if(integralSource.equals("7")){
            holdView.tv1.setText("积分兑换");
            // Only source "7" switches the sign to "-" and changes its colour; every other code
            // keeps the "+" set above.
            holdView.tv3.setText("-");
            holdView.tv3.setTextColor(Color.parseColor("#00CC24"));
        }

        // Keeps the first 16 characters of the creation time; a string shorter than 16 throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        holdView.tv2.setText(bean.getCreateTime().substring(0,16));
        // The value is shown after "¥ " with no sign of its own; the direction comes from tv3, so
        // source "7" with value 50 reads "-" and "¥ 50".
        holdView.tv4.setText("¥ "+bean.getIntegralValue());

        return convertview;
    }
    /**
     * Holds the row's four text views so that recycled rows skip findViewById.
     */
    class ViewHolder{
       private TextView tv1,tv2,tv3,tv4;
    }
}
