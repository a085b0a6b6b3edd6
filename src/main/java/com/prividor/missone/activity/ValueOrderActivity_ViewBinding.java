// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills thirteen view fields of ValueOrderActivity, including the payBefore and payAfter layouts,
 * and sends clicks on seven views (valueorder_weixin, valueorder_zhifubao, valueorder_pay,
 * valueorder2_commit and valueorder2_img1 to img3) to its one onViewClicked handler, which gets
 * the clicked view itself.
 */
public class ValueOrderActivity_ViewBinding implements Unbinder {
  private ValueOrderActivity target;

  /**
   * These seven fields exist only so unbind can detach each listener; none of the click views is
   * also a field on the activity.
   */
  private View view2131361969;

  private View view2131361971;

  private View view2131361973;

  private View view2131362040;

  private View view2131362037;

  private View view2131362038;

  private View view2131362039;

  @UiThread
  public ValueOrderActivity_ViewBinding(ValueOrderActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValueOrderActivity_ViewBinding(final ValueOrderActivity target, View source) {
    this.target = target;

    View view;
    // All thirteen lookups are required: a missing id, or a view of another class than requested,
    // throws with the field name in the message.
    target.valueorderTv1 = Utils.findRequiredViewAsType(source, R.id.valueorder_tv1, "field 'valueorderTv1'", TextView.class);
    target.valueorderTv2 = Utils.findRequiredViewAsType(source, R.id.valueorder_tv2, "field 'valueorderTv2'", TextView.class);
    target.valueorderTv3 = Utils.findRequiredViewAsType(source, R.id.valueorder_tv3, "field 'valueorderTv3'", TextView.class);
    // The two check images are bound as fields only; the clickable payment views are
    // valueorder_weixin and valueorder_zhifubao below.
    target.valueorderCheck1 = Utils.findRequiredViewAsType(source, R.id.valueorder_check1, "field 'valueorderCheck1'", ImageView.class);
    target.valueorderCheck2 = Utils.findRequiredViewAsType(source, R.id.valueorder_check2, "field 'valueorderCheck2'", ImageView.class);
    target.valueorderImg1 = Utils.findRequiredViewAsType(source, R.id.valueorder_img1, "field 'valueorderImg1'", ImageView.class);
    target.valueorderImg2 = Utils.findRequiredViewAsType(source, R.id.valueorder_img2, "field 'valueorderImg2'", ImageView.class);
    target.valueorderImg3 = Utils.findRequiredViewAsType(source, R.id.valueorder_img3, "field 'valueorderImg3'", ImageView.class);
    // payBefore and payAfter must be LinearLayouts in the layout, or the cast in this lookup
    // throws.
    target.payBefore = Utils.findRequiredViewAsType(source, R.id.pay_before, "field 'payBefore'", LinearLayout.class);
    target.valueorder2Tv1 = Utils.findRequiredViewAsType(source, R.id.valueorder2_tv1, "field 'valueorder2Tv1'", TextView.class);
    target.valueorder2Tv3 = Utils.findRequiredViewAsType(source, R.id.valueorder2_tv3, "field 'valueorder2Tv3'", TextView.class);
    target.valueorder2Tv4 = Utils.findRequiredViewAsType(source, R.id.valueorder2_tv4, "field 'valueorder2Tv4'", TextView.class);
    target.payAfter = Utils.findRequiredViewAsType(source, R.id.pay_after, "field 'payAfter'", LinearLayout.class);
    // weixin, zhifubao and pay are bound for clicks only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.valueorder_weixin, "method 'onViewClicked'");
    view2131361969 = view;
    // Debounced: a tap arriving before the earlier tap's re-enable runs on the main thread is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder_zhifubao, "method 'onViewClicked'");
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder_pay, "method 'onViewClicked'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view is hooked before the three valueorder2 images; the order changes only when
    // each listener is set, not where clicks go.
    view = Utils.findRequiredView(source, R.id.valueorder2_commit, "method 'onViewClicked'");
    view2131362040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valueorder2_img1, "method 'onViewClicked'");
    view2131362037 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ValueOrderActivity target = this.target;
    // A second unbind throws here rather than reaching views the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen fields the constructor set; a binding added above needs its null here.
    target.valueorderTv1 = null;
    target.valueorderTv2 = null;
    target.valueorderTv3 = null;
    target.valueorderCheck1 = null;
    target.valueorderCheck2 = null;
    target.valueorderImg1 = null;
    target.valueorderImg2 = null;
    target.valueorderImg3 = null;
    target.payBefore = null;
    target.valueorder2Tv1 = null;
    target.valueorder2Tv3 = null;
    target.valueorder2Tv4 = null;
    target.payAfter = null;

    // Each listener captures the activity, so all seven are detached.
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
    view2131361971.setOnClickListener(null);
    view2131361971 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
