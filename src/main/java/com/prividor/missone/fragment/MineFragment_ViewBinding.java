// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MineFragment to its view: fourteen fields are set on the fragment, and twenty views
 * send their clicks to one onViewClicked. unbind clears the fourteen fields and detaches all
 * twenty listeners, and the two lists have to stay in step with the constructor.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Twenty view references, one per click source, held only so unbind can detach their listeners;
   * a field added here needs a matching pair of lines in unbind.
   */
  private View view2131427584;

  private View view2131427726;

  private View view2131427728;

  private View view2131427729;

  private View view2131427731;

  private View view2131427733;

  private View view2131427734;

  private View view2131427735;

  private View view2131427737;

  private View view2131427739;

  private View view2131427741;

  private View view2131427743;

  private View view2131427745;

  private View view2131427746;

  private View view2131427747;

  private View view2131427748;

  private View view2131427749;

  private View view2131427750;

  private View view2131427751;

  private View view2131427752;

  /**
   * Construction must happen on the main thread, and every id below must be present in source, or
   * an IllegalStateException stops it partway with some fields already set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // user_photo is both a field and a click source, so it is found once with a description that
    // names both uses.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    // castView requires a CircleImageView; any other view type with this id fails with the field's
    // description.
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    view2131427584 = view;
    // As with every listener in this constructor, the anonymous class captures the final target,
    // so the view refers to the fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These thirteen views are fields only and get no listener, so unbind only nulls them and
    // never calls setOnClickListener on them.
    target.userMember = Utils.findRequiredViewAsType(source, R.id.user_member, "field 'userMember'", TextView.class);
    // mine_msg1 to mine_msg5 keep their names as written, underscores included, because the
    // binding writes to fields with exactly these names.
    target.mine_msg1 = Utils.findRequiredViewAsType(source, R.id.mine_msg1, "field 'mine_msg1'", TextView.class);
    target.mine_msg2 = Utils.findRequiredViewAsType(source, R.id.mine_msg2, "field 'mine_msg2'", TextView.class);
    target.mine_msg3 = Utils.findRequiredViewAsType(source, R.id.mine_msg3, "field 'mine_msg3'", TextView.class);
    target.mine_msg4 = Utils.findRequiredViewAsType(source, R.id.mine_msg4, "field 'mine_msg4'", TextView.class);
    target.mine_msg5 = Utils.findRequiredViewAsType(source, R.id.mine_msg5, "field 'mine_msg5'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    target.userMemberTime = Utils.findRequiredViewAsType(source, R.id.user_member_time, "field 'userMemberTime'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvDespoit = Utils.findRequiredViewAsType(source, R.id.tv_despoit, "field 'tvDespoit'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.mineMessageCircle = Utils.findRequiredViewAsType(source, R.id.mine_message_circle, "field 'mineMessageCircle'", ImageView.class);
    // From here on the click sources are not fields on the fragment; the binding keeps each one in
    // its own view field.
    view = Utils.findRequiredView(source, R.id.mine_message, "method 'onViewClicked'");
    view2131427726 = view;
    // Every click source below passes itself as p0 to the same onViewClicked, which must switch on
    // that view to tell the nineteen remaining sources and user_photo apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing applies to each listener here, so quick repeated taps on these views give one
    // call per burst rather than one per tap.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    view2131427728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "method 'onViewClicked'");
    view2131427729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_despoit, "method 'onViewClicked'");
    view2131427731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral, "method 'onViewClicked'");
    view2131427733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mine_order_all, mine_pay, mine_recept and mine_return are bound like every other source,
    // with no field on the fragment, only a click route.
    view = Utils.findRequiredView(source, R.id.mine_order_all, "method 'onViewClicked'");
    view2131427734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_pay, "method 'onViewClicked'");
    view2131427735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recept, "method 'onViewClicked'");
    view2131427737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_return, "method 'onViewClicked'");
    view2131427739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service, "method 'onViewClicked'");
    view2131427741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_valuation, "method 'onViewClicked'");
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_membercenter, "method 'onViewClicked'");
    view2131427745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite, "method 'onViewClicked'");
    view2131427746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lin_mine_* views are bound in the same way; a new entry needs a view field, a lookup
    // with listener here and two clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.lin_mine_address, "method 'onViewClicked'");
    view2131427747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_dynamic, "method 'onViewClicked'");
    view2131427748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_certification, "method 'onViewClicked'");
    view2131427749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_question, "method 'onViewClicked'");
    view2131427750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_proposal, "method 'onViewClicked'");
    view2131427751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_custom, "method 'onViewClicked'");
    view2131427752 = view;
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
    MineFragment target = this.target;
    // Reading target into a local and clearing the field makes unbind a one-time call; the next
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fourteen fields lets the old view tree be collected while the fragment lives
    // on.
    target.userPhoto = null;
    target.userMember = null;
    target.mine_msg1 = null;
    target.mine_msg2 = null;
    target.mine_msg3 = null;
    target.mine_msg4 = null;
    target.mine_msg5 = null;
    target.userVip = null;
    target.userMemberTime = null;
    target.userName = null;
    target.tvCoupon = null;
    target.tvDespoit = null;
    target.tvIntegral = null;
    target.mineMessageCircle = null;

    // Each source first loses its listener and then its reference, so neither the view nor the
    // binding keeps a path to the fragment.
    view2131427584.setOnClickListener(null);
    view2131427584 = null;
    view2131427726.setOnClickListener(null);
    view2131427726 = null;
    view2131427728.setOnClickListener(null);
    view2131427728 = null;
    view2131427729.setOnClickListener(null);
    view2131427729 = null;
    view2131427731.setOnClickListener(null);
    view2131427731 = null;
    view2131427733.setOnClickListener(null);
    view2131427733 = null;
    view2131427734.setOnClickListener(null);
    view2131427734 = null;
    view2131427735.setOnClickListener(null);
    view2131427735 = null;
    view2131427737.setOnClickListener(null);
    view2131427737 = null;
    view2131427739.setOnClickListener(null);
    view2131427739 = null;
    view2131427741.setOnClickListener(null);
    view2131427741 = null;
    view2131427743.setOnClickListener(null);
    view2131427743 = null;
    view2131427745.setOnClickListener(null);
    view2131427745 = null;
    view2131427746.setOnClickListener(null);
    view2131427746 = null;
    view2131427747.setOnClickListener(null);
    view2131427747 = null;
    view2131427748.setOnClickListener(null);
    view2131427748 = null;
    view2131427749.setOnClickListener(null);
    view2131427749 = null;
    view2131427750.setOnClickListener(null);
    view2131427750 = null;
    view2131427751.setOnClickListener(null);
    view2131427751 = null;
    // This is the last of the twenty pairs; it matches the final lookup in the constructor.
    view2131427752.setOnClickListener(null);
    view2131427752 = null;
  }
}
