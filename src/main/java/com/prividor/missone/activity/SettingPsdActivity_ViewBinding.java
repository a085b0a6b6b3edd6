// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a SettingPsdActivity: the Button btn on settingpsd_login, two EditTexts, and the
 * click-only settingpsd_cancel. Both clicks go to onViewClicked, and unbind reverses everything
 * once.
 */
public class SettingPsdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null after unbind.
   */
  private SettingPsdActivity target;

  /**
   * Keeps settingpsd_login. The next field keeps settingpsd_cancel, for removing listeners in
   * unbind.
   */
  private View view2131361978;

  private View view2131361975;

  /**
   * Needs the content view already set, because lookups start from the decor view.
   */
  @UiThread
  public SettingPsdActivity_ViewBinding(SettingPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPsdActivity_ViewBinding(final SettingPsdActivity target, View source) {
    this.target = target;

    View view;
    // The activity's field is named btn, so the error message uses that name rather than the id.
    view = Utils.findRequiredView(source, R.id.settingpsd_login, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.settingpsd_login, "field 'btn'", Button.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingpsdEdt1 = Utils.findRequiredViewAsType(source, R.id.settingpsd_edt1, "field 'settingpsdEdt1'", EditText.class);
    target.settingpsdEdt2 = Utils.findRequiredViewAsType(source, R.id.settingpsd_edt2, "field 'settingpsdEdt2'", EditText.class);
    // settingpsd_cancel has no activity field, so view2131361975 is its only reference here.
    view = Utils.findRequiredView(source, R.id.settingpsd_cancel, "method 'onViewClicked'");
    view2131361975 = view;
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
    SettingPsdActivity target = this.target;
    // A second unbind throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.settingpsdEdt1 = null;
    target.settingpsdEdt2 = null;

    // Clearing the listeners releases the activity that each anonymous listener captured.
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
  }
}
