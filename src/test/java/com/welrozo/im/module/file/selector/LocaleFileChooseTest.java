package com.welrozo.im.module.file.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** A file picked in the local file selector (into a folder and back) is sent to the chat. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class LocaleFileChooseTest {

    @Test
    public void pickedFileIsSentToTheChat() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        Files.write(new File(docs, "notes.txt").toPath(), "notes".getBytes());

        // the chat's file function
        LocaleFileMainActivity.startThisActivityForResult(chat, 6);
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        LocaleFileMainActivity selector = Robolectric.buildActivity(LocaleFileMainActivity.class, open.intent).setup().get();
        ListView files = selector.findViewById(R.id.lv_locale_files);
        assertFalse(selector.findViewById(R.id.tv_locale_file_send).isEnabled());
        files.performItemClick(null, position(files, "docs"), 0);
        files.performItemClick(null, position(files, "notes.txt"), 0);
        selector.findViewById(R.id.tv_locale_file_send).performClick();

        shadowOf(chat).receiveResult(open.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ChatAdapter messages = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.mRVMsgList)).getAdapter();
        ChatTestSupport.await(() -> messages.getData().size() == 1);
        assertEquals("notes.txt", messages.getData().get(0).getChatFile().getFileName());
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((File) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }
}
