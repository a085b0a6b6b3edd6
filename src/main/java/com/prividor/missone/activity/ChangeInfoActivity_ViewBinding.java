// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a ChangeInfoActivity to the views of its layout. The constructor looks up thirteen
 * required views into the activity's fields. It also attaches a debounced click listener to eight
 * views, and each listener forwards the tapped view to the activity's single onViewClicked method.
 * unbind reverses both steps: it nulls the fields and detaches the listeners, and it may run only
 * once per binding.
 */
public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  /**
   * Each click target is kept in a field so that unbind can detach its listener later.
   */
  private View view2131361940;

  private View view2131361921;

  private View view2131361924;

  private View view2131361926;

  private View view2131361928;

  private View view2131361930;

  private View view2131361932;

  private View view2131361937;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set when this runs; a required id that is absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when its id is missing or the view is of
    // another type; addinfoTv1, addinfoTv7 and addinfoTv8 are cast to EditText, the other Tv
    // fields to TextView.
    target.addinfoCircle = Utils.findRequiredViewAsType(source, R.id.addinfo_circle, "field 'addinfoCircle'", CircleImageView.class);
    target.addinfoTv1 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv1, "field 'addinfoTv1'", EditText.class);
    target.addinfoTv2 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv2, "field 'addinfoTv2'", TextView.class);
    target.addinfoTv3 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv3, "field 'addinfoTv3'", TextView.class);
    target.addinfoEdt1 = Utils.findRequiredViewAsType(source, R.id.addinfo_edt1, "field 'addinfoEdt1'", EditText.class);
    target.addinfoTv4 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv4, "field 'addinfoTv4'", TextView.class);
    target.addinfoTv5 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv5, "field 'addinfoTv5'", TextView.class);
    target.addinfoTv6 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv6, "field 'addinfoTv6'", TextView.class);
    target.addinfoTv7 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv7, "field 'addinfoTv7'", EditText.class);
    target.addinfoTv8 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv8, "field 'addinfoTv8'", EditText.class);
    target.addinfoTv9 = Utils.findRequiredViewAsType(source, R.id.addinfo_tv9, "field 'addinfoTv9'", TextView.class);
    target.addinfoEdt2 = Utils.findRequiredViewAsType(source, R.id.addinfo_edt2, "field 'addinfoEdt2'", EditText.class);
    // The confirm view is both a field and a click target, so one lookup serves both, and castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.addinfo_sure, "field 'addinfoSure' and method 'onViewClicked'");
    target.addinfoSure = Utils.castView(view, R.id.addinfo_sure, "field 'addinfoSure'", Button.class);
    view2131361940 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These click targets have no field on the activity, so onViewClicked must tell every sender
    // apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.addinfo_lin1, "method 'onViewClicked'");
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_lin3, "method 'onViewClicked'");
    view2131361924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_lin4, "method 'onViewClicked'");
    view2131361926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_sheng, "method 'onViewClicked'");
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_shi, "method 'onViewClicked'");
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_qu, "method 'onViewClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addinfo_lin7, "method 'onViewClicked'");
    view2131361937 = view;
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
    ChangeInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above instead of nulling
    // fields again.
    this.target = null;

    target.addinfoCircle = null;
    target.addinfoTv1 = null;
    target.addinfoTv2 = null;
    target.addinfoTv3 = null;
    target.addinfoEdt1 = null;
    target.addinfoTv4 = null;
    target.addinfoTv5 = null;
    target.addinfoTv6 = null;
    target.addinfoTv7 = null;
    target.addinfoTv8 = null;
    target.addinfoTv9 = null;
    target.addinfoEdt2 = null;
    target.addinfoSure = null;

    // Detaching the listeners matters because each anonymous listener holds the activity; left in
    // place, the views would keep the activity reachable after unbinding.
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131361924.setOnClickListener(null);
    view2131361924 = null;
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
  }
}
