package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.logout;
import static com.welrozo.imsdk.ImsdkTestSupport.recorder;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.Friend;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.result.AddGroupResult;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.FriendsResult;
import com.welrozo.imsdk.types.MessageBiz;
import com.welrozo.imsdk.types.MessageItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Friend requests and groups through com.welrozo.imsdk. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactsTest {

    private ImsdkTestSupport engine;
    private int alice;
    private int bob;

    @Before
    public void setUp() {
        engine = new ImsdkTestSupport();
        alice = register("13700000001", "pa", "Alice");
        bob = register("13700000002", "pb", "Bob");
    }

    private int code(java.util.function.Consumer<com.welrozo.imsdk.service.callback.BaseResultCallback> call) {
        BaseResult[] got = new BaseResult[1];
        call.accept((id, r) -> got[0] = r);
        idle();
        return got[0].getResultCode();
    }

    @SuppressWarnings("unchecked")
    private JSONObject lastNoticeData() throws Exception {
        ArrayList<MessageItem> arrived = (ArrayList<MessageItem>) engine.notify.last("onReceivedMessages")[0];
        MessageBiz biz = (MessageBiz) arrived.get(arrived.size() - 1).getContent();
        return new JSONObject(new JSONObject(biz.getBizJson()).getString("data"));
    }

    @Test
    public void acceptedFriendRequestMakesBothFriends() throws Exception {
        login("13700000001", "pa");
        assertEquals(200, code(cb -> Friend.applyForFriend(bob, "hi, Alice here", 0, cb)));
        logout();

        login("13700000002", "pb");
        JSONObject data = lastNoticeData();
        assertEquals(alice, data.getInt("userNumber"));
        assertEquals(404, code(cb -> Friend.acceptUserApplyFriend("no-such-code", alice, 0, cb)));
        assertEquals(200, code(cb -> Friend.acceptUserApplyFriend(data.optString("applyCode"), alice, 0, cb)));
        assertEquals(Arrays.asList(alice), engine.friendSync.last("onFriendAdd")[0]);
        assertTrue(Friend.isFriendBlock(alice));
        logout();

        login("13700000001", "pa");
        FriendsResult[] friends = new FriendsResult[1];
        Friend.getFriends((id, r) -> friends[0] = r);
        idle();
        assertEquals(bob, friends[0].getResult().get(0).getFriendNumber());
    }

    @Test
    public void groupMessagesReachMembersAndOnlyManagersEditOrMute() throws Exception {
        login("13700000001", "pa");
        AddGroupResult[] added = new AddGroupResult[1];
        Group.addGroup("team", false, 0, true, "", new ArrayList<>(Arrays.asList(bob)), (id, r) -> added[0] = r);
        idle();
        int group = added[0].getGroupInfo().getGroupNumber();
        assertEquals(2, added[0].getGroupMembers().size());
        Message.sendMessage(Message.createTextMessage(group, 2, "hello team"),
                recorder(ISendMessageHandler.class, new ImsdkTestSupport.Calls()), 0, null);
        idle();
        logout();

        login("13700000002", "pb");
        @SuppressWarnings("unchecked")
        ArrayList<MessageItem> arrived = (ArrayList<MessageItem>) engine.notify.last("onReceivedMessages")[0];
        assertEquals(group, arrived.get(0).getSessionId());
        assertEquals(2, arrived.get(0).getSessionType());
        assertEquals(403, code(cb -> Group.editGroupName(group, "mine now", cb)));
        logout();

        login("13700000001", "pa");
        assertEquals(200, code(cb -> Group.editGroupName(group, "team A", cb)));
        assertEquals("team A", Group.getGroupInfoBlock(group).getGroupInfo().getName());
        assertEquals(200, code(cb -> Group.forbidTalkGroup(group, 1, cb)));
        logout();

        login("13700000002", "pb");
        ImsdkTestSupport.Calls sent = new ImsdkTestSupport.Calls();
        Message.sendMessage(Message.createTextMessage(group, 2, "can I talk?"), recorder(ISendMessageHandler.class, sent), 0, null);
        idle();
        assertEquals(403, sent.last("onSendError")[2]);
    }
}
