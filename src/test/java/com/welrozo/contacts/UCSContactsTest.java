package com.welrozo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonSyntaxException;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.AddDepartmentResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.result.friend.AddFriendGroupResponse;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentTreeResult;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupSettingChangeNotifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSContactsTest {

    private ImProcessStandIn im;

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
    }

    private static <R extends UCSResultBean> IResultReceiver<R> into(List<? super R> results) {
        return new IResultReceiver<R>() {
            @Override
            public void complete(R result) {
                results.add(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }

    private static <R> R await(List<R> results) {
        ImProcessStandIn.waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void friendRequestReachesImProcessAndItsAnswerComesBack() throws Exception {
        List<BaseContactsResponse> results = new ArrayList<>();
        UCSContacts.applyForFriend(null, 7, "hi from zhang", 3, into(results));
        ImProcessStandIn.Call call = im.await("applyForFriend");
        assertTrue(call.json, call.json.contains("hi from zhang") && call.json.contains("7"));
        im.answer(call, "", 200, "ok");
        assertEquals(200, await(results).getCode());
    }

    @Test
    public void friendSyncNotificationReachesObservers() throws Exception {
        List<Object> told = new ArrayList<>();
        UCSContacts.getFriendObservable().registerObserver("list", (type, bean) -> told.add(type + ":" + bean));
        // 2 is the friend class of notifications, 0 friends removed
        im.push(2, 0, "[7,8]");
        ImProcessStandIn.waitFor(() -> !told.isEmpty());
        assertEquals(Arrays.asList("0:[7, 8]"), told);
    }

    /** Deleting a friend, its remark and the friend groups: each reaches the IM process with its values, the answers come back. */
    @Test
    public void friendDeleteRemarkAndGroupsReachImProcessWithTheirValues() throws Exception {
        ContactService service = UCSClient.getInstance().getService(ContactService.class);
        List<UCSResultBean> results = new ArrayList<>();
        UCSContacts.removeFriend(null, 7, true, into(results));
        service.editFriendAlias(7, "Old Zhang", into(results));
        List<AddFriendGroupResponse> groups = new ArrayList<>();
        service.addFriendGroup("colleagues", into(groups));
        service.transferFriendToGroup(7, 4, into(results));
        String[][] expected = {{"removeFriend", "{\"userId\":7,\"isUnFriend\":true}"},
                {"editFriendAlias", "{\"userId\":7,\"friendAlias\":\"Old Zhang\"}"}, {"addFriendGroup", "colleagues"},
                {"transferFriendToGroup", "{\"friendGroupId\":4,\"userId\":7}"}};
        for (String[] request : expected) {
            ImProcessStandIn.Call call = im.await(request[0]);
            assertEquals(request[1], call.json);
            im.answer(call, request[0].equals("addFriendGroup") ? "{\"friendGroupId\":4}" : "", 200, "");
        }
        ImProcessStandIn.waitFor(() -> results.size() == 3);
        for (UCSResultBean result : results) {
            assertEquals(200, result.getCode());
        }
        assertEquals(4, await(groups).getResult().getFriendGroupId());
    }

    @Test
    public void friendGroupAnswerThatDoesNotParseReachesOnException() throws Exception {
        Throwable[] failed = new Throwable[1];
        UCSClient.getInstance().getService(ContactService.class).addFriendGroup("family", new IResultReceiver<AddFriendGroupResponse>() {
            @Override
            public void complete(AddFriendGroupResponse result) {
                throw new AssertionError("answered " + result.getCode());
            }

            @Override
            public void onException(Throwable t) {
                failed[0] = t;
            }
        });
        im.answer(im.await("addFriendGroup"), "[not a group", 200, "");
        ImProcessStandIn.waitFor(() -> failed[0] != null);
        assertTrue(failed[0] instanceof JsonSyntaxException);
    }

    @Test
    public void createdGroupWithMembersComesBackWithItsInfo() throws Exception {
        List<AddGroupResponse> results = new ArrayList<>();
        UCSContacts.addGroup(null, "design", false, 1, true, "", new ArrayList<>(Arrays.asList(7, 8)), into(results));
        ImProcessStandIn.Call call = im.await("addGroup");
        assertTrue(call.json, call.json.contains("design") && call.json.replace(" ", "").contains("[7,8]"));
        im.answer(call, "{\"groupInfo\":{\"groupNumber\":31,\"name\":\"design\",\"numbers\":3},"
                + "\"groupMembers\":[{\"userMember\":7},{\"userMember\":8}]}", 200, "");
        AddGroupResponse created = await(results);
        assertEquals(200, created.getCode());
        assertEquals(31, created.getResult().getGroupInfo().getGroupNumber());
        assertEquals(2, created.getResult().getGroupMembers().size());
    }

    /** Inviting, removing, renaming, the notice and muting: each reaches the IM process with its group and value. */
    @Test
    public void groupChangesReachImProcessWithTheirValues() throws Exception {
        List<UCSResultBean> results = new ArrayList<>();
        UCSContacts.inviteUsersJoinGroup(null, 31, new ArrayList<>(Arrays.asList(9)), "join us", into(results));
        UCSContacts.removeMemberFromGroup(null, 31, 8, into(results));
        UCSContacts.editGroupName(null, 31, "design team", into(results));
        UCSContacts.editGroupBulletin(null, 31, "meeting at 10", into(results));
        UCSContacts.setForbidTalkGroup(null, 31, (short) 1, into(results));
        String[][] expected = {{"inviteUsersJoinGroup", "\"reqUserIds\":[9]"}, {"removeMemberFromGroup", "\"userId\":8"},
                {"editGroupName", "\"groupName\":\"design team\""}, {"editGroupBulletin", "\"bulletin\":\"meeting at 10\""},
                {"setForbidTalkGroup", "\"forbidTalk\":1"}};
        for (String[] request : expected) {
            ImProcessStandIn.Call call = im.await(request[0]);
            assertTrue(call.json, call.json.contains("\"groupId\":31") && call.json.contains(request[1]));
            im.answer(call, "", 200, "");
        }
        ImProcessStandIn.waitFor(() -> results.size() == expected.length);
        for (UCSResultBean result : results) {
            assertEquals(200, result.getCode());
        }
    }

    @Test
    public void groupSyncNotificationReachesObserversParsed() throws Exception {
        List<Object> told = new ArrayList<>();
        UCSContacts.getGroupObservable().registerObserver("groups", (type, bean) -> told.add(bean));
        // 3 is the group class of notifications, 4 a changed group setting
        im.push(3, 4, "{\"groupId\":31,\"reminder\":1}");
        ImProcessStandIn.waitFor(() -> !told.isEmpty());
        assertEquals(31, ((GroupSettingChangeNotifyBean) told.get(0)).getGroupId());
    }

    @Test
    public void addedDepartmentAndTheTreeComeBack() throws Exception {
        List<AddDepartmentResponse> added = new ArrayList<>();
        UCSContacts.addDepartment(null, 5, "", "Sales", 1, "0", into(added));
        ImProcessStandIn.Call call = im.await("addDepartment");
        assertTrue(call.json, call.json.contains("Sales") && call.json.contains("5"));
        im.answer(call, "{\"deptId\":\"d1\"}", 200, "");
        assertEquals("d1", await(added).getResult().getDeptId());

        List<GetDepartmentTreeResponse> trees = new ArrayList<>();
        UCSContacts.getDepartmentTree(null, 5, "0", into(trees));
        im.answer(im.await("getDepartmentTree"), "{\"enterId\":5,\"deptId\":\"0\",\"depts\":[{\"deptId\":\"d1\",\"deptName\":\"Sales\"}],"
                + "\"users\":[{\"userNumber\":7,\"deptId\":\"d1\"}]}", 200, "");
        UCSDepartmentTreeResult tree = await(trees).getResult();
        assertEquals("Sales", tree.getDepts().get(0).getDeptName());
        assertEquals(7, tree.getUsers().get(0).getUserNumber());
    }

    @Test
    public void enterpriseInvitationAndDepartmentNotification() throws Exception {
        List<BaseContactsResponse> invited = new ArrayList<>();
        UCSContacts.inviteUserJoinEnter(null, "5", "13600000002", 1, "Carl", "seller", into(invited));
        ImProcessStandIn.Call call = im.await("inviteUserJoinEnter");
        assertTrue(call.json, call.json.contains("13600000002") && call.json.contains("Carl"));
        im.answer(call, "", 200, "");
        assertEquals(200, await(invited).getCode());

        List<Object> told = new ArrayList<>();
        UCSContacts.getEnterObservable().registerObserver("tree", (type, bean) -> told.add(bean));
        // 1 is the enterprise class of notifications, 9 a department added
        im.push(1, 9, "{\"enterId\":5,\"parentDeptId\":\"0\",\"deptId\":\"d2\"}");
        ImProcessStandIn.waitFor(() -> !told.isEmpty());
        assertEquals("d2", ((EnterDeptAddBean) told.get(0)).getDeptId());
    }
}
