/*
 * Wires the views of a ShareFragment to its fields and sends clicks on four option rows and on the
 * search view to the fragment's single onViewClicked handler. The constructor looks up each view
 * by id in the source hierarchy and casts it to the field's type. It also keeps a private
 * reference to every clickable view so that unbind can later remove its listener. unbind works
 * once only, after construction: it clears the fragment's fields, detaches the listeners and drops
 * the held views, so the fragment no longer reaches its old hierarchy.
 */
package com.prividor.missone.fragment;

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

/**
 * Holds the bound fragment until unbind runs; a null target marks the bindings as already cleared.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private ShareFragment target;

  /**
   * Clickable views kept only so that unbind can remove their listeners; the fragment has its own
   * fields for the four rows but none for the search view.
   */
  private View shareMorenLinView;

  private View shareReduLinView;

  private View shareJiageLinView;

  private View shareXinpinLinView;

  private View homeSearchView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field when the id is missing from the
    // source or the view has another type, so a layout mismatch shows up at bind time rather than
    // as a later null.
    target.shareLin = Utils.findRequiredViewAsType(source, R.id.share_lin, "field 'shareLin'", LinearLayout.class);
    target.shareMorenTv = Utils.findRequiredViewAsType(source, R.id.share_moren_tv, "field 'shareMorenTv'", TextView.class);
    target.shareMorenImg = Utils.findRequiredViewAsType(source, R.id.share_moren_img, "field 'shareMorenImg'", ImageView.class);
    View view;
    // The row is fetched once as a plain View, so the same object serves both the typed field and
    // the listener registration below.
    view = Utils.findRequiredView(source, R.id.share_moren_lin, "field 'shareMorenLin' and method 'onViewClicked'");
    target.shareMorenLin = Utils.castView(view, R.id.share_moren_lin, "field 'shareMorenLin'", LinearLayout.class);
    shareMorenLinView = view;
    // Every click passes the tapped view to onViewClicked, which must tell the four rows and the
    // search view apart by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareReduTv = Utils.findRequiredViewAsType(source, R.id.share_redu_tv, "field 'shareReduTv'", TextView.class);
    target.shareReduImg = Utils.findRequiredViewAsType(source, R.id.share_redu_img, "field 'shareReduImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_redu_lin, "field 'shareReduLin' and method 'onViewClicked'");
    target.shareReduLin = Utils.castView(view, R.id.share_redu_lin, "field 'shareReduLin'", LinearLayout.class);
    shareReduLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareJiageTv = Utils.findRequiredViewAsType(source, R.id.share_jiage_tv, "field 'shareJiageTv'", TextView.class);
    target.shareJiageImg = Utils.findRequiredViewAsType(source, R.id.share_jiage_img, "field 'shareJiageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_jiage_lin, "field 'shareJiageLin' and method 'onViewClicked'");
    target.shareJiageLin = Utils.castView(view, R.id.share_jiage_lin, "field 'shareJiageLin'", LinearLayout.class);
    shareJiageLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareXinpinTv = Utils.findRequiredViewAsType(source, R.id.share_xinpin_tv, "field 'shareXinpinTv'", TextView.class);
    target.shareXinpinImg = Utils.findRequiredViewAsType(source, R.id.share_xinpin_img, "field 'shareXinpinImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_xinpin_lin, "field 'shareXinpinLin' and method 'onViewClicked'");
    target.shareXinpinLin = Utils.castView(view, R.id.share_xinpin_lin, "field 'shareXinpinLin'", LinearLayout.class);
    shareXinpinLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view is bound only for its click, so no fragment field receives it and only this
    // binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
    homeSearchView = view;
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
    // The target is copied to a local and the field is nulled before clearing, so the check fails
    // any later call.
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLin = null;
    target.shareMorenTv = null;
    target.shareMorenImg = null;
    target.shareMorenLin = null;
    target.shareReduTv = null;
    target.shareReduImg = null;
    target.shareReduLin = null;
    target.shareJiageTv = null;
    target.shareJiageImg = null;
    target.shareJiageLin = null;
    target.shareXinpinTv = null;
    target.shareXinpinImg = null;
    target.shareXinpinLin = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and each of
    // those captures the fragment.
    shareMorenLinView.setOnClickListener(null);
    shareMorenLinView = null;
    shareReduLinView.setOnClickListener(null);
    shareReduLinView = null;
    shareJiageLinView.setOnClickListener(null);
    shareJiageLinView = null;
    shareXinpinLinView.setOnClickListener(null);
    shareXinpinLinView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
  }
}
