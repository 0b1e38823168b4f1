package cn.brameto.versionUpdate.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.activity.InstallApkActivity;
import cn.brameto.versionUpdate.baidu.BaiduUpdateImpl;
import cn.brameto.versionUpdate.baidu.MyCPCheckUpdateCallback;
import cn.brameto.versionUpdate.dialog.AppDownloadProgressDialog;
import cn.brameto.versionUpdate.dialog.VersionUpdateDialog;
import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;
import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.brameto.autoupdatesdk.R;
import com.brameto.base.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/** The stored version info decides the prompt; "download" fetches the APK from this machine and hands it on. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class VersionUpdateTest {

    private static final byte[] APK = "not really an apk, but bytes to copy".getBytes();
    private HttpServer server;
    private final List<String> results = new ArrayList<>();
    private final UpdateListener listener = new UpdateListener() {
        @Override public void noHasUpdate() { results.add("none"); }
        @Override public void hasUpdate() { results.add("update"); }
        @Override public void updateFail(int errorType, String msg) { results.add("fail"); }
    };

    @Before
    public void setUp() throws Exception {
        MyCPCheckUpdateCallback.show.set(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/city-2.0.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(APK);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AppVersion version(boolean hasUpdate) {
        AppVersion v = new AppVersion("2.0", "1.0", "<b>Fixes</b>",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/app/city-2.0.apk");
        v.setHasUpdate(hasUpdate);
        return v;
    }

    @Test
    public void updateShowsChangeLogAndDownloadsTheApk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAgent.getInstance().setAppVersion(version(true));
        UpdateAgent.getInstance().update(activity, listener, "1. Faster chat", true);

        assertEquals(List.of("update"), results);
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. Faster chat", ((TextView) dialog.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.text_version)).getText().toString());
        dialog.findViewById(R.id.bottom_btn2).performClick();
        assertFalse(dialog.isShowing());
        AppDownloadProgressDialog progress = (AppDownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        service.onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();

        // without the install permission the file goes to InstallApkActivity, which hands it to the installer
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallApkActivity.class.getName(), install.getComponent().getClassName());
        File apk = new File(install.getStringExtra("filePath"));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertFalse(UpdateAgent.getInstance().isDownLoading());
        assertFalse(progress.isShowing());

        InstallApkActivity installer = Robolectric.buildActivity(InstallApkActivity.class, install).create().get();
        Intent settings = shadowOf(installer).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(installer).receiveResult(settings, Activity.RESULT_OK, null);
        Intent view = shadowOf(installer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertNotNull(view.getData());
        assertTrue(installer.isFinishing());
    }

    @Test
    public void apkFromAServerThatGzipsWhenAskedIsSavedAsIs() throws Exception {
        // a server that compresses the APK for clients that accept gzip
        server.createContext("/gzip/city-2.0.apk", exchange -> {
            String accepts = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            boolean gzip = accepts != null && accepts.contains("gzip");
            if (gzip) exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream os = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
                os.write(APK);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppVersion gzipped = new AppVersion("2.0", "1.0", "", "http://127.0.0.1:" + server.getAddress().getPort() + "/gzip/city-2.0.apk");
        UpdateAgent.getInstance().setVersionUpdate(new BaiduUpdateImpl());
        UpdateAgent.getInstance().startDownload(activity, gzipped);
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, start).create().get().onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallApkActivity.class.getName(), install.getComponent().getClassName());
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getStringExtra("filePath")).toPath()));
    }

    @Test
    public void failedDownloadTellsTheUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppVersion missing = new AppVersion("2.0", "1.0", "", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/none.apk");
        UpdateAgent.getInstance().setVersionUpdate(new BaiduUpdateImpl());
        UpdateAgent.getInstance().startDownload(activity, missing);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, start).create().get().onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof TextDialogBuilder);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UpdateAgent.getInstance().isDownLoading());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterHoldsBackAutomaticPromptsButNotManualChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAgent.getInstance().setAppVersion(version(true));
        BaiduUpdateImpl backend = new BaiduUpdateImpl();
        backend.update(activity, listener, false, null, false);
        VersionUpdateDialog first = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        first.findViewById(R.id.bottom_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());

        backend.update(activity, listener, false, null, false);
        assertEquals(first, ShadowDialog.getLatestDialog());
        backend.update(activity, listener, false, null, true);
        VersionUpdateDialog manual = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(manual != first && manual.isShowing());
        // the server's HTML change log is shown when the caller gives none
        assertEquals("Fixes", ((TextView) manual.findViewById(R.id.text_desc)).getText().toString());
    }

    @Test
    public void noUpdateSaysNoneAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAgent.getInstance().setAppVersion(version(false));
        UpdateAgent.getInstance().check(listener);
        assertEquals(List.of("none"), results);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
