package com.welrozo.im.module.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.biz.notify.BizNotifyTest;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video meeting's invitation, a business notice of type "video", opens the invitation screen;
 * joining opens the meeting's page.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class JoinVideoMeetingTest {

    @Test
    public void anInvitationOpensTheScreenAndJoiningOpensTheMeeting() throws Exception {
        String a = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(ContactsTestSupport.newPhone(), "Bob");
        ContactsTestSupport.loginAsScreen(a);
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:8080/meeting?videoId=7&fromUser=" + bob + "&subject=Weekly&videoType=1";
        BizNotifyTest.send(ann, "{\"msgType\":1,\"templateCode\":\"single_text_general\",\"bizTypeCode\":\"video\","
                + "\"businessId\":\"v7\",\"subject\":\"Video meeting\",\"version\":\"1-1-1\",\"sendTime\":"
                + System.currentTimeMillis() + ",\"detailLink\":[{\"mobileLinkUrl\":\"" + url + "\"}]}");
        Intent[] invited = new Intent[1];
        ContactsTestSupport.waitFor(() -> {
            for (Intent i; invited[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                invited[0] = i.getComponent().getClassName().equals(JoinVideoMeetingActivity.class.getName()) ? i : null;
            }
            return invited[0] != null;
        });

        JoinVideoMeetingActivity screen = Robolectric.buildActivity(JoinVideoMeetingActivity.class, invited[0]).setup().get();
        assertEquals("Weekly", ((TextView) screen.findViewById(R.id.mTVMeetingName)).getText().toString());
        assertEquals(screen.getString(R.string.video_meeting_start), ((TextView) screen.findViewById(R.id.mTVTip)).getText().toString());
        TextView inviter = screen.findViewById(R.id.mTVName);
        ContactsTestSupport.waitFor(() -> "Bob".equals(inviter.getText().toString()));

        AccountScreens.clickBound(screen.findViewById(R.id.mLLJoin));
        Intent meeting = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(url, new JSONObject(meeting.getStringExtra("start_browser_request")).getString("url"));
        assertTrue(screen.isFinishing());
    }
}
