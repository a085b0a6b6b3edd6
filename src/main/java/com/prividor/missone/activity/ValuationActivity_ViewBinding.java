// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills ValuationActivity's eleven view fields and sends clicks on lin1 to lin4 to its one
 * onViewClicked handler; unbind clears both and may run only once.
 */
public class ValuationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ValuationActivity target;

  /**
   * Kept only so unbind can detach the listeners; lin1 to lin4 get no fields on the activity.
   */
  private View view2131361954;

  private View view2131361957;

  private View view2131361960;

  private View view2131361963;

  @UiThread
  public ValuationActivity_ViewBinding(ValuationActivity target) {
    // Uses the decor view as the search root, so this must follow setContentView or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValuationActivity_ViewBinding(final ValuationActivity target, View source) {
    this.target = target;

    View view;
    // All eleven lookups are required and cast: a missing id or another class throws with the
    // field named. view1 to view4 must be TextViews in the layout, since that is the class
    // requested.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.valuationCall = Utils.findRequiredViewAsType(source, R.id.valuation_call, "field 'valuationCall'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.valuationFm = Utils.findRequiredViewAsType(source, R.id.valuation_fm, "field 'valuationFm'", FrameLayout.class);
    // The lin views are fetched as plain Views because only their clicks matter; the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    view2131361954 = view;
    // Debounced, so a repeat tap before the re-enable runs on the main thread is ignored; each of
    // the four listeners passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    view2131361963 = view;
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
    ValuationActivity target = this.target;
    // Throws on a second unbind rather than dereferencing views the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new binding above needs a matching
    // null here.
    target.back = null;
    target.valuationCall = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.tv3 = null;
    target.view3 = null;
    target.tv4 = null;
    target.view4 = null;
    target.valuationFm = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
  }
}
