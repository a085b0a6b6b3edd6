// Generated code from Butter Knife. Do not modify!
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prividor.missone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an UploadGlodenActivity. glodenEdt and glodenTv are plain lookups. glodenLin, glodenCommit
 * and the six photo ImageViews are both fields and click targets. golden_cancel only forwards
 * clicks. All nine clicks go to onViewClicked. Because the constructor takes any
 * UploadGlodenActivity, a diamond or emerald subclass instance binds the same views, and its
 * clicks reach whichever onViewClicked that instance has.
 */
public class UploadGlodenActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared by unbind, and a second unbind throws because of that.
   */
  private UploadGlodenActivity target;

  /**
   * Keeps gloden_lin. The next fields keep gloden_commit, photo_img1 to photo_img6, and
   * golden_cancel, in that order, so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View view2131361949;

  private View view2131361951;

  private View view2131361942;

  private View view2131361943;

  private View view2131361944;

  private View view2131361945;

  private View view2131361946;

  private View view2131361947;

  private View view2131361940;

  /**
   * Searches from the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public UploadGlodenActivity_ViewBinding(UploadGlodenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view that is missing or of the wrong type throws IllegalStateException naming
   * its field, so a layout without one of these ids fails at bind time.
   */
  @UiThread
  public UploadGlodenActivity_ViewBinding(final UploadGlodenActivity target, View source) {
    this.target = target;

    View view;
    target.glodenEdt = Utils.findRequiredViewAsType(source, R.id.gloden_edt, "field 'glodenEdt'", EditText.class);
    target.glodenTv = Utils.findRequiredViewAsType(source, R.id.gloden_tv, "field 'glodenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gloden_lin, "field 'glodenLin' and method 'onViewClicked'");
    target.glodenLin = Utils.castView(view, R.id.gloden_lin, "field 'glodenLin'", LinearLayout.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gloden_commit, "field 'glodenCommit' and method 'onViewClicked'");
    target.glodenCommit = Utils.castView(view, R.id.gloden_commit, "field 'glodenCommit'", Button.class);
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six photo blocks differ only in id, field and holder. photo_img1 goes to photoImg1 and
    // view2131361942, and so on up to photo_img6, photoImg6 and view2131361947.
    view = Utils.findRequiredView(source, R.id.photo_img1, "field 'photoImg1' and method 'onViewClicked'");
    target.photoImg1 = Utils.castView(view, R.id.photo_img1, "field 'photoImg1'", ImageView.class);
    view2131361942 = view;
    // Every photo listener forwards to the same onViewClicked, so the handler tells the six photos
    // apart by the clicked view. Debouncing drops a second tap that arrives before the first tap's
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_img2, "field 'photoImg2' and method 'onViewClicked'");
    target.photoImg2 = Utils.castView(view, R.id.photo_img2, "field 'photoImg2'", ImageView.class);
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_img3, "field 'photoImg3' and method 'onViewClicked'");
    target.photoImg3 = Utils.castView(view, R.id.photo_img3, "field 'photoImg3'", ImageView.class);
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_img4, "field 'photoImg4' and method 'onViewClicked'");
    target.photoImg4 = Utils.castView(view, R.id.photo_img4, "field 'photoImg4'", ImageView.class);
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_img5, "field 'photoImg5' and method 'onViewClicked'");
    target.photoImg5 = Utils.castView(view, R.id.photo_img5, "field 'photoImg5'", ImageView.class);
    view2131361946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_img6, "field 'photoImg6' and method 'onViewClicked'");
    target.photoImg6 = Utils.castView(view, R.id.photo_img6, "field 'photoImg6'", ImageView.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // golden_cancel has no field in the activity, so only view2131361940 lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.golden_cancel, "method 'onViewClicked'");
    view2131361940 = view;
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
    UploadGlodenActivity target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Ten activity fields are nulled. None of them may be used after unbind, including in the
    // subclasses that inherit them.
    target.glodenEdt = null;
    target.glodenTv = null;
    target.glodenLin = null;
    target.glodenCommit = null;
    target.photoImg1 = null;
    target.photoImg2 = null;
    target.photoImg3 = null;
    target.photoImg4 = null;
    target.photoImg5 = null;
    target.photoImg6 = null;

    // All nine listeners captured the target. Removing them lets the views drop their hold on the
    // activity.
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
  }
}
