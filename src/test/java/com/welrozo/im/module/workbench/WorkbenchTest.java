package com.welrozo.im.module.workbench;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import cn.brameto.activity.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 10: the workbench tab loads the user's application page, whose entries open through the page's JS API. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class WorkbenchTest {

    private ActivityController<MainActivity> main;

    /**
     * The main screen is closed, so the page's fragment and presenter unregister what they registered,
     * and the page's address is taken out of the settings again.
     */
    @After
    public void closeMainScreen() {
        if (main != null) main.pause().stop().destroy();
        UCSConfig.getConfigSharedPreferencesManager().setString(RuntimeEnvironment.getApplication(), "mb_application_noenter_url", "");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageEntryOpensMyQRCode() throws Exception {
        UCSConfig.getConfigSharedPreferencesManager().setString(RuntimeEnvironment.getApplication(),
                "mb_application_noenter_url", "http://127.0.0.1:8080/apps.html");
        register(openLogin(), newPhone());
        await(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == UCSChat.getUid() ? true : null);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.mLLMainTab);
        for (int i = 0; i < tabs.getChildCount() && shown(main.get(), WorkbenchFragment.class) == null; i++) {
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        WebView page = shown(main.get(), WorkbenchFragment.class).getBridgeWebView().getSystemWebView();
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8080/apps.html?token=") && loaded.contains("&enterId=0"));

        // the page's entry calls WebViewJavascriptBridge.callHandler("openMyQRCode")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Object bridge = shadowOf(page).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "openMyQRCode", "{}", "cb_1");
        ShadowLooper.idleMainLooper();
        assertEquals(MyQRCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
