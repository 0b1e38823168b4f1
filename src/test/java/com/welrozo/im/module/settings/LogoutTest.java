package com.welrozo.im.module.settings;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.brameto.activity.R;

import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: log out from the settings screen leads back to the login screen. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class LogoutTest {

    @Test
    public void logoutOpensTheLoginScreen() {
        SettingsActivity settings = loggedIn("13900004444", SettingsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settings.findViewById(R.id.set_btn_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_btn_logout).performClick();
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
