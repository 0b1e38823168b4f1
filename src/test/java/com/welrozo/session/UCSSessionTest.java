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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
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
        ImProcessStandIn.waitFor(() -> {
            boolean[] gone = new boolean[1];
            UCSSession.loadSessionList(true, (code, msg, list) -> {
                gone[0] = list != null;
                for (SessionListDBEntity e : list == null ? new java.util.ArrayList<SessionListDBEntity>() : list) {
                    gone[0] &= e.getSessionId() != 43;
                }
            });
            ImProcessStandIn.idle();
            return gone[0];
        });
    }
}
