// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an OnekeyReturnActivity to nine clickable views: the Button onkeyreturnSure and the
 * TextViews onkeyreturnTv1 to onkeyreturnTv8. Each view is stored in an activity field and also
 * sends its clicks to onViewClicked. unbind reverses both halves and may run once.
 */
public class OnekeyReturnActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null here marks the binding as already unbound.
   */
  private OnekeyReturnActivity target;

  /**
   * Keeps onkeyreturn_sure for unbind. The next eight fields keep onkeyreturn_tv1 to
   * onkeyreturn_tv8 in that order. unbind nulls the activity's own fields first and then still
   * reaches the views through these fields to clear their listeners.
   */
  private View view2131361950;

  private View view2131361942;

  private View view2131361943;

  private View view2131361944;

  private View view2131361945;

  private View view2131361946;

  private View view2131361947;

  private View view2131361948;

  private View view2131361949;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the first required lookup throws.
   */
  @UiThread
  public OnekeyReturnActivity_ViewBinding(OnekeyReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up once with findRequiredView and then cast with castView, so the same
   * view object serves both the field and the listener. A missing id or a wrong type throws
   * IllegalStateException, and its message names both the field and the method.
   */
  @UiThread
  public OnekeyReturnActivity_ViewBinding(final OnekeyReturnActivity target, View source) {
    this.target = target;

    View view;
    // Trace for one block: onkeyreturn_sure is found, cast to Button, stored in onkeyreturnSure
    // and in view2131361950, and then given its listener. The eight TextView blocks below repeat
    // this pattern.
    view = Utils.findRequiredView(source, R.id.onkeyreturn_sure, "field 'onkeyreturnSure' and method 'onViewClicked'");
    target.onkeyreturnSure = Utils.castView(view, R.id.onkeyreturn_sure, "field 'onkeyreturnSure'", Button.class);
    view2131361950 = view;
    // All nine listeners call the same onViewClicked with the clicked view. The debouncing base
    // drops a second click that lands before the first click's re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of these blocks only decides which lookup fails first when several ids are
    // missing. Reordering them changes nothing else.
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv1, "field 'onkeyreturnTv1' and method 'onViewClicked'");
    target.onkeyreturnTv1 = Utils.castView(view, R.id.onkeyreturn_tv1, "field 'onkeyreturnTv1'", TextView.class);
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv2, "field 'onkeyreturnTv2' and method 'onViewClicked'");
    target.onkeyreturnTv2 = Utils.castView(view, R.id.onkeyreturn_tv2, "field 'onkeyreturnTv2'", TextView.class);
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv3, "field 'onkeyreturnTv3' and method 'onViewClicked'");
    target.onkeyreturnTv3 = Utils.castView(view, R.id.onkeyreturn_tv3, "field 'onkeyreturnTv3'", TextView.class);
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv4, "field 'onkeyreturnTv4' and method 'onViewClicked'");
    target.onkeyreturnTv4 = Utils.castView(view, R.id.onkeyreturn_tv4, "field 'onkeyreturnTv4'", TextView.class);
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv5, "field 'onkeyreturnTv5' and method 'onViewClicked'");
    target.onkeyreturnTv5 = Utils.castView(view, R.id.onkeyreturn_tv5, "field 'onkeyreturnTv5'", TextView.class);
    view2131361946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv6, "field 'onkeyreturnTv6' and method 'onViewClicked'");
    target.onkeyreturnTv6 = Utils.castView(view, R.id.onkeyreturn_tv6, "field 'onkeyreturnTv6'", TextView.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv7, "field 'onkeyreturnTv7' and method 'onViewClicked'");
    target.onkeyreturnTv7 = Utils.castView(view, R.id.onkeyreturn_tv7, "field 'onkeyreturnTv7'", TextView.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onkeyreturn_tv8, "field 'onkeyreturnTv8' and method 'onViewClicked'");
    target.onkeyreturnTv8 = Utils.castView(view, R.id.onkeyreturn_tv8, "field 'onkeyreturnTv8'", TextView.class);
    view2131361949 = view;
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
    // Copying to a local lets the guard and the reset happen before any activity field is cleared.
    OnekeyReturnActivity target = this.target;
    // Guards against a double unbind: the second call throws instead of clearing listeners on
    // views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's nine fields are null. The activity must not use them once
    // the binding is unbound.
    target.onkeyreturnSure = null;
    target.onkeyreturnTv1 = null;
    target.onkeyreturnTv2 = null;
    target.onkeyreturnTv3 = null;
    target.onkeyreturnTv4 = null;
    target.onkeyreturnTv5 = null;
    target.onkeyreturnTv6 = null;
    target.onkeyreturnTv7 = null;
    target.onkeyreturnTv8 = null;

    // The listeners hold the activity through the captured target. Removing them lets the views
    // drop that reference.
    view2131361950.setOnClickListener(null);
    view2131361950 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
  }
}
