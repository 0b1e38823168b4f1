package com.welrozo.im.module.biz.verify;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 2 and 7: a friend request sent from SendAddFriendVerifyActivty reaches the other user's
 * verify messages; accepted there, the row shows it accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class VerifyMsgTest {

    @Test
    public void friendRequestIsAccepted() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        VerifyMsgDetailListActivity list = ContactsTestSupport.befriend(a, b, bob);

        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView result = rows.getChildAt(0).findViewById(R.id.mResultTextView);
        assertEquals(list.getString(R.string.sysmsgadapter_displayresult_text2), result.getText().toString());
    }
}
