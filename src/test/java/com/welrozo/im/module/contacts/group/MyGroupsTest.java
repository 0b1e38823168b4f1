package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.GroupChatMsgActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.adapter.MyGroupsListAdapter;
import com.welrozo.im.module.contacts.adapter.RecentChatGroupsAdapter;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;
import com.welrozo.im.module.contacts.data.MyGroupSortEnums;
import com.welrozo.im.module.search.SearchAllActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.annotation.Config;

/**
 * My groups: MyGroupsActivity's "all" page puts the group Ann made under her created groups
 * and Bob's group under her joined ones; opening the title shows its group, and a tap opens its chat;
 * the search row above them opens the search.
 * Its "recent" page lists the groups talked in.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MyGroupsTest {

    @Test
    public void allGroupsSortedByWhoMadeThem() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        assertEquals(200, ContactsTestSupport.login(b).getCode());
        int bobs = ContactsTestSupport.addGroup("Bob's", ann);
        ContactsTestSupport.loginAsScreen(a);
        int anns = ContactsTestSupport.addGroup("Ann's", bob);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupsActivity.startThisActivity(from);
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity.class,
                ContactsTestSupport.started(from, MyGroupsActivity.class)).setup().get();
        UserTouch.tap(groups.findViewById(R.id.tv_my_groups_all));
        RecyclerView rows = groups.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_group_list);
        MyGroupsListAdapter adapter = (MyGroupsListAdapter) rows.getAdapter();
        ContactsTestSupport.waitFor(() -> adapter.getData().size() == 5);
        assertEquals(MyGroupSortEnums.MY_CREATE_GROUP, entity(adapter, anns).getGroupSortType());
        assertEquals(MyGroupSortEnums.MY_JOIN_GROUP, entity(adapter, bobs).getGroupSortType());

        int title = position(adapter, e -> e.getGroupSortType() == MyGroupSortEnums.MY_CREATE_GROUP_TITLE);
        int group = position(adapter, e -> e.getGroupNumber() == anns);
        assertEquals(View.GONE, ContactsTestSupport.shownRow(rows, group).findViewById(R.id.ll_group).getVisibility());
        UserTouch.tap(ContactsTestSupport.shownRow(rows, title).findViewById(R.id.ll_group_title));
        ContactsTestSupport.waitFor(() -> ContactsTestSupport.shownRow(rows, group).findViewById(R.id.ll_group).getVisibility() == View.VISIBLE);
        UserTouch.tap(ContactsTestSupport.shownRow(rows, group).findViewById(R.id.tv_group_name));
        Intent chat = ContactsTestSupport.started(groups, GroupChatMsgActivity.class);
        assertEquals(anns, ((ChatIntent) chat.getParcelableExtra(BaseChatActivity.EXTRA_BEAN)).getSessionId());
        UserTouch.tap(ContactsTestSupport.shownRow(rows, 0).findViewById(R.id.mLayoutSessionListSearch));
        ContactsTestSupport.started(groups, SearchAllActivity.class);
    }

    /** The recent page lists the group the user last talked in; a tap opens its chat. */
    @Test
    public void recentPageListsTheGroupTalkedIn() throws Exception {
        ChatTestSupport.login();
        int talked = ContactsTestSupport.addGroup("Talked in", ChatTestSupport.account("secret2"));
        int silent = ContactsTestSupport.addGroup("Silent", ChatTestSupport.account("secret3"));
        ChatTestSupport.sendText(ChatTestSupport.open(talked, 2), "hello all");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupsActivity.startThisActivity(from);
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity.class,
                ContactsTestSupport.started(from, MyGroupsActivity.class)).setup().get();
        RecyclerView rows = groups.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_group_list);
        RecentChatGroupsAdapter adapter = (RecentChatGroupsAdapter) rows.getAdapter();
        ContactsTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        int at = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            at = adapter.getData().get(i).getSessionId() == talked ? i : at;
            assertNotEquals(silent, adapter.getData().get(i).getSessionId());
        }
        assertNotEquals(-1, at);
        UserTouch.tap(ContactsTestSupport.shownRow(rows, at + 1).findViewById(R.id.tv_group_name)); // after the search header
        Intent chat = ContactsTestSupport.started(groups, GroupChatMsgActivity.class);
        assertEquals(talked, ((ChatIntent) chat.getParcelableExtra(BaseChatActivity.EXTRA_BEAN)).getSessionId());
    }

    private static GroupsInfoEntity entity(MyGroupsListAdapter adapter, int groupNumber) {
        return adapter.getData().get(position(adapter, e -> e.getGroupNumber() == groupNumber));
    }

    private static int position(MyGroupsListAdapter adapter, java.util.function.Predicate<GroupsInfoEntity> which) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (which.test(adapter.getData().get(i))) {
                return i;
            }
        }
        throw new AssertionError("not listed");
    }
}
