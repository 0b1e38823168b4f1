package com.welrozo.im.module.contacts.friend;

import static org.junit.Assert.assertNotNull;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.MyContactActivity;
import com.welrozo.im.module.contacts.group.MyGroupsActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contacts list's "my groups" row opens the user's groups (what they list is in
 * group.MyGroupsTest).
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ContactsListGroupsTest {

    @Test
    public void myGroupsRowOpensTheGroups() {
        MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        ContactsTestSupport.row(contacts.findViewById(R.id.rv_contacts_list), R.id.tv_function_name, "My groups")
                .findViewById(R.id.rl_contact).performClick();
        assertNotNull(ContactsTestSupport.started(contacts, MyGroupsActivity.class));
    }
}
