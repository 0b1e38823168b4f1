package com.welrozo.im.module.file.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.widget.ListView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.file.lib.library.PullToRefreshListView;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The files sent in a chat with a friend show in that friend's offline file list. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class FriendOfflineFilesTest {

    @Test
    public void filesSentToAFriendAreListed() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "budget.xls");
        Files.write(file.toPath(), "numbers".getBytes());
        ((ChatPresenter<?>) chat.getPresenter()).sendFileMsg(file.getPath(), "budget.xls");
        RecyclerView messages = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> messages.getAdapter().getItemCount() == 1);
        ChatTestSupport.sendText(chat, "not a file");

        // 1: the files of one friend's chat
        FriendOfflineFilesActivity.startThisActivity(chat, 0, friend, 1);
        FriendOfflineFilesActivity screen = Robolectric.buildActivity(FriendOfflineFilesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView files = ((PullToRefreshListView) screen.findViewById(R.id.layoutCloud_plv)).getRefreshableView();
        // the list asks for its files 1 ms after it opens, and the test's clock does not always move on by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        ChatTestSupport.await(() -> files.getAdapter() != null && count(files) == 1);
        assertEquals("budget.xls", ((UCSOfflineFile) files.getAdapter().getItem(files.getHeaderViewsCount())).getFileName());
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
