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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a RegisterActivity. The three EditText fields are lookups only. registerCode and register
 * are both fields and click targets. register_cancel and register_issue only forward clicks. All
 * four clicks reach the same onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Keeps register_code for unbind. The following fields keep register, register_cancel and
   * register_issue, in that order.
   */
  private View view2131361971;

  private View view2131361973;

  private View view2131361968;

  private View view2131361974;

  /**
   * Searches the whole decor view, so this must run after the activity's content view is set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id that is absent, or a view of the wrong type, throws IllegalStateException
   * during construction. A half-bound activity is never handed back.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerEdt1 = Utils.findRequiredViewAsType(source, R.id.register_edt1, "field 'registerEdt1'", EditText.class);
    target.registerEdt2 = Utils.findRequiredViewAsType(source, R.id.register_edt2, "field 'registerEdt2'", EditText.class);
    target.registerEdt3 = Utils.findRequiredViewAsType(source, R.id.register_edt3, "field 'registerEdt3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_code, "field 'registerCode' and method 'onViewClicked'");
    target.registerCode = Utils.castView(view, R.id.register_code, "field 'registerCode'", TextView.class);
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_cancel has no activity field, so view2131361968 is the only reference that unbind
    // can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.register_cancel, "method 'onViewClicked'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_issue, "method 'onViewClicked'");
    view2131361974 = view;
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
    RegisterActivity target = this.target;
    // A repeated unbind throws here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are nulled. The two click-only views are reached through the
    // binding's own fields below.
    target.registerEdt1 = null;
    target.registerEdt2 = null;
    target.registerEdt3 = null;
    target.registerCode = null;
    target.register = null;

    // Clearing each listener releases the target that the anonymous listener captured.
    view2131361971.setOnClickListener(null);
    view2131361971 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
  }
}
