package com.welrozo.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.welrozo.im.module.account.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The welcome screen leads to the guide on the first run, whose skip leads to the login screen, and to the login screen afterwards. */
@RunWith(ScreensClosingTestRunner.class)
public class StartTest {

    private Intent nextAfterWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        Intent first = nextAfterWelcome();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        UserTouch.tap(guide.findViewById(cn.brameto.activity.R.id.skip_guide_tv));
        assertEquals(AccountActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        Intent second = nextAfterWelcome();
        assertEquals(AccountActivity.class.getName(), second.getComponent().getClassName());
    }
}
