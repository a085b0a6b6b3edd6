/*
 * Connects the address screen's views and click handlers to the activity. The constructor looks up
 * each required view by id, casts it into the activity's field, and routes clicks on the area row
 * and the save button to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing those fields and listeners, and it may run only once.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;

public class AddAdressActivity_ViewBinding implements Unbinder {
  private AddAdressActivity target;

  private View lin3View;

  private View sureView;

  @UiThread
  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    // With no explicit root, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or its view has another
    // type.
    target.addaddressTv1 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv1, "field 'addaddressTv1'", EditText.class);
    target.addaddressTv2 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv2, "field 'addaddressTv2'", EditText.class);
    target.addaddressTv3 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv3, "field 'addaddressTv3'", TextView.class);
    target.addaddressTv4 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv4, "field 'addaddressTv4'", EditText.class);
    target.addaddressSwitch = Utils.findRequiredViewAsType(source, R.id.addaddress_switch, "field 'addaddressSwitch'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addaddress_lin3, "method 'onViewClicked'");
    lin3View = view;
    // Both clicks go to the same method, which tells them apart by view id; the debouncing
    // listener drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addaddress_sure, "method 'onViewClicked'");
    sureView = view;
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
    AddAdressActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addaddressTv1 = null;
    target.addaddressTv2 = null;
    target.addaddressTv3 = null;
    target.addaddressTv4 = null;
    target.addaddressSwitch = null;

    // Clearing the listeners drops the views' references back to the activity.
    lin3View.setOnClickListener(null);
    lin3View = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
