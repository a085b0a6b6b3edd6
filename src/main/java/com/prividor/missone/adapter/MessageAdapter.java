/*
 * Lists user messages in item_message rows showing the title, send time and description, with a
 * holder cached in each view's tag. Tapping tv4 opens MessageDetailActivity with the message's
 * forward URL and user message id as extras. The isread_tv marker is shown or hidden for each
 * message from its read flag.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.MessageDetailActivity;
import com.prividor.missone.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean> mList;
    private Context context;

    public MessageAdapter(List<MessageBean> mList, Context context) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holdView;
        if (null == view) {
            holdView = new ViewHolder();
            view = View.inflate(context, R.layout.item_message, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.message_tv1);
            holdView.tv2 = (TextView) view.findViewById(R.id.message_tv2);
            holdView.tv3 = (TextView) view.findViewById(R.id.message_tv3);
            holdView.tv4 = (TextView) view.findViewById(R.id.message_tv4);
            holdView.tv_isread = (TextView) view.findViewById(R.id.isread_tv);
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }
        // The bean is final so the click listener built below reads this position's message. The
        // listener is replaced on each bind, so a recycled row does not open the message it showed
        // before.
        final MessageBean bean = mList.get(position);
        holdView.tv1.setText(bean.getMsgTitle());
        holdView.tv2.setText(bean.getSendTime());
        holdView.tv3.setText(bean.getMsgDesc());
        holdView.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("fowardurl", bean.getFowardUrl());
                intent.putExtra("userMsgId",bean.getUserMsgId());
                context.startActivity(intent);
            }
        });
        // Only the exact string "1" shows the isread_tv marker; any other value, such as "0" or an
        // empty string, hides it. Both branches set the visibility, so a recycled row carries no
        // earlier state. A null flag throws on equals.
        if (bean.getIsRead().equals("1"))
        {
            holdView.tv_isread.setVisibility(View.VISIBLE);
        } else {
            holdView.tv_isread.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        private TextView tv1, tv2, tv3, tv4, tv_isread;
    }
}
