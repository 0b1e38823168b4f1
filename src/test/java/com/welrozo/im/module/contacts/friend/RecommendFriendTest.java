package com.welrozo.im.module.contacts.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.MyContactActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended friends: back on the contacts tab, the phone book is matched against the
 * registered users; the recommendations screen lists the match under its phone book name, a row
 * opens the user's details and its add button the friend request.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class RecommendFriendTest {

    @Test
    public void phoneBookUserIsRecommended() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        assertEquals(200, ContactsTestSupport.login(a).getCode());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsTestSupport.phoneBook("Bobby", b, "Zed", "13000000000");
        SharePrefs.setRecommand(app, true); // as the privacy settings' switch turns it on

        ActivityController<MyContactActivity> tab = Robolectric.buildActivity(MyContactActivity.class).setup();
        tab.pause().resume();
        ContactsTestSupport.waitFor(() -> stored(b));

        MyContactActivity contacts = tab.get();
        contacts.findViewById(R.id.ll_no_recommand).performClick();
        RecommendFriendActivity recommend = Robolectric.buildActivity(RecommendFriendActivity.class,
                ContactsTestSupport.started(contacts, RecommendFriendActivity.class)).setup().get();
        RecyclerView rows = recommend.findViewById(R.id.rv_recommend_friend);
        View row = ContactsTestSupport.row(rows, R.id.tv_phone_name, "Bobby");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(b, ((TextView) row.findViewById(R.id.tv_phone_number)).getText().toString());

        row.findViewById(R.id.rl_recommend).performClick();
        FriendInfoDetailActivity details = Robolectric.buildActivity(FriendInfoDetailActivity.class,
                ContactsTestSupport.started(recommend, FriendInfoDetailActivity.class)).setup().get();
        TextView name = details.findViewById(R.id.tv_user_name);
        ContactsTestSupport.waitFor(() -> "Bob".equals(name.getText().toString()));

        row.findViewById(R.id.tv_item_operation).performClick();
        Intent send = ContactsTestSupport.started(recommend, SendAddFriendVerifyActivty.class);
        assertEquals(bob, send.getIntExtra("user_id", 0));
    }

    /** Whether the recommendations kept on the device have mobile (they are stored on another thread). */
    private static boolean stored(String mobile) {
        List<RecommendUserInfo> stored = new ArrayList<>();
        boolean[] answered = new boolean[1];
        UCSSession.getRecommendAllList((code, msg, list) -> {
            if (list != null) {
                stored.addAll(list);
            }
            answered[0] = true;
        });
        ContactsTestSupport.waitFor(() -> answered[0]);
        for (RecommendUserInfo info : stored) {
            if (mobile.equals(info.getMobile())) {
                return true;
            }
        }
        return false;
    }
}
