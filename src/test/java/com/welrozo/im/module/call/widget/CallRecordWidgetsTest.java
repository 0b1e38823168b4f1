package com.welrozo.im.module.call.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.call.widget.swipemenulistview.SwipeMenuItem;
import com.welrozo.im.module.call.widget.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Call records: the all / missed switch, and the swipe-out delete on a record row. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class CallRecordWidgetsTest {

    @Test
    public void segmentReportsItsPositionAndShowsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentView segment = new SegmentView(activity);
        segment.setSegmentText("All", 0);
        segment.setSegmentText("Missed", 1);
        final int[] clicked = {-1};
        segment.setOnSegmentViewClickListener((v, position) -> clicked[0] = position);
        TextView missed = (TextView) segment.getChildAt(1);
        assertEquals("Missed", missed.getText().toString());
        int before = missed.getCurrentTextColor();
        missed.performClick();
        assertEquals(1, clicked[0]);
        assertTrue(before != missed.getCurrentTextColor());
    }

    @Test
    public void deleteItemReportsRowAndIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setMenuCreator(menu -> {
            SwipeMenuItem item = new SwipeMenuItem(activity);
            item.setBackground(new ColorDrawable(0xFFD32F2F));
            item.setWidth(140);
            item.setTitle(R.string.remove);
            menu.addMenuItem(item);
        });
        final int[] got = {-1, -1};
        list.setOnMenuItemClickListener((position, menu, index) -> {
            got[0] = position;
            got[1] = index;
            return false;
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("10086", "10010")));
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        ViewGroup menuView = (ViewGroup) row.getChildAt(0);
        TextView delete = (TextView) menuView.getChildAt(0);
        assertEquals(activity.getString(R.string.remove), delete.getText().toString());
        delete.performClick();
        assertEquals(1, got[0]);
        assertEquals(0, got[1]);
        // the record text itself is still shown by the row
        assertEquals("10010", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
