package com.brameto.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.brameto.base.widget.swiptemenu.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Badge counts, the swipe menu and the popup window. */
@RunWith(ScreensClosingTestRunner.class)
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
    public void tabBadgeShowsCountsAndIsDraggedAway() {
        int icon = com.brameto.base.R.drawable.base_loading_frame1;
        int selectedIcon = com.brameto.base.R.drawable.base_loading_frame2;
        TabMenu menu = new TabMenu(activity)
                .initIconId(icon, icon, icon, icon, icon)
                .initSelectedIconId(selectedIcon, selectedIcon, selectedIcon, selectedIcon, selectedIcon)
                .initItemTextColorId(com.brameto.base.R.color.base_tab_text)
                .initItemTextSelectedColorId(com.brameto.base.R.color.dialog_base_button_text);
        root.addView(menu, 500, 100);
        View tab1 = menu.findViewById(com.brameto.base.R.id.tab_menu1);
        QBadgeView badge = badgeOf(tab1);

        menu.refreshCount(1, 120);
        assertEquals("99+", badge.getBadgeText());
        menu.refreshCount(1, 7);
        assertEquals("7", badge.getBadgeText());
        menu.refreshCount(1, 0);
        assertFalse(badge.isShowing());
        menu.refreshText(1, "");
        assertTrue(badge.isShowing());

        // only the selected tab's badge can be dragged away
        List<String> events = new ArrayList<>();
        menu.setOnBubbleStateListener(new TabMenu.OnBubbleStateListener() {
            @Override public void onDrag(int position) { events.add("drag " + position); }
            @Override public void onMove(int position) { events.add("move " + position); }
            @Override public void onRestore(int position) { events.add("restore " + position); }
            @Override public void onDismiss(int position) { events.add("dismiss " + position); }
        });
        menu.refreshCount(1, 3);
        badge.setBadgeGravity(Gravity.START | Gravity.TOP).setGravityOffset(0, 0, false);
        badge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        badge.layout(0, 0, 200, 100);
        drag(badge);
        assertTrue(events.isEmpty());
        assertTrue(badge.isShowing());

        menu.selectedItem(1);
        drag(badge);
        assertEquals("drag 1", events.get(0));
        assertEquals("dismiss 1", events.get(events.size() - 1));
        assertFalse(badge.isShowing());
    }

    private static QBadgeView badgeOf(View target) {
        ViewGroup container = (ViewGroup) target.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof QBadgeView) {
                return (QBadgeView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on " + target);
    }

    private static void drag(View badge) {
        touch(badge, MotionEvent.ACTION_DOWN, 2, 2);
        touch(badge, MotionEvent.ACTION_MOVE, 195, 95);
        touch(badge, MotionEvent.ACTION_UP, 195, 95);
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
