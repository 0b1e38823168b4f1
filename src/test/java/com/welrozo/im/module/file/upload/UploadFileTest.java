package com.welrozo.im.module.file.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/** A file is uploaded to a server on this machine with its progress shown; a server error marks the row failed. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class UploadFileTest {

    /** Uploads a 256 KB file to a server answering code; returns the row and what the server received. */
    private static Object[] upload(int code) throws Exception {
        ChatTestSupport.login();
        byte[] content = new byte[256 * 1024];
        new Random(5).nextBytes(content);
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "minutes.bin");
        Files.write(file.toPath(), content);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    received.write(buffer, 0, n);
                }
            }
            byte[] answer = "http://127.0.0.1/share/minutes.bin".getBytes();
            exchange.sendResponseHeaders(code, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            UploadFileActivity.startThisActivity(from, "http://127.0.0.1:" + server.getAddress().getPort() + "/share/upload",
                    new String[]{file.getPath()}, 7);
            UploadFileActivity screen = Robolectric.buildActivity(UploadFileActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
            @SuppressWarnings("unchecked")
            List<UploadFileBean> data = ((com.chad.library.adapter.base.BaseQuickAdapter<UploadFileBean, ?>) rows.getAdapter()).getData();
            assertEquals(1, data.size());
            boolean[] partway = {false};
            ChatTestSupport.await(() -> {
                partway[0] |= data.get(0).getProgress() > 0 && data.get(0).getProgress() < 100;
                return data.get(0).getStatue() == 4 || data.get(0).getStatue() == 7;
            });
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            TextView state = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTVCancel);
            return new Object[]{data.get(0), received.size() > content.length, partway[0], state.getText().toString()};
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void uploadShowsProgressThenSucceeds() throws Exception {
        Object[] result = upload(200);
        UploadFileBean row = (UploadFileBean) result[0];
        assertEquals(4, row.getStatue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success), result[3]);
        assertTrue("the whole file reached the server", (Boolean) result[1]);
        assertTrue("progress shown on the way", (Boolean) result[2]);
    }

    @Test
    public void serverErrorMarksTheRowFailed() throws Exception {
        assertEquals(7, ((UploadFileBean) upload(500)[0]).getStatue());
    }
}
