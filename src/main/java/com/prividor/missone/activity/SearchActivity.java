/*
 * Search screen: shows hot-search tags from the server in a TagFlowLayout and the user's past
 * searches in a list. Either a typed query or a tapped tag opens SearchResultActivity with the
 * query under the "content" extra. onCreate reads userInfoId from the "userInfo" preferences,
 * builds the views, then starts two independent asynchronous requests whose callbacks fill strings
 * and list. list is shared by reference with searchAdapter, so every change to it is made in place
 * and followed by notifyDataSetChanged.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.adapter.SearchAdapter;
import com.prividor.missone.flowlayout.FlowLayout;
import com.prividor.missone.flowlayout.TagAdapter;
import com.prividor.missone.flowlayout.TagFlowLayout;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    private SearchAdapter searchAdapter;
    private TextView tv;
    /**
     * Stays null until the first tag response with at least one entry. It is rebuilt on each such
     * response and also resolves tag clicks by position.
     */
    private List<String> strings;

    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;
    private String userInfoId;

    /**
     * The same instance is passed to searchAdapter, so it must be changed in place, never
     * reassigned, or the list view would stop seeing updates.
     */
    private List<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Defaults to an empty string when no user is stored, and loadhistory then sends no
        // request.
        userInfoId = sp.getString("userInfoId", "");
        mInflater = LayoutInflater.from(this);
        // initview must run before the loads, because their callbacks use searchAdapter and
        // mFlowLayout, which are only assigned there.
        initview();
        /*加载热门标签*/
        loadclip();
        /*加载搜索记录*/
        loadhistory();
    }

    /*加载搜索记录*/
    private void loadhistory() {
        if (userInfoId.length() > 0) {
            Call call = MissOneClient.getInstance().getsearchhistory(userInfoId);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {

                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("搜索历史的body", "" + body);
                    JSONObject object = new JSONObject(body);
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONArray resultMapArray = dataObject.getJSONArray("resultMap");
                    // The old history is cleared only when the response has entries; an empty
                    // resultMap leaves earlier entries on screen.
                    if (resultMapArray.length() > 0) {
                        if (list != null) {
                            list.clear();
                        }
                        for (int i = 0; i < resultMapArray.length(); i++) {
                            JSONObject mobject = (JSONObject) resultMapArray.get(i);
                            String userSearchContent = mobject.getString("userSearchContent");
                            Log.e("userSearchContent", "" + userSearchContent);
                            // A JSON null read through getString comes back as the text "null", so
                            // those entries are skipped rather than shown.
                            if (!userSearchContent.equals("null")) {
                                list.add(userSearchContent);
                            }
                        }
                    }
                    Log.e("搜索历史数量", "" + list.size());
                    searchAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /*热门标签*/
    private void loadclip() {
        Call call = MissOneClient.getInstance().searchtip();
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("热门标签的body", "" + body);
                JSONObject obj = new JSONObject(body);
                JSONArray array = obj.getJSONArray("data");
                if (array.length() > 0) {
                    // Each non-empty response replaces the previous tag list with a fresh one
                    // instead of appending to it.
                    strings = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject mObject = (JSONObject) array.get(j);
                        String hotSearchCfgId = mObject.getString("hotSearchCfgId");
                        String hotSearchCfgKey = mObject.getString("hotSearchCfgKey");
                        strings.add(hotSearchCfgKey);
                    }
                }
                // The adapter wraps the same list the click listener indexes into, so a tag's
                // position always maps to its own text.
                mFlowLayout.setAdapter(new TagAdapter<String>(strings) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated with attachToRoot false, so the TagFlowLayout adds the view
                        // itself.
                        tv = (TextView) mInflater.inflate(R.layout.tip_tv,
                                mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        });
    }

    private void initview() {
        MyListView listview = (MyListView) findViewById(R.id.lv_search);
        TextView search_cancel = (TextView) findViewById(R.id.search_cancel);
        TextView clear_search = (TextView) findViewById(R.id.clear_search);
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchAdapter = new SearchAdapter(list, this);
        listview.setAdapter(searchAdapter);
        EditText search_content = (EditText) findViewById(R.id.search_content);
        /*监听键盘按下，显示搜索结果界面*/
        search_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN keeps one Enter press from firing twice, once for the
                // down event and once for the up event.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // All spaces are removed, not only leading and trailing ones: "red dress" is
                    // sent as "reddress", and input made only of spaces counts as empty.
                    if (search_content.getText().toString().replace(" ", "").length() > 0) {
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("content", search_content.getText().toString().replace(" ", ""));
                        startActivity(intent);
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletehistory();
            }
        });
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes strings, the list the current tag adapter was built from.
                Toast.makeText(SearchActivity.this, "" + strings.get(position), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("content", "" + strings.get(position));
                startActivity(intent);
                return true;
            }
        });
    }

    /*清除历史记录*/
    private void deletehistory() {
        // Sent even when userInfoId is empty. The local list is cleared only after the server
        // answers with status "OK", so a failure leaves the shown history unchanged.
        Call call = MissOneClient.getInstance().clearsearchhistory(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("清除历史记录的body", "" + body);
                JSONObject obj = new JSONObject(body);
                String status = obj.getString("status");
                if (status.equals("OK")) {
                    list.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SearchActivity.this, "清除历史记录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int dp2px(float dp) {
        // Scales dp by the screen density from the display metrics and truncates to int; for
        // example, 8 dp at density 2.0 gives 16 px.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
