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
 * Binds a SearchResultActivity. Four ImageViews and four TextViews, named moren, redu, jiage and
 * xinpin, are plain lookups. The four matching *_lin views only forward clicks to onViewClicked
 * and have no activity field. unbind clears both groups and may be called once.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null after unbind.
   */
  private SearchResultActivity target;

  /**
   * Keeps share_jiage_lin. The next three fields keep share_redu_lin, share_xinpin_lin and
   * share_moren_lin, in the order they are bound below. This order differs from the order of the
   * image and text lookups.
   */
  private View view2131427511;

  private View view2131427508;

  private View view2131427514;

  private View view2131427505;

  /**
   * Relies on the decor view already holding the activity's layout. Called before the content view
   * is set, the first lookup throws IllegalStateException.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The eight lookups cast each view to the declared type. A layout that changes, for example,
   * share_moren_img into another view class fails here with an IllegalStateException naming
   * shareMorenImg.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.shareMorenImg = Utils.findRequiredViewAsType(source, R.id.share_moren_img, "field 'shareMorenImg'", ImageView.class);
    target.shareReduImg = Utils.findRequiredViewAsType(source, R.id.share_redu_img, "field 'shareReduImg'", ImageView.class);
    target.shareJiageImg = Utils.findRequiredViewAsType(source, R.id.share_jiage_img, "field 'shareJiageImg'", ImageView.class);
    target.shareXinpinImg = Utils.findRequiredViewAsType(source, R.id.share_xinpin_img, "field 'shareXinpinImg'", ImageView.class);
    target.shareMorenTv = Utils.findRequiredViewAsType(source, R.id.share_moren_tv, "field 'shareMorenTv'", TextView.class);
    target.shareReduTv = Utils.findRequiredViewAsType(source, R.id.share_redu_tv, "field 'shareReduTv'", TextView.class);
    target.shareJiageTv = Utils.findRequiredViewAsType(source, R.id.share_jiage_tv, "field 'shareJiageTv'", TextView.class);
    target.shareXinpinTv = Utils.findRequiredViewAsType(source, R.id.share_xinpin_tv, "field 'shareXinpinTv'", TextView.class);
    // The lin views are bound only for clicks, so the message names the method alone. On failure
    // it reports which click target is missing.
    view = Utils.findRequiredView(source, R.id.share_jiage_lin, "method 'onViewClicked'");
    view2131427511 = view;
    // All four lin listeners share onViewClicked, which receives the clicked view and can tell the
    // four by it. Debouncing drops a repeat click that arrives before the first click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_redu_lin, "method 'onViewClicked'");
    view2131427508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_xinpin_lin, "method 'onViewClicked'");
    view2131427514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moren_lin, "method 'onViewClicked'");
    view2131427505 = view;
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
    SearchResultActivity target = this.target;
    // Throws on a second call. this.target is cleared before anything else, so even a later
    // failure leaves the binding marked as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's eight view fields become null and must not be read after unbind.
    target.shareMorenImg = null;
    target.shareReduImg = null;
    target.shareJiageImg = null;
    target.shareXinpinImg = null;
    target.shareMorenTv = null;
    target.shareReduTv = null;
    target.shareJiageTv = null;
    target.shareXinpinTv = null;

    // The listeners captured the activity. Removing them breaks that link from the four lin views.
    view2131427511.setOnClickListener(null);
    view2131427511 = null;
    view2131427508.setOnClickListener(null);
    view2131427508 = null;
    view2131427514.setOnClickListener(null);
    view2131427514 = null;
    view2131427505.setOnClickListener(null);
    view2131427505 = null;
  }
}
