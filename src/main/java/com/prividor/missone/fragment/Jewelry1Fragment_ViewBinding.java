// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a Jewelry1Fragment to one view, which is both a field on the fragment and the source of
 * its onViewClicked calls.
 */
public class Jewelry1Fragment_ViewBinding implements Unbinder {
  private Jewelry1Fragment target;

  private View view2131427718;

  @UiThread
  public Jewelry1Fragment_ViewBinding(final Jewelry1Fragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both uses, so the description names both the field and the method for
    // the IllegalStateException raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.lin_jewelery, "field 'linJewelery' and method 'onViewClicked'");
    // castView checks that the view found is a LinearLayout before storing it, and fails with the
    // field's description if it is not.
    target.linJewelery = Utils.castView(view, R.id.lin_jewelery, "field 'linJewelery'", LinearLayout.class);
    view2131427718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the fragment's only click entry from this binding, so p0 is always linJewelery.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Jewelry1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before the listener is removed; neither step depends on the other.
    target.linJewelery = null;

    view2131427718.setOnClickListener(null);
    view2131427718 = null;
  }
}
