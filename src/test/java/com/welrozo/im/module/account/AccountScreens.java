package com.welrozo.im.module.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.fragment.RegisterFragment;
import com.welrozo.im.module.account.fragment.RegisterSetBasicInfoFragment;
import com.welrozo.im.module.account.fragment.RegisterVerificationCodeFragment;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.imsdk.ImEngine;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What a user does on the account screens, for tests that need a logged-in account (with ShadowServiceHost). */
public final class AccountScreens {

    public static final String PASSWORD = "Secret12!";

    private AccountScreens() {
    }

    /** Runs the main thread until value gives something (the SDK answers on Rx threads). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T got;
        while ((got = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return got;
    }

    /**
     * Clicks a view whose click ButterKnife bound. Its debouncing lets one click through per turn of
     * the main loop, in a static flag that a test ending before the next turn leaves shut: it is
     * opened before the click and again after it, as the next turn would.
     */
    public static void clickBound(View view) {
        openButterKnifeClicks();
        view.performClick();
        openButterKnifeClicks();
    }

    private static void openButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        return null;
    }

    /**
     * The login screen. The tests share one process: requests an earlier test's screens left
     * unanswered are dropped first, as a new process would have none (the same request made anew
     * would wait on them instead of being sent).
     */
    public static AccountActivity openLogin() {
        TaskAndTaskMarkAndReqIdManager.cleanAllTask();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra(AccountActivity.BUNDLE_KEY_SWITCH_ACTION, AccountActivity.ACTION_LOGIN);
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    /** The SMS the engine's stand-in server wrote to the log for account. */
    public static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ImEngine.TAG)) {
            if (item.msg.startsWith("verification code for " + account + ": ")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    /** Registers account through the three register screens, tapped as a user does; they log in and start the main screen (returned). */
    public static Intent register(AccountActivity activity, String account) {
        UserTouch.tap(activity.findViewById(R.id.mTvToRegister));
        RegisterFragment phone = await(() -> shown(activity, RegisterFragment.class));
        ((EditText) phone.getView().findViewById(R.id.mEtPhone)).setText(account);
        UserTouch.tap(phone.getView().findViewById(R.id.mBtnRegister));
        RegisterVerificationCodeFragment code = await(() -> shown(activity, RegisterVerificationCodeFragment.class));
        ((EditText) code.getView().findViewById(R.id.mEtVerificationCode)).setText(await(() -> smsCode(account)));
        UserTouch.tap(code.getView().findViewById(R.id.mBtnVerificationCodeNextStep));
        RegisterSetBasicInfoFragment info = await(() -> shown(activity, RegisterSetBasicInfoFragment.class));
        ((EditText) info.getView().findViewById(R.id.mEtRealName)).setText("Alice");
        ((EditText) info.getView().findViewById(R.id.mEtPwd)).setText(PASSWORD);
        UserTouch.tap(info.getView().findViewById(R.id.mBtnSetBasicInfoNextStep));
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A new account, logged in, and the screen the program opens with it. The login also fetches my
     * user info, which the screens show: a user opens them after it arrived, so the screen does too.
     */
    public static <A extends Activity> A loggedIn(String account, Class<A> screen) {
        register(openLogin(), account);
        await(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == UCSChat.getUid() ? true : null);
        return Robolectric.buildActivity(screen).setup().get();
    }
}
