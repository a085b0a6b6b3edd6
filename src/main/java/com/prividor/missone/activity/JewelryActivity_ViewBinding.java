// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a JewelryActivity to its layout: fourteen view fields are filled from the source view,
 * and the four containers lin1 to lin4 route their clicks to target.onViewClicked; unbind clears
 * both.
 */
public class JewelryActivity_ViewBinding implements Unbinder {
  private JewelryActivity target;

  /**
   * view2131427522 to view2131427534 keep lin1 to lin4, which have no fields, so unbind can reach
   * them.
   */
  private View view2131427522;

  private View view2131427526;

  private View view2131427530;

  private View view2131427534;

  @UiThread
  public JewelryActivity_ViewBinding(JewelryActivity target) {
    // Uses the window's decor view as the search root, so binding only finds views once the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JewelryActivity_ViewBinding(final JewelryActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
    // not the named type; view1 to view4 are read as TextView.
    target.jewelryBack = Utils.findRequiredViewAsType(source, R.id.jewelry_back, "field 'jewelryBack'", ImageView.class);
    target.jewelryCall = Utils.findRequiredViewAsType(source, R.id.jewelry_call, "field 'jewelryCall'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg3, "field 'tvMsg3'", TextView.class);
    target.tvMsg4 = Utils.findRequiredViewAsType(source, R.id.tv_msg4, "field 'tvMsg4'", TextView.class);
    // lin1 is bound only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    view2131427522 = view;
    // All four listeners call the same method with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    view2131427526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    view2131427530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    view2131427534 = view;
    // Debouncing drops a second click that comes before the main thread re-enables listeners, so a
    // fast double tap on lin4 calls onViewClicked once.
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
    JewelryActivity target = this.target;
    // Reading and then nulling target makes a second unbind fail with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.jewelryBack = null;
    target.jewelryCall = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.tvMsg3 = null;
    target.tvMsg4 = null;

    // Clearing listeners breaks the link from each view back to the activity held by the anonymous
    // listener.
    view2131427522.setOnClickListener(null);
    view2131427522 = null;
    view2131427526.setOnClickListener(null);
    view2131427526 = null;
    view2131427530.setOnClickListener(null);
    view2131427530 = null;
    view2131427534.setOnClickListener(null);
    view2131427534 = null;
  }
}
