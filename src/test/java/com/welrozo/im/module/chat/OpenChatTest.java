package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.chat.bean.ChatIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opening a chat: a group (type 2) opens the group chat screen, a user the single chat, with the session in the intent. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class OpenChatTest {

    @Test
    public void groupAndUserChatsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        BaseChatActivity.startActivity(app, new ChatIntent(5, 2));
        Intent group = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatMsgActivity.class.getName(), group.getComponent().getClassName());
        ChatIntent sent = group.getExtras().getParcelable(BaseChatActivity.EXTRA_BEAN);
        assertEquals(5, sent.getSessionId());
        assertEquals(2, sent.getSessionType());

        BaseChatActivity.startActivity(app, new ChatIntent(1001, 1));
        Intent single = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseChatActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, single.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
