/*
 * Runs the launcher once with the same AppHost setup as the tests, waits for a dialog, then draws
 * the activity and any showing dialog onto a 480 by 800 bitmap, prints every visible text and
 * saves the picture as a PNG. Native graphics mode makes the canvas paint real pixels. draw
 * measures, lays out and paints a view tree and then hands it to print, which walks it depth
 * first.
 */
package com.aty.appvip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aty.appvip.ui.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: the host's part and no more. Starts the stand-ins on localhost, takes the launcher
 * through its lifecycle, prints the texts on the screen and writes target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.init();
        AppHost.backend();
        AppHost.licence();
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        // waitFor throws AssertionError when no dialog turns up; it is caught so the screen is
        // still drawn and written without one.
        try {
            AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } catch (AssertionError e) {
            System.out.println("(no dialog shown)");
        }
        // May be null when no dialog was ever shown; the check below covers that.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 480 by 800 size matches the width and the 800 height cap that draw measures with.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        System.out.println("== " + activity.getClass().getSimpleName());
        // EXACTLY makes the activity fill the full 800 height.
        draw(activity.getWindow().getDecorView(), canvas, 480, View.MeasureSpec.EXACTLY);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            // Alpha 0x99 (153 of 255, about 60%) black dims the activity behind the dialog.
            canvas.drawColor(0x99000000);
            // 40 + 400 + 40 = 480, so the 400-wide dialog sits centred horizontally, starting 300
            // down.
            canvas.translate(40, 300);
            View decor = dialog.getWindow().getDecorView();
            // Measured here first only to get the height of the white panel; draw measures it
            // again with an 800 cap.
            decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(0, 0, 400, decor.getMeasuredHeight(), paint);
            draw(decor, canvas, 400, View.MeasureSpec.AT_MOST);
        }
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder doesn't exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    /**
     * Lays the view out at the canvas origin with its measured size before drawing. A heightMode
     * of AT_MOST lets the content come out shorter than 800.
     */
    private static void draw(View root, Canvas canvas, int width, int heightMode) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, heightMode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        root.draw(canvas);
        print(root);
    }

    /**
     * Skips any view that isn't VISIBLE together with its whole subtree. Buttons and edit fields
     * are TextViews, so their labels and contents are printed too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
