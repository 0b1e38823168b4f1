package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.fragment.ChooseFriendFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 3 and 5, inviting to a group: ChooseToInviteGroupMemberActivity (as the group's member
 * screens start it, with the members required) invites the friend picked under "my friends".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class InviteToGroupTest {

    @Test
    public void pickedFriendIsInvited() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        String c = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.register(c, "Cat");
        ContactsTestSupport.befriend(b, a, ann);
        Activity list = ContactsTestSupport.befriend(c, a, ann);
        AddGroupResponse[] group = new AddGroupResponse[1];
        UCSContacts.addGroup(null, "Ann,Bob", false, 0, false, "", new ArrayList<>(Arrays.asList(bob)),
                new IResultReceiver<AddGroupResponse>() {
                    @Override
                    public void complete(AddGroupResponse response) {
                        group[0] = response;
                    }

                    @Override
                    public void onException(Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        ContactsTestSupport.waitFor(() -> group[0] != null);
        int groupId = group[0].getResult().getGroupInfo().getGroupNumber();

        ChooseToInviteGroupMemberActivity.startInviteCommon(list, groupId, new ArrayList<>(Arrays.asList(ann, bob)));
        ChooseToInviteGroupMemberActivity choose = Robolectric.buildActivity(ChooseToInviteGroupMemberActivity.class,
                ContactsTestSupport.started(list, ChooseToInviteGroupMemberActivity.class)).setup().get();
        ChooseToInviteGroupMemberActivity[] at = {choose};
        ContactsTestSupport.waitFor(() -> CreateGroupTest.find(at[0], R.id.ll_my_friend) != null);
        CreateGroupTest.find(choose, R.id.ll_my_friend).performClick();
        ContactsTestSupport.waitFor(() -> choose.getContactsFragmentHelper().getCurrentFragment() instanceof ChooseFriendFragment
                && CreateGroupTest.rows(at[0], R.id.rv_selected_friend).getAdapter().getItemCount() == 2);
        CreateGroupTest.clickRow(choose, R.id.rv_selected_friend, 0);
        CreateGroupTest.clickRow(choose, R.id.rv_selected_friend, 1);
        assertEquals(1, choose.mSelectedUsers.size());
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();

        String invited = choose.getString(R.string.addmemberoneactivity_invitation_success);
        ContactsTestSupport.waitFor(() -> invited.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(choose.isFinishing());
    }
}
