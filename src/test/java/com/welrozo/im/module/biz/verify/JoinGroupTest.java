package com.welrozo.im.module.biz.verify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.biz.verify.detail.join.JoinGroupActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.group.SearchGroupInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;
import com.welrozo.im.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Job 7, join requests for a group: Bob asks to join Ann's group from its search page
 * (SearchGroupInfoActivity); Ann's group verify messages show the request, and she accepts it in
 * the list (Bob becomes a member) or refuses it in its detail screen (JoinGroupActivity).
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class JoinGroupTest {

    private int groupId;

    @Test
    public void ownerAcceptsInTheList() {
        VerifyMsgDetailListActivity list = requestToJoin();
        View row = list.<RecyclerView>findViewById(R.id.mRVVerifyMsgDetail).getChildAt(0);
        View agree = row.findViewById(R.id.mAgreeButton);
        agree.performClick();
        ContactsTestSupport.waitFor(() -> agree.getVisibility() != View.VISIBLE);
        assertEquals(list.getString(R.string.sysmsgadapter_displayresult_text2),
                ((TextView) row.findViewById(R.id.mResultTextView)).getText().toString());
        assertEquals(3, members());
    }

    @Test
    public void ownerRefusesInTheDetail() {
        VerifyMsgDetailListActivity list = requestToJoin();
        list.<RecyclerView>findViewById(R.id.mRVVerifyMsgDetail).getChildAt(0).findViewById(R.id.itemLinearLayout).performClick();
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
                ContactsTestSupport.started(list, JoinGroupActivity.class)).setup().get();
        assertEquals("Ann's", ((TextView) join.findViewById(R.id.mTVName)).getText().toString());
        View reject = join.findViewById(R.id.mBtnReject);
        reject.performClick();
        ContactsTestSupport.waitFor(() -> reject.getVisibility() == View.GONE);
        assertEquals(2, members());
    }

    /**
     * Ann makes a group with Cat; Bob, logged in, asks to join it from the group's search page;
     * then Ann logs in and opens her group verify messages; returns them, showing the request.
     */
    private VerifyMsgDetailListActivity requestToJoin() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        String c = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        int cat = ContactsTestSupport.register(c, "Cat");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        groupId = ContactsTestSupport.addGroup("Ann's", cat);

        ContactsTestSupport.loginAsScreen(b); // so the program knows who asks
        ContactsTestSupport.waitFor(() -> UCSChat.getUserInfoEntity() != null && UCSChat.getUserInfoEntity().getUserNumber() == bob);
        // as a row of the group search opens it
        UCSGroupPublicInfo found = new UCSGroupPublicInfo();
        found.setGroupNumber(groupId);
        found.setName("Ann's");
        found.setUserNumber(ann);
        found.setNumbers(2);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGroupInfoActivity.startThisActivity(from, found);
        SearchGroupInfoActivity search = Robolectric.buildActivity(SearchGroupInfoActivity.class,
                ContactsTestSupport.started(from, SearchGroupInfoActivity.class)).setup().get();
        View join = search.findViewById(R.id.layout_join_group);
        ContactsTestSupport.waitFor(join::isEnabled);
        pauseBeforeTap();
        AccountScreens.clickBound(join);
        ContactsTestSupport.waitFor(search::isFinishing);

        assertEquals(200, ContactsTestSupport.login(a).getCode());
        VerifyMsgDetailListActivity.startThisActivity(from, "group", "", 2, 3);
        VerifyMsgDetailListActivity list = Robolectric.buildActivity(VerifyMsgDetailListActivity.class,
                ContactsTestSupport.started(from, VerifyMsgDetailListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        ContactsTestSupport.waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 800);
            return rows.getChildCount() > 0;
        });
        return list;
    }

    /**
     * Waits out CommonUtil's guard against a second tap within 500 ms of the last one (kept in a
     * static, so an earlier test's tap counts too), as a user's pause would.
     */
    private static void pauseBeforeTap() {
        try {
            Field last = CommonUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            long wait = (long) last.get(null) + 500 - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The member count of the server's group. */
    private int members() {
        GetGroupInfoResponse got = ContactsTestSupport.answer(r -> UCSContacts.getGroupInfo(null, groupId, r));
        return got.getResult().getGroupInfo().getNumbers();
    }
}
