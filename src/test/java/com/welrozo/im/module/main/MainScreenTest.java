package com.welrozo.im.module.main;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.myself.MyselfFragment;
import com.welrozo.im.module.session.SessionListFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 6, 8 and 10 on the main screen: its tabs, my page, the discover page. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MainScreenTest {

    @Test
    public void tabsSwitchThePage() {
        MainActivity main = loggedIn("13900003333", MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.mLLMainTab);
        assertEquals(5, tabs.getChildCount());
        assertNotNull(shown(main, SessionListFragment.class));

        tabs.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shown(main, MyselfFragment.class));
    }

    /** The name line of my page's header (the header is the function list's first row). */
    private static TextView header(MyselfFragment page) {
        try {
            java.lang.reflect.Field field = MyselfFragment.class.getDeclaredField("mTVNikeName");
            field.setAccessible(true);
            return (TextView) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 8: my page shows my name as registered. */
    @Test
    public void myPageShowsMyName() {
        MainActivity main = loggedIn("13900006666", MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mLLMainTab)).getChildAt(4).performClick();
        TextView name = await(() -> {
            MyselfFragment page = shown(main, MyselfFragment.class);
            TextView shown = page == null ? null : header(page);
            return shown != null && shown.getText().length() > 0 ? shown : null;
        });
        assertEquals("Alice", name.getText().toString());
    }
}
