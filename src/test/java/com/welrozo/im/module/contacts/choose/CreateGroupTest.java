package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.GroupChatMsgActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.fragment.ChooseFriendFragment;
import com.welrozo.im.module.contacts.fragment.CreateGroupFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Through the shared chooser: "create group" opens ChooseCreateGroupActivity, two
 * friends are picked under "my friends", confirmed, and the new group's chat opens.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CreateGroupTest {

    @Test
    public void twoChosenFriendsMakeAGroup() {
        Activity list = ContactsTestSupport.annWithFriends().list;

        StartChooseUtil.createGroup(list);
        ChooseCreateGroupActivity choose = Robolectric.buildActivity(ChooseCreateGroupActivity.class,
                ContactsTestSupport.started(list, ChooseCreateGroupActivity.class)).setup().get();
        pickAllFriends(choose, 2);
        ((HeaderView) find(choose, R.id.mContactsHeaderView)).getHeaderRight1().performClick();

        ContactsTestSupport.waitFor(() -> current(choose) instanceof CreateGroupFragment);
        ((HeaderView) find(choose, R.id.mHeaderView)).getHeaderRight1().performClick();
        Intent chat = ContactsTestSupport.started(choose, GroupChatMsgActivity.class);
        assertEquals(2, ((ChatIntent) chat.getParcelableExtra(BaseChatActivity.EXTRA_BEAN)).getSessionType());
    }

    /**
     * Opens "my friends" in the chooser and taps the row of friend uid, once all count friends
     * are listed.
     */
    static void pickFriend(ChooseContactsActivity choose, int count, int uid) {
        openMyFriends(choose, count);
        List<?> friends = ((BaseQuickAdapter<?, ?>) rows(choose, R.id.rv_selected_friend).getAdapter()).getData();
        for (int row = 0; row < count; row++) {
            if (((ChooseContactsBean) friends.get(row)).getUserIdInt() == uid) {
                clickRow(choose, R.id.rv_selected_friend, row);
                return;
            }
        }
        throw new AssertionError("no friend " + uid);
    }

    /** Opens "my friends" in the chooser and taps each of its count rows. */
    public static void pickAllFriends(ChooseContactsActivity choose, int count) {
        openMyFriends(choose, count);
        for (int row = 0; row < count; row++) {
            clickRow(choose, R.id.rv_selected_friend, row);
        }
    }

    /** Opens "my friends" in the chooser; returns once all count friends are listed. */
    private static void openMyFriends(ChooseContactsActivity choose, int count) {
        ContactsTestSupport.waitFor(() -> find(choose, R.id.ll_my_friend) != null);
        UserTouch.tap(find(choose, R.id.ll_my_friend));
        ContactsTestSupport.waitFor(() -> current(choose) instanceof ChooseFriendFragment
                && rows(choose, R.id.rv_selected_friend).getAdapter().getItemCount() == count);
    }

    private static Object current(ChooseContactsActivity choose) {
        return choose.getContactsFragmentHelper().getCurrentFragment();
    }

    /** The view id in the shown page of the chooser. */
    public static View find(ChooseContactsActivity choose, int id) {
        Object page = current(choose);
        if (!(page instanceof android.support.v4.app.Fragment) || ((android.support.v4.app.Fragment) page).getView() == null) {
            return null;
        }
        return ((android.support.v4.app.Fragment) page).getView().findViewById(id);
    }

    /** Taps row position of the list id in the shown page where the screen shows it. */
    static void clickRow(ChooseContactsActivity choose, int id, int position) {
        UserTouch.tap(ContactsTestSupport.shownRow(rows(choose, id), position));
    }

    static RecyclerView rows(ChooseContactsActivity choose, int id) {
        View v = find(choose, id);
        return v instanceof RecyclerView ? (RecyclerView) v : new RecyclerView(choose);
    }
}
