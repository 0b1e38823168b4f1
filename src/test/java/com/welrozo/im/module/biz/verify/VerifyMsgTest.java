package com.welrozo.im.module.biz.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.biz.verify.detail.join.AddFriendActivity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/**
 * A friend request sent from SendAddFriendVerifyActivty reaches the other user's
 * verify messages; accepted there, the row shows it accepted and the chat with the new friend opens;
 * refused in its detail screen (AddFriendActivity), no friendship is made.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class VerifyMsgTest {

    @Test
    public void friendRequestIsAccepted() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        VerifyMsgDetailListActivity list = ContactsTestSupport.befriend(a, b, bob);

        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView result = rows.getChildAt(0).findViewById(R.id.mResultTextView);
        assertEquals(list.getString(R.string.sysmsgadapter_displayresult_text2), result.getText().toString());

        Intent chat = ContactsTestSupport.started(list, BaseChatActivity.class);
        assertEquals(ann, ((ChatIntent) chat.getParcelableExtra(BaseChatActivity.EXTRA_BEAN)).getSessionId());
    }

    @Test
    public void friendRequestIsRefused() {
        VerifyMsgDetailListActivity list = annAsksBob();

        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        rows.getChildAt(0).findViewById(R.id.itemLinearLayout).performClick();
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class,
                ContactsTestSupport.started(list, AddFriendActivity.class)).setup().get();
        assertEquals("Ann", ((TextView) add.findViewById(R.id.mTVName)).getText().toString());
        View reject = add.findViewById(R.id.mBtnReject);
        reject.performClick();
        ContactsTestSupport.waitFor(() -> reject.getVisibility() == View.GONE);

        GetFriendResponse friends = ContactsTestSupport.answer(r -> UCSContacts.getFriends(null, r));
        assertTrue(friends.getResult() == null || friends.getResult().getFriendInfoList() == null
                || friends.getResult().getFriendInfoList().isEmpty());
    }

    @Test
    public void requestStaysListedWhenTheScreenResumesWithoutStopping() {
        VerifyMsgDetailListActivity list = annAsksBob();

        // covered for a moment, as by a dialog, the screen pauses and resumes without stopping
        new Instrumentation().callActivityOnPause(list);
        new Instrumentation().callActivityOnResume(list);
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        ContactsTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
    }

    /** Ann asks Bob to be her friend; returns Bob's verify messages, listing her request. */
    private static VerifyMsgDetailListActivity annAsksBob() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        return ContactsTestSupport.request(a, b, bob);
    }
}
