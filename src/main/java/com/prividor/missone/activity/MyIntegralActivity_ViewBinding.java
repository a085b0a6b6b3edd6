// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MyIntegralActivity to its layout: it fills tvIntegral, integralPhoto, tv1Integral and
 * tv2Integral, and sends clicks on integral_record and integral_use to target.onViewClicked.
 */
public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * These hold the two clickable views, which have no activity field, so unbind can reach them.
   */
  private View view2131361952;

  private View view2131361953;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // Throws IllegalStateException unless integral_photo exists and is a CircleImageView.
    target.integralPhoto = Utils.findRequiredViewAsType(source, R.id.integral_photo, "field 'integralPhoto'", CircleImageView.class);
    target.tv1Integral = Utils.findRequiredViewAsType(source, R.id.tv1_integral, "field 'tv1Integral'", TextView.class);
    target.tv2Integral = Utils.findRequiredViewAsType(source, R.id.tv2_integral, "field 'tv2Integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_record, "method 'onViewClicked'");
    view2131361952 = view;
    // The debouncing listener passes the clicked view, so one handler serves both areas, and it
    // drops clicks that come before it is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_use, "method 'onViewClicked'");
    view2131361953 = view;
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
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.tvIntegral = null;
    target.integralPhoto = null;
    target.tv1Integral = null;
    target.tv2Integral = null;

    // Removing the listeners keeps the two views from holding the activity after unbind.
    view2131361952.setOnClickListener(null);
    view2131361952 = null;
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
  }
}
