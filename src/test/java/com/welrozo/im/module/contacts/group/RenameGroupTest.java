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
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.bean.UCSResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 3, renaming a group: EditGroupInfoActivity (group name) refuses a blank name, renames the
 * group on the server with the trimmed name and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class RenameGroupTest {

    @Test
    public void groupIsRenamed() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        AddGroupResponse[] group = new AddGroupResponse[1];
        UCSContacts.addGroup(null, "Ann,Bob", false, 0, false, "", new ArrayList<>(Arrays.asList(bob)), receiver(r -> group[0] = r));
        ContactsTestSupport.waitFor(() -> group[0] != null);
        int groupId = group[0].getResult().getGroupInfo().getGroupNumber();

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

        GetGroupInfoResponse[] info = new GetGroupInfoResponse[1];
        UCSContacts.getGroupInfo(null, groupId, receiver(r -> info[0] = r));
        ContactsTestSupport.waitFor(() -> info[0] != null);
        assertEquals("Team", info[0].getResult().getGroupInfo().getName());
    }

    private static <T extends UCSResultBean> IResultReceiver<T> receiver(java.util.function.Consumer<T> done) {
        return new IResultReceiver<T>() {
            @Override
            public void complete(T result) {
                done.accept(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }
}
