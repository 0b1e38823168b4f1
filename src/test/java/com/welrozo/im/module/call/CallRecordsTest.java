package com.welrozo.im.module.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.call.adapter.CallInfoAdapter;
import com.welrozo.im.module.call.bean.SectionCall;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.voip.VoipClient;
import com.welrozo.voip.utils.SipLineState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A missed call the VoIP client recorded shows under DialActivity's recent calls, and its
 * detail button, tapped where the row shows, opens CallInfoActivity with that call.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CallRecordsTest {

    @Test
    public void missedCallShowsInTheCallRecords() {
        Application app = RuntimeEnvironment.getApplication();
        String number = "138" + ContactsTestSupport.newPhone().substring(3);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        // the VoIP service opens the user's call record store when the user logs in
        VoipClient.getInstance().login(10001);
        SipLineState missed = new SipLineState();
        missed.incomeCall(1, Long.parseLong(number), false);
        VoipClient.getInstance().insertRecord(missed);

        // my page's telephone entry opens the dial screen on its key pad; the user taps the recents tab
        DialActivity dial = Robolectric.buildActivity(DialActivity.class, new Intent(app, DialActivity.class)).setup().get();
        TabLayout tabs = dial.findViewById(R.id.tab_layout);
        UserTouch.tap(tabs.getTabAt(DialActivity.RECENTS).getCustomView());
        ListView all = dial.findViewById(R.id.call_log_listall);
        ContactsTestSupport.waitFor(() -> all.getChildCount() > 0);
        UserTouch.tap(all.getChildAt(0).findViewById(R.id.item_callrecord_btn_detail));

        CallInfoActivity detail = Robolectric.buildActivity(CallInfoActivity.class,
                ContactsTestSupport.started(dial, CallInfoActivity.class)).setup().get();
        RecyclerView calls = detail.findViewById(R.id.rv_call_info);
        CallInfoAdapter adapter = (CallInfoAdapter) calls.getAdapter();
        assertEquals(2, adapter.getData().size());
        SectionCall call = adapter.getData().get(1);
        assertEquals("miss", call.t.call_type);
        assertEquals(number, ((TextView) detail.findViewById(R.id.cat_title)).getText().toString().replaceAll("\\D", ""));
    }
}
