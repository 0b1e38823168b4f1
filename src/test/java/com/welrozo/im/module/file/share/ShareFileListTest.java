package com.welrozo.im.module.file.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.module.file.selector.LocaleFileMainActivity;
import com.welrozo.im.module.file.upload.UploadFileActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A group's shared file space lists what was uploaded to it through its upload screen; an unreachable server shows the empty view. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ShareFileListTest {

    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(false);
        ChatTestSupport.login();
    }

    @After
    public void tearDown() {
        servers.close();
    }

    /** Opens group 7's share space as the group's screens do, once its list answered. */
    private static ShareFileListActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShareFileListActivity.startThisActivity(from, 7);
        ShareFileListActivity screen = Robolectric.buildActivity(ShareFileListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        View empty = screen.findViewById(R.id.mLLNotFile);
        ChatTestSupport.await(() -> rows.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void uploadedFileIsListedAndDownloadable() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.doc");
        Files.write(file.toPath(), "the plan for the week".getBytes("UTF-8"));
        ShareFileListActivity share = open();
        assertEquals(View.VISIBLE, share.findViewById(R.id.mLLNotFile).getVisibility());

        share.findViewById(R.id.header_right1).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(LocaleFileMainActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(share).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra(LocaleFileMainActivity.EXTRA_FILE_PATHS, new String[]{file.getPath()}));
        UploadFileActivity upload = Robolectric.buildActivity(UploadFileActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        @SuppressWarnings("unchecked")
        List<UploadFileBean> uploads = ((com.chad.library.adapter.base.BaseQuickAdapter<UploadFileBean, ?>)
                ((RecyclerView) upload.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        ChatTestSupport.await(() -> uploads.get(0).getStatue() == 4);

        RecyclerView rows = open().findViewById(R.id.mRecyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("plan.doc", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTVFileName)).getText().toString());
        @SuppressWarnings("unchecked")
        ShareFileBean listed = ((com.chad.library.adapter.base.BaseQuickAdapter<ShareFileBean, ?>) rows.getAdapter()).getData().get(0);
        assertArrayEquals(Files.readAllBytes(file.toPath()), ChatTestSupport.download(listed.getRemoteUrl()));
    }

    @Test
    public void unreachableServerShowsTheEmptyView() {
        servers.files.stop();
        ShareFileListActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLLNotFile).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
