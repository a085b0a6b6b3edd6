/*
 * Connects OnekeyReturnFinishActivity's annotated fields and its click handler to the layout. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument one
 * finds each of the ten TextViews by id and fails if one is missing or of another type. For tv4,
 * tv8, tv9 and tv10 it installs a debouncing listener that forwards the clicked view to
 * target.onViewClicked. unbind undoes all of this and may run only once.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;

public class OnekeyReturnFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses null to detect a second call.
   */
  private OnekeyReturnFinishActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views it attached them to.
   */
  private View onkeyreturnfTv4View;
  private View onkeyreturnfTv8View;
  private View onkeyreturnfTv9View;
  private View onkeyreturnfTv10View;

  @UiThread
  public OnekeyReturnFinishActivity_ViewBinding(OnekeyReturnFinishActivity target) {
    // The decor view contains the whole content layout, so every id set by setContentView can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnekeyReturnFinishActivity_ViewBinding(final OnekeyReturnFinishActivity target,
      View source) {
    this.target = target;

    View view;
    target.onkeyreturnfTv1 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv1, "field 'onkeyreturnfTv1'", TextView.class);
    target.onkeyreturnfTv2 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv2, "field 'onkeyreturnfTv2'", TextView.class);
    target.onkeyreturnfTv3 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv3, "field 'onkeyreturnfTv3'", TextView.class);
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the untyped
    // View for the listener and the stored reference while still type-checking the field.
    view = Utils.findRequiredView(source, R.id.onkeyreturnf_tv4, "field 'onkeyreturnfTv4' and method 'onViewClicked'");
    target.onkeyreturnfTv4 = Utils.castView(view, R.id.onkeyreturnf_tv4, "field 'onkeyreturnfTv4'", TextView.class);
    onkeyreturnfTv4View = view;
    // Rapid repeated clicks are dropped before they reach onViewClicked, so a quick double tap
    // produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onkeyreturnfTv5 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv5, "field 'onkeyreturnfTv5'", TextView.class);
    target.onkeyreturnfTv6 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv6, "field 'onkeyreturnfTv6'", TextView.class);
    target.onkeyreturnfTv7 = Utils.findRequiredViewAsType(source, R.id.onkeyreturnf_tv7, "field 'onkeyreturnfTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onkeyreturnf_tv8, "field 'onkeyreturnfTv8' and method 'onViewClicked'");
    target.onkeyreturnfTv8 = Utils.castView(view, R.id.onkeyreturnf_tv8, "field 'onkeyreturnfTv8'", TextView.class);
    onkeyreturnfTv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturnf_tv9, "field 'onkeyreturnfTv9' and method 'onViewClicked'");
    target.onkeyreturnfTv9 = Utils.castView(view, R.id.onkeyreturnf_tv9, "field 'onkeyreturnfTv9'", TextView.class);
    onkeyreturnfTv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturnf_tv10, "field 'onkeyreturnfTv10' and method 'onViewClicked'");
    target.onkeyreturnfTv10 = Utils.castView(view, R.id.onkeyreturnf_tv10, "field 'onkeyreturnfTv10'", TextView.class);
    onkeyreturnfTv10View = view;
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
    OnekeyReturnFinishActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.onkeyreturnfTv1 = null;
    target.onkeyreturnfTv2 = null;
    target.onkeyreturnfTv3 = null;
    target.onkeyreturnfTv4 = null;
    target.onkeyreturnfTv5 = null;
    target.onkeyreturnfTv6 = null;
    target.onkeyreturnfTv7 = null;
    target.onkeyreturnfTv8 = null;
    target.onkeyreturnfTv9 = null;
    target.onkeyreturnfTv10 = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    onkeyreturnfTv4View.setOnClickListener(null);
    onkeyreturnfTv4View = null;
    onkeyreturnfTv8View.setOnClickListener(null);
    onkeyreturnfTv8View = null;
    onkeyreturnfTv9View.setOnClickListener(null);
    onkeyreturnfTv9View = null;
    onkeyreturnfTv10View.setOnClickListener(null);
    onkeyreturnfTv10View = null;
  }
}
