package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Copy, forward, delete and multi-select from a message's long-press menu. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MessageMenuTest {

    @Test
    public void copyThenDelete() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        ChatTestSupport.sendText(chat, "copy me");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_copy_str);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_delete_str);
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().isEmpty());
        // gone from the stored chat too: a reopened chat has nothing
        BaseChatActivity<?> again = ChatTestSupport.open(friend, 1);
        assertEquals(0, again.mChatAdapter.getData().size());
    }

    @Test
    public void forwardedMessageReachesTheChosenChat() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "pass it on");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_transpond_str);
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseToForwardActivity.class.getName(), choose.getComponent().getClassName());
        ForwardEvent event = choose.getParcelableExtra("extra_bean");

        // the forward screen sends them through the chosen chat's presenter
        int third = ChatTestSupport.account("secret3");
        BaseChatActivity<?> target = ChatTestSupport.open(third, 1);
        ((ChatPresenter<?>) target.getPresenter()).forwardMessageOneByOne(new ArrayList<>(event.getMsgIds()), null);
        List<MessageItem> inbox = ChatTestSupport.inbox(third);
        ChatTestSupport.await(() -> inbox.size() == 1);
        assertEquals("pass it on", ((MessageRichText) inbox.get(0).getContent()).getRichMessages().get(0).getText().getText());
    }

    @Test
    public void multiSelectDeletesTheChosenMessages() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "one");
        ChatTestSupport.sendText(chat, "two");
        ChatTestSupport.sendText(chat, "three");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_multiple_choice_str);
        ChatTestSupport.idle();
        UserTouch.tap(ChatTestSupport.holderAt(chat, 2).itemView.findViewById(R.id.mLLChatBg));
        assertEquals(2, chat.mChatAdapter.getMultipleSelectMap().size());

        UserTouch.tap(chat.findViewById(R.id.mRLDel));
        UserTouch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_del));
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1);
        assertEquals("two", chat.mChatAdapter.getData().get(0).getChatRichText().getOnlyUCSRichTextItem().getText().getText());
        assertFalse(chat.mChatAdapter.isShowMultiSelect);
    }
}
