/*
 * Finds the activity's eight logistics TextViews and its MyListView in a view tree and stores them
 * in the activity's fields, and unbind() sets those fields back to null. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be set
 * before it runs. Each lookup throws when its id is not found, and the message names the field.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prividor.missone.R;
import com.prividor.missone.view.MyListView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    target.logisticsTv1 = Utils.findRequiredViewAsType(source, R.id.logistics_tv1, "field 'logisticsTv1'", TextView.class);
    target.logisticsTv2 = Utils.findRequiredViewAsType(source, R.id.logistics_tv2, "field 'logisticsTv2'", TextView.class);
    target.logisticsTv3 = Utils.findRequiredViewAsType(source, R.id.logistics_tv3, "field 'logisticsTv3'", TextView.class);
    target.logisticsTv4 = Utils.findRequiredViewAsType(source, R.id.logistics_tv4, "field 'logisticsTv4'", TextView.class);
    target.logisticsTv5 = Utils.findRequiredViewAsType(source, R.id.logistics_tv5, "field 'logisticsTv5'", TextView.class);
    target.logisticsTv6 = Utils.findRequiredViewAsType(source, R.id.logistics_tv6, "field 'logisticsTv6'", TextView.class);
    target.logisticsTv7 = Utils.findRequiredViewAsType(source, R.id.logistics_tv7, "field 'logisticsTv7'", TextView.class);
    target.logisticsTv8 = Utils.findRequiredViewAsType(source, R.id.logistics_tv8, "field 'logisticsTv8'", TextView.class);
    target.lvLogistics = Utils.findRequiredViewAsType(source, R.id.lv_logistics, "field 'lvLogistics'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // The target field also records whether binding is active. It is cleared first, so a second
    // unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsTv1 = null;
    target.logisticsTv2 = null;
    target.logisticsTv3 = null;
    target.logisticsTv4 = null;
    target.logisticsTv5 = null;
    target.logisticsTv6 = null;
    target.logisticsTv7 = null;
    target.logisticsTv8 = null;
    target.lvLogistics = null;
  }
}
