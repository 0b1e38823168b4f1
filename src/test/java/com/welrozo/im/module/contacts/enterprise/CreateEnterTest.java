package com.welrozo.im.module.contacts.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * CreateEnterActivity asks for a name of 2 to 50 characters, then asks the IM process; the
 * application starts it as no enterprise edition, which refuses, and the screen says so and stays.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CreateEnterTest {

    @Test
    public void shortNameIsRefusedAndTheRefusalShown() {
        String a = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        assertEquals(200, ContactsTestSupport.login(a).getCode());

        CreateEnterActivity create = Robolectric.buildActivity(CreateEnterActivity.class).setup().get();
        EditText name = create.findViewById(R.id.et_enter_name);
        name.setText("A");
        AccountScreens.clickBound(create.findViewById(R.id.btn_confirm));
        assertEquals(create.getString(R.string.createorgactivity_please_input_name), ShadowToast.getTextOfLatestToast());

        name.setText("Acme Ltd");
        AccountScreens.clickBound(create.findViewById(R.id.btn_confirm));
        String failed = create.getString(R.string.createorgactivity_create_failed);
        ContactsTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }
}
