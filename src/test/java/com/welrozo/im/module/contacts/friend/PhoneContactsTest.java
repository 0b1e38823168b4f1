package com.welrozo.im.module.contacts.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.MyContactActivity;
import com.welrozo.im.module.contacts.adapter.LocalPhoneDeailAdapter;
import com.welrozo.im.module.contacts.adapter.PhoneContactListAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Phone contacts: the contacts list's phone contacts row lists the device's phone book
 * (mobile numbers of 11 digits only), and a contact, also one found by a search, opens its details;
 * without the permission to read contacts the screen asks for it.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class PhoneContactsTest {

    @Test
    public void phoneBookIsListedAndAContactOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsTestSupport.phoneBook("Dan", "138 0013-8000", "Eve", "+86 139 0000 0000", "Fay", "13700137000");
        MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        ContactsTestSupport.row(contacts.findViewById(R.id.rv_contacts_list), R.id.tv_function_name, "Phone contacts")
                .findViewById(R.id.rl_contact).performClick();
        PhoneContactsActivity phone = Robolectric.buildActivity(PhoneContactsActivity.class,
                ContactsTestSupport.started(contacts, PhoneContactsActivity.class)).setup().get();
        RecyclerView rows = phone.findViewById(R.id.rv_contacts_list);
        PhoneContactListAdapter adapter = (PhoneContactListAdapter) rows.getAdapter();
        ContactsTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size());

        ContactsTestSupport.row(rows, R.id.tv_function_name, "Dan").findViewById(R.id.rl_contact).performClick();
        LocalPhoneDetailActivity detail = Robolectric.buildActivity(LocalPhoneDetailActivity.class,
                ContactsTestSupport.started(phone, LocalPhoneDetailActivity.class)).setup().get();
        assertEquals("Dan", ((TextView) detail.findViewById(R.id.tv_local_phone_name)).getText().toString());
        LocalPhoneDeailAdapter numbers = (LocalPhoneDeailAdapter) ((RecyclerView) detail.findViewById(R.id.rv_local_phone)).getAdapter();
        assertEquals(1, numbers.getData().size());
        assertEquals("13800138000", numbers.getData().get(0).getPhoneNumber());

        // a contact found by a search opens its own details
        ((EditText) phone.findViewById(R.id.et_search)).setText("137");
        ContactsTestSupport.waitFor(() -> adapter.getData().size() == 1);
        ContactsTestSupport.row(rows, R.id.tv_function_name, "Fay").findViewById(R.id.rl_contact).performClick();
        LocalPhoneDetailActivity found = Robolectric.buildActivity(LocalPhoneDetailActivity.class,
                ContactsTestSupport.started(phone, LocalPhoneDetailActivity.class)).setup().get();
        assertEquals("Fay", ((TextView) found.findViewById(R.id.tv_local_phone_name)).getText().toString());
    }

    @Test
    public void aContactWithoutPhoneBookLabelIsListedUnderItsPinyin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsTestSupport.phoneBook("Dan", "13800138000", "张三", "13900139000");
        PhoneContactsActivity phone = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        RecyclerView rows = phone.findViewById(R.id.rv_contacts_list);
        ContactsTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((PhoneContactListAdapter) rows.getAdapter()).getData().size());
        View zhang = ContactsTestSupport.row(rows, R.id.tv_function_name, "张三");
        assertEquals("Z", ((TextView) zhang.findViewById(R.id.tv_contacts_letter)).getText().toString());
    }

    @Test
    public void withoutPermissionItAsksForIt() {
        ContactsTestSupport.phoneBook("Dan", "13800138000");
        PhoneContactsActivity phone = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        RecyclerView rows = phone.findViewById(R.id.rv_contacts_list);
        ContactsTestSupport.idle();
        assertEquals(0, ((PhoneContactListAdapter) rows.getAdapter()).getData().size());
        View tip = ContactsTestSupport.row(rows, R.id.tv_tips, phone.getString(R.string.permision_for_read_contact));
        assertEquals(View.VISIBLE, tip.findViewById(R.id.tv_contact_operation).getVisibility());
    }
}
