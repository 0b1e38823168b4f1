package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.logout;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static com.welrozo.imsdk.ImsdkTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.Session;
import com.welrozo.imsdk.service.result.MessageRecordResult;
import com.welrozo.imsdk.service.result.RecallMessageResult;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.RecentSessionInfo;
import com.welrozo.imsdk.types.RecentSessionOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Messages between two users through com.welrozo.imsdk: record, session list, unread count, recall. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageTest {

    private ImsdkTestSupport engine;
    private int alice;
    private int bob;

    @Before
    public void setUp() {
        engine = new ImsdkTestSupport();
        alice = register("13900000001", "pa", "Alice");
        bob = register("13900000002", "pb", "Bob");
    }

    /** Sends text from the logged-in user to peer (session id first, as the SDK passes it). */
    private MessageItem send(int peer, String text, ImsdkTestSupport.Calls handlerCalls) {
        MessageItem item = Message.createTextMessage(peer, 1, text);
        Message.sendMessage(item, recorder(ISendMessageHandler.class, handlerCalls), 0, null);
        idle();
        return item;
    }

    @Test
    public void textSentToAPeerReachesThePeersRecordSessionsAndUnreadCount() {
        login("13900000001", "pa");
        ImsdkTestSupport.Calls sent = new ImsdkTestSupport.Calls();
        MessageItem item = send(bob, "hello bob", sent);
        assertEquals(item.getMsgid(), sent.last("onSendSucceeded")[1]);
        logout();

        login("13900000002", "pb");
        @SuppressWarnings("unchecked")
        ArrayList<MessageItem> arrived = (ArrayList<MessageItem>) engine.notify.last("onReceivedMessages")[0];
        assertEquals(1, arrived.size());
        assertEquals(alice, arrived.get(0).getSenderId());
        @SuppressWarnings("unchecked")
        ArrayList<RecentSessionInfo> sessions = (ArrayList<RecentSessionInfo>) engine.notify.last("onSessionListUpdate")[0];
        assertEquals(alice, sessions.get(0).getSessionId());
        assertEquals(1, sessions.get(0).getUnreadMsgCount());

        MessageRecordResult[] record = new MessageRecordResult[1];
        Message.getMessageRecord(alice, 1, 0, (byte) 20, true, false, true, true, (id, r) -> record[0] = r);
        idle();
        MessageItem got = record[0].getMessages().get(0);
        assertEquals(MessageType.MSG_TYPE_RICH_TEXT, got.getMessageType());
        assertEquals("hello bob", ((MessageRichText) got.getContent()).getRichMessages().get(0).getText().getText());

        Session.recentSessionMaintain(alice, 1, RecentSessionOption.ClearBadge, (id, r) -> { });
        idle();
        assertNotNull(engine.notify.last("onRecentSessionUpdate"));
        logout();
        login("13900000002", "pb");
        @SuppressWarnings("unchecked")
        ArrayList<RecentSessionInfo> after = (ArrayList<RecentSessionInfo>) engine.notify.last("onSessionListUpdate")[0];
        assertEquals(0, after.get(0).getUnreadMsgCount());
    }

    @Test
    public void recordPagesFromTheNewestWithHasMore() {
        login("13900000001", "pa");
        for (int i = 0; i < 5; i++) {
            send(bob, "m" + i, new ImsdkTestSupport.Calls());
        }
        MessageRecordResult[] record = new MessageRecordResult[1];
        Message.getMessageRecord(bob, 1, 0, (byte) 2, true, false, false, true, (id, r) -> record[0] = r);
        idle();
        assertEquals(2, record[0].getMessages().size());
        assertTrue(record[0].getHasMore());
        long oldestShown = record[0].getMessages().get(0).getTimestamp();

        Message.getMessageRecord(bob, 1, oldestShown, (byte) 10, true, false, false, true, (id, r) -> record[0] = r);
        idle();
        assertEquals(3, record[0].getMessages().size());
        assertFalse(record[0].getHasMore());
    }

    @Test
    public void sendingToAnUnknownUserOrWhileLoggedOutFails() {
        ImsdkTestSupport.Calls sent = new ImsdkTestSupport.Calls();
        send(bob, "not logged in", sent);
        assertEquals(401, sent.last("onSendError")[2]);

        login("13900000001", "pa");
        send(99999, "nobody", sent);
        assertEquals(404, sent.last("onSendError")[2]);
    }

    @Test
    public void onlyTheSenderRecallsAMessage() {
        login("13900000001", "pa");
        MessageItem item = send(bob, "oops", new ImsdkTestSupport.Calls());
        logout();
        login("13900000002", "pb");
        RecallMessageResult[] recall = new RecallMessageResult[1];
        Message.recallMessage(item.getMsgid(), (id, r) -> recall[0] = r);
        idle();
        assertEquals(403, recall[0].getResultCode());
        logout();

        login("13900000001", "pa");
        Message.recallMessage(item.getMsgid(), (id, r) -> recall[0] = r);
        idle();
        assertEquals(200, recall[0].getResultCode());
        assertEquals(MessageType.MSG_TYPE_RECALL, Message.getMessageById(item.getMsgid()).getMessageType());
    }

    @Test
    public void aRemovedSessionComesBackWithTheNextMessageAndStickingShowsInTheStickList() {
        login("13900000001", "pa");
        send(bob, "one", new ImsdkTestSupport.Calls());
        Session.recentSessionMaintain(bob, 1, RecentSessionOption.RemoveContact, (id, r) -> { });
        idle();
        logout();
        login("13900000001", "pa");
        assertTrue(((ArrayList<?>) engine.notify.last("onSessionListUpdate")[0]).isEmpty());

        send(bob, "two", new ImsdkTestSupport.Calls());
        Session.recentSessionMaintain(bob, 1, RecentSessionOption.FixStick, (id, r) -> { });
        idle();
        logout();
        login("13900000001", "pa");
        Object[] update = engine.notify.last("onSessionListUpdate");
        assertEquals(1, ((ArrayList<?>) update[0]).size());
        assertEquals(1, ((ArrayList<?>) update[1]).size());
    }
}
