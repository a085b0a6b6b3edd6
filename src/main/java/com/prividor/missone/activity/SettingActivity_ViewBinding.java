// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a SettingActivity. linSetting1, linSetting2 (LinearLayouts) and settingTv2 (TextView) are
 * both fields and click targets. settingTv1 is a plain lookup. lin_setting3 and btn_quit only
 * forward clicks. Every click goes to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * Keeps lin_setting1. The following four fields keep lin_setting2, setting_tv2, lin_setting3 and
   * btn_quit, in that order.
   */
  private View view2131427643;

  private View view2131427644;

  private View view2131427645;

  private View view2131427646;

  private View view2131427648;

  /**
   * Binds against the decor view, so it needs the activity's content view to be set first.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups and click bindings are interleaved in layout-field order. Any missing or mistyped view
   * throws IllegalStateException before the constructor returns.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_setting1, "field 'linSetting1' and method 'onViewClicked'");
    target.linSetting1 = Utils.castView(view, R.id.lin_setting1, "field 'linSetting1'", LinearLayout.class);
    view2131427643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting2, "field 'linSetting2' and method 'onViewClicked'");
    target.linSetting2 = Utils.castView(view, R.id.lin_setting2, "field 'linSetting2'", LinearLayout.class);
    view2131427644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingTv1 is display only and gets no listener, unlike settingTv2 just below.
    target.settingTv1 = Utils.findRequiredViewAsType(source, R.id.setting_tv1, "field 'settingTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_tv2, "field 'settingTv2' and method 'onViewClicked'");
    target.settingTv2 = Utils.castView(view, R.id.setting_tv2, "field 'settingTv2'", TextView.class);
    view2131427645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_setting3 and btn_quit have no activity fields. Their references live only in this
    // binding so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.lin_setting3, "method 'onViewClicked'");
    view2131427646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewClicked'");
    view2131427648 = view;
    // The same onViewClicked handles all five click targets and tells them apart by the view it
    // receives. Debouncing drops a quick second click.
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
    SettingActivity target = this.target;
    // A second unbind throws instead of nulling fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's four fields become null. Only these four are cleared, because settingTv1 is
    // the only lookup-only field and the two click-only views have no fields.
    target.linSetting1 = null;
    target.linSetting2 = null;
    target.settingTv1 = null;
    target.settingTv2 = null;

    // Removing the listeners drops the captured reference to the activity from all five views.
    view2131427643.setOnClickListener(null);
    view2131427643 = null;
    view2131427644.setOnClickListener(null);
    view2131427644 = null;
    view2131427645.setOnClickListener(null);
    view2131427645 = null;
    view2131427646.setOnClickListener(null);
    view2131427646 = null;
    view2131427648.setOnClickListener(null);
    view2131427648 = null;
  }
}
