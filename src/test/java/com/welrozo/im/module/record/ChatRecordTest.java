package com.welrozo.im.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Two messages forwarded as one chat record; tapping the record opens ChatRecordActivity, which lists both. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChatRecordTest {

    @Test
    public void forwardedRecordShowsItsMessages() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        String one = ChatTestSupport.sendText(chat, "one").getMsgId();
        String two = ChatTestSupport.sendText(chat, "two").getMsgId();

        BaseChatActivity<?> other = ChatTestSupport.open(ChatTestSupport.account("secret3"), 1);
        ((ChatPresenter<?>) other.getPresenter()).forwardMessageCombine(new ArrayList<>(Arrays.asList(one, two)), null);
        RecyclerView list = other.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        UserTouch.tap(ChatTestSupport.holderAt(other, 0).itemView.findViewById(R.id.mLLChatBg));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatRecordActivity record = Robolectric.buildActivity(ChatRecordActivity.class, intent).setup().get();
        RecyclerView messages = record.findViewById(R.id.mRecyclerView);
        ChatTestSupport.await(() -> messages.getAdapter() != null);
        assertEquals(2, messages.getAdapter().getItemCount());
        // both show on the screen, one under the other
        ChatTestSupport.idle();
        assertEquals(2, messages.getChildCount());
        assertTrue(messages.getChildAt(0).getBottom() <= messages.getChildAt(1).getTop()
                && messages.getChildAt(1).getBottom() <= messages.getHeight());
    }
}
