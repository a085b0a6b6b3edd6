// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for ChooseLabelActivity. It binds the label ListView and two views whose
 * clicks go to onViewClicked, and unbind clears all of them.
 */
public class ChooseLabelActivity_ViewBinding implements Unbinder {
  private ChooseLabelActivity target;

  /**
   * These two view fields keep the cancel and finish views, so unbind can take their listeners
   * off.
   */
  private View view2131361944;

  private View view2131361945;

  /**
   * Binds against the decor view, so it requires the layout to be set already. Otherwise the
   * required lookups throw.
   */
  @UiThread
  public ChooseLabelActivity_ViewBinding(ChooseLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws on a missing id or a wrong view type, and the quoted text names
   * the field in the error.
   */
  @UiThread
  public ChooseLabelActivity_ViewBinding(final ChooseLabelActivity target, View source) {
    this.target = target;

    View view;
    target.lvChooselabel = Utils.findRequiredViewAsType(source, R.id.lv_chooselabel, "field 'lvChooselabel'", ListView.class);
    // chooselabel_cancel is cast to RelativeLayout and chooselabel_finish to Button, so the layout
    // must use these types.
    view = Utils.findRequiredView(source, R.id.chooselabel_cancel, "field 'chooselabelCancel' and method 'onViewClicked'");
    target.chooselabelCancel = Utils.castView(view, R.id.chooselabel_cancel, "field 'chooselabelCancel'", RelativeLayout.class);
    view2131361944 = view;
    // Both listeners call the same onViewClicked with the clicked view, which is how the activity
    // tells cancel from finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooselabel_finish, "field 'chooselabelFinish' and method 'onViewClicked'");
    target.chooselabelFinish = Utils.castView(view, R.id.chooselabel_finish, "field 'chooselabelFinish'", Button.class);
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChooselabel = null;
    target.chooselabelCancel = null;
    target.chooselabelFinish = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
  }
}
