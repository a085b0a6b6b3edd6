/*
 * Shows five order tabs above the container order_fm, with one fragment per tab in that container.
 * Each tab has a label (tv1..tv5) and an indicator view (view1..view5). onCreate binds the views,
 * then initview wires the bar buttons, puts labels and indicators into two parallel lists, adds
 * the first fragment and highlights the first tab. onViewClicked hides the fragment in
 * mCurrentFragment and then either adds or shows the fragment for the tapped tab. It then recolors
 * the tabs. Each fragment is created on its first selection and is only hidden and shown after
 * that.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.fragment.Order1Fragment;
import com.prividor.missone.fragment.Order2Fragment;
import com.prividor.missone.fragment.Order3Fragment;
import com.prividor.missone.fragment.Order4Fragment;
import com.prividor.missone.fragment.Order5Fragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    /**
     * Labels tv1..tv5 and indicators view1..view5 are filled by ButterKnife.bind in onCreate and
     * are null before that call.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    /**
     * Tapping this icon opens CustomServiceActivity.
     */
    @BindView(R.id.order_call)
    ImageView orderCall;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.view5)
    TextView view5;
    /**
     * Index i in this list and in textColorList is the tab whose row id is lin(i+1), so index 2
     * belongs to lin3.
     */
    private List<TextView> textViewList;
    private List<TextView> textColorList;
    /**
     * Each fragment stays null until its tab is first chosen, and the same instance is reused
     * afterwards.
     */
    private Order1Fragment order1Fragment;
    private Order2Fragment order2Fragment;
    private Order3Fragment order3Fragment;
    private Order4Fragment order4Fragment;
    private Order5Fragment order5Fragment;
    /**
     * The fragment that is visible now, which the next onViewClicked hides before it shows
     * another.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding has to come before initview, because initview reads the bound fields and would
        // otherwise get nulls.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        // The title and back views are looked up directly because they have no bound fields.
        TextView titleTV = (TextView) findViewById(R.id.bar_title);
        ImageView imgBack = (ImageView) findViewById(R.id.back);
        titleTV.setText("我的订单");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        orderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyOrderActivity.this,CustomServiceActivity.class));
            }
        });
        textViewList = new ArrayList<TextView>();
        textViewList.add(tv1);
        textViewList.add(tv2);
        textViewList.add(tv3);
        textViewList.add(tv4);
        textViewList.add(tv5);
        textColorList = new ArrayList<TextView>();
        textColorList.add(view1);
        textColorList.add(view2);
        textColorList.add(view3);
        textColorList.add(view4);
        textColorList.add(view5);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // order1Fragment is added to order_fm within the same transaction that is committed at the
        // end of this method.
        if (order1Fragment == null) {
            order1Fragment = new Order1Fragment();
            transaction.add(R.id.order_fm,order1Fragment);
        } else {
            transaction.show(order1Fragment);
        }
        // Makes the indicator of index 0 visible and gives its label the selected color, while the
        // other indices get the unselected color with their indicator gone.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                textColorList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
            } else {
                textColorList.get(i).setVisibility(View.GONE);
                textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
            }
        }
        // Recording the first fragment here lets the first tab tap hide it before another fragment
        // is shown.
        mCurrentFragment = order1Fragment;
        transaction.commit();

    }

    /**
     * Handles taps on the five tab rows and switches both the fragment and the highlight in a
     * single transaction.
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Without this hide, the previous fragment would stay visible in order_fm alongside the
        // new one.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        switch (view.getId()) {
            // Example: the first tap on lin3 hides order1Fragment, creates and adds
            // order3Fragment, and highlights index 2. A later tap on lin3 shows that same instance
            // again.
            case R.id.lin1:
                if (order1Fragment == null) {
                    order1Fragment = new Order1Fragment();
                    transaction.add(R.id.order_fm,order1Fragment);
                } else {
                    transaction.show(order1Fragment);
                }
                mCurrentFragment = order1Fragment;
                // Only the index of the chosen tab keeps its indicator and the selected label
                // color.
                for (int i = 0; i < 5; i++) {
                    if (i == 0) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin2:
                if (order2Fragment == null) {
                    order2Fragment = new Order2Fragment();
                    transaction.add(R.id.order_fm,order2Fragment);
                } else {
                    transaction.show(order2Fragment);
                }
                mCurrentFragment = order2Fragment;
                for (int i = 0; i < 5; i++) {
                    if (i == 1) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin3:
                if (order3Fragment == null) {
                    order3Fragment = new Order3Fragment();
                    transaction.add(R.id.order_fm,order3Fragment);
                } else {
                    transaction.show(order3Fragment);
                }
                mCurrentFragment = order3Fragment;
                for (int i = 0; i < 5; i++) {
                    if (i == 2) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin4:
                if (order4Fragment == null) {
                    order4Fragment = new Order4Fragment();
                    transaction.add(R.id.order_fm,order4Fragment);
                } else {
                    transaction.show(order4Fragment);
                }
                mCurrentFragment = order4Fragment;
                for (int i = 0; i < 5; i++) {
                    if (i == 3) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin5:
                if (order5Fragment == null) {
                    order5Fragment = new Order5Fragment();
                    transaction.add(R.id.order_fm,order5Fragment);
                } else {
                    transaction.show(order5Fragment);
                }
                mCurrentFragment = order5Fragment;
                for (int i = 0; i < 5; i++) {
                    if (i == 4) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
        }
         // A single commit applies the hide and the add or show together.
         transaction.commit();
    }
}
