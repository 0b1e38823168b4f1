package com.welrozo.im.module.newteleconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.choose.ChooseForMeetingActivity;
import com.welrozo.im.module.contacts.choose.CreateGroupTest;
import com.welrozo.im.module.newteleconference.adapter.TmMemberAdapter;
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
import com.welrozo.im.module.newteleconference.ui.dialog.NewTmControlMenuDialog;
import com.welrozo.im.sdk.ShadowServiceHost;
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
import org.robolectric.shadows.ShadowDialog;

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
        // the server's first answer on the long connection has the client open conference control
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

    /** The member tiles of the conference screen, laid out on a phone's screen. */
    private static RecyclerView tiles(NewConferenceMainActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return screen.findViewById(R.id.conf_main_rv_showMember);
    }

    /** What the laid-out tiles show: a member's name, "add" for the invite tile, "minus" for the remove tile. */
    private static List<String> shown(RecyclerView tiles) {
        List<String> shown = new ArrayList<>();
        for (MemberStateBean tile : ((TmMemberAdapter) tiles.getAdapter()).getData()) {
            shown.add(tile.getMemberRole() == 0 ? tile.getMobile() : tile.getMemberName());
        }
        assertEquals(shown.size(), tiles.getChildCount());
        assertTrue(tiles.getChildAt(0).getWidth() > 0 && tiles.getChildAt(0).getHeight() > 0);
        return shown;
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void aConferenceStartedOnItsScreenShowsTheMembersStates() throws Exception {
        ContactsTestSupport.Friends friends = ContactsTestSupport.annWithFriends();
        ContactsTestSupport.loginAsScreen(friends.annPhone);
        server.addUser(UCSChat.getUcsLoginInfoEntity().getToken(), "Ann");
        // a user opens the screen once the login fetched her user info (the host's entry shows it)
        ContactsTestSupport.waitFor(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == UCSChat.getUid());
        // as the Me page's teleconference entry opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConferenceMainActivity.class).putExtra("MODE", 3);
        NewConferenceMainActivity screen = Robolectric.buildActivity(NewConferenceMainActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Me", "add"), shown(tiles(screen)));

        tiles(screen).getChildAt(1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        ChooseForMeetingActivity choose = Robolectric.buildActivity(ChooseForMeetingActivity.class, chooser).setup().get();
        CreateGroupTest.pickAllFriends(choose, 2);
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(choose::isFinishing);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        List<String> chosen = shown(tiles(screen));
        assertEquals(Arrays.asList("Me", "add", "minus"), Arrays.asList(chosen.get(0), chosen.get(3), chosen.get(4)));
        assertTrue(chosen.containsAll(Arrays.asList("Bob", "Cat")));

        AccountScreens.clickBound(screen.findViewById(R.id.iv_start_conf));
        // the members' calls show at once: in the log of states and on their tiles
        RecyclerView states = screen.findViewById(R.id.conf_rv_personState);
        await(() -> states.getAdapter().getItemCount() > 2);
        assertTrue(states.getAdapter().getItemCount() > 2);
        RecyclerView tiles = tiles(screen);
        List<String> inConference = shown(tiles);
        assertEquals(3, inConference.size());
        assertTrue(inConference.containsAll(Arrays.asList("Bob", "Cat")));
        assertEquals("add", inConference.get(2));
        tiles.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewTmControlMenuDialog);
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
