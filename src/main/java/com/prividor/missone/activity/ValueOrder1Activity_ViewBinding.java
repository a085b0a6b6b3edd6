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
 * Fills seven display fields of ValueOrder1Activity and sends clicks on valueorder2_img1 to img3
 * and valueorder2_commit to its onViewClicked handler; unbind undoes both, once.
 */
public class ValueOrder1Activity_ViewBinding implements Unbinder {
  private ValueOrder1Activity target;

  /**
   * The four click views are kept only for unbind; the activity has no fields for them.
   */
  private View view2131362037;

  private View view2131362038;

  private View view2131362039;

  private View view2131362040;

  @UiThread
  public ValueOrder1Activity_ViewBinding(ValueOrder1Activity target) {
    // Needs the content view already set, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValueOrder1Activity_ViewBinding(final ValueOrder1Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has
    // another class.
    target.valueorderTv1 = Utils.findRequiredViewAsType(source, R.id.valueorder_tv1, "field 'valueorderTv1'", TextView.class);
    target.valueorderTv2 = Utils.findRequiredViewAsType(source, R.id.valueorder_tv2, "field 'valueorderTv2'", TextView.class);
    // valueorder_img1 to img3 become fields but take no clicks; the valueorder2_img ids below are
    // separate views that take clicks but have no field.
    target.valueorderImg1 = Utils.findRequiredViewAsType(source, R.id.valueorder_img1, "field 'valueorderImg1'", ImageView.class);
    target.valueorderImg2 = Utils.findRequiredViewAsType(source, R.id.valueorder_img2, "field 'valueorderImg2'", ImageView.class);
    target.valueorderImg3 = Utils.findRequiredViewAsType(source, R.id.valueorder_img3, "field 'valueorderImg3'", ImageView.class);
    target.valueorder2Tv1 = Utils.findRequiredViewAsType(source, R.id.valueorder2_tv1, "field 'valueorder2Tv1'", TextView.class);
    target.valueorder2Tv3 = Utils.findRequiredViewAsType(source, R.id.valueorder2_tv3, "field 'valueorder2Tv3'", TextView.class);
    // Fetched as a plain View because only its click is bound.
    view = Utils.findRequiredView(source, R.id.valueorder2_img1, "method 'onViewClicked'");
    view2131362037 = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder2_img2, "method 'onViewClicked'");
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder2_img3, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder2_commit, "method 'onViewClicked'");
    view2131362040 = view;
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
    ValueOrder1Activity target = this.target;
    // A repeat unbind fails here instead of reaching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the seven fields the constructor set; keep the two lists in step.
    target.valueorderTv1 = null;
    target.valueorderTv2 = null;
    target.valueorderImg1 = null;
    target.valueorderImg2 = null;
    target.valueorderImg3 = null;
    target.valueorder2Tv1 = null;
    target.valueorder2Tv3 = null;

    // Removing each listener breaks its captured reference to the activity.
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
  }
}
