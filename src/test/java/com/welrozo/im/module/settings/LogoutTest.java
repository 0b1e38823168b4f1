package com.welrozo.im.module.settings;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.session.SessionListFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log out from the settings screen leads back to the login screen, where the next user logs
 * in to his own sessions.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class LogoutTest {

    @Test
    public void logoutOpensTheLoginScreen() {
        Intent next = logOut(loggedIn("13900004444", SettingsActivity.class));
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logs out on the settings screen; returns the screen the program starts. */
    private static Intent logOut(SettingsActivity settings) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settings.findViewById(R.id.set_btn_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_btn_logout).performClick();
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs account in on the login screen; returns the screen it starts. */
    private static Intent logIn(AccountActivity login, String account) {
        ((EditText) login.findViewById(R.id.mEtAccount)).setText(account);
        ((EditText) login.findViewById(R.id.mEtPwd)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.mCBProtocol)).setChecked(true);
        login.findViewById(R.id.mBtnLogin).performClick();
        return await(() -> shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theNextUserSeesHisOwnSessions() throws Exception {
        String ann = ContactsTestSupport.newPhone();
        String bob = ContactsTestSupport.newPhone();
        int annUid = ContactsTestSupport.register(ann, "Ann");
        int bobUid = ContactsTestSupport.register(bob, "Bob");
        // a peer writes to both
        ChatTestSupport.login();
        ChatTestSupport.sendText(ChatTestSupport.open(annUid, 1), "for Ann");
        ChatTestSupport.sendText(ChatTestSupport.open(bobUid, 1), "for Bob");

        logIn(openLogin(), ann);
        await(() -> UCSChat.getUserInfoEntity());
        Intent next = logOut(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        AccountActivity login = Robolectric.buildActivity(AccountActivity.class, next).setup().get();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(login, bob)).setup().get();
        RecyclerView sessions = shown(main, SessionListFragment.class).getView().findViewById(R.id.mRvSessionList);
        ContactsTestSupport.row(sessions, R.id.mTvSessionListContent, "for Bob");
        assertEquals(1, sessions.getAdapter().getItemCount());
    }
}
