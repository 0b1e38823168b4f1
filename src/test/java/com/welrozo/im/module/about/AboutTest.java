package com.welrozo.im.module.about;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import cn.brameto.versionUpdate.activity.InstallApkActivity;
import cn.brameto.versionUpdate.baidu.MyCPCheckUpdateCallback;
import cn.brameto.versionUpdate.dialog.VersionUpdateDialog;
import cn.brameto.versionUpdate.service.DownloadService;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The about screen shows the program's version, and the update check's answer: none, or a newer version to download. */
@RunWith(ScreensClosingTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("7.0.8", ((TextView) about.findViewById(R.id.about_text_version)).getText().toString());
    }

    /** A server that offers no other version has the one running as the latest: no update is offered, and a toast says so in words. */
    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void updateCheckFindsTheLatestVersion() {
        AboutActivity about = loggedIn(newPhone(), AboutActivity.class);
        answered(about);
        assertFalse(about.findViewById(R.id.about_tv_update).isEnabled());
        // the program lets one update check a second through (UpdateAgent): a screen whose check was
        // held back showed no toast, and the user opens About again
        String toast = about.getString(R.string.aboutsimbafragment_current_already_latest_version);
        await(() -> {
            if (ShadowToast.showedToast(toast)) return true;
            answered(Robolectric.buildActivity(AboutActivity.class).setup().get());
            return null;
        });
        assertFalse(toast, toast.contains("%"));
    }

    /** Waits until about's update check answered that this is the latest version. */
    private static void answered(AboutActivity about) {
        TextView update = about.findViewById(R.id.about_tv_update);
        String latest = about.getString(R.string.aboutsimbafragment_already_latest_version);
        await(() -> latest.contentEquals(update.getText()) ? true : null);
    }

    /** The server offers a newer version: the about screen offers it, and "download" fetches its package for the installer. */
    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void newerVersionIsDownloadedForTheInstaller() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            MyCPCheckUpdateCallback.show.set(0);
            // the client starts with this test's application, which keeps the settings the login fetches
            ChatTestSupport.restartClient();
            register(openLogin(), newPhone());
            await(() -> UCSConfig.getAotUpdateServerUrl().isEmpty() ? null : true);
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // the program offers an update once a second at most: a user who got no offer asks again
            long[] asked = {System.currentTimeMillis()};
            VersionUpdateDialog offer = await(() -> {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown instanceof VersionUpdateDialog && shown.isShowing()) return (VersionUpdateDialog) shown;
                }
                if (System.currentTimeMillis() - asked[0] > 1500) {
                    asked[0] = System.currentTimeMillis();
                    UserTouch.tap(about.findViewById(R.id.about_tv_update));
                }
                return null;
            });
            assertEquals(StandInServers.OFFERED_VERSION,
                    ((TextView) offer.findViewById(com.brameto.autoupdatesdk.R.id.text_version)).getText().toString());
            offer.findViewById(com.brameto.autoupdatesdk.R.id.bottom_btn2).performClick();

            Application app = RuntimeEnvironment.getApplication();
            Intent download = await(() -> {
                Intent next = shadowOf(app).getNextStartedService();
                return next == null || DownloadService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            });
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            Intent install = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(InstallApkActivity.class.getName(), install.getComponent().getClassName());
            assertArrayEquals(Files.readAllBytes(new File("target/resources.ap_").toPath()),
                    Files.readAllBytes(new File(install.getStringExtra("filePath")).toPath()));
        }
    }
}
