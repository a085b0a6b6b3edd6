/*
 * Shows a home screen with four tabs whose content is swapped inside one container using child
 * fragments. onCreateView inflates the layout, binds the views and gathers the tab labels and
 * underline views into two index-matched lists. It then shows the first child fragment with the
 * first tab highlighted. Tab clicks, and changeLayout called from outside, each begin a child
 * transaction, put a cached or newly made fragment into the container, and restyle all four tabs
 * so only the chosen one stands out. The search and call icons open other activities.
 */
package com.prividor.missone.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prividor.missone.R;
import com.prividor.missone.activity.CustomServiceActivity;
import com.prividor.missone.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills the fields below; the tvN labels and viewN underline
     * views pair by number with the tab rows lin1 to lin4.
     */
    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.home_call)
    ImageView homeCall;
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
    @BindView(R.id.home_fm)
    FrameLayout homeFm;

    /**
     * Root of the inflated layout, kept so initview can look up lin2 by id.
     */
    private View view;
    /**
     * Tab labels at indices 0 to 3; entries stay aligned with textColorList, so one index styles
     * one whole tab.
     */
    private List<TextView> textViewList;
    /**
     * Tab underline views, visible only at the selected index.
     */
    private List<TextView> textColorList;
    Unbinder unbinder;


    /**
     * Child fragments are created lazily and kept here, so returning to a tab reuses the same
     * instance instead of building a new one.
     */
    private Home1Fragment home1Fragment;
    private Home2Fragment home2Fragment;
    private Home3Fragment home3Fragment;
    private Home4Fragment home4Fragment;
    private Fragment mCurrentFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        Log.e("homefragment", "onCreateView");
        // Binding must come first: initview reads the bound fields, and initfirst reads the lists
        // that initview builds, so reordering these calls would hit null references.
        unbinder = ButterKnife.bind(this, view);
        initview();
        initfirst();

        return view;
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (home1Fragment != null) {
            fragmentTransaction.hide(home1Fragment);
        }
        if (home2Fragment != null) {
            fragmentTransaction.hide(home2Fragment);
        }
        if (home3Fragment != null) {
            fragmentTransaction.hide(home3Fragment);
        }
        if (home4Fragment != null) {
            fragmentTransaction.hide(home4Fragment);
        }
    }

    /**
     * Puts a new Home1Fragment into home_fm and highlights index 0, dimming every other label and
     * hiding its underline.
     */
    private void initfirst() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        home1Fragment = new Home1Fragment();
        transaction.replace(R.id.home_fm, home1Fragment);
        // For i = 0 the underline is shown and the label gets #2B3142; for i = 1, 2 and 3 the
        // underline is GONE and the label gets #89969D.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                textColorList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
            } else {
                textColorList.get(i).setVisibility(View.GONE);
                textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
            }
        }
        // commit only schedules the transaction, so the fragment appears once the main thread runs
        // it, while the label styling above applies at once.
        transaction.commit();


    }

    /**
     * Builds both lists in tab order and sends search and call icon taps to onClick.
     */
    private void initview() {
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
        homeSearch.setOnClickListener(this);
        homeCall.setOnClickListener(this);
        LinearLayout lin2 = (LinearLayout) view.findViewById(R.id.lin2);
        lin2.setOnClickListener(this);
    }

    @Override
    protected int onLayoutId() {
        return 0;
    }

    @Override
    protected void onLayoutCreate() {
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles taps on the four tab rows. lin1, lin3 and lin4 swap the content and restyle the
     * tabs. lin2 only shows a toast and leaves content and styles unchanged, though the empty
     * transaction is still committed.
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onViewClicked(View view) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.lin1:
                if (home1Fragment == null) {
                    home1Fragment = new Home1Fragment();
                }
                // replace removes whatever fragment sits in home_fm and adds this one, whether it
                // was just created or cached.
                transaction.replace(R.id.home_fm, home1Fragment);
                for (int i = 0; i < 4; i++) {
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
                Toast.makeText(getContext(), "晒单功能敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lin3:
                if (home3Fragment == null) {
                    home3Fragment = new Home3Fragment();
                }
                transaction.replace(R.id.home_fm, home3Fragment);
                // Tapping lin3 underlines index 2 and darkens its label, while indices 0, 1 and 3
                // are dimmed.
                for (int i = 0; i < 4; i++) {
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
                if (home4Fragment == null) {
                    home4Fragment = new Home4Fragment();
                }
                transaction.replace(R.id.home_fm, home4Fragment);
                for (int i = 0; i < 4; i++) {
                    if (i == 3) {
                        textColorList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                    } else {
                        textColorList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                    }
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // The search icon opens SearchActivity, the call icon opens CustomServiceActivity, and
        // lin2 shows a toast.
        switch (v.getId()) {
            case R.id.lin2:
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.home_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.home_call:
                startActivity(new Intent(getContext(), CustomServiceActivity.class));
                break;
        }
    }

    /**
     * @param i 根据传入的index 切换显示的页面
     */
    public void changeLayout(int i) {
        // Maps an outside index to a tab: 0 shows Home3Fragment and highlights index 2, and 1
        // shows Home4Fragment and highlights index 3. Any other value leaves content and styling
        // as they are. For example, changeLayout(1) dims labels 0 to 2 and underlines label 3. The
        // view must already be created, because the styling indexes textColorList and
        // textViewList.
        FragmentManager manager = getChildFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();

        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }

        if (i == 0) {
            if (home3Fragment == null) {
                home3Fragment = new Home3Fragment();
            }
            transaction.replace(R.id.home_fm, home3Fragment);
            for (int j = 0; j < 4; j++) {
                if (j == 2) {
                    textColorList.get(j).setVisibility(View.VISIBLE);
                    textViewList.get(j).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(j).setVisibility(View.GONE);
                    textViewList.get(j).setTextColor(Color.parseColor("#89969D"));
                }
            }
        } else if (i == 1) {
            if (home4Fragment == null) {
                home4Fragment = new Home4Fragment();
            }
            transaction.replace(R.id.home_fm, home4Fragment);

            for (int j = 0; j < 4; j++) {
                if (j == 3) {
                    textColorList.get(j).setVisibility(View.VISIBLE);
                    textViewList.get(j).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(j).setVisibility(View.GONE);
                    textViewList.get(j).setTextColor(Color.parseColor("#89969D"));
                }
            }
        }
        // The commit happens for every index, so an unmatched value still commits a transaction
        // that makes no fragment change.
        transaction.commit();
    }
}
