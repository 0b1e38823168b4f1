package com.welrozo.im.module.contacts.jobchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.jobchoose.fragment.ChooseJobFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing by job: a page's choosePostUser request (ChoosePostUserHandler) opens
 * ChooseJobContactsByJsActivity, which returns the chosen users, their names filled in, as JSON.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChooseByJobTest {

    private static ChooseJobContactsByJsActivity open(String request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseJobContactsByJsActivity.class)
                .putExtras(ChooseJobContactsByJsActivity.getForJsJobChooseIntentBundle(request));
        return Robolectric.buildActivity(ChooseJobContactsByJsActivity.class, intent).setup().get();
    }

    /** Taps the header's confirm in the chooser's department page. */
    private static void done(ChooseJobContactsByJsActivity choose) {
        View page = choose.getSupportFragmentManager().findFragmentByTag(ChooseJobFragment.TAG).getView();
        ((HeaderView) page.findViewById(R.id.mContactsHeaderView)).getHeaderRight1().performClick();
    }

    @Test
    public void pageGetsTheChosenUsersWithNames() throws Exception {
        int bob = ContactsTestSupport.annAndBob();

        ChooseJobContactsByJsActivity choose = open("{\"entId\":30001,\"max\":5,\"selectedUsers\":[{\"id\":" + bob
                + ",\"departmentId\":\"7\"}]}");
        ContactsTestSupport.waitFor(() -> "Bob".equals(choose.mSelectedJobUser.values().iterator().next().getName()));
        done(choose);

        ContactsTestSupport.waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        JSONObject result = new JSONObject(shadowOf(choose).getResultIntent()
                .getStringExtra(ChooseJobContactsByJsActivity.CALLBACK_PARAMETER_RESULT_DATA));
        assertEquals(1, result.getInt("userCount"));
        JSONObject user = result.getJSONArray("selectedUsers").getJSONObject(0);
        assertEquals(bob, user.getInt("id"));
        assertEquals("7", user.getString("departmentId"));
        assertEquals("Bob", user.getString("name"));
    }

    @Test
    public void badRequestsCloseWithAnEmptyResult() {
        // the required users leave none to choose
        ChooseJobContactsByJsActivity full = open("{\"entId\":30001,\"max\":1,\"requiredUsers\":[{\"id\":5}]}");
        assertTrue(full.isFinishing());
        assertEquals(full.getString(R.string.error_about_choosable_number), ShadowToast.getTextOfLatestToast());
        assertEquals("", shadowOf(full).getResultIntent().getStringExtra(ChooseJobContactsByJsActivity.CALLBACK_PARAMETER_RESULT_DATA));
        // no enterprise named
        ChooseJobContactsByJsActivity noEnter = open("{\"max\":3}");
        assertTrue(noEnter.isFinishing());
        assertEquals(noEnter.getString(R.string.web_result_code_parameter_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", shadowOf(noEnter).getResultIntent().getStringExtra(ChooseJobContactsByJsActivity.CALLBACK_PARAMETER_RESULT_DATA));
    }

    @Test
    public void nothingChosenKeepsTheChooserOpen() {
        ChooseJobContactsByJsActivity choose = open("{\"entId\":30001,\"max\":3}");
        done(choose);
        assertEquals(choose.getString(R.string.please_choose_user), ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }
}
