package com.welrozo.im.module.discover;

import static com.welrozo.im.module.account.AccountScreens.clickBound;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the discover page's entries. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class DiscoverTest {

    /** Taps the main screen's tabs until the discover page shows. */
    private static DiscoverFragment openDiscover(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.mLLMainTab);
        for (int i = 0; i < tabs.getChildCount() && shown(main, DiscoverFragment.class) == null; i++) {
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        return shown(main, DiscoverFragment.class);
    }

    @Test
    public void searchOpensTheConfiguredApp() {
        MainActivity main = loggedIn(newPhone(), MainActivity.class);
        UCSConfig.getConfigSharedPreferencesManager().setString(main, "mb_qingsou_app_url",
                "{\"url\":\"http://127.0.0.1:8080/search.zip\",\"verson\":\"1.0\"}");
        DiscoverFragment discover = openDiscover(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickBound(discover.getView().findViewById(R.id.mRLSearch));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlusDownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/search.zip", next.getStringExtra("url"));
    }

    /** The associates' topics need the associates server's address, which this server does not configure. */
    @Test
    public void topicsWaitForTheAssociatesServer() {
        MainActivity main = loggedIn(newPhone(), MainActivity.class);
        clickBound(openDiscover(main).getView().findViewById(R.id.mRLAssociatesTopic));
        assertEquals(main.getString(R.string.loading_wait_please), ShadowToast.getTextOfLatestToast());
    }
}
