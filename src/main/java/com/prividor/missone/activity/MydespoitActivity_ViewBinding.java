/*
 * Connects MydespoitActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It also gives the back, help and withdraw views click listeners
 * that all call onViewClicked. The three clickable views are kept so that unbind can remove their
 * listeners and clear every field it set.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;

public class MydespoitActivity_ViewBinding implements Unbinder {
  private MydespoitActivity target;

  /**
   * These hold the back, help and withdraw views so that unbind can detach their listeners.
   */
  private View view2131689855;

  private View view2131689730;

  private View view2131689857;

  @UiThread
  public MydespoitActivity_ViewBinding(MydespoitActivity target) {
    // The window's decor view serves as the root where every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MydespoitActivity_ViewBinding(final MydespoitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class.
    target.despositTv1 = Utils.findRequiredViewAsType(source, R.id.desposit_tv1, "field 'despositTv1'", TextView.class);
    target.despositTv2 = Utils.findRequiredViewAsType(source, R.id.desposit_tv2, "field 'despositTv2'", TextView.class);
    target.despositTv3 = Utils.findRequiredViewAsType(source, R.id.desposit_tv3, "field 'despositTv3'", TextView.class);
    target.lvDespoit = Utils.findRequiredViewAsType(source, R.id.lv_despoit, "field 'lvDespoit'", ListView.class);
    target.mydespositLin1 = Utils.findRequiredViewAsType(source, R.id.mydesposit_lin1, "field 'mydespositLin1'", LinearLayout.class);
    target.mydespositLin2 = Utils.findRequiredViewAsType(source, R.id.mydesposit_lin2, "field 'mydespositLin2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.desposit_back, "method 'onViewClicked'");
    view2131689855 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desposit_help, "method 'onViewClicked'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desposit_crash, "method 'onViewClicked'");
    view2131689857 = view;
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
    MydespoitActivity target = this.target;
    // A second call to unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.despositTv1 = null;
    target.despositTv2 = null;
    target.despositTv3 = null;
    target.lvDespoit = null;
    target.mydespositLin1 = null;
    target.mydespositLin2 = null;

    // Removing the listeners drops their references to the activity before the fields are set to
    // null.
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
  }
}
