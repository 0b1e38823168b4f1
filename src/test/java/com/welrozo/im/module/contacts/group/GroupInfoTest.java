package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GroupConversationPermissionResponse;
import com.welrozo.contacts.result.group.GroupNoticeActionSetsResponse;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.search.fragment.SearchGroupMemberFragment;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupConversationPermissionResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupNoticeActionSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group info: the group info screen (opened as the group chat opens it) shows the member
 * count of a new group, its member list shows them, and the owner removes one there (the server's
 * group loses him); the owner turns on the notice of members joining, and forbids a member to talk
 * (SessionAuthorityActivity, SelectAllowForbiddenMemberActivity): the server's group then has him forbidden;
 * a member quits the group from its info screen.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class GroupInfoTest {

    private int groupId;
    private String annPhone;
    private String bobPhone;
    private int bob;
    private int cat;

    @Test
    public void ownerRemovesMember() {
        GroupInfoActivity info = openInfo();
        RecyclerView rows = openMembers(info).findViewById(R.id.rv_members_list);
        int at = position(rows, "Bob");
        rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.mBtnSwipeMenu2).performClick();
        String two = info.getString(R.string.how_many_people, 2);
        ContactsTestSupport.waitFor(() -> two.equals(((TextView) info.findViewById(R.id.tv_group_member_sum)).getText().toString()));
        assertEquals(2, ContactsTestSupport.groupOnServer(groupId).getNumbers());
        // Bob alone has left the list (his removal notice and the answer both reach it)
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(-1, position(rows, "Bob"));
        assertNotEquals(-1, position(rows, "Cat"));
    }

    /** The member list's search finds Cat by name and opens her details; a name no member has finds nothing. */
    @Test
    public void memberListSearchFindsMember() {
        GroupMembersActivity members = openMembers(openInfo());
        lay(members.findViewById(R.id.rv_members_list)).findViewById(R.id.mLayoutSessionListSearch).performClick();
        ContactsTestSupport.idle();
        View search = members.getSupportFragmentManager().findFragmentByTag(SearchGroupMemberFragment.class.getSimpleName()).getView();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Zed");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContactsTestSupport.waitFor(() -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        key.setText("Cat");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_search_result);
        ContactsTestSupport.waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getItemCount());
        lay(found).performClick();
        assertEquals(cat, ContactsTestSupport.started(members, FriendInfoDetailActivity.class).getIntExtra("my_friend_id", 0));
    }

    /** Ann (logged in) makes a group with Bob and Cat and opens its info screen; returned once it shows her as owner. */
    private GroupInfoActivity openInfo() {
        makeGroup();
        return show(R.string.dissolution_of_the_group);
    }

    /** Registers Ann, Bob and Cat; Ann (logged in) makes a group with Bob and Cat. */
    private void makeGroup() {
        annPhone = ContactsTestSupport.newPhone();
        bobPhone = ContactsTestSupport.newPhone();
        String c = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(annPhone, "Ann");
        bob = ContactsTestSupport.register(bobPhone, "Bob");
        cat = ContactsTestSupport.register(c, "Cat");
        ContactsTestSupport.loginAsScreen(annPhone); // so the program knows who it is
        groupId = ContactsTestSupport.addGroup("Ann,Bob,Cat", bob, cat);
    }

    /**
     * Opens the group's info screen for the logged-in user, as the group chat's header does;
     * returned once it shows the 3 members and the quit entry reads quit.
     */
    private GroupInfoActivity show(int quit) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupInfoActivity.startThisActivityForResult(chat, groupId, 1);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                ContactsTestSupport.started(chat, GroupInfoActivity.class)).setup().get();
        String quitText = info.getString(quit);
        String three = info.getString(R.string.how_many_people, 3);
        ContactsTestSupport.waitFor(() -> info.findViewById(R.id.tv_group_member_sum) != null
                && three.equals(((TextView) info.findViewById(R.id.tv_group_member_sum)).getText().toString())
                && quitText.equals(((TextView) info.findViewById(R.id.tv_quit_group)).getText().toString()));
        return info;
    }

    /** Bob opens the group's info, scrolls down to quit and taps it, and confirms: he is out of the group, and the screen closes. */
    @Test
    public void memberQuitsGroup() {
        makeGroup();
        ContactsTestSupport.loginAsScreen(bobPhone);
        GroupInfoActivity info = show(R.string.quit_of_the_group);
        View quit = info.findViewById(R.id.ll_quit_group);
        quit.requestRectangleOnScreen(new Rect(0, 0, quit.getWidth(), quit.getHeight()), true); // as a user scrolls
        UserTouch.tap(quit);
        UserTouch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_clear));
        ContactsTestSupport.waitFor(info::isFinishing);
        ContactsTestSupport.login(annPhone); // the owner sees the group without him
        assertEquals(2, ContactsTestSupport.groupOnServer(groupId).getNumbers());
    }

    /** Opens the member list from info; returned once it lists the search header and the 3 members. */
    private static GroupMembersActivity openMembers(GroupInfoActivity info) {
        UserTouch.tap(info.findViewById(R.id.ll_group_member));
        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class,
                ContactsTestSupport.started(info, GroupMembersActivity.class)).setup().get();
        RecyclerView rows = members.findViewById(R.id.rv_members_list);
        ContactsTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        return members;
    }

    /** Opens the talk authority screen from the owner's info; returned once its list shows. */
    private static SessionAuthorityActivity openAuthority(GroupInfoActivity info) {
        ContactsTestSupport.waitFor(() -> info.mIsGroupAdminOrOwner == 2);
        UserTouch.tap(scrolledTo(info.findViewById(R.id.ll_speak_authority)));
        SessionAuthorityActivity authority = Robolectric.buildActivity(SessionAuthorityActivity.class,
                ContactsTestSupport.started(info, SessionAuthorityActivity.class)).setup().get();
        RecyclerView rows = authority.findViewById(R.id.rv_authority_list);
        ContactsTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return authority;
    }

    /**
     * Picks the member named name on the select screen that authority opened and confirms; returns
     * once the authority screen has reloaded and lists him, as the server's group has him.
     */
    private static void select(SessionAuthorityActivity authority, String name) {
        SelectAllowForbiddenMemberActivity select = Robolectric.buildActivity(SelectAllowForbiddenMemberActivity.class,
                ContactsTestSupport.started(authority, SelectAllowForbiddenMemberActivity.class)).setup().get();
        RecyclerView members = select.findViewById(R.id.rv_members_list);
        ContactsTestSupport.waitFor(() -> members.getAdapter().getItemCount() == 3);
        UserTouch.tap(ContactsTestSupport.shownRow(members, R.id.tv_user_name, name));
        ((HeaderView) select.findViewById(R.id.mContactsHeaderView)).getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(select::isFinishing);
        ContactsTestSupport.row(authority.findViewById(R.id.rv_authority_list), R.id.tv_member_name, name);
    }

    @Test
    public void ownerTurnsOnJoinNotice() {
        GroupInfoActivity info = openInfo();
        UserTouch.tap(scrolledTo(info.findViewById(R.id.ll_notice_setting)));
        Intent intent = ContactsTestSupport.started(info, GroupNotifySettingActivity.class);
        GroupNotifySettingActivity notice = Robolectric.buildActivity(GroupNotifySettingActivity.class, intent).setup().get();
        SwitchButton enter = notice.findViewById(R.id.swb_check_enter);
        ContactsTestSupport.idle();
        assertFalse(enter.isChecked());
        UserTouch.tap(enter);
        ContactsTestSupport.waitFor(this::joinNoticeKept);

        // opened again, the screen shows what the server keeps
        GroupNotifySettingActivity again = Robolectric.buildActivity(GroupNotifySettingActivity.class, intent).setup().get();
        ContactsTestSupport.waitFor(() -> ((SwitchButton) again.findViewById(R.id.swb_check_enter)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.swb_check_leave)).isChecked());
    }

    @Test
    public void ownerForbidsMember() {
        SessionAuthorityActivity authority = openAuthority(openInfo());
        UserTouch.tap(ContactsTestSupport.shownIn(authority.findViewById(R.id.rv_authority_list), R.id.ll_add_black));
        select(authority, "Bob"); // the authority screen lists Bob among the forbidden
        UCSGroupConversationPermissionResult kept = permission();
        assertEquals(1, kept.getBlacklistResult().size());
        assertEquals(bob, kept.getBlacklistResult().get(0).getUserNumber());
    }

    /**
     * The owner mutes the whole group on the authority screen; the white-list entry then shows,
     * and Cat picked there may still talk: the server's group has both.
     */
    @Test
    public void ownerMutesGroupButOneSpeaker() {
        SessionAuthorityActivity authority = openAuthority(openInfo());
        RecyclerView rows = authority.findViewById(R.id.rv_authority_list);
        View addWhite = ((View) ContactsTestSupport.shownIn(rows, R.id.tv_tips).getParent()).findViewById(R.id.ll_add_white);
        assertEquals(View.GONE, addWhite.getVisibility());
        UserTouch.tap(ContactsTestSupport.shownIn(rows, R.id.swb_checkbox_forbid));
        addWhite = ContactsTestSupport.shownIn(rows, R.id.ll_add_white);
        assertEquals(1, permission().getAllForbitTalk());

        UserTouch.tap(addWhite);
        select(authority, "Cat");
        assertEquals(1, permission().getWhitelistResult().size());
        assertEquals(cat, permission().getWhitelistResult().get(0).getUserNumber());
        assertEquals(0, permission().getBlacklistResult().size());
    }

    /** Whether the server keeps the join notice turned on. */
    private boolean joinNoticeKept() {
        GroupNoticeActionSetsResponse got = ContactsTestSupport.answer(r -> UCSContacts.getGroupNoticeSets(null, groupId, r));
        for (UCSGroupNoticeActionSet set : got.getResult().getGroupNoticeActionSets()) {
            if (set.getActionType() == 1 && set.getNotifyState() == 1) {
                return true;
            }
        }
        return false;
    }

    /** What the server keeps of the group's talk permissions. */
    private UCSGroupConversationPermissionResult permission() {
        GroupConversationPermissionResponse got = ContactsTestSupport.answer(r -> UCSContacts.getGroupConversationPermission(null, groupId, r));
        return got.getResult();
    }

    /** view, scrolled into the screen as a user scrolls to it. */
    private static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ContactsTestSupport.idle();
        return view;
    }

    /** Lays rows out so their children exist; returns the first. */
    private static View lay(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.getChildAt(0);
    }

    /** The adapter position of the member row named name, laid out; -1 if none. */
    private static int position(RecyclerView rows, String name) {
        lay(rows);
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && name.equals(((TextView) row.itemView.findViewById(R.id.tv_member_name)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }
}
