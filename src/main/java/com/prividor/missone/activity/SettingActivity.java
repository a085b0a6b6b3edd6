/*
 * Shows the settings screen with the current cache size and a link to the about screen. It offers
 * a confirmed cache clear, which re-measures the size afterwards, and a logout. The logout wipes
 * the stored user info and the ACache, then reopens the login screen in a fresh task.
 */
package com.prividor.missone.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.util.ACache;
import com.prividor.missone.util.CacheUtil;
import com.prividor.missone.util.DialogUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.lin_setting1)
    LinearLayout linSetting1;
    @BindView(R.id.lin_setting2)
    LinearLayout linSetting2;
    @BindView(R.id.setting_tv1)
    TextView settingTv1;
    @BindView(R.id.setting_tv2)
    TextView settingTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {

        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("设置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calculate();
    }


    /**
     * lin_setting1 opens the about screen, lin_setting3 asks for confirmation before clearing the
     * cache, and btn_quit logs out. The other two bound ids have no case in the switch, so a click
     * on them leaves the screen unchanged.
     */
    @OnClick({R.id.lin_setting1, R.id.lin_setting3, R.id.btn_quit, R.id.lin_setting2, R.id.setting_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_setting1:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.lin_setting3:
                DialogUtil.getDialog(SettingActivity.this, "是否清除缓存",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CacheUtil.clearAllCache(SettingActivity.this);
                                // Re-measured after clearing so the label shows the new size.
                                calculate();
                            }
                        });
                break;
            case R.id.btn_quit:
                SharedPreferences.Editor edit = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                // clear removes every key in "userInfo", including userInfoId, and commit writes
                // the change synchronously before the login screen starts.
                edit.clear();
                edit.commit();
                ACache aCache = ACache.get(SettingActivity.this);
                if (aCache != null) {
                    aCache.clear();
                }
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // The signed-in screens of the task go, so Back from the login screen cannot
                // return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Writes the measured cache size to settingTv1. If measuring throws, the stack trace is
     * printed and the label keeps its previous text.
     */
    private void calculate() {
        String totals = "";
        try {
            totals = CacheUtil.getTotalCacheSize(this);
            settingTv1.setText("" + totals);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
