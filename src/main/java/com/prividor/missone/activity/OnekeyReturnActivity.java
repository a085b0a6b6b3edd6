/*
 * Shows a return-goods screen whose first three text rows list today, tomorrow and the day after,
 * each as a weekday name followed by year-month-day. onCreate inflates the layout, binds the
 * annotated views and only then calls initview, because initview writes to those bound fields. One
 * Calendar is moved forward a day between writes, so each row depends on the add before it. Clicks
 * on the eight rows and the confirm button all reach onViewClicked.
 */
package com.prividor.missone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;

import java.util.Calendar;

public class OnekeyReturnActivity extends BaseActivity {
    @BindView(R.id.onkeyreturn_sure)
    Button onkeyreturnSure;
    /**
     * Static, so every instance of this screen shares it. StringData overwrites it on every call,
     * and its text is part of the value StringData returns.
     */
    private static String mWeekday;
    @BindView(R.id.onkeyreturn_tv1)
    TextView onkeyreturnTv1;
    @BindView(R.id.onkeyreturn_tv2)
    TextView onkeyreturnTv2;
    @BindView(R.id.onkeyreturn_tv3)
    TextView onkeyreturnTv3;
    @BindView(R.id.onkeyreturn_tv4)
    TextView onkeyreturnTv4;
    @BindView(R.id.onkeyreturn_tv5)
    TextView onkeyreturnTv5;
    @BindView(R.id.onkeyreturn_tv6)
    TextView onkeyreturnTv6;
    @BindView(R.id.onkeyreturn_tv7)
    TextView onkeyreturnTv7;
    @BindView(R.id.onkeyreturn_tv8)
    TextView onkeyreturnTv8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeyreturn);
        // Must run before initview, because the bound TextViews are null until binding.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.bar_title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        title.setText("一键还货");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts from the current moment in the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        onkeyreturnTv1.setText(StringData(calendar));

        int addDay = 1;// 加一天
        // add rolls over month and year ends, so the last day of a month plus one becomes day 1 of
        // the next month.
        calendar.add(Calendar.DATE, addDay);

        onkeyreturnTv2.setText(StringData(calendar));

        addDay = 1;// 加一天
        calendar.add(Calendar.DATE, addDay);

        onkeyreturnTv3.setText(StringData(calendar));
    }

    /**
     * Builds "<weekday> <year>-<month>-<day>" with no zero padding. Calendar.MONTH is zero-based,
     * hence the +1. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is mapped to Chinese
     * weekday names. Example: MONTH 2, DAY_OF_MONTH 5 and DAY_OF_WEEK 4 give "星期三 <year>-3-5".
     */
    private String StringData(Calendar c) {
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        mWeekday = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        if ("1".equals(mWeekday)) {
            mWeekday = "星期天";
        } else if ("2".equals(mWeekday)) {
            mWeekday = "星期一";
        } else if ("3".equals(mWeekday)) {
            mWeekday = "星期二";
        } else if ("4".equals(mWeekday)) {
            mWeekday = "星期三";
        } else if ("5".equals(mWeekday)) {
            mWeekday = "星期四";
        } else if ("6".equals(mWeekday)) {
            mWeekday = "星期五";
        } else if ("7".equals(mWeekday)) {
            mWeekday = "星期六";
        }
        return mWeekday + " " + mYear + "-" + mMonth + "-" + mDay;
    }


    /**
     * ButterKnife attaches this single handler to all nine listed ids, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.onkeyreturn_tv1, R.id.onkeyreturn_tv2, R.id.onkeyreturn_tv3, R.id.onkeyreturn_tv4, R.id.onkeyreturn_tv5, R.id.onkeyreturn_tv6, R.id.onkeyreturn_tv7, R.id.onkeyreturn_tv8, R.id.onkeyreturn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onkeyreturn_tv1:
                break;
            case R.id.onkeyreturn_tv2:
                break;
            case R.id.onkeyreturn_tv3:
                break;
            case R.id.onkeyreturn_tv4:
                break;
            case R.id.onkeyreturn_tv5:
                break;
            case R.id.onkeyreturn_tv6:
                break;
            case R.id.onkeyreturn_tv7:
                break;
            case R.id.onkeyreturn_tv8:
                break;
            case R.id.onkeyreturn_sure:
                break;
        }
    }
}
