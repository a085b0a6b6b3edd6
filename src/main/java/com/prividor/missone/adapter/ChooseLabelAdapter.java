/*
 * Shows a fixed two rows of the item_freecharge1 layout. getView writes no text or image and only
 * marks tv3 with a strike-through, while the string list is reached only through getItem.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.missone.R;

import java.util.List;

/**
 * 适配器
 */
public class ChooseLabelAdapter extends BaseAdapter {
    private List<String> mList;
    private Context context;
    public ChooseLabelAdapter(List<String> mList, Context context) {
        this.mList=mList;
        this.context=context;
    }
    @Override
    public int getCount() {
        // Always two rows, whatever the list holds, so getItem(i) needs a list of at least two
        // entries.
        return 2;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holdView;
        if (convertView==null){
            holdView = new ViewHolder();
            convertView= View.inflate(context, R.layout.item_freecharge1,null);
            holdView.tv1=(TextView) convertView.findViewById(R.id.freecharge1_tv1);
            holdView.tv2=(TextView) convertView.findViewById(R.id.freecharge1_tv2);
            holdView.tv3=(TextView) convertView.findViewById(R.id.freecharge1_tv3);
            holdView.tv4=(TextView) convertView.findViewById(R.id.freecharge1_tv4);
            holdView.img=(ImageView)convertView.findViewById(R.id.freecharge1_img);
            convertView.setTag(holdView);
         }else {
            holdView = (ViewHolder) convertView.getTag();
        }
        // setFlags replaces the paint's whole flag set with the strike-through flag, clearing
        // flags set before it such as anti-aliasing. Repeating it on a recycled row changes
        // nothing.
        holdView.tv3.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        return convertView;
    }
    class ViewHolder{
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        ImageView img;
     }
}
