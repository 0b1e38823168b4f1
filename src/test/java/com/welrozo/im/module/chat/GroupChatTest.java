package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;

import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.event.AtEvent;
import com.welrozo.im.module.chat.span.ATUserClickableSpan;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.RichTextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** In a group chat texts show and reach another member in order; an @mention marks the member. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class GroupChatTest {

    @Test
    public void groupMembersSeeMessagesInOrder() throws Exception {
        ChatTestSupport.login();
        int member = ChatTestSupport.account("secret1");
        int group = ContactsTestSupport.addGroup("team", member);
        BaseChatActivity<?> chat = ChatTestSupport.open(group, 2);
        assertEquals(GroupChatMsgActivity.class, chat.getClass());
        ChatTestSupport.sendText(chat, "first");
        ChatTestSupport.sendText(chat, "second");

        // the member's device gets both, in order, in the group's session
        List<MessageItem> inbox = ChatTestSupport.inbox(member);
        assertEquals(2, inbox.size());
        List<String> got = new ArrayList<>();
        for (MessageItem m : inbox) {
            assertEquals(group, m.getSessionId());
            got.add(((MessageRichText) m.getContent()).getRichMessages().get(0).getText().getText());
        }
        assertEquals(Arrays.asList("first", "second"), got);
        assertEquals(Arrays.asList("first", "second"), texts(chat.mChatAdapter.getData()));
    }

    @Test
    public void mentionedMemberIsMarkedInTheMessage() throws Exception {
        ChatTestSupport.login();
        // a member whose user number the server handed out at registration
        int member = ContactsTestSupport.register(ContactsTestSupport.newPhone(), "Mia");
        BaseChatActivity<?> chat = ChatTestSupport.open(ContactsTestSupport.addGroup("team", member), 2);
        // the member picker's choice
        SDEventManager.post(new AtEvent("Mia", member, member));
        ChatTestSupport.idle();
        chat.mChatInputView.mChatEditText.append("lunch?");
        chat.findViewById(R.id.mSendButton).performClick();
        List<MessageItem> inbox = ChatTestSupport.inbox(member);
        ChatTestSupport.await(() -> inbox.size() == 1);
        List<Integer> mentioned = new ArrayList<>();
        for (RichTextItem item : ((MessageRichText) inbox.get(0).getContent()).getRichMessages()) {
            if (item.getAt() != null) {
                mentioned.add(item.getAt().getUserId());
            }
        }
        assertEquals(Arrays.asList(member), mentioned);
        // the sender's own list is told on the main thread, maybe after the member's inbox
        ChatTestSupport.await(() -> ((RecyclerView) chat.findViewById(R.id.mRVMsgList)).getAdapter().getItemCount() >= 1);
        TextView shown = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        Spanned text = (Spanned) shown.getText();
        assertEquals(1, text.getSpans(0, text.length(), ATUserClickableSpan.class).length);
    }

    private static List<String> texts(List<ChatMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage m : messages) {
            texts.add(m.getChatRichText().getOnlyUCSRichTextItem().getText().getText());
        }
        return texts;
    }
}
