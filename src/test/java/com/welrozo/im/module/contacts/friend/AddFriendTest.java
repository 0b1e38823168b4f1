package com.welrozo.im.module.contacts.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.MyContactActivity;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.widget.SearchEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * From the contacts tab's add button a user is found by phone number and sent a friend
 * request, which reaches that user's verify messages; a user found who is a friend already gets none,
 * and a phone number nobody has registered is offered an invitation.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class AddFriendTest {

    private final String a = ContactsTestSupport.newPhone();
    private final String b = ContactsTestSupport.newPhone();
    private int bob;

    @Before
    public void register() {
        ContactsTestSupport.register(a, "Ann");
        bob = ContactsTestSupport.register(b, "Bob");
    }

    @Test
    public void foundUserGetsTheRequest() {
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        ((HeaderView) contacts.findViewById(R.id.mContactsHeaderView)).getHeaderRight1().performClick();
        AddFriendsOrGroupActivity add = Robolectric.buildActivity(AddFriendsOrGroupActivity.class,
                ContactsTestSupport.started(contacts, AddFriendsOrGroupActivity.class)).setup().get();

        Button send = search(add, b, "Bob");
        send.performClick();
        ContactsTestSupport.waitFor(() -> !send.isEnabled());

        VerifyMsgDetailListActivity requests = ContactsTestSupport.friendRequests(add, b);
        TextView from = ((RecyclerView) requests.findViewById(R.id.mRVVerifyMsgDetail))
                .getChildAt(0).findViewById(R.id.mNameTextView);
        assertEquals("Ann", from.getText().toString());
    }

    /** The found user's face opens that user's details (the screen was opened with no key). */
    @Test
    public void faceOpensTheFoundUsersDetails() {
        AddFriendsOrGroupActivity add = openAdd();
        search(add, b, "Bob");
        add.findViewById(R.id.searchfriend_img_face).performClick();
        ContactsTestSupport.idle(); // ButterKnife takes no other tap until the main looper has run
        Intent details = ContactsTestSupport.started(add, FriendInfoDetailActivity.class);
        assertEquals(bob, details.getIntExtra("my_friend_id", 0));
    }

    @Test
    public void friendFoundIsNotAskedAgain() {
        Activity verify = ContactsTestSupport.befriend(a, b, bob);
        AddFriendsOrGroupActivity.startThisActivity(verify, AddFriendsOrGroupActivity.SEARCH_USER, "");
        AddFriendsOrGroupActivity add = Robolectric.buildActivity(AddFriendsOrGroupActivity.class,
                ContactsTestSupport.started(verify, AddFriendsOrGroupActivity.class)).setup().get();

        Button send = search(add, a, "Ann");
        send.performClick();
        String already = add.getString(R.string.search_user_fragment_is_friend, "Ann");
        ContactsTestSupport.waitFor(() -> already.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());
    }

    @Test
    public void unknownNumberIsOfferedAnInvitation() {
        AddFriendsOrGroupActivity add = openAdd();
        SearchEditText edit = add.findViewById(R.id.edit_search_key);
        edit.setText("13000000001");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = add.findViewById(R.id.layout_search_empty_result);
        ContactsTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(add.getString(R.string.search_user_fragment_invite_join),
                ((TextView) add.findViewById(R.id.search_text_empty_result)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_invite).getVisibility());
    }

    /** Ann logs in and opens the add screen with no key. */
    private AddFriendsOrGroupActivity openAdd() {
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        return Robolectric.buildActivity(AddFriendsOrGroupActivity.class).setup().get();
    }

    /** Searches key in the add screen's user page; returns its add button once name is found, ready for a tap. */
    private static Button search(AddFriendsOrGroupActivity add, String key, String name) {
        SearchEditText edit = add.findViewById(R.id.edit_search_key);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView found = add.findViewById(R.id.searchfriend_text_name);
        ContactsTestSupport.waitFor(() -> name.equals(found.getText().toString()));
        try {
            Thread.sleep(600); // the add button ignores a tap within 500 ms of any earlier one (CommonUtil.isFastDoubleClick)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return add.findViewById(R.id.searchfriend_btn_add);
    }
}
