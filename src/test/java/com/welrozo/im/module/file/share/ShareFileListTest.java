package com.welrozo.im.module.file.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Job 6: a group's shared file list shows what the share server lists; a server error shows the empty view. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ShareFileListTest {

    /** Opens group 7's share space against a server on this machine holding files (clan id, name) and answering code. */
    private static ShareFileListActivity open(int code, Object[][] files) throws Exception {
        ChatTestSupport.login();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/SharingSpaceServlet", exchange -> {
            Uri query = Uri.parse(exchange.getRequestURI().toString());
            JSONArray listed = new JSONArray();
            try {
                for (int i = 0; i < files.length; i++) {
                    if (String.valueOf(files[i][0]).equals(query.getQueryParameter("clan_id"))) {
                        listed.put(new JSONObject().put("f_id", i + 1).put("clan_id", files[i][0]).put("user_name", "ann")
                                .put("objRealName", files[i][1]).put("objsize", 1024).put("downUrl", "http://127.0.0.1/f" + i));
                    }
                }
                byte[] answer = new JSONObject().put("code", 0).put("page", query.getQueryParameter("page"))
                        .put("pageCount", 1).put("sharingData", listed).toString().getBytes("utf-8");
                exchange.sendResponseHeaders(code, answer.length);
                exchange.getResponseBody().write(answer);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        try {
            UCSConfig.getConfigSharedPreferencesManager().setString(RuntimeEnvironment.getApplication(), "aot_space_server_url",
                    "http://127.0.0.1:" + server.getAddress().getPort());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ShareFileListActivity.startThisActivity(from, 7);
            ShareFileListActivity screen = Robolectric.buildActivity(ShareFileListActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
            View empty = screen.findViewById(R.id.mLLNotFile);
            ChatTestSupport.await(() -> rows.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
            return screen;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void listShowsTheGroupsSharedFiles() throws Exception {
        RecyclerView rows = open(200, new Object[][]{{7, "plan.doc"}, {9, "other.pdf"}, {7, "minutes.txt"}})
                .findViewById(R.id.mRecyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mTVFileName)).getText().toString());
        }
        assertEquals(List.of("plan.doc", "minutes.txt"), shown);
    }

    @Test
    public void serverErrorShowsTheEmptyView() throws Exception {
        ShareFileListActivity screen = open(500, new Object[][]{{7, "plan.doc"}});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLLNotFile).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
