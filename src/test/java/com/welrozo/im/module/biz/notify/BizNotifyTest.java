package com.welrozo.im.module.biz.notify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListActivity;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;
import com.welrozo.session.UCSSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Business notifications: a notice a business system sends through the server is stored
 * under its business group; the group's list (BizNotifyMsgListActivity, the session list's entry)
 * shows its type with the latest subject, and the type's detail list shows the notice, whose tap opens
 * its detail link and marks the link read.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class BizNotifyTest {

    @Test
    public void noticeShowsInTheGroupAndItsDetail() throws Exception {
        String a = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        ContactsTestSupport.login(a);
        send(ann, "{\"msgType\":1,\"templateCode\":\"single_text_general\",\"bizTypeCode\":\"leave\",\"businessId\":\"b1\","
                + "\"subject\":\"Leave approved\",\"summary\":\"2 days\",\"version\":\"1-1-1\","
                + "\"detailLink\":[{\"desc\":\"Details\",\"mobileLinkUrl\":\"http://127.0.0.1/leave\"}],\"sendTime\":"
                + System.currentTimeMillis() + "}");
        ContactsTestSupport.waitFor(() -> !UCSSession.getBusinessMessageData("office").isEmpty()
                && UCSSession.getBizGroupDao().getBizGroupTableByGroupCode("office") != null);

        // as the session list's entry of the group opens it (SessionListFragment.startToBIZ)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BizNotifyMsgListActivity.startThisActivity(from, "office");
        BizNotifyMsgListActivity list = Robolectric.buildActivity(BizNotifyMsgListActivity.class,
                ContactsTestSupport.started(from, BizNotifyMsgListActivity.class)).setup().get();
        View row = laidOut(list.findViewById(R.id.mRVBusinessMessage));
        assertEquals("Leave", ((TextView) row.findViewById(R.id.mTitleTextView)).getText().toString());
        assertEquals("Leave approved", ((TextView) row.findViewById(R.id.mLastMessageTextView)).getText().toString());

        row.findViewById(R.id.mFrameLayout).performClick();
        BizNotifyMsgDetailListActivity detail = Robolectric.buildActivity(BizNotifyMsgDetailListActivity.class,
                ContactsTestSupport.started(list, BizNotifyMsgDetailListActivity.class)).setup().get();
        RecyclerView notices = detail.findViewById(R.id.mRVBizMsgDetail);
        ContactsTestSupport.waitFor(() -> notices.getAdapter().getItemCount() > 0);
        assertEquals("Leave approved", ((TextView) laidOut(notices).findViewById(R.id.mTitleTextView)).getText().toString());
        assertEquals("2 days", ((TextView) laidOut(notices).findViewById(R.id.mSummaryTextView)).getText().toString());

        // its link is new; a tap on the notice opens the link and marks it read, also when the row is bound again
        assertEquals(View.VISIBLE, laidOut(notices).findViewById(R.id.mRedIconView).getVisibility());
        laidOut(notices).findViewById(R.id.itemLinearLayout).performClick();
        ContactsTestSupport.started(detail, BrowserActivity.class);
        notices.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, laidOut(notices).findViewById(R.id.mRedIconView).getVisibility());
        detail.finish();
        list.finish();
    }

    /** The business system's notice to uid, through the engine's server. */
    @SuppressWarnings("unchecked")
    public static void send(int uid, String json) throws Exception {
        Field accounts = ImEngine.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object account = ((Map<Integer, ?>) accounts.get(null)).get(uid);
        Method business = ImEngine.class.getDeclaredMethod("business", account.getClass(), String.class);
        business.setAccessible(true);
        business.invoke(null, account, json);
    }

    /** Lays rows out; returns the first. */
    private static View laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.getChildAt(0);
    }
}
