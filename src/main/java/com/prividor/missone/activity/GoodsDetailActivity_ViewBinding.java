/*
 * Connects a GoodsDetailActivity to its views. The constructor looks up each view under a root
 * view, checks its type and stores it in a field of the target. It also wires seven clickable
 * views to the target's onViewClicked and keeps those seven views in this object's own fields so
 * their listeners can be detached later. unbind clears every target field and listener, and
 * succeeds only once per binding.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the bindings as already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * This field and the six below it each keep one view that received a click listener, so unbind
   * can remove that listener.
   */
  private View view2131689780;

  private View view2131689757;

  private View view2131689764;

  private View view2131689776;

  private View view2131689777;

  private View view2131689748;

  private View view2131689749;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each view is stored and given its listener before
    // the next lookup overwrites this variable.
    View view;
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", LinearLayout.class);
    target.gooddetailTv = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv, "field 'gooddetailTv'", TextView.class);
    target.gooddetailTv1 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv1, "field 'gooddetailTv1'", TextView.class);
    target.gooddetailTv2 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv2, "field 'gooddetailTv2'", TextView.class);
    target.gooddetailTv3 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv3, "field 'gooddetailTv3'", TextView.class);
    target.gooddetailTv4 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv4, "field 'gooddetailTv4'", TextView.class);
    target.gooddetailTv5 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv5, "field 'gooddetailTv5'", TextView.class);
    target.gooddetailTv6 = Utils.findRequiredViewAsType(source, R.id.gooddetail_tv6, "field 'gooddetailTv6'", TextView.class);
    // This view is both a field on the target and a click source. It is found once, cast for the
    // field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.gooddetail_addbuy, "field 'gooddetailaddbuy' and method 'onViewClicked'");
    target.gooddetailaddbuy = Utils.castView(view, R.id.gooddetail_addbuy, "field 'gooddetailaddbuy'", TextView.class);
    view2131689780 = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // next main-thread pass. That guard is shared by all such listeners, so quick taps on two of
    // these views produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so one target method handles all seven click sources.
        target.onViewClicked(p0);
      }
    });
    target.allcommentImg = Utils.findRequiredViewAsType(source, R.id.allcomment_img, "field 'allcommentImg'", CircleImageView.class);
    target.allcommentTv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tv1, "field 'allcommentTv1'", TextView.class);
    target.allcommentTv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tv2, "field 'allcommentTv2'", TextView.class);
    target.allcommentTv3 = Utils.findRequiredViewAsType(source, R.id.allcomment_tv3, "field 'allcommentTv3'", TextView.class);
    target.allcommentTv4 = Utils.findRequiredViewAsType(source, R.id.allcomment_tv4, "field 'allcommentTv4'", TextView.class);
    target.allcommentImg1 = Utils.findRequiredViewAsType(source, R.id.allcomment_img1, "field 'allcommentImg1'", ImageView.class);
    target.allcommentImg2 = Utils.findRequiredViewAsType(source, R.id.allcomment_img2, "field 'allcommentImg2'", ImageView.class);
    target.allcommentImg3 = Utils.findRequiredViewAsType(source, R.id.allcomment_img3, "field 'allcommentImg3'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.gooddetail_img = Utils.findRequiredViewAsType(source, R.id.gooddetail_img, "field 'gooddetail_img'", ImageView.class);
    target.goodsdetailAllcomment = Utils.findRequiredViewAsType(source, R.id.goodsdetail_allcomment, "field 'goodsdetailAllcomment'", TextView.class);
    target.gooddetailGouwushu = Utils.findRequiredViewAsType(source, R.id.gooddetail_gouwushu, "field 'gooddetailGouwushu'", TextView.class);
    target.linComment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'linComment'", LinearLayout.class);
    target.commentImg1 = Utils.findRequiredViewAsType(source, R.id.comment_img1, "field 'commentImg1'", RelativeLayout.class);
    target.commentImg2 = Utils.findRequiredViewAsType(source, R.id.comment_img2, "field 'commentImg2'", RelativeLayout.class);
    target.commentImg3 = Utils.findRequiredViewAsType(source, R.id.comment_img3, "field 'commentImg3'", RelativeLayout.class);
    // Found only as a click source; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.gooddetail_dianzan, "method 'onViewClicked'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_dianzan, "method 'onViewClicked'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gooddetail_kefu, "method 'onViewClicked'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gooddetail_gouwudai, "method 'onViewClicked'");
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_buy, "method 'onViewClicked'");
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share, "method 'onViewClicked'");
    view2131689749 = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIndicator = null;
    target.gooddetailTv = null;
    target.gooddetailTv1 = null;
    target.gooddetailTv2 = null;
    target.gooddetailTv3 = null;
    target.gooddetailTv4 = null;
    target.gooddetailTv5 = null;
    target.gooddetailTv6 = null;
    target.gooddetailaddbuy = null;
    target.allcommentImg = null;
    target.allcommentTv1 = null;
    target.allcommentTv2 = null;
    target.allcommentTv3 = null;
    target.allcommentTv4 = null;
    target.allcommentImg1 = null;
    target.allcommentImg2 = null;
    target.allcommentImg3 = null;
    target.img2 = null;
    target.gooddetail_img = null;
    target.goodsdetailAllcomment = null;
    target.gooddetailGouwushu = null;
    target.linComment = null;
    target.commentImg1 = null;
    target.commentImg2 = null;
    target.commentImg3 = null;

    // Each anonymous listener captured the target, so removing it from the view drops that
    // reference.
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
  }
}
