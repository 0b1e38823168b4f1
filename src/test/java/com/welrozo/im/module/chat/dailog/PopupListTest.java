package com.welrozo.im.module.chat.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameto.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The long-press menu on a message: each entry reports its position, the message's position and view. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class PopupListTest {

    @Test
    public void clickOnAnEntryReportsItAndClosesTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bubble = new View(activity);
        activity.setContentView(bubble);
        final Object[] got = new Object[3];
        new PopupList(activity).showPopupListWindow(bubble, 4, 100, 300,
                Arrays.asList("Forward", "Copy", "Collect", "Recall", "Delete", "Multi-select"),
                new PopupList.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        got[0] = contextView;
                        got[1] = contextPosition;
                        got[2] = position;
                    }
                });
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // a long menu goes on in a second row, so that its last entry shows on a narrow screen too
        TextView last = (TextView) ((ViewGroup) ((ViewGroup) window.getContentView()).getChildAt(1)).getChildAt(1);
        assertEquals("Multi-select", last.getText().toString());
        UserTouch.tap(last);
        assertSame(bubble, got[0]);
        assertEquals(4, got[1]);
        assertEquals(5, got[2]);
        assertFalse(window.isShowing());
    }

    @Test
    public void listenerCanRefuseTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bubble = new View(activity);
        activity.setContentView(bubble);
        new PopupList(activity).showPopupListWindow(bubble, 0, 0, 0, Arrays.asList("Copy"), new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return false;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
            }
        });
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
