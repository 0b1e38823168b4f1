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
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent.CreateOrReservedConfEvent;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.net.webSocket.ShortWebSocket;
import com.welrozo.im.module.newteleconference.standin.ConferenceStandInServer;
import com.welrozo.im.module.newteleconference.ui.HistoryConfActivity;
import com.welrozo.im.module.newteleconference.adapter.HistoryConfAdapter;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.module.newteleconference.ui.dialog.NewTmControlMenuDialog;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;
import com.welrozo.im.UserTouch;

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
        // the host first, then the two members invited
        assertEquals(3, control.getMembers().size());
        assertEquals(1, control.getMembers().get(0).getMemberRole());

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

    /** The label under each laid-out tile: the host's, a member's name, the invite and remove tiles' words. */
    private static List<String> shown(RecyclerView tiles) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            shown.add(((TextView) tiles.getChildAt(i).findViewById(R.id.itemConferencePersons_tv_bottom)).getText().toString());
        }
        assertEquals(tiles.getAdapter().getItemCount(), shown.size());
        assertTrue(tiles.getChildAt(0).getWidth() > 0 && tiles.getChildAt(0).getHeight() > 0);
        return shown;
    }

    /**
     * The phone conference as a user holds it from my page's entry: the host's tile beside those of
     * the members chosen, and the same again when the screen is left with Back and opened anew,
     * which invites nobody: the history lists the two members.
     */
    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void aConferenceStartedOnItsScreenShowsTheHostAndTheMembers() throws Exception {
        ContactsTestSupport.Friends friends = ContactsTestSupport.annWithFriends();
        ContactsTestSupport.loginAsScreen(friends.annPhone);
        // a user opens the screen once the login fetched her user info (the host's entry shows it)
        ContactsTestSupport.waitFor(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == UCSChat.getUid());
        // as the Me page's teleconference entry opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConferenceMainActivity.class).putExtra("MODE", 3);
        ActivityController<NewConferenceMainActivity> opened = Robolectric.buildActivity(NewConferenceMainActivity.class, intent).setup();
        NewConferenceMainActivity screen = opened.get();
        String host = screen.getString(R.string.i_host);
        String invite = screen.getString(R.string.fragment_searchuser_invite);
        assertEquals(Arrays.asList(host, invite), shown(tiles(screen)));

        tiles(screen).getChildAt(1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        ChooseForMeetingActivity choose = Robolectric.buildActivity(ChooseForMeetingActivity.class, chooser).setup().get();
        CreateGroupTest.pickAllFriends(choose, 2);
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(choose::isFinishing);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        List<String> chosen = shown(tiles(screen));
        assertEquals(Arrays.asList(host, invite, screen.getString(R.string.remove_conference_member)),
                Arrays.asList(chosen.get(0), chosen.get(3), chosen.get(4)));
        assertTrue(chosen.containsAll(Arrays.asList("Bob", "Cat")));

        AccountScreens.clickBound(screen.findViewById(R.id.iv_start_conf));
        // the members' calls show at once: in the log of states and on their tiles, after the host's
        RecyclerView states = screen.findViewById(R.id.conf_rv_personState);
        await(() -> states.getAdapter().getItemCount() > 2);
        assertTrue(states.getAdapter().getItemCount() > 2);
        List<String> inConference = shown(tiles(screen));
        assertEquals(4, inConference.size());
        assertEquals(Arrays.asList(host, invite), Arrays.asList(inConference.get(0), inConference.get(3)));
        assertTrue(inConference.containsAll(Arrays.asList("Bob", "Cat")));
        tiles(screen).getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewTmControlMenuDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Back leaves the screen (the system destroys it); the entry opens the running conference again
        screen.onBackPressed();
        opened.pause().stop().destroy();
        NewConferenceMainActivity again = Robolectric.buildActivity(NewConferenceMainActivity.class, intent).setup().get();
        await(() -> shown(tiles(again)).size() == 4);
        assertEquals(inConference, shown(tiles(again)));
        LongWebSocket.getInstance().ConfOver();
        await(() -> events.last(ConferenceStateEvent.class).getConferenceState() == 4);
        HistoryConfActivity history = Robolectric.buildActivity(HistoryConfActivity.class).setup().get();
        RecyclerView held = history.findViewById(R.id.rv_history_conf);
        await(() -> held.getChildCount() > 0);
        String members = ((TextView) held.getChildAt(0).findViewById(R.id.tv_members)).getText().toString();
        assertTrue(members, members.matches(".*(Bob\u3001Cat|Cat\u3001Bob) \\(2.*"));
    }

    /**
     * "Call again" on a past conference whose member has no user id and a number of eight
     * characters that are not all digits opens the conference screen with him among the members.
     */
    @Test
    public void callingAgainFromTheHistoryShowsAMemberWhoseNumberIsNotAUserId() throws Exception {
        ShortWebSocket.getInstance().createConferenceNow("Weekly sync", "13800001111", 1,
                new ArrayList<>(Arrays.asList(new NormalMemberBean("carl", "1380-111"))));
        await(() -> events.last(CreateOrReservedConfEvent.class) != null);
        String id = events.last(CreateOrReservedConfEvent.class).getConfID();
        LongWebSocket.getInstance().startConnection(id);
        await(() -> events.last(EnterConfControlEvent.class) != null);
        LongWebSocket.getInstance().ConfOver();
        await(() -> !server.isRunning(Integer.parseInt(id)));

        HistoryConfActivity history = Robolectric.buildActivity(HistoryConfActivity.class).setup().get();
        RecyclerView held = history.findViewById(R.id.rv_history_conf);
        await(() -> held.getChildCount() > 0);
        UserTouch.tap(held.getChildAt(0).findViewById(R.id.tv_again));
        await(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent again = shadowOf(history).getNextStartedActivity();
        assertNotNull("the conference screen opens", again);
        NewConferenceMainActivity screen = Robolectric.buildActivity(NewConferenceMainActivity.class, again).setup().get();
        assertEquals(Arrays.asList(screen.getString(R.string.i_host), "carl", screen.getString(R.string.fragment_searchuser_invite),
                screen.getString(R.string.remove_conference_member)), shown(tiles(screen)));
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

    /** Two past conferences opened one after the other, before either detail is back: each gets its own members. */
    @Test
    public void eachOpenedPastConferenceGetsItsOwnDetail() throws Exception {
        String token = UCSChat.getUcsLoginInfoEntity().getToken();
        server.addPastConference(token, "Weekly sync", "alice", "bob");
        server.addPastConference(token, "Review", "carl");
        HistoryConfActivity activity = Robolectric.buildActivity(HistoryConfActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history_conf);
        await(() -> list.getChildCount() > 1);
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        HistoryConfAdapter rows = (HistoryConfAdapter) list.getAdapter();
        await(() -> rows.getItem(0).getMembers() != null && rows.getItem(1).getMembers() != null);
        for (int i = 0; i < 2; i++) {
            HistoryConfBean.ResultListBean row = rows.getItem(i);
            assertEquals(row.getSubject(), "Review".equals(row.getSubject()) ? "carl" : "alice", row.getMembers().get(0).getMemberName());
        }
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
