package com.welrozo.im.module.browser.dcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sun.net.httpserver.HttpServer;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.browser.BaseBrowserActivity;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.browser.dcloud.plus.PlusAppLoad;
import com.welrozo.im.module.browser.dcloud.plus.PlusCoreListener;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.feature.internal.sdk.SDK;
import io.dcloud.feature.internal.sdk.WebApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An installed mini-app runs in the runtime and its plugin calls reach the project's handlers. */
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
        ImProcessStandIn.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("plus.bridge.callbackFromNative(\"plus1\""));
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** The engine's server holds a jssdk grant of the page token tk for uid's pages. */
    @SuppressWarnings("unchecked")
    private static void grant(int uid, String... apis) throws Exception {
        Constructor<?> grant = Class.forName("com.welrozo.imsdk.ImEngine$Grant")
                .getDeclaredConstructor(int.class, ArrayList.class, long.class, long.class);
        grant.setAccessible(true);
        Field grants = ImEngine.class.getDeclaredField("grants");
        grants.setAccessible(true);
        ((Map<String, Object>) grants.get(null)).put("tk", grant.newInstance(uid, new ArrayList<>(Arrays.asList(apis)), System.currentTimeMillis(), 60L));
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void aPageOpensAMiniAppThatIsDownloadedUnpackedAndRun() throws Exception {
        grant(ChatTestSupport.login(), "ucs_openWebApp", "ucs_getAppVersion");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream entries = new ZipOutputStream(zip)) {
            entries.putNextEntry(new ZipEntry("shop/www/manifest.json"));
            entries.write("{\"version\":{\"name\":\"1.0\"},\"launch_path\":\"index.html\"}".getBytes(StandardCharsets.UTF_8));
            entries.putNextEntry(new ZipEntry("shop/www/index.html"));
            entries.write("<html><body>shop</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        byte[] content = zip.toByteArray();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            md5.append(String.format("%02x", b));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/shop.zip", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            exchange.getResponseBody().write(content);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            Intent intent = new Intent(app, BrowserActivity.class)
                    .putExtras(BaseBrowserActivity.getStartThisActivityBundle("http://127.0.0.1:8080/apps.html", "Apps"));
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
            WebView page = ((BrowserFragment<?>) browser.getSupportFragmentManager().findFragmentByTag(BrowserFragment.TAG))
                    .getBridgeWebView().getSystemWebView();
            Object bridge = shadowOf(page).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
            Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
            send.setAccessible(true);
            send.invoke(bridge, "ucs_openWebApp", "{\"signature\":\"tk\",\"appId\":\"shop\",\"appName\":\"Shop\",\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/shop.zip\",\"version\":\"1.0\",\"md5\":\"" + md5 + "\"}", "cb_1");
            Intent download = AccountScreens.await(() -> shadowOf(browser).getNextStartedActivity());
            PlusDownLoadActivity downloading = Robolectric.buildActivity(PlusDownLoadActivity.class, download).setup().get();
            Intent run = AccountScreens.await(() -> shadowOf(downloading).getNextStartedActivity());
            assertEquals(OncePlusActivity.class.getName(), run.getComponent().getClassName());

            OncePlusActivity once = Robolectric.buildActivity(OncePlusActivity.class, run).setup().get();
            ImProcessStandIn.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !WebApp.appsOf(once).isEmpty();
            });
            WebView miniApp = (WebView) WebApp.appsOf(once).get(0).obtainMainView();
            assertTrue(shadowOf(miniApp).getLastLoadedUrl(), shadowOf(miniApp).getLastLoadedUrl().endsWith("/shop/www/index.html"));
            Object plus = shadowOf(miniApp).getJavascriptInterface(WebApp.NATIVE_BRIDGE);
            plus.getClass().getMethod("exec", String.class, String.class, String.class)
                    .invoke(plus, "UCSPlugin", "ucs_getAppVersion", "[\"plus1\",\"{\\\"signature\\\":\\\"tk\\\"}\"]");
            ImProcessStandIn.waitFor(() -> shadowOf(miniApp).getLastEvaluatedJavascript() != null);
            assertTrue(shadowOf(miniApp).getLastEvaluatedJavascript().contains("\"code\":200"));
        } finally {
            server.stop(0);
        }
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
