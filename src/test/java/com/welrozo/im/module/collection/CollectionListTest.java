package com.welrozo.im.module.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Job 5: a message collected from its menu in a chat shows in the collections list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CollectionListTest {

    @Test
    public void collectedMessageShowsInTheList() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "keep this");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_collect_str);
        ChatTestSupport.idle();

        CollectionListActivity.startThisActivity(chat);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class, intent).setup().get();
        Field adapter = CollectionListActivity.class.getDeclaredField("mAdapter");
        adapter.setAccessible(true);
        ChatTestSupport.await(() -> {
            try {
                return ((com.welrozo.im.module.collection.adapter.CollectListAdapter) adapter.get(list)).getData().size() == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
