package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.brameto.activity.R;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.GroupConversationPermissionResponse;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Session authority: the owner takes a member off the group's black list on the authority
 * screen (its row's remove); the row goes and the server's group no longer has him forbidden.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SessionAuthorityTest {

    @Test
    public void ownerTakesMemberOffTheBlackList() {
        int bob = ContactsTestSupport.annAndBob();
        int groupId = ContactsTestSupport.addGroup("Ann,Bob", bob);
        // Bob forbidden to talk, as the member picker does it (GroupInfoTest.ownerForbidsMember)
        BaseContactsResponse added = ContactsTestSupport.answer(r -> UCSContacts.addBlacklist(null, groupId, new ArrayList<>(Arrays.asList(bob)), 0, r));
        assertEquals(200, added.getCode());

        // as the group info's speak authority row opens it for the owner
        Activity info = Robolectric.buildActivity(Activity.class).setup().get();
        SessionAuthorityActivity.startThisActivity(info, groupId, 2);
        ActivityController<SessionAuthorityActivity> authority = Robolectric.buildActivity(SessionAuthorityActivity.class,
                ContactsTestSupport.started(info, SessionAuthorityActivity.class)).setup();
        RecyclerView rows = authority.get().findViewById(R.id.rv_authority_list);
        UserTouch.tap(ContactsTestSupport.shownRow(rows, R.id.tv_member_name, "Bob").findViewById(R.id.tv_item_remove));
        ContactsTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3); // add black, the switch, add white

        GroupConversationPermissionResponse got = ContactsTestSupport.answer(r -> UCSContacts.getGroupConversationPermission(null, groupId, r));
        assertEquals(0, got.getResult().getBlacklistResult().size());
        authority.pause().stop().destroy();
    }
}
