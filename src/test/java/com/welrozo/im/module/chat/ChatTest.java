package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.BrowserActivity;

import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 1 and 3: a logged-in user sends a text to another user (a blank one is refused); a message recalled from its long-press menu. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChatTest {

    @Test
    public void sentTextShowsAndReachesThePeer() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        ChatMessage sent = ChatTestSupport.sendText(chat, "hello there");
        assertEquals(R.layout.chatting_item_to_text, sent.getViewType());
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        assertEquals(sent.getMsgId(), inbox.get(0).getMsgid());
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        chat.mChatInputView.mChatEditText.setText("   ");
        chat.findViewById(R.id.mSendButton).performClick();
        ChatTestSupport.idle();
        assertEquals(chat.getString(R.string.chat_cant_send_blank_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.mChatAdapter.getData().size());
        assertEquals(0, ChatTestSupport.inbox(friend).size());
    }

    @Test
    public void recalledMessageShowsAsRecalled() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        ChatTestSupport.sendText(chat, "oops");
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_recall_str);
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().get(0).getViewType() == R.layout.chatting_item_to_recall);
        assertEquals(MessageType.MSG_TYPE_RECALL, inbox.get(0).getMessageType());
    }

    /** Job 1: a link in a message opens the in-app browser. */
    @Test
    public void linkInAMessageOpensTheBrowser() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "see http://127.0.0.1/page");
        TextView text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
        assertEquals(BrowserActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
