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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MemberCenterActivity to its layout: membercenter_pay is stored as membercenterPay,
 * and clicks on it, membercenter_more and membercenter_help all go to target.onViewClicked.
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * These three fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131361930;

  private View view2131361929;

  private View view2131361927;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The decor view is the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if membercenter_pay is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.membercenter_pay, "field 'membercenterPay' and method 'onViewClicked'");
    target.membercenterPay = Utils.castView(view, R.id.membercenter_pay, "field 'membercenterPay'", TextView.class);
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // membercenter_more and membercenter_help have no field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.membercenter_more, "method 'onViewClicked'");
    view2131361929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.membercenter_help, "method 'onViewClicked'");
    view2131361927 = view;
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
    // Fails with IllegalStateException on a second call, since target is nulled on the first.
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membercenterPay = null;

    // Dropping listeners before references keeps no view tied to the activity.
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
  }
}
