/*
 * Connects ChangeAdressActivity to its layout. It finds five views by id and stores them in the
 * activity's fields, and routes clicks on the region row and the confirm button to onViewClicked
 * through debounced listeners. unbind reverses this by clearing the fields and listeners, and it
 * can succeed only once.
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

public class ChangeAdressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ChangeAdressActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View addaddressLin3View;
  private View addaddressSureView;

  @UiThread
  public ChangeAdressActivity_ViewBinding(ChangeAdressActivity target) {
    // Searches the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAdressActivity_ViewBinding(final ChangeAdressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.addaddressTv1 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv1, "field 'addaddressTv1'", EditText.class);
    target.addaddressTv2 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv2, "field 'addaddressTv2'", EditText.class);
    target.addaddressTv3 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv3, "field 'addaddressTv3'", TextView.class);
    target.addaddressTv4 = Utils.findRequiredViewAsType(source, R.id.addaddress_tv4, "field 'addaddressTv4'", EditText.class);
    target.addaddressSwitch = Utils.findRequiredViewAsType(source, R.id.addaddress_switch, "field 'addaddressSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.addaddress_lin3, "method 'onViewClicked'");
    addaddressLin3View = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap on confirm does not
    // start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addaddress_sure, "method 'onViewClicked'");
    addaddressSureView = view;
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
    ChangeAdressActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addaddressTv1 = null;
    target.addaddressTv2 = null;
    target.addaddressTv3 = null;
    target.addaddressTv4 = null;
    target.addaddressSwitch = null;

    addaddressLin3View.setOnClickListener(null);
    addaddressLin3View = null;
    addaddressSureView.setOnClickListener(null);
    addaddressSureView = null;
  }
}
