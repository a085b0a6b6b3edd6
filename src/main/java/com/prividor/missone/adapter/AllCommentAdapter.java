/*
 * Builds one row per comment: avatar, nickname, text, like count, up to three images and a posting
 * time shown relative to the device clock. Tapping the like area reads the user id from the
 * "userInfo" preferences and sends a like request through MissOneClient. On a reply whose status
 * is not "ERROR", it adds one to the count on screen. Rows reuse their views through a ViewHolder
 * in the view tag, so fields a previous comment set are written again on each bind.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.bean.CommentBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适配器
 */
public class AllCommentAdapter extends BaseAdapter {
    private List<CommentBean> mList;
    private Context context;
    /**
     * Overwritten on each like tap with the stored id, or "" when none is stored.
     */
    private String userInfoId;

    public AllCommentAdapter(List<CommentBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return (mList != null) ? mList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holdView;
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_allcomment, null);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.allcomment_tv1);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.allcomment_tv2);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.allcomment_tv3);
            holdView.tv4 = (TextView) convertView.findViewById(R.id.allcomment_tv4);
            holdView.userphoto = (CircleImageView) convertView.findViewById(R.id.allcomment_img);
            holdView.img1 = (ImageView) convertView.findViewById(R.id.allcomment_img1);
            holdView.img2 = (ImageView) convertView.findViewById(R.id.allcomment_img2);
            holdView.img3 = (ImageView) convertView.findViewById(R.id.allcomment_img3);
            holdView.zan = (LinearLayout) convertView.findViewById(R.id.allcomment_dianzan);
            holdView.relat1 = (RelativeLayout) convertView.findViewById(R.id.comment_img1);
            holdView.relat2 = (RelativeLayout) convertView.findViewById(R.id.comment_img2);
            holdView.relat3 = (RelativeLayout) convertView.findViewById(R.id.comment_img3);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }
        final CommentBean bean = mList.get(position);
        //头像
        if (!bean.getUserInfoIdPhotoUrl().equals("null")) {
            Picasso.with(context).load(bean.getUserInfoIdPhotoUrl()).into(holdView.userphoto);
        } else {
            // A recycled row must not keep the previous commenter's photo.
            Picasso.with(context).cancelRequest(holdView.userphoto);
            holdView.userphoto.setImageDrawable(null);
        }
        //昵称
        holdView.tv1.setText(bean.getUserInfoNickName());
        //评价描述
        holdView.tv4.setText(bean.getCommentDesc());
//点赞数
        if (bean.getDianzanNum().equals("null")) {
            holdView.tv3.setText("0");
        } else {
            holdView.tv3.setText(bean.getDianzanNum());
        }
//评价图片
        Log.e("getImagelist", "" + bean.getImagelist().size());
        Log.e("getDianzanNum", "" + bean.getDianzanNum());
        // At most three images are shown. A list longer than three matches no branch. A recycled
        // row may have hidden slots, so all three are shown again first.
        holdView.relat1.setVisibility(View.VISIBLE);
        holdView.relat2.setVisibility(View.VISIBLE);
        holdView.relat3.setVisibility(View.VISIBLE);
        if (bean.getImagelist().size() == 0) {
            holdView.relat1.setVisibility(View.GONE);
            holdView.relat2.setVisibility(View.GONE);
            holdView.relat3.setVisibility(View.GONE);

        } else if (bean.getImagelist().size() == 1) {
            Picasso.with(context).load(bean.getImagelist().get(0)).into(holdView.img1);
            holdView.relat2.setVisibility(View.GONE);
            holdView.relat3.setVisibility(View.GONE);
        } else if (bean.getImagelist().size() == 2) {
            Picasso.with(context).load(bean.getImagelist().get(0)).into(holdView.img1);
            Picasso.with(context).load(bean.getImagelist().get(1)).into(holdView.img2);
            holdView.relat3.setVisibility(View.GONE);
        } else if (bean.getImagelist().size() == 3) {
            Picasso.with(context).load(bean.getImagelist().get(0)).into(holdView.img1);
            Picasso.with(context).load(bean.getImagelist().get(1)).into(holdView.img2);
            Picasso.with(context).load(bean.getImagelist().get(2)).into(holdView.img3);
        }
        //时间
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date();
        String now = sf.format(nowTime);
        // Drops the last two characters of createTime, then splits on the space into a date part
        // (year-month-day) and a time part (hour:minute:...); a value without a space throws at
        // time[1].
        String data1 = bean.getCreateTime().substring(0, bean.getCreateTime().length() - 2);
        String[] time = data1.split(" ");
        String time1 = time[0];
        String time2 = time[1];
        String[] dateParts = time1.split("-");
        String[] timeParts = time2.split(":");
        if (!"".equals(data1)) {
            // Checks the year first, then the whole date.
            if (now.split("-")[0].equals(dateParts[0])) { //年相等
                if (now.split(" ")[0].equals(time1)) {//日相等
                    // When the date and hour match, the minute difference decides: posted at
                    // minute 10 with now at minute 14 gives "4分钟前", and a difference under 2 gives
                    // "刚刚".
                    if (now.split(" ")[1].split(":")[0].equals(timeParts[0])) {//时相等
                        if (Integer.parseInt(now.split(" ")[1].split(":")[1]) - Integer.parseInt(timeParts[1]) < 2) {
                            holdView.tv2.setText("刚刚");
                        } else {
                            holdView.tv2.setText((Integer.parseInt(now.split(" ")[1].split(":")[1]) - Integer.parseInt(timeParts[1])) + "分钟前");
                        }
                    } else {//时不相等
                        // Minutes since midnight, rounded to whole hours. E.g. posted 13:50 (830)
                        // and now 15:10 (910) differ by 80; 80 % 60 = 20 is not over 30, so 80 / 60
                        // = 1 gives "1小时前".
                        int issueTimeMinute = Integer.parseInt(timeParts[0]) * 60 + Integer.parseInt(timeParts[1]);
                        // now.split(":")[1] is the minute field, because the date part of now
                        // holds no colon.
                        int nowMinute = Integer.parseInt(now.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(now.split(":")[1]);
                        // A gap of up to 60 minutes is shown in minutes: 13:50 and 14:40 differ by
                        // 50 and give "50分钟前".
                        if (nowMinute - issueTimeMinute > 60) {
                            holdView.tv2.setText((((nowMinute - issueTimeMinute) % 60) > 30 ? (nowMinute - issueTimeMinute) / 60 + 1 : (nowMinute - issueTimeMinute) / 60) + "小时前");
                        } else {
                            holdView.tv2.setText((nowMinute - issueTimeMinute) + "分钟前");
                        }
                    }
                } else {//年相等,但是日不相等,
                    // Month and day are shown as stored, with any leading zeros kept: parts "03"
                    // and "07" give "03月07日".
                    holdView.tv2.setText(dateParts[1] + "月" + dateParts[2] + "日");
                }
            } else {//年不相等
                // A different year shows the full stored date with year, month and day labels.
                holdView.tv2.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
            }
        }
        //点赞
        holdView.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time rather than when the row is built, so the value
                // stored at the moment of the tap is the one sent.
                SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                userInfoId = preferences.getString("userInfoId", "");
                Call call = MissOneClient.getInstance().dianzan("3", bean.getCommentInfoId(), userInfoId);
                Log.e("评论点赞的commentInfoId", "" + bean.getCommentInfoId());
                call.enqueue(new UICallback() {
                    @Override
                    public void UIonFailure(Call call, IOException e) {

                    }

                    @Override
                    public void UIonResponse(Call call, String body) throws JSONException {
                        Log.e("评论点赞的body", "" + body);
                        JSONObject jsonObject = new JSONObject(body);
                        String status=jsonObject.getString("status");
                        jsonObject.getString("message");
                        // A status of "ERROR" is taken to mean the comment was already liked; any
                        // other status counts as success.
                        if(status.equals("ERROR")){
                            Toast.makeText(context,"您已经点赞",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"点赞成功",Toast.LENGTH_SHORT).show();
                            // Only the text on screen grows by one. The bean's count is unchanged,
                            // so binding this row again shows the bean's value.
                            holdView.tv3.setText((Integer.parseInt(holdView.tv3.getText().toString()) + 1) + "");
                        }

                    }
                });
            }
        });


        return convertView;
    }
    private void dianzan(String commentInfoId) {



    }

    /**
     * Caches one row's views; relat1 to relat3 are the image containers that are hidden or shown
     * according to the image count.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        CircleImageView userphoto;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        LinearLayout zan;
        RelativeLayout relat1;
        RelativeLayout relat2;
        RelativeLayout relat3;

    }

}
