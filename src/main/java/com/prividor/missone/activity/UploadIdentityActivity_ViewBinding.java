// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills UploadIdentityActivity's view fields from its layout and sends clicks on five views to its
 * single onViewClicked handler; unbind undoes both and may run only once.
 */
public class UploadIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards, which is how a second unbind is detected.
   */
  private UploadIdentityActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach each listener it set.
   */
  private View view2131361957;

  private View view2131361958;

  private View view2131361959;

  private View view2131361954;

  private View view2131361955;

  @UiThread
  public UploadIdentityActivity_ViewBinding(UploadIdentityActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdentityActivity_ViewBinding(final UploadIdentityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the description string, if the id is missing from source
    // or the view is not of the requested class.
    target.uploadidentityEdt = Utils.findRequiredViewAsType(source, R.id.uploadidentity_edt, "field 'uploadidentityEdt'", EditText.class);
    // Fetched once as a plain View so the same reference fills the typed field and also takes the
    // listener.
    view = Utils.findRequiredView(source, R.id.uploadidentity_photo, "field 'uploadidentityPhoto' and method 'onViewClicked'");
    target.uploadidentityPhoto = Utils.castView(view, R.id.uploadidentity_photo, "field 'uploadidentityPhoto'", RelativeLayout.class);
    view2131361957 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    view2131361958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadidentity_case, "field 'uploadidentityCase' and method 'onViewClicked'");
    target.uploadidentityCase = Utils.castView(view, R.id.uploadidentity_case, "field 'uploadidentityCase'", TextView.class);
    view2131361959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and commit are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.uploadidentity_cancel, "method 'onViewClicked'");
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadidentity_commit, "method 'onViewClicked'");
    view2131361955 = view;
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
    UploadIdentityActivity target = this.target;
    // A second call stops here, before touching the view fields the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadidentityEdt = null;
    target.uploadidentityPhoto = null;
    target.photo = null;
    target.uploadidentityCase = null;

    // The anonymous listeners hold the activity, so detaching them keeps a surviving view from
    // keeping it reachable.
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
    view2131361959.setOnClickListener(null);
    view2131361959 = null;
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
  }
}
