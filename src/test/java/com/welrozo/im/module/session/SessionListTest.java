package com.welrozo.im.module.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.utils.BadeNumberUtil;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The session list shows each session with its last message, and a tap on one opens its chat; swiped, a
 * session shows pin, which moves it to the top, and delete, which removes it; the launcher's badge shows the unread
 * total.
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
    private FragmentActivity host;

    /**
     * The session list fragment showing Alice (newer, 2 unread) and Bob, drawn. The tests share one
     * process: the client an earlier test logged in is started anew first, as in a new process, so
     * that the fragment finds no stored sessions of its user.
     */
    private RecyclerView showTwoSessions() throws Exception {
        ChatTestSupport.restartClient();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SessionListFragment fragment = SessionListFragment.newInstance("Messages");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        model = ViewModelProviders.of(fragment).get(SessionModel.class);
        model.getSessionList().setValue(new ArrayList<>(Arrays.asList(
                session(1001, "Alice", "hello", 2000L, 2),
                session(1002, "Bob", "see you", 1000L, 0))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment.getView().findViewById(R.id.mRvSessionList);
    }

    /** The row at position, swiped left by a finger so that its menu (pin, delete) shows. */
    private static View swiped(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() - 10f;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = row.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x - step * 25, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x - 250, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return row;
    }

    @Test
    public void showsSessionsAndPinsOne() throws Exception {
        RecyclerView list = showTwoSessions();
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        TextView alice = first.itemView.findViewById(R.id.mTvSessionListTitle);
        assertEquals("Alice", alice.getText().toString());
        UserTouch.tap(alice);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(1001, ((ChatIntent) chat.getParcelableExtra(BaseChatActivity.EXTRA_BEAN)).getSessionId());

        UserTouch.tap(swiped(list, 1).findViewById(R.id.mBtnSwipeMenu1));
        assertEquals("Bob", model.getSessionList().getValue().get(0).getTitle());
    }

    @Test
    public void deleteRemovesTheSession() throws Exception {
        RecyclerView list = showTwoSessions();
        UserTouch.tap(swiped(list, 0).findViewById(R.id.mBtnSwipeMenu2));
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
        UserTouch.tap(swiped(list, 0).findViewById(R.id.mBtnSwipeMenu2));
        assertEquals(0, badge());
    }
}
