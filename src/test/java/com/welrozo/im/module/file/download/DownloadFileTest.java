package com.welrozo.im.module.file.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import cn.brameto.activity.R;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.file.bean.DownFileIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

/** A file is downloaded from a server on this machine, with the progress shown, then offered to open. */
@RunWith(ScreensClosingTestRunner.class)
public class DownloadFileTest {

    @Test
    public void downloadShowsProgressThenOffersToOpen() throws Exception {
        byte[] content = new byte[64 * 1024];
        new Random(3).nextBytes(content);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/report.bin", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            for (int off = 0; off < content.length; off += 8192) {
                exchange.getResponseBody().write(content, off, 8192);
                exchange.getResponseBody().flush();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            File target = new File(app.getCacheDir(), "report.bin");
            DownFileIntent file = new DownFileIntent(target.getAbsolutePath());
            file.setFileURL("http://127.0.0.1:" + server.getAddress().getPort() + "/f/report.bin");
            file.setFileName("report.bin");
            file.setFileSize(content.length);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            DownloadFileActivity.startThisActivity(from, file);
            Intent intent = shadowOf(from).getNextStartedActivity();
            DownloadFileActivity screen = Robolectric.buildActivity(DownloadFileActivity.class, intent).setup().get();
            Button download = screen.findViewById(R.id.downloadfile_btn_download);
            assertEquals(screen.getString(R.string.download), download.getText().toString());

            download.performClick();
            boolean[] inProgress = {false};
            ChatTestSupport.await(() -> {
                inProgress[0] |= !download.isEnabled();
                return target.exists() && download.isEnabled();
            });
            assertTrue(inProgress[0]);
            assertEquals(screen.getString(R.string.open), download.getText().toString());
            assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
