package com.welrozo.im.module.workbench;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.openLogin;
import static com.welrozo.im.module.account.AccountScreens.register;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.brameto.activity.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.start.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The workbench tab loads the user's application page from the server, whose entries open through the page's JS API. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class WorkbenchTest {

    private ActivityController<MainActivity> main;
    private StandInServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StandInServers.start(false);
    }

    /** The main screen is closed, so the page's fragment and presenter unregister what they registered. */
    @After
    public void closeMainScreen() {
        if (main != null) main.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        servers.close();
    }

    @Test
    public void pageEntryOpensMyQRCode() throws Exception {
        // the client starts with this test's application, which keeps the settings the login fetches
        ChatTestSupport.restartClient();
        register(openLogin(), newPhone());
        await(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == UCSChat.getUid() ? true : null);
        Context app = RuntimeEnvironment.getApplication();
        String address = await(() -> {
            String url = UCSConfig.getConfigSharedPreferencesManager().getPersonageApplicationUrl(app);
            return url.isEmpty() ? null : url;
        });
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.mLLMainTab);
        for (int i = 0; i < tabs.getChildCount() && shown(main.get(), WorkbenchFragment.class) == null; i++) {
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        WebView page = shown(main.get(), WorkbenchFragment.class).getBridgeWebView().getSystemWebView();
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(address + "?token=") && loaded.contains("&enterId=0"));
        assertTrue(new String(ChatTestSupport.download(loaded), "UTF-8").startsWith("<!DOCTYPE html>"));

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
