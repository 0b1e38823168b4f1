package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Forward: "forward" in a message's menu opens ChooseToForwardActivity; the friend picked
 * under "my friends" and confirmed in the forward dialog gets the message.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ForwardTest {

    @Test
    public void messageReachesThePickedFriend() throws Exception {
        ContactsTestSupport.Friends friends = ContactsTestSupport.annWithFriends();
        Activity list = friends.list;
        while (shadowOf(list).getNextStartedActivity() != null) {
            // the chats the accepted requests opened
        }
        // Ann logs in from the login screen's AccountInterface, which keeps the login the chat reads
        int[] code = {0};
        new AccountInterface().loginWithAccountPwd(null, list, friends.annPhone, "secret1", (got, error, entity) -> code[0] = got);
        ContactsTestSupport.waitFor(() -> code[0] != 0);
        assertEquals(200, code[0]);
        ContactsTestSupport.waitFor(UCSChat::isLogin);

        BaseChatActivity<?> chat = ChatTestSupport.open(friends.bob, 1);
        ChatTestSupport.sendText(chat, "pass it on");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_transpond_str);
        ChooseToForwardActivity choose = Robolectric.buildActivity(ChooseToForwardActivity.class,
                ContactsTestSupport.started(chat, ChooseToForwardActivity.class)).setup().get();
        CreateGroupTest.pickFriend(choose, 2, friends.cat);

        ContactsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_forward) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_forward).performClick();
        List<MessageItem> inbox = ChatTestSupport.inbox(friends.cat);
        ContactsTestSupport.waitFor(() -> inbox.size() == 1);
        assertEquals("pass it on", ((MessageRichText) inbox.get(0).getContent()).getRichMessages().get(0).getText().getText());
        ContactsTestSupport.waitFor(choose::isFinishing);
    }
}
