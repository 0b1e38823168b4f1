package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.android.R;
import com.quareto.sociax.bean.SNSInitParameter;
import com.quareto.sociax.bean.UserIconUrlAndUserSignature;
import com.quareto.sociax.change.ActivityMyNotices;
import com.quareto.sociax.loginUtil.LoginSnsUtil;
import com.quareto.sociax.service.MainToSNSMessengerService;
import com.quareto.sociax.standin.SnsStandInServer;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.fragment.FragmentWeiboListViewAll;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.weibo.ActivityCreateBase;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.t4.service.ServiceUploadWeibo;
import com.quareto.sociax.thinksnsbase.base.ListBaseAdapter;
import com.quareto.sociax.thinksnsbase.utils.PrefUtils;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The feed client against the feed server's stand-in, started as the main app starts it. */
@RunWith(ScreensClosingTestRunner.class)
public class SnsFeedTest {

    private SnsStandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new SnsStandInServer();
        server.start();
        server.addUser("token-alice", 501, "alice");
        server.addUser("token-bob", 502, "bob");
        app = RuntimeEnvironment.getApplication();
        Quareto.getInstance().loginOut();
        // The messenger of an earlier test's service belongs to that test's application.
        LoginSnsUtil.getInstance().serverMessenger = null;
        Quareto.getInstance().imToken = null;
    }

    @After
    public void tearDown() throws InterruptedException {
        Quareto.getInstance().stopService(app);
        // An unread check under way posts its answer when it ends: it arrives here, not in the next
        // test, where it would bind the feed's messenger before that test has set the feed up.
        await(() -> !unreadCheckRunning());
        server.stop();
    }

    private static boolean unreadCheckRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(Quareto.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setProcess(String name) {
        // the name Application.getProcessName() gives, which SDProcessUtils asks first
        ShadowApplication.setProcessName(name);
    }

    /** Both halves in this one test process: the main app's listener, then the feed process. */
    private void startFeed(final String token) throws Exception {
        setProcess(app.getPackageName());
        SNSClient.getInstance().initApplication(app, "sns", null, () -> new TestListener(token));
        setProcess(app.getPackageName() + ":sns");
        SNSClient.getInstance().initApplication(app, "sns", null, null);
        MainToSNSMessengerService service = Robolectric.buildService(MainToSNSMessengerService.class).create().get();
        Intent bind = MainToSNSMessengerService.getBindStartThisServiceIntent(app);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        LoginSnsUtil.getInstance().loginSns();
        await(() -> Quareto.getMy() != null);
    }

    private int openedUserPage;

    private class TestListener implements SNSEventListener {
        private final String token;

        TestListener(String token) {
            this.token = token;
        }

        @Override
        public SNSInitParameter getSNSInitParameter() {
            return new SNSInitParameter(token, server.getUrl());
        }

        @Override
        public UserIconUrlAndUserSignature getUserIconUrlAndUserSignature() {
            return new UserIconUrlAndUserSignature("", "hello");
        }

        @Override
        public void openUserInfoPage(int uid) {
            openedUserPage = uid;
        }

        @Override
        public void openUserChatPage(int uid) {
        }

        @Override
        public void qrValue(String scanQr) {
        }

        @Override
        public void notificationUnReadCount(int type, long enterId) {
        }

        @Override
        public List<Integer> getCurrentUserEnterIdList() {
            return null;
        }
    }

    private static List<String> contents(ListBaseAdapter<ModelWeibo> adapter) {
        List<String> list = new ArrayList<>();
        for (ModelWeibo weibo : adapter.getData()) {
            list.add(weibo.getContent());
        }
        return list;
    }

    @Test
    public void theMainAppStartsTheFeedClientWhichLogsInWithTheUsersToken() throws Exception {
        startFeed("token-alice");
        assertEquals(501, Quareto.getMy().getUid());
        assertEquals("alice", Quareto.getMy().getUserName());
        assertEquals(server.getUrl(), PrefUtils.getHostAddress(app));
    }

    @Test
    public void aUsersPageAskedForInTheFeedOpensInTheMainApp() throws Exception {
        startFeed("token-alice");
        LoginSnsUtil.getInstance().goUserDetail("502");
        await(() -> openedUserPage != 0);
        assertEquals(502, openedUserPage);
    }

    @Test
    public void anUnknownTokenLogsNobodyIn() throws Exception {
        startFeed("token-nobody");
        assertNull(Quareto.getMy());
    }

    @Test
    public void theFeedShowsThePostsPostsAndDeletesOwnPosts() throws Exception {
        server.addPost(502, "hello from bob");
        startFeed("token-alice");
        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(app, ActivityHome.class)).setup();
        ListView list = home.get().findViewById(android.R.id.list);
        @SuppressWarnings("unchecked")
        ListBaseAdapter<ModelWeibo> adapter = (ListBaseAdapter<ModelWeibo>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        FragmentWeiboListViewAll feed = (FragmentWeiboListViewAll) home.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> contents(adapter).contains("hello from bob"));
        assertTrue(contents(adapter).contains("hello from bob"));

        ActivityController<ActivityCreateBase> editor = Robolectric.buildActivity(ActivityCreateBase.class).setup();
        ((EditText) editor.get().findViewById(android.R.id.edit)).setText("my first post");
        editor.get().findViewById(android.R.id.button1).performClick();
        Intent upload;
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (upload != null && !ServiceUploadWeibo.class.getName().equals(upload.getComponent().getClassName()));
        assertNotNull(upload);
        Robolectric.buildIntentService(ServiceUploadWeibo.class, upload).handleIntent();
        await(() -> contents(adapter).contains("my first post"));
        assertEquals("my first post", adapter.getData().get(0).getContent());
        assertTrue(server.getPostContents().contains("my first post"));

        feed.onWeiboDelete(adapter.getData().get(0));
        await(() -> !contents(adapter).contains("my first post"));
        assertFalse(contents(adapter).contains("my first post"));
        assertFalse(server.getPostContents().contains("my first post"));
    }

    @Test
    public void anEmptyPostIsRefusedAndKeptAsDraft() throws Exception {
        startFeed("token-alice");
        Intent upload = new Intent(app, ServiceUploadWeibo.class).putExtra("type", 23).putExtra("content", "  ");
        Robolectric.buildIntentService(ServiceUploadWeibo.class, upload).handleIntent();
        assertEquals(1, Quareto.getWeiboDraftSQL().getAllWeiboDraft(20, 0).size());
        assertTrue(server.getPostContents().isEmpty());
    }

    /** The login's success starts the feed's service, which the host runs in the feed's process. */
    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void afterTheLoginTheFeedClientHoldsTheUserAndItsNoticesOpen() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            int uid = ChatTestSupport.login();
            await(() -> Quareto.getMy() != null);
            assertEquals(uid, Quareto.getMy().getUid());

            servers.feed.addUser("token-bob", 502, "bob");
            servers.feed.addPost(502, "hi @" + Quareto.getMy().getUserName());
            ActivityController<ActivityMyNotices> notices = Robolectric.buildActivity(ActivityMyNotices.class).setup();
            await(() -> notices.get().findViewById(R.id.notice_atme) != null);
            assertEquals("Mentions: 1", ((TextView) notices.get().findViewById(R.id.notice_atme)).getText().toString());
        }
    }

    @Test
    public void myNoticesAndAUsersPageListWhatTheyHold() throws Exception {
        server.addPost(502, "hi @alice, see you");
        server.addPost(502, "bob alone");
        startFeed("token-alice");

        ActivityController<ActivityMyNotices> notices = Robolectric.buildActivity(ActivityMyNotices.class).setup();
        await(() -> notices.get().findViewById(R.id.notice_atme) != null);
        assertEquals("Mentions: 1", ((TextView) notices.get().findViewById(R.id.notice_atme)).getText().toString());
        ListView mentions = notices.get().findViewById(android.R.id.list);
        await(() -> mentions.getAdapter().getCount() == 1);
        assertEquals("hi @alice, see you", ((ModelWeibo) mentions.getAdapter().getItem(0)).getContent());

        ActivityController<ActivityUserInfo_2> page = Robolectric.buildActivity(ActivityUserInfo_2.class,
                new Intent(app, ActivityUserInfo_2.class).putExtra("uid", 502)).setup();
        ListView posts = page.get().findViewById(android.R.id.list);
        await(() -> posts.getAdapter().getCount() == 2);
        assertEquals(2, posts.getAdapter().getCount());
    }
}
