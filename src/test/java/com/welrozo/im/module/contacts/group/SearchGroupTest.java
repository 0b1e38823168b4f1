package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.fragment.AddGroupFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Search groups: on the group page of AddFriendsOrGroupActivity Bob finds Ann's group by
 * its name, and its row opens the group's page, where join says that the group takes no requests;
 * a name no group has finds nothing.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SearchGroupTest {

    @Test
    public void findsTheGroupByName() throws Exception {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        String c = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        ContactsTestSupport.register(b, "Bob");
        int cat = ContactsTestSupport.register(c, "Cat");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        String name = "Walkers " + a;
        int groupId = ContactsTestSupport.addGroup(name, cat);
        BaseContactsResponse refusing = ContactsTestSupport.answer(r -> UCSContacts.editGroupIdentityVerification(null, groupId, 2, r));
        assertEquals(200, refusing.getCode());
        assertEquals(200, ContactsTestSupport.login(b).getCode());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddFriendsOrGroupActivity.startThisActivity(from, AddFriendsOrGroupActivity.SEARCH_GROUP, "");
        AddFriendsOrGroupActivity search = Robolectric.buildActivity(AddFriendsOrGroupActivity.class,
                ContactsTestSupport.started(from, AddFriendsOrGroupActivity.class)).setup().get();
        ContactsTestSupport.idle();
        View page = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            page = f instanceof AddGroupFragment ? f.getView() : page;
        }
        EditText key = page.findViewById(R.id.edit_search_key);
        key.setText("Nowhere " + a);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = page.findViewById(R.id.layout_search_empty_result);
        ContactsTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        key.setText(name);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        ContactsTestSupport.waitFor(() -> rows.getVisibility() == View.VISIBLE);
        assertEquals(1, rows.getAdapter().getItemCount());
        ContactsTestSupport.rowAt(rows, 0).performClick();
        Intent info = ContactsTestSupport.started(search, SearchGroupInfoActivity.class);
        assertEquals(groupId, info.getIntExtra("GroupId", 0));
        assertEquals(name, info.getStringExtra("GroupName"));

        // the group takes no requests to join, and its page says so on join without asking
        SearchGroupInfoActivity groupPage = Robolectric.buildActivity(SearchGroupInfoActivity.class, info).setup().get();
        ContactsTestSupport.idle();
        Thread.sleep(600); // join ignores a tap within 500 ms of any earlier one (CommonUtil.isFastDoubleClick)
        UserTouch.tap(groupPage.findViewById(R.id.layout_join_group));
        assertEquals(groupPage.getString(R.string.search_group_info_activity_refuse_member_join), ShadowToast.getTextOfLatestToast());
    }
}
