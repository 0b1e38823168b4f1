package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static com.welrozo.imsdk.ImsdkTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.result.MessageRecordResult;
import com.welrozo.imsdk.types.MessageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/** Messages between two users through com.welrozo.imsdk: record pages and refused sends. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageTest {

    private int bob;

    @Before
    public void setUp() {
        new ImsdkTestSupport();
        register("13900000001", "pa", "Alice");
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

}
