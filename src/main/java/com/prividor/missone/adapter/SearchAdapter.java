/*
 * Lists search strings in an AdapterView, one text row per string. The holder pattern caches the
 * single text view per inflated row. Tapping a row's text starts SearchResultActivity with that
 * row's string as the "content" extra.
 */
package com.prividor.missone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.activity.SearchResultActivity;

import java.util.List;

public class SearchAdapter extends BaseAdapter{
    private List<String> mList;
    private Context context;
    public SearchAdapter(List<String> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mList!=null?mList.size():0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holdView = null;
        if (view == null) {
            holdView = new ViewHolder();
            view = View.inflate(context, R.layout.item_search, null);
            holdView.tv1 = (TextView) view.findViewById(R.id.item_search);
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }

        final String s = mList.get(i);
        // The literal string "null" is shown as blank text, while the click below still passes
        // "null" on as the content.
        if (s.equals("null")){
            holdView.tv1.setText("");
        }else {
            holdView.tv1.setText(s);
        }
        // The listener is set again on every bind, so a recycled row launches with its current
        // string, not the one it showed before.
        holdView.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SearchResultActivity.class);
                intent.putExtra("content",s);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv1;
    }

}
