/*
 * Lists cart entries as rows with an image, a name, the daily rent and the lease, and gives each
 * row a delete button. Pressing delete opens a confirmation dialog. On confirm, deleteitem reads
 * the user id from shared preferences and sends the delete request for the entry's cart id. If the
 * status is "OK", it removes the entry at the bound position from the list and refreshes through
 * setData. The list is held by reference, so that removal also changes the caller's list.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.bean.Jewelery1Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.DialogUtil;
import com.prividor.missone.view.LeanTextView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Jewelery1Adapter extends BaseAdapter {
    private List<Jewelery1Bean> list;
    private Context context;
    private String result;
    /**
     * Shows a network-error toast for message code 0. The no-argument Handler binds to the looper
     * of the thread that builds the adapter, so the toast runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public Jewelery1Adapter(Context context, List<Jewelery1Bean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps the list reference and tells observers that the data set is invalid; deleteitem calls
     * this with the same list after it removes an entry.
     */
    public void setData(List<Jewelery1Bean> list) {
        this.list = list;
        //通知列表刷新
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertview, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertview == null) {
            // Views are looked up once per inflated row and kept in the holder tag for reuse.
            convertview = View.inflate(context, R.layout.item_jewelery_empty, null);
            holder = new ViewHolder();
            holder.item_img = (ImageView) convertview.findViewById(R.id.img);
            holder.item_tv1 = (TextView) convertview.findViewById(R.id.item_tv1);
            holder.item_tv2 = (TextView) convertview.findViewById(R.id.item_tv2);
            holder.item_tv3 = (TextView) convertview.findViewById(R.id.item_tv3);
            holder.item_lean = (LeanTextView) convertview.findViewById(R.id.lean);
            holder.item_delete = (Button) convertview.findViewById(R.id.delete);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        //给每个item赋值
        final Jewelery1Bean bean = list.get(i);

        //设置中间字体倾斜
        holder.item_lean.setmDegrees(45);
        Picasso.with(context).load(bean.getGoodsListUrl()).into(holder.item_img);
        holder.item_tv1.setText(bean.getGoodsInfoName());
        // The rent and lease go in without any check for "null", so rent "20" gives 20元/天.
        holder.item_tv2.setText(bean.getGoodsRecent() + "元/天");
        holder.item_tv3.setText("租期 " + bean.getLeaseTime() + "天");

        //删除
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener passed to DialogUtil runs the delete. The captured i is the
                // position that is removed once the server confirms.
                DialogUtil.getDialog(context, "是否删除此条数据", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        deleteitem(bean.getShoppingCartId(),i);
                    }
                });
            }
        });

        return convertview;
    }

    /**
     * Runs asynchronously: the request is queued, and the list changes only inside the response
     * callback after the server replies.
     */
    private void deleteitem(String shoppingCartId,final int pos) {
        //获取用户ID
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing user id is sent as an empty string.
        String userid = sharedPreferences.getString("userInfoId", "");

        Log.e("删除的shopcardid",""+shoppingCartId);
        // The shared client builds the delete call from the cart id and the user id; nothing is
        // sent until enqueue.
        Call call = MissOneClient.getInstance().deljewelery(shoppingCartId,userid);

        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("删除的body",""+body);
                // The body must be a JSON object with a string "status"; otherwise the constructor
                // or getString throws JSONException out of this callback.
                JSONObject obj=new JSONObject(body);
                String status=obj.getString("status");
                if(status.equals("OK")){
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    // Removes the first element equal to the one at pos, and setData then redraws
                    // the rows. Every later row moves up one position, so for example the entry at
                    // 3 becomes 2.
                    list.remove(list.get(pos));
                    setData(list);
                }else{
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public class ViewHolder {
        ImageView item_img;
        TextView item_tv1;
        TextView item_tv2;
        TextView item_tv3;
        LeanTextView item_lean;
        Button item_delete;
    }
}
