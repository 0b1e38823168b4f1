package com.welrozo.im.module.biz.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.bubbleview.QBadgeView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.ApplyGroupResponse;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.biz.verify.detail.join.JoinGroupActivity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.group.SearchGroupInfoActivity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.session.adapter.SessionListAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Requests to me: Bob asks to join Ann's group "Walkers" from its search page
 * (SearchGroupInfoActivity), Eve asks through the same interface, Cat asks to be her friend. Ann's
 * session list shows its verify entry, marked; a tap on it lists the three requests, and the mark
 * clears. She accepts Bob in the list (he becomes a member, his row says so), refuses Eve in her
 * request's detail screen (JoinGroupActivity) and accepts Cat in the list (their chat opens).
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinGroupTest {

    private int groupId;

    @Test
    public void ownerAnswersTheRequestsOfHerVerifyEntry() {
        RecyclerView sessions = requestsToAnn();
        assertTrue(badge(sessions).isShowing());

        VerifyMsgDetailListActivity list = openRequests(sessions);
        assertEquals(3, list.<RecyclerView>findViewById(R.id.mRVVerifyMsgDetail).getChildCount());
        ContactsTestSupport.waitFor(() -> !badge(sessions).isShowing());
        UserTouch.tap(row(list, "Bob").findViewById(R.id.mAgreeButton));
        ContactsTestSupport.waitFor(list::isFinishing);
        assertEquals(3, members());

        list = openRequests(sessions);
        assertEquals(list.getString(R.string.sysmsgadapter_displayresult_text2), result(list, "Bob"));
        UserTouch.tap(row(list, "Eve").findViewById(R.id.mContentTextView));
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
                ContactsTestSupport.started(list, JoinGroupActivity.class)).setup().get();
        drawn();
        assertEquals("Walkers", ((TextView) join.findViewById(R.id.mTVName)).getText().toString());
        View reject = join.findViewById(R.id.mBtnReject);
        UserTouch.tap(reject);
        ContactsTestSupport.waitFor(() -> reject.getVisibility() == View.GONE);
        join.finish();
        list.finish();
        assertEquals(3, members());

        list = openRequests(sessions);
        assertEquals(list.getString(R.string.sysmsgadapter_displayresult_text3), result(list, "Eve"));
        UserTouch.tap(row(list, "Cat").findViewById(R.id.mAgreeButton));
        ContactsTestSupport.started(list, BaseChatActivity.class);
        assertFalse(badge(sessions).isShowing());
    }

    /**
     * Ann makes "Walkers" with Dan; Bob, logged in, asks to join it from the group's search page,
     * Eve through the interface that page uses; Cat asks Ann to be friends. Ann logs in as the
     * login screen does; returns her session list once it shows the verify entry.
     */
    private RecyclerView requestsToAnn() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        String e = ContactsTestSupport.newPhone();
        String c = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.register(e, "Eve");
        ContactsTestSupport.register(c, "Cat");
        int dan = ContactsTestSupport.register(ContactsTestSupport.newPhone(), "Dan");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        groupId = ContactsTestSupport.addGroup("Walkers", dan);

        ContactsTestSupport.loginAsScreen(b); // so the program knows who asks
        ContactsTestSupport.waitFor(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == bob);
        // as a row of the group search opens it
        UCSGroupPublicInfo found = new UCSGroupPublicInfo();
        found.setGroupNumber(groupId);
        found.setName("Walkers");
        found.setUserNumber(ann);
        found.setNumbers(2);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGroupInfoActivity.startThisActivity(from, found);
        SearchGroupInfoActivity search = Robolectric.buildActivity(SearchGroupInfoActivity.class,
                ContactsTestSupport.started(from, SearchGroupInfoActivity.class)).setup().get();
        View join = search.findViewById(R.id.layout_join_group);
        ContactsTestSupport.waitFor(join::isEnabled);
        pauseBeforeTap();
        AccountScreens.clickBound(join);
        ContactsTestSupport.waitFor(search::isFinishing);
        ContactsTestSupport.login(e);
        ContactsTestSupport.<ApplyGroupResponse>answer(r -> UCSContacts.applyUserJoinGroup(null, groupId, "Eve here", r));
        ContactsTestSupport.login(c);
        ContactsTestSupport.<BaseContactsResponse>answer(r -> UCSContacts.applyForFriend(null, ann, "Cat here", 0, r));

        ContactsTestSupport.loginAsScreen(a);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sessions = main.findViewById(R.id.mRvSessionList);
        ContactsTestSupport.waitFor(() -> entry(sessions) != null);
        return sessions;
    }

    /** The verify entry's row of the session list, null while it shows none. */
    private static View entry(RecyclerView sessions) {
        List<SessionListDBEntity> rows = ((SessionListAdapter) sessions.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            RecyclerView.ViewHolder holder = sessions.findViewHolderForAdapterPosition(i);
            if (rows.get(i).getSessionItemType() == 4 && holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The unread mark on the verify entry's row. */
    private static QBadgeView badge(RecyclerView sessions) {
        ViewGroup target = (ViewGroup) entry(sessions).findViewById(R.id.mQBadgeViewDragLayout).getParent();
        return (QBadgeView) target.getChildAt(1);
    }

    /**
     * Taps the verify entry's title; returns the list of requests it opens, once it shows them. A
     * tap that lands while the session list refreshes (its rows are laid out anew) is lost, as on a
     * device: the user taps again.
     */
    private static VerifyMsgDetailListActivity openRequests(RecyclerView sessions) {
        Intent opened = null;
        for (int tap = 0; opened == null && tap < 3; tap++) {
            UserTouch.tap(entry(sessions).findViewById(R.id.mTvSessionListTitle));
            long end = System.currentTimeMillis() + 3000;
            while (opened == null && System.currentTimeMillis() < end) {
                pause(10);
                Intent next = shadowOf((Activity) sessions.getContext()).getNextStartedActivity();
                opened = next != null && next.getComponent().getClassName().equals(VerifyMsgDetailListActivity.class.getName()) ? next : null;
            }
        }
        VerifyMsgDetailListActivity list = Robolectric.buildActivity(VerifyMsgDetailListActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        ContactsTestSupport.waitFor(() -> rows.getChildCount() == 3);
        drawn();
        return list;
    }

    /** Lets the screens draw their next frame, as a user sees it before tapping. */
    private static void drawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of list whose request came from name. */
    private static View row(VerifyMsgDetailListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.mContentTextView)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no request of " + name);
    }

    private static String result(VerifyMsgDetailListActivity list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.mResultTextView)).getText().toString();
    }

    /** Lets time pass and the main thread run what it has. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ContactsTestSupport.idle();
    }

    /**
     * Waits out CommonUtil's guard against a second tap within 500 ms of the last one (kept in a
     * static, so an earlier test's tap counts too), as a user's pause would.
     */
    private static void pauseBeforeTap() {
        try {
            Field last = CommonUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            pause(Math.max(0, (long) last.get(null) + 500 - System.currentTimeMillis()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The member count of the server's group. */
    private int members() {
        return ContactsTestSupport.groupOnServer(groupId).getNumbers();
    }
}
