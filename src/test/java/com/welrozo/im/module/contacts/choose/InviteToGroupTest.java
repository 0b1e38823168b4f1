package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Inviting to a group: ChooseToInviteGroupMemberActivity (as the group's member
 * screens start it, with the members required) invites the friend picked under "my friends".
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class InviteToGroupTest {

    @Test
    public void pickedFriendIsInvited() {
        ContactsTestSupport.Friends friends = ContactsTestSupport.annWithFriends();
        Activity list = friends.list;
        int groupId = ContactsTestSupport.addGroup("Ann,Bob", friends.bob);

        ChooseToInviteGroupMemberActivity.startInviteCommon(list, groupId, new ArrayList<>(Arrays.asList(friends.ann, friends.bob)));
        ChooseToInviteGroupMemberActivity choose = Robolectric.buildActivity(ChooseToInviteGroupMemberActivity.class,
                ContactsTestSupport.started(list, ChooseToInviteGroupMemberActivity.class)).setup().get();
        CreateGroupTest.pickAllFriends(choose, 2);
        assertEquals(1, choose.mSelectedUsers.size());
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();

        String invited = choose.getString(R.string.addmemberoneactivity_invitation_success);
        ContactsTestSupport.waitFor(() -> invited.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(choose.isFinishing());
    }
}
