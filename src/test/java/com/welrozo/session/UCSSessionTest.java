package com.welrozo.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;


@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSSessionTest {

    private static final long ME = 500;

    private ImProcessStandIn im;

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
        UCSSession.init(ME, false);
    }

    /** A location message as the IM process pushes it. */
    private static String message(String msgId, int sessionId, int senderId, long time) {
        return "{\"msgid\":\"" + msgId + "\",\"sessionId\":" + sessionId + ",\"sessionType\":1,\"senderId\":" + senderId
                + ",\"senderType\":1,\"messageType\":4,\"content\":{},\"timestamp\":" + time + "}";
    }

    /** The stored session, once it meets the condition. */
    private static SessionListDBEntity session(long sessionId, java.util.function.Predicate<SessionListDBEntity> condition) {
        SessionListDBEntity[] found = new SessionListDBEntity[1];
        ImProcessStandIn.waitFor(() -> {
            UCSSession.loadSessionList(true, (code, msg, list) -> {
                if (list == null) {
                    return;
                }
                for (SessionListDBEntity entity : list) {
                    if (entity.getSessionId() == sessionId && condition.test(entity)) {
                        found[0] = entity;
                    }
                }
            });
            ImProcessStandIn.idle();
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the stored session list no longer shows the session. */
    private static void awaitGone(long sessionId) {
        // the list comes back on the main thread after the store's own thread read it
        boolean[] gone = new boolean[1];
        ImProcessStandIn.waitFor(() -> {
            UCSSession.loadSessionList(true, (code, msg, list) -> {
                boolean none = list != null;
                for (SessionListDBEntity e : list == null ? new java.util.ArrayList<SessionListDBEntity>() : list) {
                    none &= e.getSessionId() != sessionId;
                }
                gone[0] |= none;
            });
            ImProcessStandIn.idle();
            return gone[0];
        });
    }

    @Test
    public void pushedMessageBecomesLastMessageAndCountsUnread() throws Exception {
        im.push(0, 1, "[" + message("m1", 42, 42, 1700000000000L) + "]");
        SessionListDBEntity entity = session(42, e -> e.getUnReadCount() == 1);
        assertEquals(1, entity.getSessionType());
        assertEquals(42, entity.getLastMsg().getMsgSenderId());
        assertEquals(4, entity.getLastMsg().getMsgType());

        im.push(0, 1, "[" + message("m2", 42, 42, 1700000001000L) + "]");
        assertEquals(2, session(42, e -> e.getUnReadCount() == 2).getUnReadCount());
    }

    @Test
    public void ownMessageAddsNoUnreadAndPushedOptionsApply() throws Exception {
        im.push(0, 1, "[" + message("m3", 43, (int) ME, 1700000002000L) + "]");
        SessionListDBEntity entity = session(43, e -> true);
        assertEquals(0, entity.getUnReadCount());
        assertFalse(entity.isTop());

        // 1 puts the session on top, 4 deletes it
        im.push(0, 6, "{\"sessionId\":43,\"sessionType\":1,\"sessionOption\":1}");
        assertTrue(session(43, SessionListDBEntity::isTop).isTop());
        im.push(0, 6, "{\"sessionId\":43,\"sessionType\":1,\"sessionOption\":4}");
        awaitGone(43);
    }

    @Test
    public void sessionPutOnTopAndDeletedByTheUserIsStoredAndReported() throws Exception {
        im.push(0, 1, "[" + message("m4", 44, 44, 1700000003000L) + "]");
        session(44, e -> true);

        UCSSession.updateTop(44, 1, true);
        assertEquals("{\"sessionId\":44,\"sessionType\":1,\"option\":1}", im.await("recentSessionMaintain").json);
        assertTrue(session(44, SessionListDBEntity::isTop).isTop());

        im.calls.clear();
        UCSSession.updateDel(44, 1, true);
        assertEquals("{\"sessionId\":44,\"sessionType\":1,\"option\":4}", im.await("recentSessionMaintain").json);
        awaitGone(44);
    }

    /** A business message becomes the session of its business type, once the IM process told what the type is. */
    @Test
    public void businessMessageShowsAsTheSessionOfItsType() throws Exception {
        String biz = new com.google.gson.Gson().toJson("{\"msgType\":1,\"bizTypeCode\":\"leave\",\"subject\":\"Approved\","
                + "\"version\":\"1-2-3\",\"sendTime\":1700000004000}");
        im.push(0, 1, "[{\"msgid\":\"b1\",\"sessionId\":900,\"sessionType\":3,\"senderId\":900,\"senderType\":3,"
                + "\"messageType\":2000,\"content\":{\"bizJson\":" + biz + "},\"timestamp\":1700000004000}]");
        ImProcessStandIn.Call type = im.await("getBizType");
        assertTrue(type.json, type.json.contains("leave"));
        im.answer(type, "{\"typeName\":\"Leave\",\"typeCode\":\"leave\",\"bizGroupCode\":\"hr\",\"version\":2,\"id\":77,\"roleType\":5}", 200, "");
        // no group known for it: the message shows under its type
        im.answer(im.await("getBizGroup"), "", 404, "");

        SessionListDBEntity entity = session(77, e -> true);
        assertEquals("Leave", entity.getTitle());
        assertEquals(1, entity.getUnReadCount());
    }
}
