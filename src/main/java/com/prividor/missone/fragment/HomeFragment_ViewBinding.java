// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.fragment;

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
 * Connects a HomeFragment to its view: eleven fields are looked up from source, and the four lin
 * views send their clicks to onViewClicked. The fields can be read only after construction and
 * only until unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are held here only so unbind can reach them again and remove their listeners.
   */
  private View view2131361939;

  private View view2131361942;

  private View view2131361945;

  private View view2131361948;

  /**
   * source must already contain every id below; a missing or wrongly typed view stops construction
   * with IllegalStateException.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", ImageView.class);
    target.homeCall = Utils.findRequiredViewAsType(source, R.id.home_call, "field 'homeCall'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // view1 through view4 are looked up and cast as TextView, so the layout views with these ids
    // must be TextViews or subclasses of TextView.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.homeFm = Utils.findRequiredViewAsType(source, R.id.home_fm, "field 'homeFm'", FrameLayout.class);
    // The four lin views are looked up without a type check because only setOnClickListener, which
    // any View has, is called on them.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    view2131361939 = view;
    // Debouncing means a burst of taps on the four lin views gives one call, not one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every lin view passes itself as p0, and that view is the only hint onViewClicked gets
        // about which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    view2131361948 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment code that runs after unbind must not touch these fields.
    target.homeSearch = null;
    target.homeCall = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.tv3 = null;
    target.view3 = null;
    target.tv4 = null;
    target.view4 = null;
    target.homeFm = null;

    // Clearing each listener and then its field drops both references this binding holds for that
    // view.
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
  }
}
