package com.welrozo.msg.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;
import com.welrozo.msg.message.bean.response.DeleteMessageByIdResponse;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.msg.message.observer.IMessageObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSMessageTest {

    private ImProcessStandIn im;

    /** What the chat screen of one session is told. */
    private static class Screen implements IMessageObserver {
        final List<List<UCSMessageItem>> received = new ArrayList<>();
        final List<SendMessageResponse<UCSMessageItem>> sent = new ArrayList<>();

        @Override
        public void receiveMessages(List<UCSMessageItem> messages) {
            received.add(messages);
        }

        @Override
        public void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response) {
            sent.add(response);
        }
    }

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
        UCSMessage.init(500);
    }

    @Test
    public void sentTextReachesImProcessAndItsStatusReachesTheSessionScreen() throws Exception {
        Screen chat42 = new Screen();
        Screen chat43 = new Screen();
        UCSMessage.getMessageObservable().registerMessageObserver(42, chat42);
        UCSMessage.getMessageObservable().registerMessageObserver(43, chat43);

        UCSMessage.sendTextMessage(42, 1, "hello", 16, 2);
        ImProcessStandIn.Call call = im.await("sendTextMessage");
        assertTrue(call.json, call.json.contains("\"sessionId\":42") && call.json.contains("\"sessionType\":1")
                && call.json.contains("\"flag\":16") && call.json.contains("hello"));

        im.sendProgress("{\"code\":200,\"result\":{\"sessionId\":42,\"sessionType\":1,\"sendStatus\":200,\"timestamp\":1700000000000,"
                + "\"messageItem\":{\"msgid\":\"m1\",\"sessionId\":42,\"sessionType\":1,\"senderId\":500,\"messageType\":4,\"content\":{}}}}");
        assertEquals(1, chat42.sent.size());
        UCSSendMessage status = chat42.sent.get(0).getResult();
        assertEquals(200, status.getSendStatus());
        assertTrue(chat43.sent.isEmpty());
    }

    @Test
    public void receivedMessagesGoToTheirSessionOnly() throws Exception {
        Screen chat42 = new Screen();
        UCSMessage.getMessageObservable().registerMessageObserver(42, chat42);

        im.push(0, 1, "[{\"msgid\":\"m2\",\"sessionId\":42,\"sessionType\":1,\"senderId\":42,\"messageType\":4,\"content\":{}},"
                + "{\"msgid\":\"m3\",\"sessionId\":43,\"sessionType\":1,\"senderId\":43,\"messageType\":4,\"content\":{}}]");
        ImProcessStandIn.waitFor(() -> !chat42.received.isEmpty());
        assertEquals(1, chat42.received.get(0).size());
        assertEquals("m2", chat42.received.get(0).get(0).getMsgid());
    }

    @Test
    public void deletedMessageIsAskedOfTheImProcessByItsId() throws Exception {
        List<DeleteMessageByIdResponse> deleted = new ArrayList<>();
        UCSMessage.deleteMessageById(null, "m5", ImProcessStandIn.into(deleted));
        ImProcessStandIn.Call call = im.await("deleteMessageById");
        assertTrue(call.json, call.json.contains("m5"));
        im.answer(call, "{}", 200, "");
        ImProcessStandIn.waitFor(() -> !deleted.isEmpty());
        assertEquals(200, deleted.get(0).getCode());
    }

    /** History: a message of mine recalled a moment ago comes back with the text kept for editing it again. */
    @Test
    public void historyComesBackWithTheTextOfMyRecentRecall() throws Exception {
        // the program's application (a BaseApplication) gives the module its context
        com.brameto.base.BaseApplication.mContext = org.robolectric.RuntimeEnvironment.getApplication();
        UCSMessage.saveRecallMessage("m6", "see you at 5");
        long now = System.currentTimeMillis() * 1000;
        List<MessageRecordResponse> records = new ArrayList<>();
        UCSMessage.getMessageRecord(42, 1, -1, (byte) 20, true, false, true, ImProcessStandIn.into(records));
        ImProcessStandIn.Call call = im.await("getMessageRecord");
        assertTrue(call.json, call.json.contains("\"sessionId\":42") && call.json.contains("\"count\":20"));
        im.answer(call, "{\"result\":{\"hasMore\":false,\"messages\":["
                + "{\"msgid\":\"m6\",\"sessionId\":42,\"sessionType\":1,\"senderId\":500,\"messageType\":201,\"timestamp\":" + now + ",\"content\":{}},"
                + "{\"msgid\":\"m7\",\"sessionId\":42,\"sessionType\":1,\"senderId\":42,\"messageType\":4,\"timestamp\":" + now + ",\"content\":{}}]}}", 200, "");
        ImProcessStandIn.waitFor(() -> !records.isEmpty());
        List<UCSMessageItem> messages = records.get(0).getResult().getMessages();
        assertEquals("see you at 5", messages.get(0).getLocalRecallMessageText());
        assertEquals(null, messages.get(1).getLocalRecallMessageText());
    }
}
