// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MyDynamicActivity to its layout: it fills ten view fields, among them the
 * CircleImageView userPhoto, and sends clicks on lin1 and lin2 to target.onViewClicked; unbind
 * clears them.
 */
public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  /**
   * view2131361944 holds lin2 and view2131361941 holds lin1, so unbind can remove their listeners.
   */
  private View view2131361944;

  private View view2131361941;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // Binding from the decor view finds any view in the window once the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view is not the stated
    // type, such as CircleImageView here.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    // lin2 is both an activity field and a click source, so it goes through findRequiredView and
    // castView rather than one call.
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    view2131361944 = view;
    // The listener passes the clicked view, so onViewClicked receives lin1 or lin2 as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicFm = Utils.findRequiredViewAsType(source, R.id.dynamic_fm, "field 'dynamicFm'", FrameLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.dynamicTv1 = Utils.findRequiredViewAsType(source, R.id.dynamic_tv1, "field 'dynamicTv1'", TextView.class);
    target.dynamicTv2 = Utils.findRequiredViewAsType(source, R.id.dynamic_tv2, "field 'dynamicTv2'", TextView.class);
    // lin1 is bound last and only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    view2131361941 = view;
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
    MyDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.userPhoto = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.lin2 = null;
    target.dynamicFm = null;
    target.userName = null;
    target.dynamicTv1 = null;
    target.dynamicTv2 = null;

    // Listeners are cleared so lin1 and lin2 stop referring to the activity.
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
  }
}
