package com.welrozo.im.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.fragment.LoginFragment;
import com.welrozo.im.module.account.fragment.RegisterFragment;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens: the login screen, its protocol rule, and the way to register. */
@RunWith(ScreensClosingTestRunner.class)
public class AccountTest {

    private AccountActivity open() {
        return open(AccountActivity.ACTION_LOGIN);
    }

    private AccountActivity open(int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra(AccountActivity.BUNDLE_KEY_SWITCH_ACTION, action);
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    private static <F extends Fragment> F shown(AccountActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void loginNeedsTheProtocolTicked() {
        AccountActivity activity = open();
        assertNotNull(shown(activity, LoginFragment.class));
        ((EditText) activity.findViewById(R.id.mEtAccount)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.mEtPwd)).setText("secret1");
        UserTouch.tap(activity.findViewById(R.id.mBtnLogin));
        assertEquals(activity.getString(R.string.cb_privacy_policy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesAnEmptyPhone() {
        AccountActivity activity = open();
        UserTouch.tap(activity.findViewById(R.id.mTvToRegister));
        RegisterFragment register = shown(activity, RegisterFragment.class);
        assertNotNull(register);
        EditText phone = register.getView().findViewById(R.id.mEtPhone);
        phone.setText("1");
        phone.setText("");
        assertFalse(register.getView().findViewById(R.id.mBtnRegister).isEnabled());
        phone.setText("13800138000");
        assertTrue(register.getView().findViewById(R.id.mBtnRegister).isEnabled());
    }

    /** A server address in ip:port form is kept for the SDK's next start; anything else is not. */
    @Test
    public void serverAddressIsKeptOnlyWhenValid() {
        AccountActivity activity = open(AccountActivity.ACTION_SET_IP);
        EditText address = activity.findViewById(R.id.mEtServerIP);
        address.setText("not an address");
        UserTouch.tap(activity.findViewById(R.id.mBtnSetServerIPNextStep));
        assertEquals(activity.getString(R.string.custom_lgs_serverUrl), UCSBeforeInitSharePrefManager.getUCSIMAddress(activity));

        address.setText("127.0.0.1:9009");
        UserTouch.tap(activity.findViewById(R.id.mBtnSetServerIPNextStep));
        assertEquals("127.0.0.1:9009", UCSBeforeInitSharePrefManager.getUCSIMAddress(activity));
    }

    /** "*#im" and an ip:port set the IM server the engine is started with (ConfigStorageTest); "*#im" alone clears it. */
    @Test
    public void imServerIsKeptForTheEngineAndCleared() {
        AccountActivity activity = open(AccountActivity.ACTION_SET_IP);
        EditText address = activity.findViewById(R.id.mEtServerIP);
        address.setText("*#im127.0.0.1:4100");
        UserTouch.tap(activity.findViewById(R.id.mBtnSetServerIPNextStep));
        assertEquals("127.0.0.1:4100", UCSConfig.getConfigSharedPreferencesManager().getIMServer(activity));

        address.setText("*#im");
        UserTouch.tap(activity.findViewById(R.id.mBtnSetServerIPNextStep));
        assertEquals(activity.getString(R.string.custom_lgs_serverUrl), UCSConfig.getConfigSharedPreferencesManager().getIMServer(activity));
    }
}
