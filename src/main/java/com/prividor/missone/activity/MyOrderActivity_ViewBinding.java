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
 * Binds a MyOrderActivity to its views. The constructor fills eleven activity fields (ten
 * TextViews and the ImageView orderCall) and sends clicks on lin1 to lin5 to the activity's
 * onViewClicked. unbind undoes both halves, and an instance can be unbound only once.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set from construction until unbind, and unbind treats null here as a
   * sign that it has already run.
   */
  private MyOrderActivity target;

  /**
   * Holds lin1 so that unbind can remove its listener. The next four fields hold lin2 to lin5 in
   * order. The activity has no fields for these five views, so these fields are the binding's only
   * way to reach them.
   */
  private View view2131361934;

  private View view2131361937;

  private View view2131361940;

  private View view2131361943;

  private View view2131361946;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view. Before that the required lookups find nothing and throw.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any view tree that contains the listed ids. findRequiredViewAsType throws
   * IllegalStateException naming the field if an id is missing or the view has another type. A
   * layout change that drops or retypes one of these views therefore fails here, not later at
   * first use.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.orderCall = Utils.findRequiredViewAsType(source, R.id.order_call, "field 'orderCall'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
    // The message names only the method because lin1 is bound for clicks alone. The local view is
    // reused as scratch for each click target.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    view2131361934 = view;
    // All five listeners forward the clicked view to the same onViewClicked, so the activity tells
    // them apart by that view. Being debouncing, the listener drops a repeat click that arrives
    // before the first click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin5, "method 'onViewClicked'");
    view2131361946 = view;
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
    // Taking a local copy lets this.target be cleared before any activity field is touched.
    MyOrderActivity target = this.target;
    // A second unbind finds null and throws, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.view1 = null;
    target.view2 = null;
    target.orderCall = null;
    target.tv3 = null;
    target.view3 = null;
    target.tv4 = null;
    target.view4 = null;
    target.tv5 = null;
    target.view5 = null;

    // Each listener captured the final target from the constructor. Clearing the listeners drops
    // the views' references to the activity through this binding.
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
  }
}
