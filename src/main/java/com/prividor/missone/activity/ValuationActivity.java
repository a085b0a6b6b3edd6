/*
 * Hosts four valuation tabs in one FrameLayout and switches between them within a single
 * transaction. Each switch hides the current fragment and then shows the chosen one, or adds it
 * the first time. Two parallel lists, indexed 0 to 3 in tab order, hold each tab's label and its
 * underline view. The selected index gets the visible underline and the darker text colour, while
 * the others are hidden and greyed. mCurrentFragment is the state shared by initview and
 * onViewClicked, recording which fragment the next click must hide. The back icon closes the
 * screen and the call icon opens the customer service activity.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.fragment.Valuation1Fragment;
import com.prividor.missone.fragment.Valuation2Fragment;
import com.prividor.missone.fragment.Valuation3Fragment;
import com.prividor.missone.fragment.Valuation4Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 估值页面，四个标签切换对应的估值 Fragment
 */

public class ValuationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.valuation_call)
    ImageView valuationCall;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view1)
    TextView view1;

    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view2)
    TextView view2;

    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view3)
    TextView view3;

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.view4)
    TextView view4;

    @BindView(R.id.valuation_fm)
    FrameLayout valuationFm;
    /**
     * This fragment is hidden at the start of the next tab click. initview sets it to tab 1, so
     * after a recreation tab 1 is shown whatever tab was open before.
     */
    private Fragment mCurrentFragment;
    /**
     * Each tab fragment is created on first selection and then kept. Later clicks only show or
     * hide it, so its state survives tab switches.
     */
    private Valuation1Fragment valuation1Fragment;
    private Valuation2Fragment valuation2Fragment;
    private Valuation3Fragment valuation3Fragment;
    private Valuation4Fragment valuation4Fragment;
    /**
     * Tab labels and underline views share indices 0 to 3 with the lin1 to lin4 click targets. The
     * highlight loops index both lists with the same i and stop at 4, so both lists must keep four
     * entries in the same order.
     */
    private List<TextView> textViewList;
    private List<TextView> textColorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuation);
        ButterKnife.bind(this);
        initview();
    }


    private void initview() {
        back.setOnClickListener(this);
        valuationCall.setOnClickListener(this);
        textViewList = new ArrayList<>();
        textViewList.add(tv1);
        textViewList.add(tv2);
        textViewList.add(tv3);
        textViewList.add(tv4);
        textColorList = new ArrayList<>();
        textColorList.add(view1);
        textColorList.add(view2);
        textColorList.add(view3);
        textColorList.add(view4);
        // One transaction collects the hides of restored fragments and the add or show of tab 1,
        // and is committed once at the end of initview.
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // After a recreation the FragmentManager has restored the tabs already added; they are
        // taken back (hidden until their tab is chosen) instead of adding new copies over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            // Every restored fragment is hidden first and tab 1 is shown below, so only one tab is
            // visible after a recreation.
            transaction.hide(restored);
            if (restored instanceof Valuation1Fragment) valuation1Fragment = (Valuation1Fragment) restored;
            if (restored instanceof Valuation2Fragment) valuation2Fragment = (Valuation2Fragment) restored;
            if (restored instanceof Valuation3Fragment) valuation3Fragment = (Valuation3Fragment) restored;
            if (restored instanceof Valuation4Fragment) valuation4Fragment = (Valuation4Fragment) restored;
        }
        // On first setup the field is null, so tab 1 is added; a restored one is shown.
        if(valuation1Fragment==null){
            valuation1Fragment=new Valuation1Fragment();
            transaction.add(R.id.valuation_fm,valuation1Fragment);
        }else {
            transaction.show(valuation1Fragment);
        }

        // Highlights index 0: its underline becomes visible with the active colour #2B3142, and
        // the other three get GONE and #89969D.
        for (int i = 0; i <4 ; i++) {
            if(i==0){
                textColorList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
            }else {
                textColorList.get(i).setVisibility(View.GONE);
                textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
            }
        }
        mCurrentFragment=valuation1Fragment;
        transaction.commit();
    }



    /**
     * Handles taps on the four tab containers. It hides the tab in mCurrentFragment, then adds the
     * chosen tab's fragment if it was never created or shows it otherwise, records it as current,
     * re-colours the labels and commits. Example: with tab 1 current, the first tap on lin3 hides
     * valuation1Fragment, adds a new Valuation3Fragment and highlights index 2.
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // The null check only matters before initview has set tab 1 as current.
        if (mCurrentFragment!=null){
            transaction.hide(mCurrentFragment);
        }
        // Re-tapping the current tab hides and then shows the same fragment in one transaction, so
        // it ends up visible.
        switch (view.getId()) {
            case R.id.lin1:
                if(valuation1Fragment==null){
                    valuation1Fragment=new Valuation1Fragment();
                    transaction.add(R.id.valuation_fm,valuation1Fragment);
                }else {
                    transaction.show(valuation1Fragment);
                }
                mCurrentFragment=valuation1Fragment;
                for (int i = 0; i <4 ; i++) {
                    if(i==0){
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    }else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin2:
                if(valuation2Fragment==null){
                    valuation2Fragment=new Valuation2Fragment();
                    transaction.add(R.id.valuation_fm,valuation2Fragment);
                }else {
                    transaction.show(valuation2Fragment);
                }
                mCurrentFragment=valuation2Fragment;
                for (int i = 0; i <4 ; i++) {
                    if(i==1){
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    }else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin3:
                if(valuation3Fragment==null){
                    valuation3Fragment=new Valuation3Fragment();
                    transaction.add(R.id.valuation_fm,valuation3Fragment);
                }else {
                    transaction.show(valuation3Fragment);
                }
                mCurrentFragment=valuation3Fragment;
                for (int i = 0; i <4 ; i++) {
                    if(i==2){
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    }else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
            case R.id.lin4:
                if(valuation4Fragment==null){
                    valuation4Fragment=new Valuation4Fragment();
                    transaction.add(R.id.valuation_fm,valuation4Fragment);
                }else {
                    transaction.show(valuation4Fragment);
                }
                mCurrentFragment=valuation4Fragment;
                for (int i = 0; i <4 ; i++) {
                    if(i==3){
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    }else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
        }
        // Committing the hide and the show or add together means the container never sits with two
        // tabs visible, or none, between the steps.
        transaction.commit();
    }

    /**
     * Handles the two header icons registered in initview. Tab taps go through onViewClicked
     * instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
            break;
            case R.id.valuation_call:
                startActivity(new Intent(ValuationActivity.this,CustomServiceActivity.class));
                break;
            default:
                break;
        }
    }
}
