package com.welrozo.im.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import cn.brameto.activity.R;

import com.welrozo.im.WelcomeActivity;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.fragment.RegisterFragment;
import com.welrozo.im.module.account.fragment.RegisterSetBasicInfoFragment;
import com.welrozo.im.module.account.fragment.RegisterVerificationCodeFragment;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start. Robolectric is the host: it creates UCSChatApplication from the manifest and
 * runs the activities. The start does the host's part that Robolectric leaves out, binding the
 * services the program binds (ShadowServiceHost), starts the stand-in servers the program uses and
 * gives their addresses to the engine's stand-in (StandInServers), grants the storage permission the
 * user is asked for, launches WelcomeActivity and follows the screens a user sees (welcome, the guide
 * on the first run, the login screen), then registers an account through the register screens, which
 * log in and open the main screen: it prints each screen's visible text and saves a picture of the
 * last screen to target/start-last.png. The verification code the register screen asks for is read
 * from the log, where the engine's stand-in server writes the SMS it can't send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final int MAX_SCREENS = 5;
    private static final String ACCOUNT = "13900001111";
    private static final String NAME = "Alice";
    private static final String PASSWORD = "Secret12!";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (StandInServers servers = StandInServers.start(true)) {
            System.out.println("stand-in servers: files " + servers.files.getUrl() + ", feed " + servers.feed.getUrl()
                    + ", conference " + servers.conference.getHttpUrl() + ", meeting " + StandInServers.MEETING_HOST);
            follow();
        }
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < MAX_SCREENS; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(screen);
            Intent next = nextScreen(app, screen);
            if (next == null) {
                // A screen that waits for the user (the guide): the user leaves it with back.
                screen.onBackPressed();
                ShadowLooper.idleMainLooper();
                next = nextScreen(app, screen);
            }
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        if (screen instanceof AccountActivity) {
            Intent next = register((AccountActivity) screen, ACCOUNT);
            screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(screen);
        }
        save(screen, new File("target/start-last.png"));
    }

    /** What the user does on the register screens: phone number, the SMS code, name and password. */
    private static Intent register(AccountActivity activity, String account) {
        activity.findViewById(R.id.mTvToRegister).performClick();
        RegisterFragment phone = await(() -> shown(activity, RegisterFragment.class));
        print(activity);
        ((EditText) phone.getView().findViewById(R.id.mEtPhone)).setText(account);
        phone.getView().findViewById(R.id.mBtnRegister).performClick();
        RegisterVerificationCodeFragment code = await(() -> shown(activity, RegisterVerificationCodeFragment.class));
        print(activity);
        ((EditText) code.getView().findViewById(R.id.mEtVerificationCode)).setText(await(() -> smsCode(account)));
        code.getView().findViewById(R.id.mBtnVerificationCodeNextStep).performClick();
        RegisterSetBasicInfoFragment info = await(() -> shown(activity, RegisterSetBasicInfoFragment.class));
        print(activity);
        ((EditText) info.getView().findViewById(R.id.mEtRealName)).setText(NAME);
        ((EditText) info.getView().findViewById(R.id.mEtPwd)).setText(PASSWORD);
        info.getView().findViewById(R.id.mBtnSetBasicInfoNextStep).performClick();
        return await(() -> nextScreen(RuntimeEnvironment.getApplication(), activity));
    }

    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T got;
        while ((got = value.get()) == null) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("the screen did not answer");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return got;
    }

    private static <F extends Fragment> F shown(AccountActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        return null;
    }

    private static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ImEngine.TAG)) {
            if (item.msg.startsWith("verification code for " + account + ": ")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    private static Intent nextScreen(Application app, Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : (view instanceof EditText ? text.getHint() : null);
            if (shown != null && shown.length() > 0) System.out.println("   " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of " + screen.getClass().getSimpleName() + ": " + file.getPath());
    }
}
