package com.welrozo.im.module.browser.dcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.dcloud.plus.PlusAppLoad;
import com.welrozo.im.module.browser.dcloud.plus.PlusCoreListener;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.feature.internal.sdk.SDK;
import io.dcloud.feature.internal.sdk.WebApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 3 of the browser: an installed mini-app runs in the runtime and its plugin calls reach the project's handlers. */
@RunWith(ScreensClosingTestRunner.class)
public class MiniAppTest {

    private File installApp(String version) throws IOException {
        File www = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apps/demo/www");
        www.mkdirs();
        try (FileWriter w = new FileWriter(new File(www, "manifest.json"))) {
            w.write("{\"version\":{\"name\":\"" + version + "\"},\"launch_path\":\"index.html\"}");
        }
        try (FileWriter w = new FileWriter(new File(www, "index.html"))) {
            w.write("<html><body>demo</body></html>");
        }
        return www.getParentFile();
    }

    @Test
    public void installedAppStartsAndPluginAnswersThePage() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        UCSChat.init(10086);
        File appDir = installApp("1.0");
        final String[] started = new String[1];
        PlusAppLoad.checkAppExists(appDir.getPath(), "demo", "1.0", "http://127.0.0.1:8080/demo.zip", new PlusAppLoad.ICheckAppListener() {
            @Override
            public void loadApp() {
            }

            @Override
            public void startH5PlusApp(String localAppPath) {
                started[0] = localAppPath;
            }
        });
        assertEquals(appDir.getPath(), started[0]);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntryProxy.init(host, new PlusCoreListener()).onCreate(host, null, SDK.IntegratedMode.WEBAPP, null);
        IApp app = SDK.startWebApp(host, started[0], "{}", (type, args) -> null, null);
        WebView page = (WebView) app.obtainWebAppRootView().obtainMainView();
        assertEquals("file://" + new File(appDir, "www/index.html").getAbsolutePath(), shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface(WebApp.NATIVE_BRIDGE);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class)
                .invoke(bridge, "UCSPlugin", "ucs_getAppVersion", "[\"plus1\",\"{\\\"signature\\\":\\\"tk\\\"}\"]");
        // the plugin asks the IM process for the jssdk authority of its page, which grants it for 60 minutes
        im.answer(im.await("getOpenJsSdkAuthorityByToken"), "{\"result\":{\"jssdkToken\":\"tk\",\"createTime\":"
                + System.currentTimeMillis() + ",\"expirationTime\":60,\"nameList\":[\"ucs_getAppVersion\"]}}", 200, "ok");
        ImProcessStandIn.waitFor(() -> ((ShadowWebView) shadowOf(page)).getLastEvaluatedJavascript() != null);
        String answer = ((ShadowWebView) shadowOf(page)).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("plus.bridge.callbackFromNative(\"plus1\""));
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    @Test
    public void newerVersionIsDownloadedAgain() throws Exception {
        File appDir = installApp("1.0");
        final boolean[] load = new boolean[1];
        PlusAppLoad.checkAppExists(appDir.getPath(), "demo", "1.1", "http://127.0.0.1:8080/demo.zip", new PlusAppLoad.ICheckAppListener() {
            @Override
            public void loadApp() {
                load[0] = true;
            }

            @Override
            public void startH5PlusApp(String localAppPath) {
            }
        });
        assertTrue(load[0]);
        assertFalse(appDir.exists());
    }
}
