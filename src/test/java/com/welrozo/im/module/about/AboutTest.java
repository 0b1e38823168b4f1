package com.welrozo.im.module.about;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the about screen shows the program's version, and the update check's answer. */
@RunWith(ScreensClosingTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("7.0.8", ((TextView) about.findViewById(R.id.about_text_version)).getText().toString());
    }

    /** The server's latest version is the one running: no update is offered, and a toast says so in words. */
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
}
