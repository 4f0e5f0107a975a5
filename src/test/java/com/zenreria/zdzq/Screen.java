/*
 * Test helpers that read and drive views the way a user sees them. texts walks a view tree depth
 * first, collecting the text shown; tap walks it the same way to click a label; and waitFor pumps
 * the main looper while background work finishes.
 */
package com.zenreria.zdzq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.function.BooleanSupplier;

/** What a screen shows, read as a user would, for the tests and the start. */
public final class Screen {
    private Screen() {
    }

    /** Every text shown under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Visibility is checked only on the TextView itself; the children of a hidden group are
        // still visited.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.append(((TextView) root).getText()).append('\n');
        }
        // QMUIQQFaceView text is added whatever its visibility.
        if (root instanceof QMUIQQFaceView) {
            out.append(((QMUIQQFaceView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the view under root that shows text. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // The first match in depth-first order is clicked; if that click is not handled, the
            // search goes on among later views.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until done holds (the almanac is fetched on a worker thread). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds. It returns quietly when time runs out, so
        // the caller's assertions report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
