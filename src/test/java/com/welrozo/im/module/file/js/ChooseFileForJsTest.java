package com.welrozo.im.module.file.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.welrozo.im.UserTouch;

import com.welrozo.im.module.browser.bean.response.OpenMyFilesResponse;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.module.file.lib.library.PullToRefreshListView;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A file picked among the sent files (its copy fetched before), tapped and sent where the screen shows them, is handed to the web page that asked for one. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChooseFileForJsTest {

    @Test
    public void pickedSentFileGoesToThePage() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "form.pdf");
        Files.write(file.toPath(), "form".getBytes());
        ((ChatPresenter<?>) chat.getPresenter()).sendFileMsg(file.getPath(), "form.pdf");
        RecyclerView messages = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> messages.getAdapter().getItemCount() == 1);

        // as the page's openMyFiles handler asks
        List<OpenMyFilesResponse> given = new ArrayList<>();
        ChooseFileCache.getInstance().reset();
        ChooseFileCache.getInstance().addObserver(given::addAll);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseFileForJsActivity.startThisActivity(from, 0, 0, ChooseFileForJsActivity.FILE_TYPE_SEND);
        ChooseFileForJsActivity screen = Robolectric.buildActivity(ChooseFileForJsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // the list loads a moment after it shows
        ListView files = ((PullToRefreshListView) screen.findViewById(R.id.layoutCloud_plv)).getRefreshableView();
        ChatTestSupport.await(() -> files.getAdapter() != null
                && files.getAdapter().getCount() - files.getHeaderViewsCount() - files.getFooterViewsCount() == 1);
        // fetched before: its copy sits where the program keeps downloads
        File copy = new File(((UCSOfflineFile) files.getAdapter().getItem(files.getHeaderViewsCount())).getLocalPath());
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), "form".getBytes());
        ChatTestSupport.idle();
        UserTouch.tap(files.getChildAt(files.getHeaderViewsCount() - files.getFirstVisiblePosition()));
        UserTouch.tap(screen.findViewById(R.id.layoutCloud_tv_sendFiles));
        ChatTestSupport.await(() -> given.size() == 1);
        // handed to the page as json
        String json = new Gson().toJson(given.get(0));
        String path = new Gson().fromJson(json, JsonObject.class).get("path").getAsString();
        assertEquals("form", new String(Files.readAllBytes(new File(path).toPath())));
        assertTrue(screen.isFinishing());
    }
}
