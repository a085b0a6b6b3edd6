/*
 * Shows every comment on one goods item in a paged list. ListPager asks request for each page and
 * hands each returned row to add. add turns the row into a CommentBean through comment() and
 * appends it to the list that AllCommentAdapter displays. loadNext fetches the first page, and
 * later pages come as the list is scrolled.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prividor.missone.R;
import com.prividor.missone.adapter.AllCommentAdapter;
import com.prividor.missone.bean.CommentBean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.util.ListPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All comments of one goods item (extra "goodsinfoid"), ten a page; scrolling to the end of the
 * list loads the next page until all "total" comments are shown.
 */
public class AllCommentActivity extends BaseActivity {
    /**
     * The page size is passed as a string because getgoodscomment takes the row count in that
     * form.
     */
    private static final String ROWS = "10";

    /**
     * The adapter shares this list, so rows appended by add are what the ListView shows after the
     * pager refreshes it.
     */
    private final List<CommentBean> list = new ArrayList<>();
    private AllCommentAdapter adapter;
    private String goodsinfoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomment);
        goodsinfoid = getIntent().getStringExtra("goodsinfoid");
        TextView title = (TextView) findViewById(R.id.bar_title);
        title.setText("全部评论");
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_allcomment);
        adapter = new AllCommentAdapter(list, this);
        // The anonymous pager supplies only the request for a page and how to store one row.
        // Paging and scrolling stay in ListPager.
        new ListPager(listView, adapter) {
            @Override
            protected Call request(int page) {
                return MissOneClient.getInstance().getgoodscomment(goodsinfoid, page, ROWS);
            }

            @Override
            protected void add(JSONObject row) throws JSONException {
                // A row missing any required key throws JSONException here, and the exception is
                // passed up to the pager.
                list.add(comment(row));
            }
        }.loadNext();
    }

    /**
     * Copies the fixed string fields of the row, then keeps only the image URLs that are real.
     * getString on any absent key throws.
     */
    private static CommentBean comment(JSONObject object) throws JSONException {
        CommentBean bean = new CommentBean();
        bean.setCommentInfoId(object.getString("commentInfoId"));
        bean.setUserInfoNickName(object.getString("userInfoNickName"));
        bean.setUserInfoIdPhotoUrl(object.getString("userInfoIdPhotoUrl"));
        bean.setCreateTime(object.getString("createTime"));
        bean.setCommentDesc(object.getString("commentDesc"));
        bean.setDianzanNum(object.getString("dianzanNum"));
        ArrayList<String> images = new ArrayList<>();
        JSONArray imgs = object.getJSONArray("commentImgsList");
        for (int j = 0; j < imgs.length(); j++) {
            String imgUrl = imgs.getJSONObject(j).getString("imgUrl");
            // org.json's getString returns the text "null" for a JSON null, so such entries are
            // skipped. From three entries with one null, two images remain.
            if (!imgUrl.equals("null")) {
                images.add(imgUrl);
            }
        }
        bean.setImagelist(images);
        return bean;
    }
}
