/*
 * Hosts four tab fragments in one container and shows a count badge per tab. The starting tab
 * comes from the required "page" extra ("1" to "4"). initview builds two index-aligned lists of
 * tab labels and underline views, takes back any fragments the FragmentManager restored, and adds
 * or shows the chosen one. Tab taps hide the fragment held in mCurrentFragment, then add the
 * chosen fragment on first use or show it afterwards, so each fragment is created at most once and
 * keeps its state while hidden. load fetches four counts and shows each badge only when its count
 * is above zero.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.fragment.Jewelry1Fragment;
import com.prividor.missone.fragment.Jewelry2Fragment;
import com.prividor.missone.fragment.Jewelry3Fragment;
import com.prividor.missone.fragment.Jewelry4Fragment;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JewelryActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The fragment now visible in the container; each tab switch hides it first, so it must always
     * name the fragment last added or shown.
     */
    private Fragment mCurrentFragment;
    /**
     * Each tab fragment stays null until its tab is first chosen or it is restored after
     * recreation; that null check decides between add and show.
     */
    private Jewelry1Fragment jewelry1Fragment;
    private Jewelry2Fragment jewelry2Fragment;
    private Jewelry3Fragment jewelry3Fragment;
    private Jewelry4Fragment jewelry4Fragment;
    @BindView(R.id.jewelry_back)
    ImageView jewelryBack;
    @BindView(R.id.jewelry_call)
    TextView jewelryCall;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;
    /**
     * tvMsg1 to tvMsg4 show totalVal, waitPayVal, waitSignVal and waitReturnVal respectively.
     */
    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_msg3)
    TextView tvMsg3;
    @BindView(R.id.tv_msg4)
    TextView tvMsg4;
    /**
     * Tab labels, with indexes 0 to 3 for tabs 1 to 4; the selected label is drawn dark and the
     * rest grey.
     */
    private List<TextView> textViewList;
    /**
     * Underline views aligned by index with textViewList; only the selected tab's underline is
     * visible.
     */
    private List<TextView> textColorList;
    /**
     * User id from the "userInfo" preferences, empty if none was stored; sent with the badge
     * request.
     */
    private String userInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewelry);
        ButterKnife.bind(this);
        userInfoId = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE).getString("userInfoId", "");
        initview();
        load();
    }

    public void load() {
        // Requests the four counts; a failed call leaves the badges as the layout defines them.
        Call call = MissOneClient.getInstance().jewelerytip(userInfoId);
        call.enqueue(new UICallback() {
            @Override
            public void UIonFailure(Call call, IOException e) {

            }

            @Override
            public void UIonResponse(Call call, String body) throws JSONException {
                Log.e("首饰盒数量的body", "" + body);
                JSONObject object = new JSONObject(body);
                // data is read as text and parsed again, so it must hold a JSON object, and each
                // of the four values must parse as an integer for Integer.parseInt.
                String data = object.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                String totalVal = jsonObject.getString("totalVal");
                    String waitPayVal=jsonObject.getString("waitPayVal");
                    String waitSignVal=jsonObject.getString("waitSignVal");
                        String waitReturnVal=jsonObject.getString("waitReturnVal");
                // A count above zero shows the badge with the server's text, for example "3"; zero
                // or a negative count hides the badge with GONE, so it takes no space.
                if (Integer.parseInt(totalVal)>0){
                    tvMsg1.setText(totalVal);
                    tvMsg1.setVisibility(View.VISIBLE);
                }else {
                    tvMsg1.setVisibility(View.GONE);
                }
                if (Integer.parseInt(waitPayVal)>0){
                    tvMsg2.setText(waitPayVal);
                    tvMsg2.setVisibility(View.VISIBLE);
                }else {
                    tvMsg2.setVisibility(View.GONE);
                }
                if (Integer.parseInt(waitSignVal)>0){
                    tvMsg3.setText(waitSignVal);
                    tvMsg3.setVisibility(View.VISIBLE);
                }else {
                    tvMsg3.setVisibility(View.GONE);
                }
                if (Integer.parseInt(waitReturnVal)>0){
                    tvMsg4.setText(waitReturnVal);
                    tvMsg4.setVisibility(View.VISIBLE);
                }else {
                    tvMsg4.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initview() {
        // Required extra naming the starting tab, "1" to "4". page.equals throws if the extra is
        // missing, and any other value adds no fragment and leaves mCurrentFragment null.
        String page=getIntent().getStringExtra("page");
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
        // Back and the after-sales entry go through this activity's onClick; the tab rows go
        // through the ButterKnife onViewClicked method.
        jewelryBack.setOnClickListener(this);
        jewelryCall.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After a recreation the FragmentManager has restored the tabs already added; they are
        // taken back (hidden until their tab is chosen) instead of adding new copies over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.hide(restored);
            if (restored instanceof Jewelry1Fragment) jewelry1Fragment = (Jewelry1Fragment) restored;
            if (restored instanceof Jewelry2Fragment) jewelry2Fragment = (Jewelry2Fragment) restored;
            if (restored instanceof Jewelry3Fragment) jewelry3Fragment = (Jewelry3Fragment) restored;
            if (restored instanceof Jewelry4Fragment) jewelry4Fragment = (Jewelry4Fragment) restored;
        }
        // On first creation every fragment field is still null, so the chosen tab's fragment is
        // added here; a restored one is shown.
        if (page.equals("1")){
            if (jewelry1Fragment == null) {
                jewelry1Fragment = new Jewelry1Fragment();
                transaction.add(R.id.jewelry_fm, jewelry1Fragment);
            } else {
                transaction.show(jewelry1Fragment);
            }
            // Marks index 0 as selected: its underline is visible and its label dark, while the
            // other three get hidden underlines and grey labels. Each branch repeats this loop
            // with its own index, so page "3" selects i == 2.
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    textColorList.get(i).setVisibility(View.VISIBLE);
                    textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(i).setVisibility(View.GONE);
                    textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                }
            }
            // Recorded so the first tab tap hides this fragment.
            mCurrentFragment=jewelry1Fragment;
        }else if (page.equals("2")){
            if (jewelry2Fragment == null) {
                jewelry2Fragment = new Jewelry2Fragment();
                transaction.add(R.id.jewelry_fm, jewelry2Fragment);
            } else {
                transaction.show(jewelry2Fragment);
            }
            for (int i = 0; i < 4; i++) {
                if (i == 1) {
                    textColorList.get(i).setVisibility(View.VISIBLE);
                    textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(i).setVisibility(View.GONE);
                    textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                }
            }
            mCurrentFragment=jewelry2Fragment;
        }else if (page.equals("3")){
            if (jewelry3Fragment == null) {
                jewelry3Fragment = new Jewelry3Fragment();
                transaction.add(R.id.jewelry_fm, jewelry3Fragment);
            } else {
                transaction.show(jewelry3Fragment);
            }
            for (int i = 0; i < 4; i++) {
                if (i == 2) {
                    textColorList.get(i).setVisibility(View.VISIBLE);
                    textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(i).setVisibility(View.GONE);
                    textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                }
            }
            mCurrentFragment=jewelry3Fragment;
        }else if (page.equals("4")){
            if (jewelry4Fragment == null) {
                jewelry4Fragment = new Jewelry4Fragment();
                transaction.add(R.id.jewelry_fm, jewelry4Fragment);
            } else {
                transaction.show(jewelry4Fragment);
            }
            for (int i = 0; i < 4; i++) {
                if (i == 3) {
                    textColorList.get(i).setVisibility(View.VISIBLE);
                    textViewList.get(i).setTextColor(Color.parseColor("#2B3142"));
                } else {
                    textColorList.get(i).setVisibility(View.GONE);
                    textViewList.get(i).setTextColor(Color.parseColor("#89969D"));
                }
            }
            mCurrentFragment=jewelry4Fragment;
        }

        // A single commit applies the hiding of restored fragments and the add or show of the
        // chosen one together.
        transaction.commit();
    }

    /**
     * Rows lin1 to lin4 select tabs 1 to 4.
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // mCurrentFragment is null only when the page extra matched no tab; nothing is
                    // hidden then.
                    if (mCurrentFragment != null) {
                        transaction.hide(mCurrentFragment);
                    }
        // Hide and show share one transaction, so tapping the already selected tab hides and
        // re-shows the same fragment in a single commit, and it stays visible.
        switch (view.getId()) {
            case R.id.lin1:
                // The first tap creates and adds the fragment; later taps only show the existing
                // instance, which keeps its views and data.
                if (jewelry1Fragment == null) {
                    jewelry1Fragment = new Jewelry1Fragment();
                    transaction.add(R.id.jewelry_fm, jewelry1Fragment);
                } else {
                    transaction.show(jewelry1Fragment);
                }
                    // Updated before the commit so that the next tap hides this fragment.
                    mCurrentFragment=jewelry1Fragment;
                // Same selection loop as in initview; the compared index is the tab number minus
                // one.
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
                if (jewelry2Fragment == null) {
                    jewelry2Fragment = new Jewelry2Fragment();
                    transaction.add(R.id.jewelry_fm, jewelry2Fragment);
                } else {
                    transaction.show(jewelry2Fragment);
                }
                mCurrentFragment=jewelry2Fragment;
                for (int i = 0; i < 4; i++) {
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
                if (jewelry3Fragment == null) {
                    jewelry3Fragment = new Jewelry3Fragment();
                    transaction.add(R.id.jewelry_fm, jewelry3Fragment);
                } else {
                    transaction.show(jewelry3Fragment);
                }
                mCurrentFragment=jewelry3Fragment;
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
                if (jewelry4Fragment == null) {
                    jewelry4Fragment = new Jewelry4Fragment();
                    transaction.add(R.id.jewelry_fm, jewelry4Fragment);
                } else {
                    transaction.show(jewelry4Fragment);
                }
                mCurrentFragment=jewelry4Fragment;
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
        }  transaction.commit();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jewelry_back:
                finish();
                break;
            case R.id.jewelry_call:
                // Opens the after-sales screen on top, and this activity stays in the back stack
                // beneath it.
                startActivity(new Intent(this, AfterSellActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
