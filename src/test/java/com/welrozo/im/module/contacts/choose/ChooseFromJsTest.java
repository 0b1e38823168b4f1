package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Choosing for a web page: ChooseContactsFromJsActivity, opened with the page's request,
 * returns the chosen users to the page as JSON.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChooseFromJsTest {

    @Test
    public void pageGetsTheChosenUsers() throws Exception {
        int bob = ContactsTestSupport.annAndBob();

        String request = "{\"area\":1,\"max\":10,\"selectedUsers\":[{\"id\":\"" + bob + "\",\"name\":\"Bob\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseContactsFromJsActivity.class)
                .putExtras(ChooseContactsFromJsActivity.getForUserIntentBundle(request));
        ChooseContactsFromJsActivity choose = Robolectric.buildActivity(ChooseContactsFromJsActivity.class, intent).setup().get();
        ContactsTestSupport.waitFor(() -> CreateGroupTest.find(choose, R.id.mContactsHeaderView) != null);
        ((HeaderView) CreateGroupTest.find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();

        ContactsTestSupport.waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        JSONObject result = new JSONObject(shadowOf(choose).getResultIntent()
                .getStringExtra(ChooseContactsFromJsActivity.CALLBACK_PARAMETER_RESULT_DATA));
        assertEquals(1, result.getInt("userCount"));
        assertEquals(String.valueOf(bob), result.getJSONArray("users").getJSONObject(0).getString("id"));
    }
}
