package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Renaming a group: a tap on the group info's name opens EditGroupInfoActivity (group name),
 * which refuses a blank name, renames the group on the server with the trimmed name and hands it
 * back to the info screen, which shows it.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class RenameGroupTest {

    @Test
    public void groupIsRenamed() {
        String a = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(ContactsTestSupport.newPhone(), "Bob");
        ContactsTestSupport.loginAsScreen(a);
        int groupId = ContactsTestSupport.addGroup("Ann,Bob", bob);

        // as the group chat's header opens the info screen
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupInfoActivity.startThisActivityForResult(chat, groupId, 1);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                ContactsTestSupport.started(chat, GroupInfoActivity.class)).setup().get();
        TextView shown = info.findViewById(R.id.tv_group_name1);
        ContactsTestSupport.waitFor(() -> "Ann,Bob".equals(shown.getText().toString()));
        UserTouch.tap(info.findViewById(R.id.ll_modify_group_name1));
        Intent opened = ContactsTestSupport.started(info, EditGroupInfoActivity.class);
        EditGroupInfoActivity edit = Robolectric.buildActivity(EditGroupInfoActivity.class, opened).setup().get();

        EditText name = edit.findViewById(R.id.alert_edit);
        assertEquals("Ann,Bob", name.getText().toString());
        HeaderView header = edit.findViewById(R.id.mGroupInfoHeaderView);
        name.setText("   ");
        header.getHeaderRight1().performClick();
        assertEquals(edit.getString(R.string.group_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("  Team  ");
        header.getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Team", ContactsTestSupport.groupOnServer(groupId).getName());

        shadowOf(info).receiveResult(opened, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Team", shown.getText().toString());
    }
}
