// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a Home1Fragment to its inflated view. The constructor fills five view fields and sends
 * clicks from six views to the fragment's onViewClicked, and unbind undoes both exactly once.
 */
public class Home1Fragment_ViewBinding implements Unbinder {
  private Home1Fragment target;

  /**
   * These six fields keep the click-source views that unbind must later detach, one field per
   * source.
   */
  private View view2131361959;

  private View view2131361956;

  private View view2131361961;

  private View view2131361963;

  private View view2131361966;

  private View view2131361967;

  @UiThread
  public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not under source or the
    // view is not of the given class, and the quoted text names the field in that message.
    target.homeCancel = Utils.findRequiredViewAsType(source, R.id.home_cancel, "field 'homeCancel'", ImageView.class);
    target.homeRecyclerview4 = Utils.findRequiredViewAsType(source, R.id.home_recyclerview4, "field 'homeRecyclerview4'", RecyclerView.class);
    target.homeIndicator2 = Utils.findRequiredViewAsType(source, R.id.home_indicator2, "field 'homeIndicator2'", LinearLayout.class);
    target.homeRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.home_recyclerview2, "field 'homeRecyclerview2'", RecyclerView.class);
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", RecyclerView.class);
    // Click sources are stored only in this binding, not on the fragment. All six call the same
    // onViewClicked with the clicked view, so the fragment has to tell them apart itself.
    view = Utils.findRequiredView(source, R.id.home_more1, "method 'onViewClicked'");
    view2131361959 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, which is why unbind must remove the
        // listeners as well as clear the field.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more2, "method 'onViewClicked'");
    view2131361956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more3, "method 'onViewClicked'");
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more4, "method 'onViewClicked'");
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_valve, "method 'onViewClicked'");
    view2131361966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more5, "method 'onViewClicked'");
    view2131361967 = view;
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
    // The binding is copied to a local and this.target is cleared first, so a second unbind
    // reaches the null check and throws instead of running twice.
    Home1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old views be collected once the view tree is
    // gone.
    target.homeCancel = null;
    target.homeRecyclerview4 = null;
    target.homeIndicator2 = null;
    target.homeRecyclerview2 = null;
    target.homeRecyclerview = null;

    // Each anonymous listener holds the fragment, so removing it from the view cuts the view's
    // link to the fragment.
    view2131361959.setOnClickListener(null);
    view2131361959 = null;
    view2131361956.setOnClickListener(null);
    view2131361956 = null;
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
  }
}
