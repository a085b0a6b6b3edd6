// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an InviteFriendActivity to its views: the constructor fills the activity's view fields
 * and routes clicks on invite_tv2, invite_btn and invite_share to target.onViewClicked, and unbind
 * undoes both.
 */
public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Keeps the invite_tv2 view so unbind can clear its click listener.
   */
  private View view2131361923;

  private View view2131361925;

  private View view2131361920;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.inviteTv1 = Utils.findRequiredViewAsType(source, R.id.invite_tv1, "field 'inviteTv1'", TextView.class);
    // findRequiredView throws IllegalStateException if the id is absent, naming this field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.invite_tv2, "field 'inviteTv2' and method 'onViewClicked'");
    target.inviteTv2 = Utils.castView(view, R.id.invite_tv2, "field 'inviteTv2'", TextView.class);
    view2131361923 = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, and passes the clicked view so one handler serves all three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteTv3 = Utils.findRequiredViewAsType(source, R.id.invite_tv3, "field 'inviteTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    view2131361925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // invite_share has no field; it is kept in view2131361920 only for its listener.
    view = Utils.findRequiredView(source, R.id.invite_share, "method 'onViewClicked'");
    view2131361920 = view;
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
    InviteFriendActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteTv1 = null;
    target.inviteTv2 = null;
    target.inviteTv3 = null;
    target.inviteBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131361925.setOnClickListener(null);
    view2131361925 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
  }
}
