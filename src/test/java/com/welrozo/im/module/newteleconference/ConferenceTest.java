package com.welrozo.im.module.newteleconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brameto.base.BaseApplication;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent.CreateOrReservedConfEvent;
import com.welrozo.im.module.newteleconference.net.httpRequest.ConfHttpRequest;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.net.webSocket.ShortWebSocket;
import com.welrozo.im.module.newteleconference.standin.ConferenceStandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Conferences through the client's HTTP and WebSocket code, against the conference server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // until UCSChatApplication compiles
public class ConferenceTest {

    private ConferenceStandInServer server;
    private final Events events = new Events();

    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(CreateOrReservedConfEvent e) {
            received.add(e);
        }

        @Subscribe
        public void on(EnterConfControlEvent e) {
            received.add(e);
        }

        @Subscribe
        public void on(ConferenceStateEvent e) {
            received.add(e);
        }

        @Subscribe
        public void on(HistoryConfBean e) {
            received.add(e);
        }

        @SuppressWarnings("unchecked")
        synchronized <T> T last(Class<T> type) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (type.isInstance(received.get(i))) {
                    return (T) received.get(i);
                }
            }
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ConferenceStandInServer();
        server.start();
        server.addUser("conf-token", "alice");
        Context context = RuntimeEnvironment.getApplication();
        // The settings that point the client at the conference server.
        context.getSharedPreferences("config_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("aot_audioconference_server_v3_url", server.getHttpUrl())
                .putString("aot_audioconference_ws", server.getWsUrl()).commit();
        LoginInfoEntity login = new LoginInfoEntity();
        login.setToken("conf-token");
        UCSChat.setLoginEntity(login);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        LongWebSocket.getInstance().closeConnection();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private List<NormalMemberBean> members() {
        return Arrays.asList(new NormalMemberBean("alice", "13800001111"), new NormalMemberBean("bob", "13800002222"));
    }

    @Test
    public void aConferenceWithChosenMembersStartsAndEnds() throws Exception {
        ShortWebSocket.getInstance().createConferenceNow("Standup", "13800001111", 1, members());
        await(() -> events.last(CreateOrReservedConfEvent.class) != null);
        CreateOrReservedConfEvent created = events.last(CreateOrReservedConfEvent.class);
        assertEquals("200", created.getMsgCode());
        int id = Integer.parseInt(created.getConfID());
        assertTrue(server.isRunning(id));

        LongWebSocket.getInstance().startConnection(created.getConfID());
        await(() -> LongWebSocket.getInstance().isConnetioned());
        LongWebSocket.getInstance().openControl();
        await(() -> events.last(ConferenceStateEvent.class) != null);
        assertEquals(3, events.last(ConferenceStateEvent.class).getConferenceState());
        EnterConfControlEvent control = events.last(EnterConfControlEvent.class);
        assertNotNull(control);
        assertEquals(2, control.getMembers().size());

        LongWebSocket.getInstance().ConfOver();
        await(() -> !server.isRunning(id));
        assertFalse(server.isRunning(id));
    }

    @Test
    public void aConferenceWithoutMembersIsRefused() throws Exception {
        ShortWebSocket.getInstance().createConferenceNow("Nobody", "13800001111", 1, new ArrayList<>());
        await(() -> events.last(CreateOrReservedConfEvent.class) != null);
        assertEquals("430", events.last(CreateOrReservedConfEvent.class).getMsgCode());
    }

    @Test
    public void theHistoryListsTheConferencesHeld() throws Exception {
        server.addPastConference("conf-token", "Weekly sync", "alice", "bob");
        ConfHttpRequest.getInstance().getHistoryConferences("", "", "", 0, 15);
        await(() -> events.last(HistoryConfBean.class) != null);
        HistoryConfBean history = events.last(HistoryConfBean.class);
        assertEquals(1, history.getTotalSize());
        assertEquals("Weekly sync", history.getResultList().get(0).getSubject());
        assertEquals("alice,bob", history.getResultList().get(0).getMemberNames());
    }
}
