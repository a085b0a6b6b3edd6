/*
 * Turns the activity's content view about its vertical axis in 500 ms. From-left turns it from
 * -90°, edge-on, to face-on; from-right turns it from face-on to 90°, edge-on. Both public methods
 * go through rotate, which sets the start angle, runs the view's property animator with the given
 * interpolator (accelerate-decelerate when null) and, when finish is true, finishes the activity
 * once the turn has ended.
 */
package com.prividor.missone.swiplayout;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 3D-rotate transitions of a screen's content about its vertical centre line. With finish set,
 * the activity finishes once the animation has run.
 */
public class SwitchLayout {
    private static final long DURATION = 500;

    public static void get3DRotateFromLeft(Activity activity, boolean finish, Interpolator interpolator) {
        rotate(activity, finish, interpolator, -90, 0);
    }

    public static void get3DRotateFromRight(Activity activity, boolean finish, Interpolator interpolator) {
        rotate(activity, finish, interpolator, 0, 90);
    }

    private static void rotate(final Activity activity, final boolean finish, Interpolator interpolator,
                               float fromDegrees, float toDegrees) {
        View content = activity.findViewById(android.R.id.content);
        // Setting the start angle first makes the turn begin there even when the view was left at
        // another angle.
        content.setRotationY(fromDegrees);
        content.animate()
                .rotationY(toDegrees)
                .setDuration(DURATION)
                .setInterpolator(interpolator != null ? interpolator : new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (finish) {
                            activity.finish();
                        }
                    }
                });
    }
}
