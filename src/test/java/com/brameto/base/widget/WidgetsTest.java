package com.brameto.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.brameto.base.widget.bubbleview.Badge;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.brameto.base.widget.swiptemenu.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Badge counts, the swipe menu and the popup window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WidgetsTest {

    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void badgeShowsCountsAndIsDraggedAway() {
        TextView tab = new TextView(activity);
        root.addView(tab, 200, 100);
        QBadgeView badge = (QBadgeView) new QBadgeView(activity).bindTarget(tab);
        // the badge wraps the target in place
        assertSame(root, ((View) tab.getParent()).getParent());

        badge.setExactMode(false).setBadgeNumber(120);
        assertEquals("99+", badge.getBadgeText());
        badge.setExactMode(true);
        assertEquals("120", badge.getBadgeText());
        badge.setBadgeNumber(0);
        assertFalse(badge.isShowing());
        badge.setBadgeText("");
        assertTrue(badge.isShowing());

        List<Integer> states = new ArrayList<>();
        badge.setBadgeNumber(3).setBadgeGravity(android.view.Gravity.START | android.view.Gravity.TOP)
                .setGravityOffset(0, 0, false)
                .setOnDragStateChangedListener((state, b, target) -> states.add(state));
        badge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        badge.layout(0, 0, 200, 100);
        touch(badge, MotionEvent.ACTION_DOWN, 5, 5);
        touch(badge, MotionEvent.ACTION_MOVE, 195, 95);
        touch(badge, MotionEvent.ACTION_UP, 195, 95);
        assertEquals(Badge.OnDragStateChangedListener.STATE_START, (int) states.get(0));
        assertEquals(Badge.OnDragStateChangedListener.STATE_SUCCEED, (int) states.get(states.size() - 1));
        assertFalse(badge.isShowing());
    }

    @Test
    public void swipeLeftOpensTheRightMenuOnlyWhenAllowed() {
        EasySwipeMenuLayout layout = new EasySwipeMenuLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(300, 100));
        layout.addView(new View(activity), new FrameLayout.LayoutParams(100, 100));
        List<State> states = new ArrayList<>();
        layout.setStateChangeListener(states::add);
        root.addView(layout, 300, 100);
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 100);

        layout.setCanLeftSwipe(false);
        swipe(layout, 250, 100);
        assertEquals(State.CLOSE, layout.getState());
        assertEquals(0, layout.getScrollX());

        layout.setCanLeftSwipe(true);
        swipe(layout, 250, 100);
        assertEquals(State.RIGHTOPEN, layout.getState());
        assertEquals(List.of(State.RIGHTOPEN), states);
        layout.smoothClose();
        assertEquals(State.CLOSE, layout.getState());
    }

    @Test
    public void popupDimsTheWindowUntilDismissed() {
        View content = new TextView(activity);
        SmartPopupWindow popup = SmartPopupWindow.Builder.build(activity, content)
                .setAlpha(0.4f).setOutsideTouchDismiss(true).createPopupWindow();
        int[] dismissed = {0};
        popup.setOnDismissListener(() -> dismissed[0]++);
        popup.showAtAnchorView(root, SmartPopupWindow.VERTICAL_BELOW, SmartPopupWindow.HORIZONTAL_LEFT, 120, 0);
        assertTrue(popup.isShowing());
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0.001f);
        popup.dismiss();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(1, dismissed[0]);
    }

    private static void swipe(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 50);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50);
        touch(view, MotionEvent.ACTION_MOVE, toX, 50);
        touch(view, MotionEvent.ACTION_UP, toX, 50);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
