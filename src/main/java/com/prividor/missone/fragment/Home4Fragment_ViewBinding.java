/*
 * Connects Home4Fragment to its inflated layout. The constructor finds each required view in
 * source, stores it in the fragment's bound fields, and gives five views a click listener that
 * forwards to onViewClicked; unbind undoes both. ButterKnife.bind in onCreateView creates this
 * object and onDestroyView calls unbind, so the fields are set only between those two calls.
 */
package com.prividor.missone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;

public class Home4Fragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private Home4Fragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; home4_more is both a field
   * and a click target.
   */
  private View view2131690093;

  private View view2131690094;

  private View view2131690095;

  private View view2131690096;

  private View view2131690105;

  @UiThread
  public Home4Fragment_ViewBinding(final Home4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field or method when the id is
    // missing from the layout, so a layout that drops one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.home4_more, "field 'home4More' and method 'onViewClicked'");
    target.home4More = Utils.castView(view, R.id.home4_more, "field 'home4More'", TextView.class);
    view2131690093 = view;
    // DebouncingOnClickListener debounces rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home4Time1 = Utils.findRequiredViewAsType(source, R.id.home4_time1, "field 'home4Time1'", TextView.class);
    target.home4Time2 = Utils.findRequiredViewAsType(source, R.id.home4_time2, "field 'home4Time2'", TextView.class);
    target.home4Time3 = Utils.findRequiredViewAsType(source, R.id.home4_time3, "field 'home4Time3'", TextView.class);
    target.home4Time4 = Utils.findRequiredViewAsType(source, R.id.home4_time4, "field 'home4Time4'", TextView.class);
    target.home4Img2 = Utils.findRequiredViewAsType(source, R.id.home4_img2, "field 'home4Img2'", ImageView.class);
    target.home4Tv1 = Utils.findRequiredViewAsType(source, R.id.home4_tv1, "field 'home4Tv1'", TextView.class);
    target.home4Tv2 = Utils.findRequiredViewAsType(source, R.id.home4_tv2, "field 'home4Tv2'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The three upload buttons and home4_btn are only click targets, with no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.home4_feicui, "method 'onViewClicked'");
    view2131690094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home4_huangjin, "method 'onViewClicked'");
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home4_zuanshi, "method 'onViewClicked'");
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home4_btn, "method 'onViewClicked'");
    view2131690105 = view;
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
    Home4Fragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old view tree be collected, and a late callback sees null,
    // which loadhigh checks through lin.
    target.home4More = null;
    target.home4Time1 = null;
    target.home4Time2 = null;
    target.home4Time3 = null;
    target.home4Time4 = null;
    target.home4Img2 = null;
    target.home4Tv1 = null;
    target.home4Tv2 = null;
    target.lin = null;

    // Listeners are removed so the detached views no longer point back to the fragment.
    view2131690093.setOnClickListener(null);
    view2131690093 = null;
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
  }
}
