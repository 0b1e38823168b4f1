package com.welrozo.im.module.account;

import static com.welrozo.im.module.account.AccountScreens.PASSWORD;
import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.account.AccountScreens.smsCode;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.fragment.AccountSafetyFragment;
import com.welrozo.im.module.account.fragment.ModifyPwdFragment;
import com.welrozo.im.module.account.fragment.ModifyPwdSuccessFragment;
import com.welrozo.im.module.account.fragment.ResetPwdFragment;
import com.welrozo.im.module.account.fragment.ResetPwdSetNewPwdFragment;
import com.welrozo.im.module.account.fragment.ResetPwdVerificationCodeFragment;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password by SMS code, and change the password from the settings. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class PasswordTest {

    private static ResetPwdSetNewPwdFragment toNewPassword(AccountActivity activity, String account) {
        UserTouch.tap(activity.findViewById(R.id.mTvToProblem));
        UserTouch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogBtnFindPwd));
        ResetPwdFragment phone = await(() -> shown(activity, ResetPwdFragment.class));
        ((EditText) phone.getView().findViewById(R.id.mEtPhone)).setText(account);
        UserTouch.tap(phone.getView().findViewById(R.id.mBtnResetPwdNextStep));
        ResetPwdVerificationCodeFragment code = await(() -> shown(activity, ResetPwdVerificationCodeFragment.class));
        ((EditText) code.getView().findViewById(R.id.mEtVerificationCode)).setText(smsCode(account));
        UserTouch.tap(code.getView().findViewById(R.id.mBtnVerificationCodeNextStep));
        return await(() -> shown(activity, ResetPwdSetNewPwdFragment.class));
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() {
        String account = newPhone();
        register(openLogin(), account);
        AccountActivity activity = openLogin();
        View screen = toNewPassword(activity, account).getView();
        ((EditText) screen.findViewById(R.id.mEtPwd)).setText("NewPass12!");
        UserTouch.tap(screen.findViewById(R.id.mBtnSetPwdNextStep));
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newPasswordWithASpaceIsRefused() {
        String account = newPhone();
        register(openLogin(), account);
        AccountActivity activity = openLogin();
        View screen = toNewPassword(activity, account).getView();
        ((EditText) screen.findViewById(R.id.mEtPwd)).setText("New Pass12!");
        UserTouch.tap(screen.findViewById(R.id.mBtnSetPwdNextStep));
        assertEquals(activity.getString(R.string.modify_password_activity_password_not_contain_space), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordFromTheSettings() {
        SettingsActivity settings = loggedIn(newPhone(), SettingsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserTouch.tap(settings.findViewById(R.id.set_layout_modifypassword));
        Intent safety = shadowOf(settings).getNextStartedActivity();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, safety).setup().get();
        assertNotNull(await(() -> shown(activity, AccountSafetyFragment.class)));
        UserTouch.tap(activity.findViewById(R.id.mLayoutAccountSafetyModifyPwd));
        ModifyPwdFragment modify = await(() -> shown(activity, ModifyPwdFragment.class));
        ((EditText) modify.getView().findViewById(R.id.mLayoutOldPwd).findViewById(R.id.mEtPwd)).setText(PASSWORD);
        ((EditText) modify.getView().findViewById(R.id.mLayoutNewPwd).findViewById(R.id.mEtPwd)).setText("NewPass12!");
        UserTouch.tap(modify.getView().findViewById(R.id.mBtnModifyPwdSave));
        assertNotNull(await(() -> shown(activity, ModifyPwdSuccessFragment.class)));
    }
}
