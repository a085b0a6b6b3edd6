// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for ForgetPsdActivity. It stores four view fields on the activity and sends
 * clicks from four views to onViewClicked. unbind releases both.
 */
public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  /**
   * These four view fields keep the views that got click listeners, only so that unbind can detach
   * those listeners.
   */
  private View view2131361915;

  private View view2131361912;

  private View view2131361917;

  private View view2131361918;

  /**
   * Searches the window's decor view, so it must be called after the activity's setContentView.
   */
  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout, or a view of the wrong type, makes the matching findRequired
   * call throw, naming the field in its message.
   */
  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.forgetpsdEdt1 = Utils.findRequiredViewAsType(source, R.id.forgetpsd_edt1, "field 'forgetpsdEdt1'", EditText.class);
    target.forgetpsdEdt2 = Utils.findRequiredViewAsType(source, R.id.forgetpsd_edt2, "field 'forgetpsdEdt2'", EditText.class);
    // forgetpsd_code is both kept as a TextView field and wired for clicks, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.forgetpsd_code, "field 'forgetpsdCode' and method 'onViewClicked'");
    target.forgetpsdCode = Utils.castView(view, R.id.forgetpsd_code, "field 'forgetpsdCode'", TextView.class);
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // forgetpsdEdt3 is a plain field lookup placed between click bindings. The order of these
    // lookups does not change the result.
    target.forgetpsdEdt3 = Utils.findRequiredViewAsType(source, R.id.forgetpsd_edt3, "field 'forgetpsdEdt3'", EditText.class);
    // forgetpsd_cancel, forgetpsd_see and forgetpsd_login are bound only for clicks. Each one
    // passes its view to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.forgetpsd_cancel, "method 'onViewClicked'");
    view2131361912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpsd_see, "method 'onViewClicked'");
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpsd_login, "method 'onViewClicked'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called a second time, since target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetpsdEdt1 = null;
    target.forgetpsdEdt2 = null;
    target.forgetpsdCode = null;
    target.forgetpsdEdt3 = null;

    // Removing each listener drops the reference it holds to the activity, and only then is the
    // view itself released.
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
    view2131361912.setOnClickListener(null);
    view2131361912 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
  }
}
