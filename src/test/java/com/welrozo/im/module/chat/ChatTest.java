package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.browser.BrowserActivity;

import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A logged-in user sends a text to another user (once; a blank one is refused), and a voice message
 * held to talk (a quick tap records nothing); a message recalled from its long-press menu. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChatTest {

    /** Three texts show one under another in the chat, each in its bubble, and reach the peer. */
    @Test
    public void sentTextsShowOneUnderAnotherAndReachThePeer() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        String[] lines = {"first line", "second line", "third line"};
        for (String line : lines) {
            ChatTestSupport.sendText(chat, line);
        }
        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        int listBottom = at[1] + list.getHeight();
        int above = at[1];
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        for (int i = 0; i < lines.length; i++) {
            ChatMessage sent = chat.mChatAdapter.getData().get(i);
            assertEquals(R.layout.chatting_item_to_text, sent.getViewType());
            assertEquals(sent.getMsgId(), inbox.get(i).getMsgid());
            View bubble = ChatTestSupport.holderAt(chat, i).itemView.findViewById(R.id.mLLChatBg);
            TextView text = bubble.findViewById(R.id.mRTVMsg);
            assertNotNull(lines[i] + " is not in its bubble", text);
            assertEquals(lines[i], text.getText().toString());
            bubble.getLocationInWindow(at);
            assertTrue(lines[i] + " is not under the line before it, inside the list",
                    bubble.isShown() && at[1] >= above && at[1] + bubble.getHeight() <= listBottom);
            above = at[1] + bubble.getHeight();
        }
    }

    /** The chat's plain-text send (ChatPresenter.sendTextMsg), which has no text to send after it. */
    @Test
    public void plainTextReachesThePeerOnce() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        ((ChatPresenter<?>) chat.getPresenter()).sendTextMsg("just once");
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() > 0 && chat.mChatAdapter.getData().get(0).getSendStatus() == 200);
        assertEquals(1, ChatTestSupport.inbox(friend).size());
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
    public void aQuickTapOnHoldToTalkSendsNothingAndTheNextHoldSendsOneVoiceMessage() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // lifted before the recording would start (200 ms), and after that time has passed
        ChatTestSupport.holdToTalk(chat, 0);
        waitFor(500);
        assertEquals(0, chat.mChatAdapter.getData().size());
        ChatTestSupport.holdToTalk(chat, 1800);
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1);
        assertTrue(chat.mChatAdapter.getData().get(0).getChatAudio().getTime() >= 1);
    }

    private static void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        ChatTestSupport.await(() -> System.currentTimeMillis() > end);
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

    /** A link in a message opens the in-app browser. */
    @Test
    public void linkInAMessageOpensTheBrowser() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "see http://127.0.0.1/page");
        TextView text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
        assertEquals(BrowserActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** An emoji chosen in the smiley button's panel goes out with the text and shows as a picture. */
    @Test
    public void emojiFromThePanelIsSent() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        UserTouch.tap(chat.mChatInputView.mSmileyImageView);
        ChatTestSupport.idle();
        ViewPager panel = chat.mChatInputView.getChatBottomView().getVPEmoji().findViewById(R.id.mVPEmoji);
        RecyclerView grid = panel.getChildAt(0).findViewById(R.id.mRVGrid);
        UserTouch.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        UserTouch.tap(chat.findViewById(R.id.mSendButton));
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1 && chat.mChatAdapter.getData().get(0).getSendStatus() == 200);
        assertEquals(1, ChatTestSupport.inbox(friend).size());
        TextView text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
    }
}
