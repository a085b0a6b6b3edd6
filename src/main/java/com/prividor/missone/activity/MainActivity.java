/*
 * Runs a five-item bottom bar and swaps fragments in the R.id.fm container. Home, share, wish and
 * mine each show a fragment that is created on first use, while the jewelry item opens
 * JewelryActivity. Each switch is one transaction: it hides mCurrentFragment, adds or shows the
 * target, records it as current, and repaints the icons and labels by index. Wish and mine need a
 * non-empty stored userInfoId; without one they start LoginActivity and finish this activity.
 * Quitting takes two back presses within 2000 ms.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.fragment.HomeFragment;
import com.prividor.missone.fragment.MineFragment;
import com.prividor.missone.fragment.ShareFragment;
import com.prividor.missone.fragment.WishFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the selected images in the order home, share, wish, jewelry, mine, matching
     * imageViewsList; icons_press holds the unselected images in the same order.
     */
    private int[] icons = {R.drawable.home_check,R.drawable.share_check,R.drawable.wish_check,R.drawable.jewelry_check,R.drawable.mine_check};
    private int[] icons_press = {R.drawable.home,R.drawable.share,R.drawable.wish,R.drawable.jewelry,R.drawable.mine};
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_wish)
    ImageView imgWish;
    @BindView(R.id.img_jewelry)
    ImageView imgJewelry;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_wish)
    TextView tvWish;
    @BindView(R.id.tv_jewelry)
    TextView tvJewelry;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.fm)
    FrameLayout fm;
    /**
     * Holds the fragment now shown in fm. Every switch hides it first, which keeps at most one tab
     * fragment visible.
     */
    private Fragment mCurrentFragment;
    /**
     * Each fragment field stays null until its tab is first chosen, so null means that fragment
     * was never added to fm.
     */
    private HomeFragment homeFragment;
    private ShareFragment shareFragment;
    private WishFragment wishFragment;
    private MineFragment mineFragment;
    @BindView(R.id.main_jewelry)
    RelativeLayout mainJewelry;
    /**
     * Parallel to textViewList and both icon arrays, so position i is the same tab in all four;
     * the repaint loops rely on this.
     */
    private List<ImageView> imageViewsList;
    private List<TextView> textViewList;
    /**
     * Read only in onCreate, so the login check for wish and mine uses the value stored when this
     * activity was created.
     */
    private String userInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoId = sp.getString("userInfoId", "");
        initview();
    }

    private void initview() {
        imageViewsList = new ArrayList<>();
        imageViewsList.add(imgHome);
        imageViewsList.add(imgShare);
        imageViewsList.add(imgWish);
        imageViewsList.add(imgJewelry);
        imageViewsList.add(imgMine);
        textViewList = new ArrayList<>();
        textViewList.add(tvHome);
        textViewList.add(tvShare);
        textViewList.add(tvWish);
        textViewList.add(tvJewelry);
        textViewList.add(tvMine);
        // Setting this listener after ButterKnife.bind replaces the one bound by @OnClick for
        // main_jewelry. A tap there reaches onClick and opens JewelryActivity, not onViewClicked.
        mainJewelry.setOnClickListener(this);
        //实例化FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On a fresh instance homeFragment is null, so it is created and added. The replace below
        // then leaves it as the fragment in fm.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fm, homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        transaction.replace(R.id.fm, homeFragment);
        // Paints index 0 (home) as selected and the other four as unselected. Each tab switch
        // below repeats this loop with its own index.
        for (int i = 0; i < 5; i++) {
            if(i == 0){
                imageViewsList.get(i).setImageResource(icons[i]);
                textViewList.get(i).setTextColor(Color.parseColor("#333333"));
            }else {
                imageViewsList.get(i).setImageResource(icons_press[i]);
                textViewList.get(i).setTextColor(Color.parseColor("#666666"));
            }
        }
        // Must be set before any tab tap, because onViewClicked begins by hiding mCurrentFragment.
        mCurrentFragment = homeFragment;
        transaction.commit();
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Hides only the fragments already created; a null field was never added, so there is
        // nothing to hide.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (shareFragment != null) {
            fragmentTransaction.hide(shareFragment);
        }
        if (wishFragment != null) {
            fragmentTransaction.hide(wishFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Handles taps on home, share, wish and mine. main_jewelry is listed but has no case below.
     */
    @OnClick({R.id.main_home, R.id.main_share, R.id.main_wish, R.id.main_jewelry, R.id.main_mine})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The hide goes into the same transaction that the chosen case extends. That transaction
        // is committed at the end on every path, including the login redirect.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        switch (view.getId()) {
            case R.id.main_home:
                // The first visit creates and adds the fragment; later visits only show it, so its
                // view is kept across switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fm, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                mCurrentFragment = homeFragment;
                for (int i = 0; i < 5; i++) {
                    if(i == 0){
                        imageViewsList.get(i).setImageResource(icons[i]);
                        textViewList.get(i).setTextColor(Color.parseColor("#333333"));
                    }else {
                        imageViewsList.get(i).setImageResource(icons_press[i]);
                        textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                    }
                }
                break;
            case R.id.main_share:
                if (shareFragment == null) {
                    shareFragment = new ShareFragment();
                    transaction.add(R.id.fm, shareFragment);
                } else {
                    transaction.show(shareFragment);
                }
                mCurrentFragment = shareFragment;
                for (int i = 0; i < 5; i++) {
                    if(i == 1){
                        imageViewsList.get(i).setImageResource(icons[i]);
                        textViewList.get(i).setTextColor(Color.parseColor("#333333"));
                    }else {
                        imageViewsList.get(i).setImageResource(icons_press[i]);
                        textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                    }
                }
                break;
            case R.id.main_wish:
                // A non-empty stored id counts as logged in. With an empty id the wish fragment is
                // not shown, LoginActivity starts and this activity finishes.
                if (userInfoId.length() > 0) {
                    if (wishFragment == null) {
                        wishFragment = new WishFragment();
                        transaction.add(R.id.fm, wishFragment);
                    } else {
                        transaction.show(wishFragment);
                    }
                    mCurrentFragment = wishFragment;
                    for (int i = 0; i < 5; i++) {
                        if(i == 2){
                            imageViewsList.get(i).setImageResource(icons[i]);
                            textViewList.get(i).setTextColor(Color.parseColor("#333333"));
                        }else {
                            imageViewsList.get(i).setImageResource(icons_press[i]);
                            textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                        }
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.main_mine:
                // Uses the same login gate as wish; index 4 is the mine entry in the icon and
                // label lists.
                if (userInfoId.length() > 0) {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fm, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                    mCurrentFragment = mineFragment;
                    for (int i = 0; i < 5; i++) {
                        if(i == 4){
                            imageViewsList.get(i).setImageResource(icons[i]);
                            textViewList.get(i).setTextColor(Color.parseColor("#333333"));
                        }else {
                            imageViewsList.get(i).setImageResource(icons_press[i]);
                            textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                        }
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }

        // Commits once per tap, after the hide and the chosen add or show are queued.
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_jewelry:
                Intent intent = new Intent(this, JewelryActivity.class);
                // Passed as a String, not an int, so the receiver has to read it as a string
                // extra.
                intent.putExtra("page","1");
                startActivity(intent);
                break;
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes only to exit(), and super is not called for it, so the default back
        // handling does not run. All other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Worked case: exitTime starts at 0, so a press at t=10000 ms gives 10000 > 2000, which
        // shows the toast and stores 10000. A second press at 11500 gives 1500 and quits. A press
        // at 12500 gives 2500 and only restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() alone closes the activity; System.exit(0) then ends the process as well.
            System.exit(0);
        }
    }

    /**
     * Switches to the share tab from outside the click handler, repeating the share case of
     * onViewClicked in its own transaction. It needs initview to have run, because it repaints
     * through imageViewsList and textViewList.
     */
    public void changeLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (shareFragment == null) {
            shareFragment = new ShareFragment();
            transaction.add(R.id.fm, shareFragment);
        } else {
            transaction.show(shareFragment);
        }
        mCurrentFragment = shareFragment;
        for (int i = 0; i < 5; i++) {
            if(i == 1){
                imageViewsList.get(i).setImageResource(icons[i]);
                textViewList.get(i).setTextColor(Color.parseColor("#333333"));
            }else {
                imageViewsList.get(i).setImageResource(icons_press[i]);
                textViewList.get(i).setTextColor(Color.parseColor("#666666"));
            }
        }
        transaction.commit();
    }
}
