/*
 * Shows a user's profile header and a tab area for that user's posts. The photo URL, nickname,
 * like count and follow count come from intent extras, and Dynamic1Fragment is placed in the
 * dynamic_fm container as the first tab. Tapping lin1 hides the current fragment and shows
 * Dynamic1Fragment while restyling the tab headers. lin2 only shows a "coming soon" toast, because
 * the listener set in initview replaces the one ButterKnife bound earlier.
 */
package com.prividor.missone.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.fragment.Dynamic1Fragment;
import com.prividor.missone.fragment.Dynamic2Fragment;
import com.prividor.missone.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class MyDynamicActivity extends BaseActivity {

    /**
     * The fragment now visible in dynamic_fm; onViewClicked hides it before showing the chosen
     * tab.
     */
    private Fragment mCurrentFragment;
    private Dynamic1Fragment dynamic1Fragment;
    private Dynamic2Fragment dynamic2Fragment;
    @BindView(R.id.user_photo)
    CircleImageView userPhoto;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.dynamic_fm)
    FrameLayout dynamicFm;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.dynamic_tv1)
    TextView dynamicTv1;
    @BindView(R.id.dynamic_tv2)
    TextView dynamicTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydynamic);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initview();
    }

    private void initview() {

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each extra is read as a string; the caller passes the literal text "null" for missing
        // values, handled below.
        String userInfoPhotoUrl = getIntent().getStringExtra("userInfoPhotoUrl");
        String userInfoNickName = getIntent().getStringExtra("userInfoNickName");
        String dianzanNumber = getIntent().getStringExtra("dianzanNumber");
        String followNumber = getIntent().getStringExtra("followNumber");
        Picasso.with(MyDynamicActivity.this).load(userInfoPhotoUrl).into(userPhoto);


        lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MyDynamicActivity.this,"敬请期待",Toast.LENGTH_SHORT).show();
            }
        });

        // The text "null" becomes an empty name, and the counts fall back to "0"; for example
        // dianzanNumber "null" shows "0".
        if (!userInfoNickName.equals("null")){
            userName.setText(userInfoNickName);
        }else {
            userName.setText("");
        }
        if (!dianzanNumber.equals("null")){
            dynamicTv1.setText(dianzanNumber);
        }else {
            dynamicTv1.setText("0");
        }
        if (!followNumber.equals("null")){
            dynamicTv2.setText(followNumber);
        }else {
            dynamicTv2.setText("0");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On first setup the fragment is added to the container; if it already exists it is only
        // shown, so no second copy is added.
        if (dynamic1Fragment == null) {
            dynamic1Fragment = new Dynamic1Fragment();
            transaction.add(R.id.dynamic_fm, dynamic1Fragment);
        } else {
            transaction.show(dynamic1Fragment);
        }
        // Selected tab styling is dark text with its underline view visible; the other tab is grey
        // with its underline gone.
        tv1.setTextColor(Color.parseColor("#2B3142"));
        view1.setVisibility(View.VISIBLE);
        tv2.setTextColor(Color.parseColor("#89969D"));
        view2.setVisibility(View.GONE);
        mCurrentFragment = dynamic1Fragment;
        transaction.commit();

    }

    /**
     * Tab switch in one transaction: hide the current fragment, then show or add the chosen one
     * and restyle the headers.
     */
    @OnClick({R.id.lin1, R.id.lin2})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        switch (view.getId()) {
            case R.id.lin1:
                // Showing an existing instance keeps its state; adding a new one happens only when
                // none has been created.
                if (dynamic1Fragment == null) {
                    dynamic1Fragment = new Dynamic1Fragment();
                    transaction.add(R.id.dynamic_fm, dynamic1Fragment);
                } else {
                    transaction.show(dynamic1Fragment);
                }
                mCurrentFragment = dynamic1Fragment;
                tv1.setTextColor(Color.parseColor("#2B3142"));
                view1.setVisibility(View.VISIBLE);
                tv2.setTextColor(Color.parseColor("#89969D"));
                view2.setVisibility(View.GONE);
                mCurrentFragment = dynamic1Fragment;
                break;
        }
        transaction.commit();
    }
}
