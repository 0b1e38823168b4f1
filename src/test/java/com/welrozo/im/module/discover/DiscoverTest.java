package com.welrozo.im.module.discover;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.browser.dcloud.OncePlusActivity;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.start.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The discover page's entries. */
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

    /** Search is a mini-app that the file server packages: it is downloaded, installed and started with its page. */
    @Test
    public void searchDownloadsAndStartsItsApp() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            // the client starts with this test's application, which keeps the settings the login fetches
            ChatTestSupport.restartClient();
            MainActivity main = loggedIn(newPhone(), MainActivity.class);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            await(() -> UCSConfig.getConfigSharedPreferencesManager().getString(main, "mb_qingsou_app_url", "").isEmpty() ? null : true);
            DiscoverFragment discover = openDiscover(main);
            shadowOf(app).clearNextStartedActivities();
            UserTouch.tap(discover.getView().findViewById(R.id.mRLSearch));
            Intent download = shadowOf(app).getNextStartedActivity();
            assertEquals(PlusDownLoadActivity.class.getName(), download.getComponent().getClassName());
            PlusDownLoadActivity loading = Robolectric.buildActivity(PlusDownLoadActivity.class, download).setup().get();

            Intent started = await(() -> shadowOf(loading).getNextStartedActivity());
            assertEquals(OncePlusActivity.class.getName(), started.getComponent().getClassName());
            File page = new File(started.getStringExtra("appUrl"), "www/index.html");
            assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("H5_APP_ID_PLACEHOLDER"));
        }
    }

    /** The associates' topics need the associates server's address, which a server without one does not configure. */
    @Test
    public void topicsWaitForTheAssociatesServer() {
        MainActivity main = loggedIn(newPhone(), MainActivity.class);
        UserTouch.tap(openDiscover(main).getView().findViewById(R.id.mRLAssociatesTopic));
        assertEquals(main.getString(R.string.loading_wait_please), ShadowToast.getTextOfLatestToast());
    }
}
