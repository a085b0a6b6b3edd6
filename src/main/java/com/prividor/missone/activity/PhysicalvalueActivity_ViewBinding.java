/*
 * Connects PhysicalvalueActivity's annotated fields and click handler to the views of a layout.
 * The constructor looks each required view up in the given root and assigns it to the matching
 * field. It sets debounced click listeners on five views, and each listener forwards to
 * onViewClicked. It keeps those five views so that unbind() can detach their listeners. unbind()
 * nulls every field and works only once.
 */
package com.prividor.missone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.missone.R;

public class PhysicalvalueActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null and uses that to detect a second call.
     */
    private PhysicalvalueActivity target;

    /**
     * The five clickable views, kept only so unbind() can remove their listeners.
     */
    private View view2131689908;
    private View view2131689921;
    private View view2131689927;
    private View view2131689928;
    private View view2131689929;

    /**
     * Binds against the window's decor view, so setContentView must already have run.
     */
    @UiThread
    public PhysicalvalueActivity_ViewBinding(PhysicalvalueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhysicalvalueActivity_ViewBinding(final PhysicalvalueActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails at bind time, not later.
        target.physicalvalueTv1 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv1, "field 'physicalvalueTv1'", TextView.class);
        target.physicalvalueTv2 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv2, "field 'physicalvalueTv2'", TextView.class);
        target.dynamic1Img = Utils.findRequiredViewAsType(source, R.id.dynamic1_img, "field 'dynamic1Img'", ImageView.class);
        target.physicalvalueTv3 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv3, "field 'physicalvalueTv3'", TextView.class);
        target.physicalvalueTv = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv, "field 'physicalvalueTv'", TextView.class);
        target.physicalvalueTv5 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv5, "field 'physicalvalueTv5'", TextView.class);
        target.physicalvalueTv6 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv6, "field 'physicalvalueTv6'", TextView.class);
        target.physicalvalueTv7 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv7, "field 'physicalvalueTv7'", TextView.class);
        target.physicalvalueTv8 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv8, "field 'physicalvalueTv8'", TextView.class);
        target.physicalvalueTv9 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv9, "field 'physicalvalueTv9'", TextView.class);
        target.physicalvalueTv10 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv10, "field 'physicalvalueTv10'", TextView.class);
        target.physicalvalueTv11 = Utils.findRequiredViewAsType(source, R.id.physicalvalue_tv11, "field 'physicalvalueTv11'", TextView.class);
        // lin_check is both a field and a click source, so it is found once, cast for the field,
        // and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.lin_check, "field 'lin_check' and method 'onViewClicked'");
        target.lin_check = Utils.castView(view, R.id.lin_check, "field 'lin_check'", LinearLayout.class);
        view2131689908 = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
        // This view has no field, so it is looked up only to attach the click forwarder.
        view = Utils.findRequiredView(source, R.id.physicalvalue_add, "method 'onViewClicked'");
        view2131689921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.physicalvalue_more, "method 'onViewClicked'");
        view2131689927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.physicalvalue_cancel, "method 'onViewClicked'");
        view2131689928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.physicalvalue_commit, "method 'onViewClicked'");
        view2131689929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this call the activity's view fields are null, so code running later, such as a late
     * network callback, must not touch them.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhysicalvalueActivity target = this.target;
        // A second call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.physicalvalueTv1 = null;
        target.physicalvalueTv2 = null;
        target.dynamic1Img = null;
        target.physicalvalueTv3 = null;
        target.physicalvalueTv = null;
        target.physicalvalueTv5 = null;
        target.physicalvalueTv6 = null;
        target.physicalvalueTv7 = null;
        target.physicalvalueTv8 = null;
        target.physicalvalueTv9 = null;
        target.physicalvalueTv10 = null;
        target.physicalvalueTv11 = null;
        target.lin_check = null;
        target.img_check = null;

        // Removing the listeners drops their reference to the activity.
        view2131689908.setOnClickListener(null);
        view2131689908 = null;
        view2131689921.setOnClickListener(null);
        view2131689921 = null;
        view2131689927.setOnClickListener(null);
        view2131689927 = null;
        view2131689928.setOnClickListener(null);
        view2131689928 = null;
        view2131689929.setOnClickListener(null);
        view2131689929 = null;
    }
}
