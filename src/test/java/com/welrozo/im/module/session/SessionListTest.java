package com.welrozo.im.module.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.utils.BadeNumberUtil;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Job 6: the session list shows each session with its last message, and pinning moves a session to the top, deleting
 * removes it; the launcher's badge shows the unread total.
 */
@RunWith(ScreensClosingTestRunner.class)
public class SessionListTest {

    private static SessionListDBEntity session(long id, String title, String lastMessage, long time, int unread) {
        SessionListDBEntity entity = new SessionListDBEntity(id, 1);
        entity.setSessionItemType(1);
        entity.setTitle(title);
        entity.setRemind(true);
        entity.setUnReadCount(unread);
        entity.setLastMsg(new SessionListMsgDBEntity(time, 0, lastMessage, id, title, 1));
        return entity;
    }

    private SessionModel model;

    /** The session list fragment showing Alice (newer, 2 unread) and Bob; its list laid out. */
    private RecyclerView showTwoSessions() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SessionListFragment fragment = SessionListFragment.newInstance("Messages");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        model = ViewModelProviders.of(fragment).get(SessionModel.class);
        model.getSessionList().setValue(new ArrayList<>(Arrays.asList(
                session(1001, "Alice", "hello", 2000L, 2),
                session(1002, "Bob", "see you", 1000L, 0))));
        ShadowLooper.idleMainLooper();

        RecyclerView list = fragment.getView().findViewById(R.id.mRvSessionList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsSessionsAndPinsOne() {
        RecyclerView list = showTwoSessions();
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Alice", ((TextView) first.itemView.findViewById(R.id.mTvSessionListTitle)).getText().toString());

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        second.itemView.findViewById(R.id.mBtnSwipeMenu1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Bob", model.getSessionList().getValue().get(0).getTitle());
    }

    @Test
    public void deleteRemovesTheSession() {
        RecyclerView list = showTwoSessions();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mBtnSwipeMenu2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", model.getSessionList().getValue().get(0).getTitle());
    }

    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** The number the app last showed on its launcher icon, or -1. */
    private static int badge() {
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (BADGE.equals(sent.getAction())) count = sent.getIntExtra("badge_count", -1);
        }
        return count;
    }

    @Test
    public void launcherBadgeFollowsTheUnreadTotal() throws Exception {
        // the device's launcher takes badge numbers
        ComponentName launcher = new ComponentName("com.android.launcher3", "com.android.launcher3.BadgeReceiver");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addReceiverIfNotPresent(launcher);
        packages.addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
        // the tests share one process: the badge an earlier test left is forgotten, as in a new process
        java.lang.reflect.Field shown = BadeNumberUtil.class.getDeclaredField("instance");
        shown.setAccessible(true);
        shown.set(null, null);

        RecyclerView list = showTwoSessions();
        assertEquals(2, badge());
        // Alice's session, the one with unread messages, deleted
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mBtnSwipeMenu2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, badge());
    }
}
