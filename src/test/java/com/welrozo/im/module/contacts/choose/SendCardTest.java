package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.event.SendUserCardEvent;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sending a card: ChooseToSendCardActivity (single choice) sends the card of one friend to
 * the friend picked under "my friends", after the confirmation dialog.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SendCardTest {

    @Test
    public void cardGoesToThePickedFriend() {
        ContactsTestSupport.Friends friends = ContactsTestSupport.annWithFriends();
        Activity list = friends.list;

        // as the card entry of Bob's details (FriendInfoDetailActivity) does
        SendUserCardEvent event = new SendUserCardEvent();
        event.setChooseReceiver(true);
        event.setCardUserId(friends.bob);
        event.setCardUserName("Bob");
        ChooseToSendCardActivity.startThisActivity(list, event);
        ChooseToSendCardActivity choose = Robolectric.buildActivity(ChooseToSendCardActivity.class,
                ContactsTestSupport.started(list, ChooseToSendCardActivity.class)).setup().get();
        CreateGroupTest.pickFriend(choose, 2, friends.cat);

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_forward).performClick();
        assertEquals(choose.getString(R.string.toast_sended), ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
    }
}
