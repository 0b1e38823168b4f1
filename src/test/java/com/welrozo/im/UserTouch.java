package com.welrozo.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/**
 * A user's finger: a tap or a long press on the screen where a view shows, given to its window as a
 * touch at that point, so that it reaches what a user would reach there. A view of no size, or one
 * that lies outside the container that takes the tap, is not reached (performClick would be).
 */
public final class UserTouch {

    private UserTouch() {
    }

    public static void tap(View view) {
        touch(view, Duration.ofMillis(50));
    }

    public static void longPress(View view) {
        touch(view, Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    }

    private static void touch(View view, Duration held) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " lies outside its window", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(held);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
