package com.welrozo.im.module.contacts.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3, renaming a group: EditGroupInfoActivity (group name) refuses a blank name, renames the
 * group on the server with the trimmed name and hands it back.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class RenameGroupTest {

    @Test
    public void groupIsRenamed() {
        int groupId = ContactsTestSupport.addGroup("Ann,Bob", ContactsTestSupport.annAndBob());

        // as the group info screen opens it for the name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGroupInfoActivity.class)
                .putExtra("edit_type", EditGroupInfoActivity.VALUE_GROUPNAME).putExtra("group_id", groupId)
                .putExtra(EditGroupInfoActivity.EDIT_CONTENT, "Ann,Bob");
        EditGroupInfoActivity edit = Robolectric.buildActivity(EditGroupInfoActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.alert_edit);
        HeaderView header = edit.findViewById(R.id.mGroupInfoHeaderView);
        name.setText("   ");
        header.getHeaderRight1().performClick();
        assertEquals(edit.getString(R.string.group_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("  Team  ");
        header.getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Team", shadowOf(edit).getResultIntent().getStringExtra(EditGroupInfoActivity.EDIT_CONTENT));

        GetGroupInfoResponse info = ContactsTestSupport.answer(r -> UCSContacts.getGroupInfo(null, groupId, r));
        assertEquals("Team", info.getResult().getGroupInfo().getName());
    }
}
