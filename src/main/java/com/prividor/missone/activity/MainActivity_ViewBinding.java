// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MainActivity to its layout: it fills twelve view fields and routes clicks from
 * main_jewelry, main_home, main_share, main_wish and main_mine to target.onViewClicked; unbind
 * clears fields and listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Five view fields hold the clickable views so unbind can clear their listeners; only
   * main_jewelry is also a field of the activity.
   */
  private View view2131361929;

  private View view2131361920;

  private View view2131361923;

  private View view2131361926;

  private View view2131361932;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding from the decor view covers the whole window, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not an ImageView, so a layout lacking any of these icons fails at bind time.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgWish = Utils.findRequiredViewAsType(source, R.id.img_wish, "field 'imgWish'", ImageView.class);
    target.imgJewelry = Utils.findRequiredViewAsType(source, R.id.img_jewelry, "field 'imgJewelry'", ImageView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tv_wish, "field 'tvWish'", TextView.class);
    target.tvJewelry = Utils.findRequiredViewAsType(source, R.id.tv_jewelry, "field 'tvJewelry'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    // fm is bound as a FrameLayout; the binding does nothing else with it.
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", FrameLayout.class);
    // main_jewelry is both stored as mainJewelry and given a click listener, so its lookup names
    // field and method.
    view = Utils.findRequiredView(source, R.id.main_jewelry, "field 'mainJewelry' and method 'onViewClicked'");
    target.mainJewelry = Utils.castView(view, R.id.main_jewelry, "field 'mainJewelry'", RelativeLayout.class);
    view2131361929 = view;
    // Each listener passes the clicked view, so one onViewClicked serves all five areas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_home, main_share, main_wish and main_mine are bound for clicks only and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.main_home, "method 'onViewClicked'");
    view2131361920 = view;
    // Debouncing drops clicks that arrive before the main thread re-enables listeners, so two
    // quick taps on different areas yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_share, "method 'onViewClicked'");
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_wish, "method 'onViewClicked'");
    view2131361926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "method 'onViewClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.imgShare = null;
    target.imgWish = null;
    target.imgJewelry = null;
    target.imgMine = null;
    target.tvHome = null;
    target.tvShare = null;
    target.tvWish = null;
    target.tvJewelry = null;
    target.tvMine = null;
    target.fm = null;
    target.mainJewelry = null;

    // Each listener is removed before the reference is dropped, so no view keeps the activity
    // reachable.
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
