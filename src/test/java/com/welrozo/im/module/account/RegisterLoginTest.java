package com.welrozo.im.module.account;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.fragment.LoginFragment;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Through the screens and the SDK: register an account, then log in with it. Texts are
 * measured as on a device (native graphics), so the agreement at the login screen's foot is on it.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterLoginTest {

    @Test
    public void registerLogsInToTheMainScreen() {
        Intent next = register(openLogin(), "13900001111");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        register(openLogin(), "13900002222");
        AccountActivity activity = openLogin();
        assertNotNull(shown(activity, LoginFragment.class));
        ((EditText) activity.findViewById(R.id.mEtAccount)).setText("13900002222");
        ((EditText) activity.findViewById(R.id.mEtPwd)).setText("Wrong123!");
        UserTouch.tap(activity.findViewById(R.id.mCBProtocol));
        UserTouch.tap(activity.findViewById(R.id.mBtnLogin));
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(com.welrozo.voip.R.id.mTvDialogTipsContent));
        assertEquals("wrong account or password", message.getText().toString());
    }
}
