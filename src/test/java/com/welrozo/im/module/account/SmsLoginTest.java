package com.welrozo.im.module.account;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.account.AccountScreens.smsCode;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.WelcomeActivity;
import com.welrozo.im.module.account.fragment.SMSLoginFragment;
import com.welrozo.im.module.account.fragment.SMSLoginVerificationCodeFragment;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log in with an SMS code (a wrong code is refused, and a new code can be asked for when the countdown ends), and the
 * saved login opens the main screen at the next start.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SmsLoginTest {

    /** A registered account's login screen, on the SMS code screen after the code was sent; enters code. */
    private static AccountActivity enterSmsCode(String account, String code) {
        register(openLogin(), account);
        AccountActivity activity = openLogin();
        UserTouch.tap(activity.findViewById(R.id.mLayoutSmsLogin));
        SMSLoginFragment phone = await(() -> shown(activity, SMSLoginFragment.class));
        ((EditText) phone.getView().findViewById(R.id.mEtPhone)).setText(account);
        UserTouch.tap(phone.getView().findViewById(R.id.mBtnSmsLoginNextStep));
        SMSLoginVerificationCodeFragment screen = await(() -> shown(activity, SMSLoginVerificationCodeFragment.class));
        ((EditText) screen.getView().findViewById(R.id.mEtVerificationCode)).setText(code == null ? smsCode(account) : code);
        UserTouch.tap(screen.getView().findViewById(R.id.mBtnVerificationCodeNextStep));
        return activity;
    }

    @Test
    public void smsCodeLogsIn() {
        AccountActivity activity = enterSmsCode(newPhone(), null);
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeShowsTheError() {
        AccountActivity activity = enterSmsCode(newPhone(), "000000x");
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(com.welrozo.voip.R.id.mTvDialogTipsContent));
        assertEquals("wrong verification code", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the code's countdown runs on after the refusal; when it ends, a new code can be asked for
        TextView send = shown(activity, SMSLoginVerificationCodeFragment.class).getView().findViewById(R.id.mBtnSendVerificationCode);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals(activity.getString(R.string.resend_verification_code), send.getText().toString());
    }

    private static Intent nextAfterWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void savedLoginOpensTheMainScreenAtTheNextStart() {
        register(openLogin(), newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        nextAfterWelcome(); // the guide, on the first run
        assertEquals(MainActivity.class.getName(), nextAfterWelcome().getComponent().getClassName());
    }
}
