package com.welrozo.im.module.contacts.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 4's rule: CreateEnterActivity refuses an enterprise name shorter than two characters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CreateEnterTest {

    @Test
    public void oneCharacterNameIsRefused() {
        String a = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        assertEquals(200, ContactsTestSupport.login(a).getCode());

        CreateEnterActivity create = Robolectric.buildActivity(CreateEnterActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_enter_name)).setText("A");
        create.findViewById(R.id.btn_confirm).performClick();
        assertEquals(create.getString(R.string.createorgactivity_please_input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
