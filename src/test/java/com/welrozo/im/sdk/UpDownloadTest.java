package com.welrozo.im.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.bean.UCSFileUploadBean;
import com.welrozo.im.manager.UCSFileUploadManager;
import com.welrozo.im.sdk.bean.UCSDownloadable;
import com.welrozo.im.sdk.manager.UCSDownloadManager;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.sdk.manager.observer.UploadObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** The download and upload managers move a file from and to an HTTP server on this machine. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class UpDownloadTest {

    private final byte[] content = new byte[100 * 1024];
    private final ByteArrayOutputStream uploaded = new ByteArrayOutputStream();
    private volatile boolean uploadProgressSeen;
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.bin", exchange -> {
            // sent in parts, as over a real network, so the download is seen in progress
            exchange.sendResponseHeaders(200, content.length);
            for (int off = 0; off < content.length; off += 8192) {
                exchange.getResponseBody().write(content, off, Math.min(8192, content.length - off));
                exchange.getResponseBody().flush();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    uploaded.write(buffer, 0, n);
                }
            }
            // the reply waits for the app's main thread to take the progress report in (up to 5 s)
            for (int i = 0; i < 500 && !uploadProgressSeen; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
            byte[] reply = (base + "/files/uploaded.bin").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Downloads report.bin into the cache folder through the manager, noting each progress; gives what completed. */
    private List<UCSDownloadable> downloadReport(List<String> progress) {
        UCSDownloadManager<UCSDownloadable> manager = new UCSDownloadManager<>(app);
        List<UCSDownloadable> done = new CopyOnWriteArrayList<>();
        manager.addObserver(new DownloadObserver<UCSDownloadable>() {
            public void handlerDownloadError(UCSDownloadable bean, Throwable throwable) {
                throw new AssertionError(throwable);
            }

            public void handlerDownloadComplete(UCSDownloadable bean) {
                done.add(bean);
            }

            public void handlerDownloadBefore(UCSDownloadable bean) {
            }

            public void handlerDownloadProgress(UCSDownloadable bean) {
                progress.add(bean.getId() + ":" + bean.getProgress());
            }

            public void handlerDownloadAfter(UCSDownloadable bean) {
            }
        });
        UCSDownloadable file = new UCSDownloadable();
        file.setId("report");
        file.setRemoteUrl(base + "/files/report.bin");
        file.setLocalPath(app.getCacheDir().getAbsolutePath());
        file.setFileName("report.bin");

        manager.putDownloadTask(file);

        SdkTestSupport.await(() -> !done.isEmpty());
        return done;
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressByItsId() throws Exception {
        List<String> progress = new CopyOnWriteArrayList<>();
        List<UCSDownloadable> done = downloadReport(progress);
        assertArrayEquals(content, Files.readAllBytes(new File(app.getCacheDir(), "report.bin").toPath()));
        assertEquals(5, done.get(0).getStatue());
        assertTrue(progress.toString(), !progress.isEmpty() && progress.stream().allMatch(p -> p.startsWith("report:")));
    }

    @Test
    public void resumeFromAPartialFileWhenTheServerSendsTheWholeFileSavesItOnce() throws Exception {
        // the first part is already saved, as after a paused download; the server ignores the Range
        File local = new File(app.getCacheDir(), "report.bin");
        Files.write(local.toPath(), Arrays.copyOf(content, 30 * 1024));
        List<UCSDownloadable> done = downloadReport(new CopyOnWriteArrayList<>());
        assertEquals(5, done.get(0).getStatue());
        assertEquals(content.length, local.length());
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void uploadSendsTheFileAndKeepsTheUrlTheServerGives() throws Exception {
        File local = new File(app.getCacheDir(), "notes.bin");
        Files.write(local.toPath(), content);
        UCSFileUploadManager manager = new UCSFileUploadManager();
        List<UCSFileUploadBean> done = new CopyOnWriteArrayList<>();
        List<String> progress = new CopyOnWriteArrayList<>();
        manager.addObserver(new UploadObserver<UCSFileUploadBean>() {
            public void handlerDownloadError(UCSFileUploadBean bean, Throwable throwable) {
                throw new AssertionError(throwable);
            }

            public void handlerDownloadComplete(UCSFileUploadBean bean) {
                done.add(bean);
            }

            public void handlerDownloadBefore(UCSFileUploadBean bean) {
            }

            public void handlerDownloadProgress(UCSFileUploadBean bean) {
                progress.add(bean.getId());
                uploadProgressSeen = true;
            }
        });
        UCSFileUploadBean bean = new UCSFileUploadBean();
        bean.setAbsolutePath(local.getAbsolutePath());
        bean.setRemoteUrl(base + "/upload");

        manager.putUploadTask(bean);

        SdkTestSupport.await(() -> !done.isEmpty());
        assertEquals(base + "/files/uploaded.bin", done.get(0).getSuccessRemoteUrl());
        String body = new String(uploaded.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("filename=\"notes.bin\""));
        assertTrue(body.contains(new String(content, StandardCharsets.ISO_8859_1)));
        assertTrue(progress.contains(local.getAbsolutePath()));
    }
}
