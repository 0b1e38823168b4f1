package com.welrozo.im.module.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.ContactsListAdapter;
import com.welrozo.im.module.contacts.data.ContactsListEntity;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.newteleconference.ui.CloudCallMainActivity;
import com.welrozo.im.module.newteleconference.ui.fragment.SelectMemberFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/**
 * MyContactActivity's contacts list shows the user's friends; the friend's details
 * (FriendInfoDetailActivity, as a tap on a peer's avatar opens it) show the friend, and their
 * buttons, tapped where they show, call the friend or open a chat with her.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ContactsTabTest {

    @Test
    public void myContactsListsTheNewFriend() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.befriend(a, b, bob);

        MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rv_contacts_list);
        ContactsListAdapter adapter = (ContactsListAdapter) list.getAdapter();
        // the entry rows come first; the friends follow once the list's own request is answered
        ContactsTestSupport.waitFor(() -> !adapter.getData().isEmpty()
                && adapter.getData().get(adapter.getData().size() - 1).getFriendNumber() != 0);
        ContactsListEntity friend = adapter.getData().get(adapter.getData().size() - 1);
        assertEquals(ann, friend.getFriendNumber());

        FriendInfoDetailActivity.startThisActivity(contacts, ann, false);
        FriendInfoDetailActivity details = Robolectric.buildActivity(FriendInfoDetailActivity.class,
                ContactsTestSupport.started(contacts, FriendInfoDetailActivity.class)).setup().get();
        TextView name = details.findViewById(R.id.tv_user_name);
        ContactsTestSupport.waitFor(() -> "Ann".equals(name.getText().toString()));
        assertEquals(String.valueOf(ann), ((TextView) details.findViewById(R.id.tv_user_id)).getText().toString());
    }

    /** The back button of My contacts, tapped twice, closes the screen both times without a crash. */
    @Test
    public void tappingBackOfMyContactsTwiceClosesIt() {
        MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        UserTouch.tap(contacts.findViewById(R.id.header_left));
        assertTrue(contacts.isFinishing());
        UserTouch.tap(contacts.findViewById(R.id.header_left));
        assertTrue(contacts.isFinishing());
    }

    /** The call button of a friend's details opens the call screen, the friend chosen in its member list. */
    @Test
    public void callButtonOfTheDetailsOpensTheCallScreen() {
        FriendInfoDetailActivity details = annsDetails();
        UserTouch.tap(details.findViewById(R.id.ll_call_phone));
        CloudCallMainActivity screen = Robolectric.buildActivity(CloudCallMainActivity.class,
                ContactsTestSupport.started(details, CloudCallMainActivity.class)).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_select_member) instanceof SelectMemberFragment);
    }

    /** The send-message button of a friend's details opens a one-to-one chat with the friend. */
    @Test
    public void sendMessageButtonOfTheDetailsOpensTheChat() {
        FriendInfoDetailActivity details = annsDetails();
        UserTouch.tap(details.findViewById(R.id.ll_send_msg));
        ChatIntent chat = ContactsTestSupport.started(details, BaseChatActivity.class).getParcelableExtra(BaseChatActivity.EXTRA_BEAN);
        assertEquals(1, chat.getSessionType());
        assertEquals(ann, chat.getSessionId());
        assertEquals("Ann", chat.getSessionName());
    }

    private int ann;

    /** Bob, Ann's new friend, opens her details (as a tap on her avatar does); returned once they show her. */
    private FriendInfoDetailActivity annsDetails() {
        String a = ContactsTestSupport.newPhone();
        ann = ContactsTestSupport.register(a, "Ann");
        String b = ContactsTestSupport.newPhone();
        VerifyMsgDetailListActivity requests = ContactsTestSupport.befriend(a, b, ContactsTestSupport.register(b, "Bob"));
        FriendInfoDetailActivity.startThisActivity(requests, ann, false);
        FriendInfoDetailActivity details = Robolectric.buildActivity(FriendInfoDetailActivity.class,
                ContactsTestSupport.started(requests, FriendInfoDetailActivity.class)).setup().get();
        TextView name = details.findViewById(R.id.tv_user_name);
        ContactsTestSupport.waitFor(() -> "Ann".equals(name.getText().toString()));
        return details;
    }
}
