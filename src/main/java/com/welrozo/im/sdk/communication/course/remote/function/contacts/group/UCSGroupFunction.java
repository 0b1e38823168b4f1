/*
 * Exposes group operations of the messaging service to callers that name an operation by string
 * and pass its arguments as a JSON text or a bare number. doMethodReturnReqId parses the arguments
 * with Gson into request beans, then calls a typed wrapper that forwards to Group together with a
 * newly created callback object, so results arrive later through that callback and the caller only
 * gets the request id. doMethodReturnString covers the synchronous block reads, which query Group
 * directly, copy the results into response beans and return them serialized as JSON. The class
 * keeps no fields, so calls share no state and need no particular order.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AcceptGroupInviteUserRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AcceptUserApplyGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AddBlacklistRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AddGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.ApplyUserJoinGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupAttributeRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupAvatarRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupBulletinRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupIdentityVerificationRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupNameRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupSynopsisRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.ForbidTalkGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.ForbidTalkGroupUserRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupByMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsMembersInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetUserTalkStatusGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAReqUserIdListRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.InviteUserJoinGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.InviteUsersJoinGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.RefuseGroupInviteUserRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.RefuseUserApplyGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.SetForbidTalkGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.SetGroupAliasRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.UpdateJoinGroupNotificationStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.UpgradeToInternalGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupsMembersInfoResult;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSAddGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSApplyUserJoinGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupByMembersCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupConversationPermissionCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupMemberCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupMembersCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetGroupNoticeSetsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetUserGroupsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSGetUserTalkStatusGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSInviteUsersJoinGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback.UCSSearchGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMembersResultBlock;
import com.welrozo.imsdk.types.GroupAttribute;
import com.welrozo.imsdk.types.GroupIdentityVerification;
import com.welrozo.imsdk.types.GroupInfo;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.GroupNotifyState;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Group相关操作类
 * <p>
 * {@link #doMethodReturnReqId(String,String) doMethodReturnReqId}
 * <p>
 * {@link #doMethodReturnString(String,String) doMethodReturnString}
 */
public final class UCSGroupFunction {

    /**
     * 统一调用函数 ，主要针对回调内容为string 参照相关Service 定义字符串名称
     *
     * @param methodName 函数名字
     * @param json       请求的json字符串 没有请求内容传 null
     * @return 下载请求编号
     */
    public static int doMethodReturnReqId(String methodName, String json) {
        // Starts at -101 so that a method name that matches no branch below also returns -101, the
        // same value used for a blank name or a blank payload.
        int reqId = -101;
        // A null or whitespace-only name is rejected before any dispatch, so no Group call and no
        // callback are made for it.
        if (methodName == null || methodName.trim().length() == 0) {
            return -101;
        }
        // getUserGroups is the only operation that needs no payload, so it is matched before the
        // payload check and works with json passed as null.
        if ("getUserGroups".equals(methodName)) {
            reqId = getUserGroups();
        } else {
            // Every other operation needs a payload; a null or blank json returns -101 here, even
            // when the method name itself is known.
            if (json == null || json.trim().length() == 0) {
                return -101;
            }
            // Each branch below follows the same pattern: Gson maps the json object onto a request
            // bean, and its getters are passed positionally to the wrapper method of the same
            // name.
            if ("getGroupMembers".equals(methodName)) {
                // The showSignal flag from the request is not sent to Group; getGroupMembers hands
                // it to the callback instead.
                GetGroupMembersRequest gGetGroupMembersRequest = new Gson().fromJson(json, GetGroupMembersRequest.class);
                reqId = getGroupMembers(gGetGroupMembersRequest.getGroupId(), gGetGroupMembersRequest.getLimit(), gGetGroupMembersRequest.isShowSignal());
            } else if ("getGroupMember".equals(methodName)) {
                // GroupIdAUserIDRequest is the shared shape for every operation that takes one
                // group id and one user id: getGroupMember, removeMemberFromGroup, setupManager
                // and cancelManager.
                GroupIdAUserIDRequest gc = new Gson().fromJson(json, GroupIdAUserIDRequest.class);
                reqId = getGroupMember(gc.getGroupId(), gc.getUserId());
            } else if ("addGroup".equals(methodName)) {
                // The six request fields map in order to groupName, internal, enterId,
                // openInvitation, avatar and the list of invited user ids.
                AddGroupRequest gc = new Gson().fromJson(json, AddGroupRequest.class);
                reqId = addGroup(gc.getGroupName(), gc.isInternal(), gc.getEnterId(), gc.isOpenInvitation(), gc.getAvatar(), gc.getUserIds());
            } else if ("getGroupInfo".equals(methodName)) {
                // Here the payload is a bare number, not a JSON object, for example "1024" becomes
                // getGroupInfo(1024). Integer.parseInt does not trim, so " 1024" passes the blank
                // check above but throws NumberFormatException, which this method does not catch;
                // the same holds for every parseInt branch below.
                reqId = getGroupInfo(Integer.parseInt(json));
            } else if ("getGroupInfos".equals(methodName)) {
                // The request carries a list of group ids, so one call asks Group for several
                // groups and the results arrive through a single UCSGetGroupInfosCallback.
                final GetGroupsInfoRequest request = new Gson().fromJson(json, GetGroupsInfoRequest.class);
                reqId = getGroupInfos(request.getRequestList());
            } else if ("getGroupPublicInfo".equals(methodName)) {
                // getGroupPublicInfo makes no service call and always yields -1, so this name
                // returns -1 and never -101.
                reqId = getGroupPublicInfo(Integer.parseInt(json));
            } else if ("applyUserJoinGroup".equals(methodName)) {
                // Only the group id and the application text are taken from the request.
                ApplyUserJoinGroupRequest gApplyUserJoinGroupRequest = new Gson().fromJson(json, ApplyUserJoinGroupRequest.class);
                reqId = applyUserJoinGroup(gApplyUserJoinGroupRequest.getGroupId(), gApplyUserJoinGroupRequest.getApplicationContent());
            } else if ("acceptUserApplyGroup".equals(methodName)) {
                AcceptUserApplyGroupRequest gAcceptUserApplyGroupRequest = new Gson().fromJson(json, AcceptUserApplyGroupRequest.class);
                // The argument order here is userId, applyCode, groupId, matching
                // acceptUserApplyGroup's signature; both ids are plain ints, so a reordering would
                // still compile.
                reqId = acceptUserApplyGroup(gAcceptUserApplyGroupRequest.getUserId(), gAcceptUserApplyGroupRequest.getApplyCode(), gAcceptUserApplyGroupRequest.getGroupId());
            } else if ("refuseUserApplyGroup".equals(methodName)) {
                RefuseUserApplyGroupRequest gRefuseUserApplyGroupRequest = new Gson().fromJson(json, RefuseUserApplyGroupRequest.class);
                // Same order as the accept case, with the permanent-refusal flag and the refusal
                // text added at the end.
                reqId = refuseUserApplyGroup(gRefuseUserApplyGroupRequest.getUserId(), gRefuseUserApplyGroupRequest.getApplyCode(), gRefuseUserApplyGroupRequest.getGroupId(), gRefuseUserApplyGroupRequest.isForeverRefuse(), gRefuseUserApplyGroupRequest.getRefuseContent());
            } else if ("quitGroup".equals(methodName)) {
                // quitGroup and dissolveGroup both take only a group id as a bare number payload.
                reqId = quitGroup(Integer.parseInt(json));
            } else if ("dissolveGroup".equals(methodName)) {
                reqId = dissolveGroup(Integer.parseInt(json));
            } else if ("inviteUserJoinGroup".equals(methodName)) {
                InviteUserJoinGroupRequest gInviteUserJoinGroupRequest = new Gson().fromJson(json, InviteUserJoinGroupRequest.class);
                // Single-invite variant: one user id plus a remark, with its result reported
                // through the generic UCSBaseResultCallback.
                reqId = inviteUserJoinGroup(gInviteUserJoinGroupRequest.getGroupId(), gInviteUserJoinGroupRequest.getUserId(), gInviteUserJoinGroupRequest.getRemark());
            } else if ("inviteUsersJoinGroup".equals(methodName)) {
                final InviteUsersJoinGroupRequest request = new Gson().fromJson(json, InviteUsersJoinGroupRequest.class);
                // Multi-invite variant: the id list comes from getReqUserIds and the result goes
                // to UCSInviteUsersJoinGroupCallback rather than the generic callback.
                reqId = inviteUsersJoinGroup(request.getGroupId(), request.getReqUserIds(), request.getRemark());
            } else if ("acceptGroupInviteUser".equals(methodName)) {
                AcceptGroupInviteUserRequest gAcceptGroupInviteUserRequest = new Gson().fromJson(json, AcceptGroupInviteUserRequest.class);
                // acceptGroupInviteUser takes code, groupId, userId, while refuseGroupInviteUser
                // below takes code, userId, groupId; the getters are lined up with each
                // signature's own order.
                reqId = acceptGroupInviteUser(gAcceptGroupInviteUserRequest.getInvitationCode(), gAcceptGroupInviteUserRequest.getGroupId(), gAcceptGroupInviteUserRequest.getReqUserId());
            } else if ("refuseGroupInviteUser".equals(methodName)) {
                RefuseGroupInviteUserRequest gRefuseGroupInviteUserRequest = new Gson().fromJson(json, RefuseGroupInviteUserRequest.class);
                // Note the userId-before-groupId order here, which differs from the accept branch
                // above.
                reqId = refuseGroupInviteUser(gRefuseGroupInviteUserRequest.getInvitationCode(), gRefuseGroupInviteUserRequest.getReqUserId(), gRefuseGroupInviteUserRequest.getGroupId(), gRefuseGroupInviteUserRequest.isForeverRefuse(), gRefuseGroupInviteUserRequest.getRefuseContent());
            } else if ("removeMemberFromGroup".equals(methodName)) {
                GroupIdAUserIDRequest gc = new Gson().fromJson(json, GroupIdAUserIDRequest.class);
                reqId = removeMemberFromGroup(gc.getGroupId(), gc.getUserId());
            } else if ("setupManager".equals(methodName)) {
                GroupIdAUserIDRequest gc = new Gson().fromJson(json, GroupIdAUserIDRequest.class);
                reqId = setupManager(gc.getGroupId(), gc.getUserId());
            } else if ("cancelManager".equals(methodName)) {
                GroupIdAUserIDRequest gc = new Gson().fromJson(json, GroupIdAUserIDRequest.class);
                reqId = cancelManager(gc.getGroupId(), gc.getUserId());
            } else if ("openGroupInvitation".equals(methodName)) {
                // The invitation switch and the reminder switch are toggled through four separate
                // operations, each taking only a bare numeric group id.
                reqId = openGroupInvitation(Integer.parseInt(json));
            } else if ("closeGroupInvitation".equals(methodName)) {
                reqId = closeGroupInvitation(Integer.parseInt(json));
            } else if ("setupReminder".equals(methodName)) {
                reqId = setupReminder(Integer.parseInt(json));
            } else if ("cancelReminder".equals(methodName)) {
                reqId = cancelReminder(Integer.parseInt(json));
            } else if ("editGroupName".equals(methodName)) {
                EditGroupNameRequest gEditGroupNameRequest = new Gson().fromJson(json, EditGroupNameRequest.class);
                reqId = editGroupName(gEditGroupNameRequest.getGroupId(), gEditGroupNameRequest.getGroupName());
            } else if ("editGroupSynopsis".equals(methodName)) {
                EditGroupSynopsisRequest gEditGroupSynopsisRequest = new Gson().fromJson(json, EditGroupSynopsisRequest.class);
                reqId = editGroupSynopsis(gEditGroupSynopsisRequest.getGroupId(), gEditGroupSynopsisRequest.getSynopsis());
            } else if ("editGroupBulletin".equals(methodName)) {
                EditGroupBulletinRequest gEditGroupBulletinRequest = new Gson().fromJson(json, EditGroupBulletinRequest.class);
                reqId = editGroupBulletin(gEditGroupBulletinRequest.getGroupId(), gEditGroupBulletinRequest.getBulletin());
            } else if ("editGroupIdentityVerification".equals(methodName)) {
                EditGroupIdentityVerificationRequest gEditGroupIdentityVerificationRequest = new Gson().fromJson(json, EditGroupIdentityVerificationRequest.class);
                // The identity verification value stays an int here; it is turned into the
                // GroupIdentityVerification enum inside editGroupIdentityVerification.
                reqId = editGroupIdentityVerification(gEditGroupIdentityVerificationRequest.getGroupId(), gEditGroupIdentityVerificationRequest.getIdentityVerification());
            } else if ("editGroupAvatar".equals(methodName)) {
                EditGroupAvatarRequest gEditGroupAvatarRequest = new Gson().fromJson(json, EditGroupAvatarRequest.class);
                reqId = editGroupAvatar(gEditGroupAvatarRequest.getGroupId(), gEditGroupAvatarRequest.getAvatar());
            } else if ("upgradeToInternalGroup".equals(methodName)) {
                UpgradeToInternalGroupRequest gUpgradeToInternalGroupRequest = new Gson().fromJson(json, UpgradeToInternalGroupRequest.class);
                reqId = upgradeToInternalGroup(gUpgradeToInternalGroupRequest.getGroupId(), gUpgradeToInternalGroupRequest.getEnterId());
            } else if ("editGroupAttribute".equals(methodName)) {
                EditGroupAttributeRequest ge = new Gson().fromJson(json, EditGroupAttributeRequest.class);
                // The attribute is also an int at this point and is mapped to GroupAttribute by
                // editGroupAttribute.
                reqId = editGroupAttribute(ge.getGroupId(), ge.getAttribute());
            } else if ("setGroupAlias".equals(methodName)) {
                SetGroupAliasRequest requests = new Gson().fromJson(json, SetGroupAliasRequest.class);
                reqId = setGroupAlias(requests.getGroupId(), requests.getGroupAlias());
            } else if ("searchGroup".equals(methodName)) {
                // The payload is not parsed: the whole json text is used as the search keywords,
                // so "abc" searches for abc as is.
                reqId = searchGroup(json);
            } else if ("forbidTalkGroup".equals(methodName)) {
                ForbidTalkGroupRequest gForbidTalkGroupRequest = new Gson().fromJson(json, ForbidTalkGroupRequest.class);
                // Mutes the whole group for a duration; the per-user form follows and adds a user
                // id.
                reqId = forbidTalkGroup(gForbidTalkGroupRequest.getGroupId(), gForbidTalkGroupRequest.getDuration());
            } else if ("forbidTalkGroupUser".equals(methodName)) {
                ForbidTalkGroupUserRequest gForbidTalkGroupUserRequest = new Gson().fromJson(json, ForbidTalkGroupUserRequest.class);
                reqId = forbidTalkGroupUser(gForbidTalkGroupUserRequest.getGroupId(), gForbidTalkGroupUserRequest.getUserId(), gForbidTalkGroupUserRequest.getDuration());
            } else if ("setForbidTalkGroup".equals(methodName)) {
                SetForbidTalkGroupRequest gSetForbidTalkGroupRequest = new Gson().fromJson(json, SetForbidTalkGroupRequest.class);
                // The request supplies forbidTalk as the short expected by setForbidTalkGroup.
                reqId = setForbidTalkGroup(gSetForbidTalkGroupRequest.getGroupId(), gSetForbidTalkGroupRequest.getForbidTalk());
            } else if ("addBlacklist".equals(methodName)) {
                AddBlacklistRequest requests = new Gson().fromJson(json, AddBlacklistRequest.class);
                // The blacklist add is the only list operation that also carries a duration;
                // removal and both whitelist operations use GroupIdAReqUserIdListRequest with just
                // a group id and an id list.
                reqId = addBlacklist(requests.getGroupId(), requests.getReqUserIdList(), requests.getDuration());
            } else if ("removeBlacklist".equals(methodName)) {
                GroupIdAReqUserIdListRequest requests = new Gson().fromJson(json, GroupIdAReqUserIdListRequest.class);
                reqId = removeBlacklist(requests.getGroupId(), requests.getReqUserIdList());
            } else if ("addWhitelist".equals(methodName)) {
                GroupIdAReqUserIdListRequest requests = new Gson().fromJson(json, GroupIdAReqUserIdListRequest.class);
                reqId = addWhitelist(requests.getGroupId(), requests.getReqUserIdList());
            } else if ("removeWhitelist".equals(methodName)) {
                GroupIdAReqUserIdListRequest requests = new Gson().fromJson(json, GroupIdAReqUserIdListRequest.class);
                reqId = removeWhitelist(requests.getGroupId(), requests.getReqUserIdList());
            } else if ("getUserTalkStatusGroup".equals(methodName)) {
                GetUserTalkStatusGroupRequest gGetUserTalkStatusGroupRequest = new Gson().fromJson(json, GetUserTalkStatusGroupRequest.class);
                reqId = getUserTalkStatusGroup(gGetUserTalkStatusGroupRequest.getGroupId(), gGetUserTalkStatusGroupRequest.getReqUserId());
            } else if ("getGroupConversationPermission".equals(methodName)) {
                // This bare number is passed on as a user id, not a group id, as is the number for
                // getGroupNoticeSets below.
                reqId = getGroupConversationPermission(Integer.parseInt(json));
            } else if ("updateJoinGroupNotificationStatus".equals(methodName)) {
                UpdateJoinGroupNotificationStatusRequest requests = new Gson().fromJson(json, UpdateJoinGroupNotificationStatusRequest.class);
                // Both notification branches parse the same request class,
                // UpdateJoinGroupNotificationStatusRequest, and differ only in the wrapper they
                // call.
                reqId = updateJoinGroupNotificationStatus(requests.getGroupId(), requests.getGroupNotifyState());
            } else if ("updateLeaveGroupNotificationStatus".equals(methodName)) {
                UpdateJoinGroupNotificationStatusRequest requests = new Gson().fromJson(json, UpdateJoinGroupNotificationStatusRequest.class);
                reqId = updateLeaveGroupNotificationStatus(requests.getGroupId(), requests.getGroupNotifyState());
            } else if ("getGroupNoticeSets".equals(methodName)) {
                reqId = getGroupNoticeSets(Integer.parseInt(json));
            } else if ("getGroupByMembers".equals(methodName)) {
                final GetGroupByMembersRequest request = new Gson().fromJson(json, GetGroupByMembersRequest.class);
                // getFindGroupType chooses, per the getGroupByMembers doc, whether groups larger
                // or smaller than the member list are searched.
                reqId = getGroupByMembers(request.getMembersId(), request.getFindGroupType());
            }
        }
        // Holds the id returned by Group, -1 from getGroupPublicInfo, or -101 when no branch
        // matched.
        return reqId;
    }

    /**
     * <p>
     * 查找指定群成员组成的群列表
     *
     * @param membersList 指定群成员的userid列表
     * @param type        0，查取大于membersList用户数量的群，1，查取小于membersList用户数量的群
     * @return 下载请求编号
     */
    public static int getGroupByMembers(ArrayList<Integer> membersList, int type) {
        // The member id list and the type are passed unchanged; a new UCSGetGroupByMembersCallback
        // receives the matching groups.
        return Group.getGroupByMembers(membersList, type, new UCSGetGroupByMembersCallback());
    }

    /**
     * @return 下载请求编号
     */
    public static int getUserGroups() {
        // Needs no arguments because the list is that of the current user.
        return Group.getUserGroups(new UCSGetUserGroupsCallback());
    }

    /**
     * @param groupId   群组id
     * @param limit     是否只获取前10个用户 -1获取全部
     * @param showState 是否获取群成员状态
     * @return 下载请求编号
     */
    public static int getGroupMembers(int groupId, int limit, boolean showState) {
        // limit goes straight to Group, while showState only configures the callback, which
        // decides whether member state is part of the result it reports.
        return Group.getGroupMembers(groupId, limit, new UCSGetGroupMembersCallback(showState));
    }

    /**
     * @param groupId 群组id
     * @param userId  用户id
     * @return 下载请求编号
     */
    public static int getGroupMember(int groupId, int userId) {
        // The group id is given to the callback too, so the callback knows which group the
        // returned member belongs to.
        return Group.getGroupMember(groupId, userId, new UCSGetGroupMemberCallback(groupId));
    }

    /**
     * @param groupName       群名称
     * @param internal        是否内部群
     * @param enterId         企业id
     * @param openInvitation  是否开启邀请进群
     * @param avatar          群头像地址
     * @param invitationUsers 邀请用户列表
     * @return 下载请求编号
     */
    public static int addGroup(String groupName, boolean internal, int enterId, boolean openInvitation, String avatar, ArrayList<Integer> invitationUsers) {
        // invitationUsers is passed as given; the created group's data comes back through
        // UCSAddGroupCallback.
        return Group.addGroup(groupName, internal, enterId, openInvitation, avatar, invitationUsers, new UCSAddGroupCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int getGroupInfo(int groupId) {
        // The id returned here is that of the async request; the group data itself arrives in
        // UCSGetGroupInfoCallback.
        return Group.getGroupInfo(groupId, new UCSGetGroupInfoCallback());
    }

    /**
     * 获取群 block 数据
     *
     * @param groupId 群Id
     */
    public static String getGroupInfoBlock(int groupId) {
        // Unlike getGroupInfo, this reads the group synchronously and returns its data directly
        // instead of a request id.
        GroupInfoResultBlock block = Group.getGroupInfoBlock(groupId);
        // A null block means no data for this id, and the method returns null, not an empty
        // string.
        if (block != null) {
            GroupInfo model = block.getGroupInfo();
            // Serialized with the group-specific Gson from GroupGsonBuilde, not a default Gson. If
            // the block exists but holds no GroupInfo, Gson writes the text "null".
            return GroupGsonBuilde.getGoupGson().toJson(model);
        }
        return null;
    }


    /**
     * @param groupId            群组id
     * @param applicationContent 申请内容
     * @return 下载请求编号
     */
    public static int applyUserJoinGroup(int groupId, String applicationContent) {
        return Group.applyUserJoinGroup(groupId, applicationContent, new UCSApplyUserJoinGroupCallback());
    }

    /**
     * @param userId    申请用户id
     * @param applyCode 申请code
     * @param groupId   群组id
     * @return 下载请求编号
     */
    public static int acceptUserApplyGroup(int userId, String applyCode, int groupId) {
        // Accepting an application has no result payload, so the generic UCSBaseResultCallback is
        // enough; the same holds for every wrapper below that uses it.
        return Group.acceptUserApplyGroup(userId, applyCode, groupId, new UCSBaseResultCallback());
    }

    /**
     * @param userId         申请用户id
     * @param applyCode      申请code
     * @param groupId        群组id
     * @param foreverRefuse  是否不再接收来自此群的申请
     * @param refuseContent  拒绝理由
     * @return 下载请求编号
     */
    public static int refuseUserApplyGroup(int userId, String applyCode, int groupId, boolean foreverRefuse, String refuseContent) {
        // foreverRefuse and refuseContent are forwarded as given alongside the application's
        // identifiers.
        return Group.refuseUserApplyGroup(userId, applyCode, groupId, foreverRefuse,refuseContent,new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int quitGroup(int groupId) {
        return Group.quitGroup(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int dissolveGroup(int groupId) {
        return Group.dissolveGroup(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param userId  被邀请用户的id
     * @param remark  邀请内容
     * @return 下载请求编号
     */
    public static int inviteUserJoinGroup(int groupId, int userId, String remark) {
        // Reports only success or failure for one invited user; compare inviteUsersJoinGroup,
        // which has its own callback type for per-list results.
        return Group.inviteUserJoinGroup(groupId, userId, remark, new UCSBaseResultCallback());
    }

    /**
     * 多人邀请加群
     *
     * @param groupId    讨论组ID
     * @param userIdList 要加群成员的ID列表
     * @param remark     邀请理由
     */
    public static int inviteUsersJoinGroup(int groupId, ArrayList<Integer> userIdList, String remark) {
        // The whole list goes in one request, and UCSInviteUsersJoinGroupCallback receives its
        // outcome.
        return Group.inviteUsersJoinGroup(groupId, userIdList, remark, new UCSInviteUsersJoinGroupCallback());
    }

    /**
     * @param invitationCode 邀请code
     * @param groupId        群组id
     * @param userId         邀请用户id
     * @return 下载请求编号
     */
    public static int acceptGroupInviteUser(String invitationCode, int groupId, int userId) {
        return Group.acceptGroupInviteUser(invitationCode, groupId, userId, new UCSBaseResultCallback());
    }

    /**
     * @param invitationCode 邀请code
     * @param userId         邀请用户id
     * @param groupId        群组id
     * @param foreverRefuse  是否不再接收来自此群邀请
     * @param refuseContent  拒绝理由
     * @return 下载请求编号
     */
    public static int refuseGroupInviteUser(String invitationCode, int userId, int groupId, boolean foreverRefuse, String refuseContent) {
        return Group.refuseGroupInviteUser(invitationCode, userId, groupId, foreverRefuse,refuseContent,new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param userId  被删除者id
     * @return 下载请求编号
     */
    public static int removeMemberFromGroup(int groupId, int userId) {
        return Group.removeMemberFromGroup(groupId, userId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param userId  被提权成管理员用户id
     * @return 下载请求编号
     */
    public static int setupManager(int groupId, int userId) {
        return Group.setupManager(groupId, userId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param userId  被撤销管理员权的用户id
     * @return 下载请求编号
     */
    public static int cancelManager(int groupId, int userId) {
        return Group.cancelManager(groupId, userId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int openGroupInvitation(int groupId) {
        return Group.openGroupInvitation(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int closeGroupInvitation(int groupId) {
        return Group.closeGroupInvitation(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int setupReminder(int groupId) {
        return Group.setupReminder(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @return 下载请求编号
     */
    public static int cancelReminder(int groupId) {
        return Group.cancelReminder(groupId, new UCSBaseResultCallback());
    }

    /**
     * @param groupId   群组id
     * @param groupName 群名字
     * @return 下载请求编号
     */
    public static int editGroupName(int groupId, String groupName) {
        return Group.editGroupName(groupId, groupName, new UCSBaseResultCallback());
    }

    /**
     * @param groupId  群组id
     * @param synopsis 群简介
     * @return 下载请求编号
     */
    public static int editGroupSynopsis(int groupId, String synopsis) {
        return Group.editGroupSynopsis(groupId, synopsis, new UCSBaseResultCallback());
    }

    /**
     * @param groupId  群组id
     * @param bulletin 公告
     * @return 下载请求编号
     */
    public static int editGroupBulletin(int groupId, String bulletin) {
        return Group.editGroupBulletin(groupId, bulletin, new UCSBaseResultCallback());
    }

    /**
     * @param groupId              群组id
     * @param identityVerification 是否邀请用户加入需要验证   0 不需要验证  2 必须验证
     * @return 下载请求编号
     */
    public static int editGroupIdentityVerification(int groupId, int identityVerification) {

        // findByValue turns the int into GroupIdentityVerification, for example 2 into the
        // constant for mandatory verification per this method's doc.
        return Group.editGroupIdentityVerification(groupId, GroupIdentityVerification.findByValue(identityVerification), new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param avatar  群头像url
     * @return 下载请求编号
     */
    public static int editGroupAvatar(int groupId, String avatar) {
        return Group.editGroupAvatar(groupId, avatar, new UCSBaseResultCallback());
    }

    /**
     * @param groupId 群组id
     * @param enterId 企业id
     * @return 下载请求编号
     */
    public static int upgradeToInternalGroup(int groupId, int enterId) {
        return Group.upgradeToInternalGroup(groupId, enterId, new UCSBaseResultCallback());
    }

    /**
     * 修改群属性的接口
     *
     * @param groupId   群ID
     * @param attribute 群属性 @see GroupAttribute
     *                  <p>
     *                  是否开启云留言
     *                  对应枚举常量
     *                  GroupAttribute.Default  0
     *                  GroupAttribute.MsgCloud 1
     * @see GroupAttribute
     */
    public static int editGroupAttribute(int groupId, int attribute) {
        // Per the doc, 0 maps to GroupAttribute.Default and 1 to MsgCloud.
        return Group.editGroupAttribute(groupId, GroupAttribute.findByValue(attribute), new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param groupAlias 群自定义别名
     * @return 下载请求编号
     */
    public static int setGroupAlias(int groupId, String groupAlias) {
        return Group.setGroupAlias(groupId, groupAlias, new UCSBaseResultCallback());
    }

    /**
     * @param keywords 关键字
     * @return 下载请求编号
     */
    public static int searchGroup(String keywords) {
        // Keywords are sent unchanged, with no trimming or checking here.
        return Group.searchGroup(keywords, new UCSSearchGroupCallback());
    }

    /**
     * @param groupId  群组id
     * @param duration 禁言时长
     * @return 下载请求编号
     */
    public static int forbidTalkGroup(int groupId, int duration) {
        return Group.forbidTalkGroup(groupId, duration, new UCSBaseResultCallback());
    }

    /**
     * @param groupId  群组id
     * @param userId   被禁言的用户id
     * @param duration 禁言时长
     * @return 下载请求编号
     */
    public static int forbidTalkGroupUser(int groupId, int userId, int duration) {
        return Group.forbidTalkGroupUser(groupId, userId, duration, new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param forbidTalk 全体禁言：0不禁言，4群组内员工，8群主或管理员
     * @return 下载请求编号
     */
    public static int setForbidTalkGroup(int groupId, short forbidTalk) {
        // The value is a short code of who may still speak: 0, 4 or 8 per the doc above.
        return Group.setForbidTalkGroup(groupId, forbidTalk, new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param userIdList 添加用户列表
     * @param duration   禁言时长 小于0时，表示永不解除禁言
     * @return 下载请求编号
     */
    public static int addBlacklist(int groupId, ArrayList<Integer> userIdList, int duration) {
        // Per the doc, a duration below zero keeps the listed users muted without expiry.
        return Group.addBlacklist(groupId, userIdList, duration, new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param userIdList 用户id列表
     * @return 下载请求编号
     */
    public static int removeBlacklist(int groupId, ArrayList<Integer> userIdList) {
        return Group.removeBlacklist(groupId, userIdList, new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param userIdList 用户id列表
     * @return 下载请求编号
     */
    public static int addWhitelist(int groupId, ArrayList<Integer> userIdList) {
        return Group.addWhitelist(groupId, userIdList, new UCSBaseResultCallback());
    }

    /**
     * @param groupId    群组id
     * @param userIdList 用户id列表
     * @return 下载请求编号
     */
    public static int removeWhitelist(int groupId, ArrayList<Integer> userIdList) {
        return Group.removeWhitelist(groupId, userIdList, new UCSBaseResultCallback());
    }

    /**
     * @param groupId   群组id
     * @param userId    被禁言的用户id
     * @return 下载请求编号
     */
    public static int getUserTalkStatusGroup(int groupId, int userId) {
        return Group.getUserTalkStatusGroup(groupId, userId, new UCSGetUserTalkStatusGroupCallback());
    }

    /**
     * @param userId 用户id
     * @return 下载请求编号
     */
    public static int getGroupConversationPermission(int userId) {
        return Group.getGroupConversationPermission(userId, new UCSGetGroupConversationPermissionCallback());
    }

    /**
     * @param groupId           群组id
     * @param groupNotifyState  对群的通知0接收，1不接收
     * @return 下载请求编号
     */
    public static int updateJoinGroupNotificationStatus(int groupId, int groupNotifyState) {
        // Join and leave notification settings take the same GroupNotifyState mapping, 0 to
        // receive and 1 to not receive.
        return Group.updateJoinGroupNotificationStatus(groupId, GroupNotifyState.findByValue(groupNotifyState), new UCSBaseResultCallback());
    }

    /**
     * @param groupId          群组id
     * @param groupNotifyState 对群的通知0接收，1不接收
     * @return 下载请求编号
     */
    public static int updateLeaveGroupNotificationStatus(int groupId, int groupNotifyState) {
        // Same conversion as the join variant; only the Group call differs.
        return Group.updateLeaveGroupNotificationStatus(groupId, GroupNotifyState.findByValue(groupNotifyState), new UCSBaseResultCallback());
    }

    /**
     * @param userId 用户id
     * @return 下载请求编号
     */
    public static int getGroupNoticeSets(int userId) {
        return Group.getGroupNoticeSets(userId, new UCSGetGroupNoticeSetsCallback());
    }

    /**
     * 获取指群信息集合
     *
     * @param groupIds 群id 集合
     * @return req 请求编号
     */
    public static int getGroupInfos(final ArrayList<Integer> groupIds) {
        // The list is passed through unchanged; an empty list is not filtered here.
        return Group.getGroupInfos(groupIds, new UCSGetGroupInfosCallback());
    }

    /**
     * 获取指群信息集合block
     */
    public static List<UCSGroupInfo> getGroupsInfoBlock(final GetGroupsInfoRequest request) {
        // The list is created up front so that every exit returns a list that is never null,
        // possibly empty.
        List<UCSGroupInfo> infos = new ArrayList<>();
        final List<Integer> requestList = request.getRequestList();
        // A missing or empty id list gives an empty result without any Group call.
        if (requestList == null || requestList.isEmpty()) {
            return infos;
        }
        for (int i = 0; i < requestList.size(); i++) {
            Integer groupId = requestList.get(i);
            // Null and non-positive ids are skipped, so for ids [5, 0, null, 7] only groups 5 and
            // 7 are looked up.
            if (groupId == null || groupId <= 0) {
                continue;
            }
            // Created before the lookup, so it is discarded unused when the lookup below finds
            // nothing.
            final UCSGroupInfo ucsGroupInfo = new UCSGroupInfo();
            final GroupInfoResultBlock groupInfoBlock = Group.getGroupInfoBlock(groupId);
            // Groups with no block or no GroupInfo are left out without a placeholder, so the
            // result can be shorter than the request and its positions need not match the
            // request's.
            if (groupInfoBlock == null || groupInfoBlock.getGroupInfo() == null) {
                continue;
            }
            // The copy below turns every enum-valued field into its numeric value with getValue(),
            // so the response bean carries only plain values.
            final GroupInfo ucsGroup = groupInfoBlock.getGroupInfo();
            ucsGroupInfo.setUserNumber(ucsGroup.getUserNumber());
            ucsGroupInfo.setUserAvatar(ucsGroup.getUserAvatar());
            ucsGroupInfo.setSynopsis(ucsGroup.getSynopsis());
            // showRecord, reminderStrategy, openInvitation, memberInvitationFlag,
            // identityVerification, groupType, groupState, attribute and allForbitTalk are the
            // fields converted this way; all others are copied as they are.
            ucsGroupInfo.setShowRecord(ucsGroup.getShowRecord().getValue());
            ucsGroupInfo.setReminderStrategy(ucsGroup.getReminderStrategy().getValue());
            ucsGroupInfo.setOpenInvitation(ucsGroup.getOpenInvitation().getValue());
            ucsGroupInfo.setNumbers(ucsGroup.getNumbers());
            ucsGroupInfo.setNickName(ucsGroup.getNickName());
            ucsGroupInfo.setName(ucsGroup.getName());
            ucsGroupInfo.setMemberInvitationFlag(ucsGroup.getMemberInvitationFlag().getValue());
            ucsGroupInfo.setIdentityVerification(ucsGroup.getIdentityVerification().getValue());
            ucsGroupInfo.setGroupType(ucsGroup.getGroupType().getValue());
            ucsGroupInfo.setGroupState(ucsGroup.getGroupState().getValue());
            ucsGroupInfo.setGroupSize(ucsGroup.getGroupSize());
            ucsGroupInfo.setGroupNumber(ucsGroup.getGroupNumber());
            ucsGroupInfo.setExtend(ucsGroup.getExtend());
            ucsGroupInfo.setEnterId(ucsGroup.getEnterId());
            ucsGroupInfo.setDeptId(ucsGroup.getDeptId());
            ucsGroupInfo.setBulletin(ucsGroup.getBulletin());
            ucsGroupInfo.setAvatar(ucsGroup.getAvatar());
            ucsGroupInfo.setAttribute(ucsGroup.getAttribute().getValue());
            ucsGroupInfo.setAllForbitTalk(ucsGroup.getAllForbitTalk().getValue());
            // Results keep the order of the ids that passed the checks above.
            infos.add(ucsGroupInfo);
        }

        // Returned unserialized; doMethodReturnString turns it into JSON with a default Gson.
        return infos;
    }

    /**
     * 获取指群成员信息集合block
     */
    public static List<UCSGroupsMembersInfoResult> getGroupsMembersBlock(final GetGroupsMembersInfoRequest request) {
        // The same empty-list convention as getGroupsInfoBlock applies: the result is never null.
        List<UCSGroupsMembersInfoResult> membersInfoResults = new ArrayList<>();
        final List<GroupIdAUserIDRequest> requestList = request.getRequestList();
        // A missing or empty list of group and user pairs returns the empty list at once.
        if (requestList == null || requestList.isEmpty()) {
            return membersInfoResults;
        }
        for (int i = 0; i < requestList.size(); i++) {
            GroupIdAUserIDRequest model = requestList.get(i);
            // A pair is used only when it is present and both ids are above zero; for pairs (3,10)
            // and (0,11) only (3,10) is looked up.
            if (model == null || model.getGroupId() <= 0 || model.getUserId() <= 0) {
                continue;
            }
            // The try covers each pair separately, so a failure on one pair drops only that pair
            // and the loop goes on with the next.
            try {
                // getGroupMember is called straight on the returned block, so a null block throws
                // NullPointerException here, which the catch below absorbs.
                final GroupMember groupMember = Group.getGroupMemberBlock(model.getGroupId(), model.getUserId()).getGroupMember();
                if (groupMember != null) {
                    final UCSGroupsMembersInfoResult membersInfoModel = new UCSGroupsMembersInfoResult();
                    membersInfoModel.setAvatar(groupMember.getAvatar());
                    // userNumber and groupNumber are taken from the request pair, not from the
                    // GroupMember, so they always echo the ids that were asked for.
                    membersInfoModel.setUserNumber(model.getUserId());
                    membersInfoModel.setNickName(groupMember.getNickName());
                    // memberIdentity is the only enum field here and is stored as its numeric
                    // value.
                    membersInfoModel.setMemberIdentity(groupMember.getMemberIdentity().getValue());
                    membersInfoModel.setMemberAlias(groupMember.getMemberAlias());
                    membersInfoModel.setGroupNumber(model.getGroupId());
                    membersInfoModel.setForbidTalk(groupMember.getForbidTalk());
                    membersInfoModel.setExtend(groupMember.getExtend());
                    membersInfoModel.setExpired(groupMember.getExpired());
                    membersInfoResults.add(membersInfoModel);
                }
            } catch (Exception e) {
                // Exceptions are printed and not rethrown, so the caller cannot tell a skipped
                // pair from one that simply had no member.
                e.printStackTrace();
            }
        }

        // Contains one entry for each pair whose lookup returned a non-null GroupMember, in
        // request order.
        return membersInfoResults;
    }

    /**
     * 获取群成员信息列表block
     *
     * @param groupId 群ID
     * @param limit   个数筛选条件
     */
    public static GroupMembersResultBlock getGroupMembersBlock(int groupId, int limit) {
        // Returns the service's block object as is; no conversion into response beans is made
        // here.
        return Group.getGroupMembersBlock(groupId, limit);
    }

    /**
     * 获取公开群信息
     *
     * @param groupId 群组id
     * @return 固定返回 -1
     * @deprecated
     */
    @Deprecated
    public static int getGroupPublicInfo(int groupId) {
        // Deprecated: makes no service call and always returns -1, which is how
        // doMethodReturnReqId reports this name.
        return -1;
    }

    /**
     * 数据接口统一调用函数Block ，主要针对回调内容为string 参照相关Service 定义字符串名称
     *
     * @param methodName 函数名字
     * @param json       请求的json字符串 没有请求内容传 null
     */
    public static String doMethodReturnString(String methodName, String json) {
        // An unknown method name returns this empty string, while getGroupInfoBlock can return
        // null, so callers must handle both.
        String res = "";
        // Unlike doMethodReturnReqId, there is no blank check on the name or the payload here.
        if ("getGroupsMembersBlock".equals(methodName)) {
            // The payload is a JSON object with a list of group and user id pairs; the result list
            // is serialized with a default Gson.
            List<UCSGroupsMembersInfoResult> groupsMembersBlock = getGroupsMembersBlock(new Gson().fromJson(json, GetGroupsMembersInfoRequest.class));
            res = new Gson().toJson(groupsMembersBlock);
        } else if ("getGroupsInfoBlock".equals(methodName)) {
            // The payload is a JSON object holding a list of group ids, and the result list is
            // likewise serialized with a default Gson.
            List<UCSGroupInfo> groupsInfoBlock = getGroupsInfoBlock(new Gson().fromJson(json, GetGroupsInfoRequest.class));
            res = new Gson().toJson(groupsInfoBlock);
        } else if ("getGroupInfoBlock".equals(methodName)) {
            // The payload is the group id as text, converted by UCSTextUtils.stringToInt rather
            // than Integer.parseInt as in doMethodReturnReqId.
            res = getGroupInfoBlock(UCSTextUtils.stringToInt(json));
        }
        // Holds JSON text, the empty string for an unmatched name, or null when the single-group
        // block was missing.
        return res;
    }
}
