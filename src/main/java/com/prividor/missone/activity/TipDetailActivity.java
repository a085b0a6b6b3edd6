package com.prividor.missone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.missone.R;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One valuation tip, opened from the tip row of the valuation home tab with the tip's title
 * ("tip_position") and its place in the tip list as a string ("position"). The title shows at once;
 * the picture and text are those of that place in the tip list, loaded again here.
 */
public class TipDetailActivity extends BaseActivity {
    private TextView content;
    private ImageView image;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipdetail);
        ((TextView) findViewById(R.id.bar_title)).setText("估值小贴士");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tipdetail_title)).setText(getIntent().getStringExtra("tip_position"));
        content = (TextView) findViewById(R.id.tipdetail_content);
        image = (ImageView) findViewById(R.id.tipdetail_img);
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        load();
    }

    private void load() {
        MissOneClient.getInstance().gettipvalue().enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {
                Toast.makeText(TipDetailActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                JSONArray tips = new JSONObject(body).getJSONArray("data");
                if (position < tips.length()) {
                    JSONObject tip = tips.getJSONObject(position);
                    content.setText(tip.getString("valuationTipsDesc"));
                    Picasso.with(TipDetailActivity.this).load(tip.getString("valuationTipsImageUrl")).into(image);
                }
            }
        });
    }
}
