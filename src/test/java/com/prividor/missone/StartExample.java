/*
 * Runs the real start sequence and leaves two outputs for a person to look at instead of
 * assertions: a PNG of the main screen's decor view and a list of the texts on it. The main screen
 * is built from the intent the launcher itself started, so it gets whatever extras the launcher
 * put there. The test fails if the new-goods grid stays empty past the 10 s wait, or if the file
 * cannot be written.
 */
package com.prividor.missone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prividor.missone.activity.LuncherActivity;
import com.prividor.missone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, as the host does it: the shop stand-in runs, LuncherActivity opens, its 2 s pass, and the
 * MainActivity it opens is drawn to target/start-screen.png and its visible texts are printed. Run it
 * with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends ShopTestCase {
    @Test
    public void start() throws IOException {
        LuncherActivity luncher = Robolectric.buildActivity(LuncherActivity.class).setup().get();
        // Advances the clock past the launcher's 2 s, so its posted start has happened before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(luncher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView newGoods = main.findViewById(R.id.home_recyclerview4);
        waitFor(() -> newGoods.getAdapter().getItemCount() > 0);
        // One more second lets work posted after the first answers run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("Visible texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // A view hidden by itself or by an ancestor, or lying wholly outside the window, is
        // skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first, in child order, so the texts print in the order the layout nests them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
