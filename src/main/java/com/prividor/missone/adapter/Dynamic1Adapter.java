/*
 * Builds one row per posted item review: a short posting time, the goods image, like count, goods
 * name, daily price, lease length in days and the comment text. Rows reuse their views through a
 * ViewHolder stored in the view tag.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.bean.Dynamic1Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 适配器
 */
public class Dynamic1Adapter extends BaseAdapter {
    private List<Dynamic1Bean> mList;
    private Context context;
    public Dynamic1Adapter(List<Dynamic1Bean> mList, Context context) {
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
        // Inflation and view lookup happen only for a new row; a recycled row reads its holder
        // from the tag.
        if (convertView==null){
            holdView = new ViewHolder();
            convertView= View.inflate(context, R.layout.item_dynamic1,null);
            holdView.tv1=(TextView) convertView.findViewById(R.id.dynamic1_tv1);
            holdView.tv2=(TextView) convertView.findViewById(R.id.dynamic1_tv2);
            holdView.tv3=(TextView) convertView.findViewById(R.id.dynamic1_tv3);
            holdView.tv4=(TextView) convertView.findViewById(R.id.dynamic1_tv4);
            holdView.tv5=(TextView) convertView.findViewById(R.id.dynamic1_tv5);
            holdView.tv6=(TextView) convertView.findViewById(R.id.dynamic1_tv6);
            holdView.img=(ImageView)convertView.findViewById(R.id.dynamic1_img);
            holdView.zan = (LinearLayout) convertView.findViewById(R.id.dynamic1_zan);
            convertView.setTag(holdView);
         }else {
            holdView = (ViewHolder) convertView.getTag();
        }
        Dynamic1Bean bean = mList.get(position);
        //时间日期
        holdView.tv1.setText(bean.getCreateTime().substring(5, 10) + "  " + bean.getCreateTime().substring(11, 16) + "发表");
        Log.e("bean.getCreateTime()", bean.getCreateTime());
        //商品图片
        Picasso.with(context).load(bean.getGoodsListUrl()).into(holdView.img);
        // 点赞数量

        if (bean.getDianzanNum().equals("null")) {
            holdView.tv2.setText("0");
        } else {
            holdView.tv2.setText(bean.getDianzanNum());
        }
        //商品名称
        holdView.tv3.setText(bean.getGoodsInfoName());
        //项目细节价格
        holdView.tv4.setText(bean.getGoodsRecent() + "元/天");
        //项目细节期限
        holdView.tv5.setText("租期 " + bean.getLease() + "天");
        //项目细节评论
        holdView.tv6.setText(bean.getCommentDesc());

        return convertView;
    }
    /**
     * Caches the views of one row so that rebinding skips the findViewById lookups.
     */
    class ViewHolder{
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        ImageView img;
        LinearLayout zan;
     }
}
