/*
 * Lists certification entries by parameter name. Tapping a row opens CertificationDetailActivity
 * with that entry's name and content as the "name" and "content" extras. Rows reuse their views
 * through a ViewHolder in the view tag.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.CertificationDetailActivity;
import com.prividor.missone.bean.CertificationBean;

import java.util.List;

public class CertificationAdapter extends BaseAdapter {
    private List<CertificationBean> mList;
    private Context context;
    public CertificationAdapter(List<CertificationBean> mList, Context context) {
        this.mList=mList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return (mList!=null)?mList.size():0;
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
        // Inflates and looks up views only for a new row; recycled rows take them from the tag.
        if (convertView==null){
            holdView = new ViewHolder();
            convertView= View.inflate(context, R.layout.item_certification,null);
            holdView.item_lin=(LinearLayout) convertView.findViewById(R.id.item_lin);
            holdView.item_content=(TextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holdView);
         }else {
            holdView = (ViewHolder) convertView.getTag();
        }
        final CertificationBean bean=mList.get(position);
        holdView.item_content.setText(bean.getParameterName());
        // The listener is replaced on each bind so that a recycled row opens the entry now at its
        // position, not the one it first showed.
        holdView.item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and content are copied into the intent at tap time from the bean bound to
                // this row.
                Intent intent = new Intent(context, CertificationDetailActivity.class);
                intent.putExtra("name",bean.getParameterName());
                intent.putExtra("content",bean.getParameterContent());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder{
        private LinearLayout item_lin;
        private TextView item_content;
     }
}
