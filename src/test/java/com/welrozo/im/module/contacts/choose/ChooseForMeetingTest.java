package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.bean.PhoneCallUserBean;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Choosing for a meeting: ChooseForMeetingActivity, opened as the meeting screen opens it,
 * hands the chosen users back with their bound mobile numbers; more required users than the
 * meeting holds closes it at once.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChooseForMeetingTest {

    @Test
    public void chosenUsersComeBackWithTheirNumbers() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        PhoneCallUserBean chosen = new PhoneCallUserBean();
        chosen.setUserId(bob);
        chosen.setUserName("Bob");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseForMeetingActivity.class)
                .putExtras(ChooseForMeetingActivity.getChooseMeetingBundle(new ArrayList<>(Arrays.asList(chosen)), null, 32));
        ChooseForMeetingActivity choose = Robolectric.buildActivity(ChooseForMeetingActivity.class, intent).setup().get();
        ContactsTestSupport.waitFor(() -> CreateGroupTest.find(choose, R.id.mContactsHeaderView) != null);
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();
        ContactsTestSupport.waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        ArrayList<PhoneCallUserBean> result = shadowOf(choose).getResultIntent()
                .getParcelableArrayListExtra(ChooseForMeetingActivity.CALLBACK_PARAMETER_RESULT_DATA);
        assertEquals(1, result.size());
        assertEquals(bob, result.get(0).getUserId());
        assertEquals(b, result.get(0).getPhoneNumber());

        intent = new Intent(RuntimeEnvironment.getApplication(), ChooseForMeetingActivity.class)
                .putExtras(ChooseForMeetingActivity.getChooseMeetingBundle(new ArrayList<>(), new ArrayList<>(Arrays.asList(1, 2)), 2));
        ChooseForMeetingActivity full = Robolectric.buildActivity(ChooseForMeetingActivity.class, intent).setup().get();
        assertTrue(full.isFinishing());
        assertEquals(full.getString(R.string.error_about_choosable_number), ShadowToast.getTextOfLatestToast());
    }
}
