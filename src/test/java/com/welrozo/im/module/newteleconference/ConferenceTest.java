package com.welrozo.im.module.newteleconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent.CreateOrReservedConfEvent;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.net.webSocket.ShortWebSocket;
import com.welrozo.im.module.newteleconference.standin.ConferenceStandInServer;
import com.welrozo.im.module.newteleconference.ui.HistoryConfActivity;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.start.StandInServers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Conferences through the client's HTTP and WebSocket code, against the conference server's stand-in. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ConferenceTest {

    private StandInServers servers;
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

    /** A user logged in: the conference server's addresses come with the IM server's settings, and it knows the login's token. */
    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(false);
        server = servers.conference;
        ChatTestSupport.login();
        Context context = RuntimeEnvironment.getApplication();
        ChatTestSupport.await(() -> !UCSConfig.getConfigSharedPreferencesManager().getAudioConferenceTmWsUrl(context).isEmpty());
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        LongWebSocket.getInstance().closeConnection();
        servers.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theConferenceScreenCallsTheChosenMembersAndEnds() throws Exception {
        TmCache.setLst_bean_forstartTm(new ArrayList<>(Arrays.asList(new MemberStateBean("me", "13800001111", 1, ""),
                new MemberStateBean("alice", "13800001111", 2, ""), new MemberStateBean("bob", "138-0000-2222", 2, ""))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConferenceMainActivity.class)
                .putExtra("MODE", NewConferenceMainActivity.FROMMAIN);
        ActivityController<NewConferenceMainActivity> screen = Robolectric.buildActivity(NewConferenceMainActivity.class, intent).setup();
        await(() -> events.last(CreateOrReservedConfEvent.class) != null);
        int id = Integer.parseInt(events.last(CreateOrReservedConfEvent.class).getConfID());
        assertTrue(server.isRunning(id));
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
        screen.pause().stop().destroy();
    }

    @Test
    public void aConferenceWithoutMembersIsRefused() throws Exception {
        ShortWebSocket.getInstance().createConferenceNow("Nobody", "13800001111", 1, new ArrayList<>());
        await(() -> events.last(CreateOrReservedConfEvent.class) != null);
        assertEquals("430", events.last(CreateOrReservedConfEvent.class).getMsgCode());
    }

    @Test
    public void theHistoryScreenListsTheConferencesHeld() throws Exception {
        server.addPastConference(UCSChat.getUcsLoginInfoEntity().getToken(), "Weekly sync", "alice", "bob");
        HistoryConfActivity activity = Robolectric.buildActivity(HistoryConfActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history_conf);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Weekly sync", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        String members = ((TextView) row.findViewById(R.id.tv_members)).getText().toString();
        assertTrue(members, members.contains("alice\u3001bob (2"));
    }

    @Test
    public void anEmptyHistorySaysSo() throws Exception {
        HistoryConfActivity activity = Robolectric.buildActivity(HistoryConfActivity.class).setup().get();
        View empty = activity.findViewById(R.id.null_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_meeting_record),
                ((TextView) activity.findViewById(R.id.text_empty)).getText().toString());
    }
}
