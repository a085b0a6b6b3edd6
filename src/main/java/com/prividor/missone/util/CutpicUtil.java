package com.prividor.missone.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Screenshots of a screen.
 */
public class CutpicUtil {
    /**
     * Draws the activity's window into a bitmap and cuts off the status bar at its top. Answers null
     * while the window has not been laid out.
     */
    public static Bitmap screenShotWithoutStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int top = Math.max(0, frame.top);
        if (decor.getWidth() <= 0 || decor.getHeight() <= top) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(whole));
        return Bitmap.createBitmap(whole, 0, top, whole.getWidth(), whole.getHeight() - top);
    }
}
