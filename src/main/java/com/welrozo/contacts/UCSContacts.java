package com.welrozo.contacts;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.welrozo.contacts.observer.EnterObservable;
import com.welrozo.contacts.observer.FriendObservable;
import com.welrozo.contacts.observer.GroupObservable;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.AddDepartmentResponse;
import com.welrozo.contacts.result.enterprise.CreateEnterResponse;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentInfoResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.result.enterprise.GetEnterFullResponse;
import com.welrozo.contacts.result.enterprise.GetEnterInfoResponse;
import com.welrozo.contacts.result.enterprise.GetMutualEnterInfosResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.enterprise.InviteUsersJoinEnterResponse;
import com.welrozo.contacts.result.enterprise.ParentDepartmentsBlockResponse;
import com.welrozo.contacts.result.enterprise.UserDepartmentsBlockResponse;
import com.welrozo.contacts.result.friend.GetFriendInfoResponse;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.contacts.result.group.ApplyGroupResponse;
import com.welrozo.contacts.result.group.GetGroupByMembersResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.result.group.GetGroupsInfoResponse;
import com.welrozo.contacts.result.group.GetGroupsMembersInfoResponse;
import com.welrozo.contacts.result.group.GroupConversationPermissionResponse;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.contacts.result.group.GroupNoticeActionSetsResponse;
import com.welrozo.contacts.result.group.GroupTalkStatusResponse;
import com.welrozo.contacts.result.group.InviteGroupsResponse;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.UCSInviteUsersArgs;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static facade over the contacts module: friends, groups and enterprises. Every call is handed to
 * the ContactService registered with UCSClient; with an owner, the returned task is added as a
 * lifecycle observer so it follows that owner, with a null owner the request still runs.
 */
public class UCSContacts {

    private static ContactService getContactService() {
        return UCSClient.getInstance().getService(ContactService.class);
    }

    private static void bind(LifecycleOwner owner, LifecycleObserver task) {
        if (owner != null) {
            owner.getLifecycle().addObserver(task);
        }
    }

    public static FriendObservable getFriendObservable() {
        return getContactService().getFriendObservable();
    }

    public static GroupObservable getGroupObservable() {
        return getContactService().getGroupObservable();
    }

    public static EnterObservable getEnterObservable() {
        return getContactService().getEnterObservable();
    }

    public static void getFriends(LifecycleOwner owner, IResultReceiver<GetFriendResponse> receiver) {
        bind(owner, getContactService().getFriends(receiver));
    }

    public static void getFriendInfo(LifecycleOwner owner, int userId, IResultReceiver<GetFriendInfoResponse> receiver) {
        bind(owner, getContactService().getFriendInfo(userId, receiver));
    }

    public static void applyForFriend(LifecycleOwner owner, int userId, String remark, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().applyForFriend(userId, remark, groupId, receiver));
    }

    public static void acceptUserApplyFriend(LifecycleOwner owner, String applyId, int fromUserId, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().acceptUserApplyFriend(applyId, fromUserId, groupId, receiver));
    }

    public static void refuseUserApplyFriend(LifecycleOwner owner, String applyId, int userId, boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().refuseUserApplyFriend(applyId, userId, move2Black, remark, receiver));
    }

    public static void removeFriend(LifecycleOwner owner, int userId, boolean needCleanMessage, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeFriend(userId, needCleanMessage, receiver));
    }

    public static void getUserGroups(LifecycleOwner owner, IResultReceiver<UserGroupsResponse> receiver) {
        bind(owner, getContactService().getUserGroups(receiver));
    }

    public static void getGroupMembers(LifecycleOwner owner, int groupId, int page, IResultReceiver<GroupMembersResponse> receiver) {
        bind(owner, getContactService().getGroupMembers(groupId, page, false, receiver));
    }

    public static void getGroupMembers(LifecycleOwner owner, int groupId, int page, boolean includeAll, IResultReceiver<GroupMembersResponse> receiver) {
        bind(owner, getContactService().getGroupMembers(groupId, page, includeAll, receiver));
    }

    public static void getGroupMember(LifecycleOwner owner, int groupId, int userId, IResultReceiver<GroupMemberResponse> receiver) {
        bind(owner, getContactService().getGroupMember(groupId, userId, receiver));
    }

    public static void addGroup(LifecycleOwner owner, String name, boolean isPublic, int verifyType, boolean joinVerify, String photo, ArrayList<Integer> userIds, IResultReceiver<AddGroupResponse> receiver) {
        bind(owner, getContactService().addGroup(name, isPublic, verifyType, joinVerify, photo, userIds, receiver));
    }

    public static void getGroupInfo(LifecycleOwner owner, int groupId, IResultReceiver<GetGroupInfoResponse> receiver) {
        bind(owner, getContactService().getGroupInfo(groupId, receiver));
    }

    public static void getGroupsInfo(LifecycleOwner owner, ArrayList<Integer> groupIds, IResultReceiver<GetGroupsInfoResponse> receiver) {
        bind(owner, getContactService().getGroupsInfo(groupIds, receiver));
    }

    public static void applyUserJoinGroup(LifecycleOwner owner, int groupId, String remark, IResultReceiver<ApplyGroupResponse> receiver) {
        bind(owner, getContactService().applyUserJoinGroup(groupId, remark, receiver));
    }

    public static void acceptUserApplyGroup(LifecycleOwner owner, int userId, String applyId, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().acceptUserApplyGroup(groupId, applyId, userId, receiver));
    }

    public static void refuseUserApplyGroup(LifecycleOwner owner, int userId, String applyId, int groupId, boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().refuseUserApplyGroup(groupId, applyId, userId, move2Black, remark, receiver));
    }

    public static void quitGroup(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().quitGroup(groupId, receiver));
    }

    public static void dissolveGroup(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().dissolveGroup(groupId, receiver));
    }

    public static void inviteUserJoinGroup(LifecycleOwner owner, int groupId, int userId, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().inviteUserJoinGroup(groupId, userId, remark, receiver));
    }

    public static void inviteUsersJoinGroup(LifecycleOwner owner, int groupId, ArrayList<Integer> userIds, String remark, IResultReceiver<InviteGroupsResponse> receiver) {
        bind(owner, getContactService().inviteUsersJoinGroup(groupId, userIds, remark, receiver));
    }

    public static void acceptGroupInviteUser(LifecycleOwner owner, String applyId, int groupId, int fromUserId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().acceptGroupInviteUser(applyId, groupId, fromUserId, receiver));
    }

    public static void refuseGroupInviteUser(LifecycleOwner owner, String applyId, int groupId, int userId, boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().refuseGroupInviteUser(applyId, groupId, userId, move2Black, remark, receiver));
    }

    public static void removeMemberFromGroup(LifecycleOwner owner, int groupId, int userId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeMemberFromGroup(groupId, userId, receiver));
    }

    public static void setupManager(LifecycleOwner owner, int groupId, int userId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().setupManager(groupId, userId, receiver));
    }

    public static void cancelManager(LifecycleOwner owner, int groupId, int userId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().cancelManager(groupId, userId, receiver));
    }

    public static void openGroupInvitation(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().openGroupInvitation(groupId, receiver));
    }

    public static void closeGroupInvitation(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().closeGroupInvitation(groupId, receiver));
    }

    public static void setupReminder(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().setupReminder(groupId, receiver));
    }

    public static void cancelReminder(LifecycleOwner owner, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().cancelReminder(groupId, receiver));
    }

    public static void editGroupName(LifecycleOwner owner, int groupId, String name, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupName(groupId, name, receiver));
    }

    public static void editGroupSynopsis(LifecycleOwner owner, int groupId, String synopsis, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupSynopsis(groupId, synopsis, receiver));
    }

    public static void editGroupBulletin(LifecycleOwner owner, int groupId, String bulletin, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupBulletin(groupId, bulletin, receiver));
    }

    public static void editGroupIdentityVerification(LifecycleOwner owner, int groupId, int jointType, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupIdentityVerification(groupId, jointType, receiver));
    }

    public static void editGroupAvatar(LifecycleOwner owner, int groupId, String avatar, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupAvatar(groupId, avatar, receiver));
    }

    public static void upgradeToInternalGroup(LifecycleOwner owner, int groupId, int enterpriseId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().upgradeToInternalGroup(groupId, enterpriseId, receiver));
    }

    public static void editGroupAttribute(LifecycleOwner owner, int groupId, int attribute, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editGroupAttribute(groupId, attribute, receiver));
    }

    public static void setForbidTalkGroup(LifecycleOwner owner, int groupId, short status, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().setForbidTalkGroup(groupId, status, receiver));
    }

    public static void addBlacklist(LifecycleOwner owner, int groupId, ArrayList<Integer> userIds, int memberOrNot, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().addBlacklist(groupId, userIds, memberOrNot, receiver));
    }

    public static void removeBlacklist(LifecycleOwner owner, int groupId, ArrayList<Integer> userIds, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeBlacklist(groupId, userIds, receiver));
    }

    public static void addWhitelist(LifecycleOwner owner, int groupId, ArrayList<Integer> applicants, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().addWhitelist(groupId, applicants, receiver));
    }

    public static void removeWhitelist(LifecycleOwner owner, int groupId, ArrayList<Integer> userIds, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeWhitelist(groupId, userIds, receiver));
    }

    public static void getUserTalkStatusGroup(LifecycleOwner owner, int groupId, int userId, IResultReceiver<GroupTalkStatusResponse> receiver) {
        bind(owner, getContactService().getUserTalkStatusGroup(groupId, userId, receiver));
    }

    public static void getGroupConversationPermission(LifecycleOwner owner, int groupId, IResultReceiver<GroupConversationPermissionResponse> receiver) {
        bind(owner, getContactService().getGroupConversationPermission(groupId, receiver));
    }

    public static void updateJoinGroupNotificationStatus(LifecycleOwner owner, int groupId, int status, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().updateJoinGroupNotificationStatus(groupId, status, receiver));
    }

    public static void updateLeaveGroupNotificationStatus(LifecycleOwner owner, int groupId, int status, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().updateLeaveGroupNotificationStatus(groupId, status, receiver));
    }

    public static void getGroupByMembers(LifecycleOwner owner, ArrayList<Integer> userIds, int maxGroups, IResultReceiver<GetGroupByMembersResponse> receiver) {
        bind(owner, getContactService().getGroupByMembers(userIds, maxGroups, receiver));
    }

    public static void getGroupNoticeSets(LifecycleOwner owner, int groupId, IResultReceiver<GroupNoticeActionSetsResponse> receiver) {
        bind(owner, getContactService().getGroupNoticeSets(groupId, receiver));
    }

    public static void getGroupsMembersInfo(LifecycleOwner owner, List<GroupIdAUserIDRequest> args, IResultReceiver<GetGroupsMembersInfoResponse> receiver) {
        bind(owner, getContactService().getGroupsMembersInfo(args, receiver));
    }

    public static void isInSameEnter(LifecycleOwner owner, ArrayList<Integer> userIds, ArrayList<Integer> enterIds, IResultReceiver<BaseContactsResponse<ArrayList<Integer>>> receiver) {
        bind(owner, getContactService().isInSameEnter(userIds, enterIds, receiver));
    }

    public static void getEnterInfoBlock(LifecycleOwner owner, int enterId, IResultReceiver<EnterInfoResultBlockResponse> receiver) {
        bind(owner, getContactService().getEnterInfoBlock(enterId, receiver));
    }

    public static void getParentDepartmentsBlock(LifecycleOwner owner, int enterId, String deptId, IResultReceiver<ParentDepartmentsBlockResponse> receiver) {
        bind(owner, getContactService().getParentDepartmentsBlock(enterId, deptId, receiver));
    }

    public static void getUserDepartmentsBlock(LifecycleOwner owner, int enterId, int userId, IResultReceiver<UserDepartmentsBlockResponse> receiver) {
        bind(owner, getContactService().getUserDepartmentsBlock(enterId, userId, receiver));
    }

    public static void getUserEnters(LifecycleOwner owner, int userId, IResultReceiver<GetUserEntersResponse> receiver) {
        bind(owner, getContactService().getUserEnters(userId, receiver));
    }

    public static void getEnterFull(LifecycleOwner owner, int enterId, String deptId, int option, IResultReceiver<GetEnterFullResponse> receiver) {
        bind(owner, getContactService().getEnterFull(enterId, deptId, option, receiver));
    }

    public static void getEnterInfo(LifecycleOwner owner, int enterId, IResultReceiver<GetEnterInfoResponse> receiver) {
        bind(owner, getContactService().getEnterInfo(enterId, receiver));
    }

    public static void getDepartmentTree(LifecycleOwner owner, int enterId, String deptId, IResultReceiver<GetDepartmentTreeResponse> receiver) {
        bind(owner, getContactService().getDepartmentTree(enterId, deptId, receiver));
    }

    public static void getDepartmentInfo(LifecycleOwner owner, int enterId, String deptId, IResultReceiver<GetDepartmentInfoResponse> receiver) {
        bind(owner, getContactService().getDepartmentInfo(enterId, deptId, receiver));
    }

    public static void getMutualEnterInfos(LifecycleOwner owner, int userId, IResultReceiver<GetMutualEnterInfosResponse> receiver) {
        bind(owner, getContactService().getMutualEnterInfos(userId, receiver));
    }

    public static void editEnterInfo(LifecycleOwner owner, UCSEnterInfo enterInfo, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editEnterInfo(enterInfo, receiver));
    }

    public static void createEnter(LifecycleOwner owner, String enterName, String shortName, int industryId, String website, IResultReceiver<CreateEnterResponse> receiver) {
        bind(owner, getContactService().createEnter(enterName, shortName, industryId, website, receiver));
    }

    public static void inviteUserJoinEnter(LifecycleOwner owner, String account, String realName, int enterId, String deptId, String position, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().inviteUserJoinEnter(account, realName, enterId, deptId, position, receiver));
    }

    public static void inviteUsersJoinEnter(LifecycleOwner owner, ArrayList<UCSInviteUsersArgs> args, int enterId, String remark, IResultReceiver<InviteUsersJoinEnterResponse> receiver) {
        bind(owner, getContactService().inviteUsersJoinEnter(args, enterId, remark, receiver));
    }

    public static void acceptEnterInvite(LifecycleOwner owner, int enterId, int inviterId, String invitationCode, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().acceptEnterInvite(enterId, inviterId, invitationCode, receiver));
    }

    public static void acceptUserJoin(LifecycleOwner owner, int userId, String applyCode, int enterId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().acceptUserJoin(userId, applyCode, enterId, receiver));
    }

    public static void leaveEnterFromUser(LifecycleOwner owner, int enterId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().leaveEnterFromUser(enterId, receiver));
    }

    public static void addDepartment(LifecycleOwner owner, int enterId, String parentId, String deptName, int sort, String synopsis, IResultReceiver<AddDepartmentResponse> receiver) {
        bind(owner, getContactService().addDepartment(enterId, parentId, deptName, sort, synopsis, receiver));
    }

    public static void editDepartment(LifecycleOwner owner, int enterId, String deptId, String deptName, int sort, String synopsis, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editDepartment(enterId, deptId, deptName, sort, synopsis, receiver));
    }

    public static void removeDepartment(LifecycleOwner owner, int enterId, String deptId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeDepartment(enterId, deptId, receiver));
    }

    public static void removeUserFromDept(LifecycleOwner owner, int enterId, String deptId, ArrayList<Integer> userIds, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().removeUserFromDept(enterId, deptId, userIds, receiver));
    }

    public static void canCreateEnter(LifecycleOwner owner, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().canCreateEnter(receiver));
    }

    public static void editDeptUserInfo(LifecycleOwner owner, int enterId, String deptId, int userId, String realName, String position, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().editDeptUserInfo(enterId, deptId, userId, realName, position, receiver));
    }

    public static void setMasterEnter(LifecycleOwner owner, int enterId, IResultReceiver<BaseContactsResponse> receiver) {
        bind(owner, getContactService().setMasterEnter(enterId, receiver));
    }
}
