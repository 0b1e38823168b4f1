/*
 * Declares the group request operations as signatures only. Of the 49 methods, 47 return a long
 * and 2 return a String. Each takes a group id, a search keyword, nothing, or a request bean from
 * the group request package. Beans are reused across opposite operations, so a field change in one
 * reaches several calls. GroupIdAUserIDRequest serves member removal, setting and cancelling a
 * manager, and single-member lookup. GroupIdAReqUserIdListRequest serves both whitelist calls and
 * blacklist removal. One notification-status bean serves both the join and the leave update. These
 * signatures fix no shared state or call order.
 */
package com.welrozo.contacts.action;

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
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsMembersRequest;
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

/**
 * No method has a default body, so an implementing class must provide all 49.
 */
public interface IGroupReqAction {
	
	public long applyUserJoinGroup(ApplyUserJoinGroupRequest applyUserJoinGroupRequest);
	
	public long setGroupAlias(SetGroupAliasRequest setGroupAliasRequest);
	
	public long addGroup(AddGroupRequest addGroupRequest);
	
    /**
     * Typed with UpdateJoinGroupNotificationStatusRequest even though it updates the leave status,
     * so this method and the next read the same bean shape.
     */
    public long updateLeaveGroupNotificationStatus(UpdateJoinGroupNotificationStatusRequest updateLeaveGroupNotificationStatusRequest);
    
    public long updateJoinGroupNotificationStatus(UpdateJoinGroupNotificationStatusRequest updateJoinGroupNotificationStatusRequest);
    
    public long getUserTalkStatusGroup(GetUserTalkStatusGroupRequest getUserTalkStatusGroupRequest);

    /**
     * forbidTalkGroupUser, forbidTalkGroup and setForbidTalkGroup each take a separate bean type,
     * so their inputs are not interchangeable.
     */
    public long forbidTalkGroupUser(ForbidTalkGroupUserRequest forbidTalkGroupUserRequest);
    
    public long forbidTalkGroup(ForbidTalkGroupRequest forbidTalkGroupRequest);

    public long setForbidTalkGroup(SetForbidTalkGroupRequest setForbidTalkGroupRequest);

	/**
	 * cancelReminder and setupReminder take only a group id, so no user is named in the call.
	 */
	public long cancelReminder(int groupId);

	public long setupReminder(int groupId);

	/**
	 * First of four methods on GroupIdAUserIDRequest; the same group-and-user pair drives removal
	 * here, the manager toggles below and getGroupMember.
	 */
	public long removeMemberFromGroup(GroupIdAUserIDRequest removeMemberFromGroupRequest);

	public long cancelManager(GroupIdAUserIDRequest cancelManagerRequest);

	public long setupManager(GroupIdAUserIDRequest setupManagerRequest);

    public long getGroupNoticeSets(int groupId);

    /**
     * Takes a raw keyword String instead of a request bean, the only method here that does.
     */
    public long searchGroup(String keyword);

    public long dissolveGroup(int groupId);

    /**
     * Input is GetGroupByMembersRequest, distinct from the GetGroupMembersRequest used by
     * getGroupMembers; the two type names differ by one word and are easy to confuse.
     */
    public long getGroupByMembers(GetGroupByMembersRequest getGroupByMembersRequest);

    /**
     * Keyed by one group and one user through GroupIdAUserIDRequest, not by the
     * GetGroupMembersRequest of the plural getGroupMembers.
     */
    public long getGroupMember(GroupIdAUserIDRequest getGroupMemberRequest);

    public long getGroupInfo(int groupId);

    public long quitGroup(int groupId);

    public long upgradeToInternalGroup(UpgradeToInternalGroupRequest upgradeToInternalGroupRequest);

    public long getGroupConversationPermission(int groupId);

    public long closeGroupInvitation(int groupId);

    public long openGroupInvitation(int groupId);

    /**
     * Whitelist removal, whitelist add and blacklist removal share GroupIdAReqUserIdListRequest,
     * while addBlacklist takes its own AddBlacklistRequest.
     */
    public long removeWhitelist(GroupIdAReqUserIdListRequest removeWhitelistRequest);

    public long addWhitelist(GroupIdAReqUserIdListRequest addWhitelistRequest);

    public long removeBlacklist(GroupIdAReqUserIdListRequest removeBlacklistRequest);

    public long addBlacklist(AddBlacklistRequest addBlacklistRequest);

    public long refuseUserApplyGroup(RefuseUserApplyGroupRequest refuseUserApplyGroupRequest);

    public long acceptUserApplyGroup(AcceptUserApplyGroupRequest acceptUserApplyGroupRequest);

    public long refuseGroupInviteUser(RefuseGroupInviteUserRequest refuseGroupInviteUserRequest);

    public long acceptGroupInviteUser(AcceptGroupInviteUserRequest acceptGroupInviteUserRequest);

    public long inviteUserJoinGroup(InviteUserJoinGroupRequest inviteUserJoinGroupRequest);

    /**
     * Multi-user counterpart of inviteUserJoinGroup, with its own InviteUsersJoinGroupRequest bean
     * rather than the single-user one.
     */
    public long inviteUsersJoinGroup(InviteUsersJoinGroupRequest inviteUsersJoinGroupRequest);

    public long editGroupBulletin(EditGroupBulletinRequest editGroupBulletinRequest);

    public long editGroupAvatar(EditGroupAvatarRequest editGroupAvatarRequest);

    public long editGroupSynopsis(EditGroupSynopsisRequest editGroupSynopsisRequest);

    public long editGroupName(EditGroupNameRequest editGroupNameRequest);

    public long editGroupAttribute(EditGroupAttributeRequest editGroupAttributeRequest);

    public long editGroupIdentityVerification(EditGroupIdentityVerificationRequest editGroupIdentityVerificationRequest);

    /**
     * Returns a long, while getGroupsMembersInfo below returns a String; that method is one of
     * only two String-returning methods in the interface.
     */
    public long getGroupsMembers(GetGroupsMembersRequest getGroupsMembersRequest);

    public String getGroupsMembersInfo(GetGroupsMembersInfoRequest getGroupsMembersInfoRequest);

    public long getGroupsInfo(GetGroupsInfoRequest getGroupsInfoRequest);
    /**
     * Takes the same GetGroupsInfoRequest as getGroupsInfo and differs only in returning a String
     * instead of a long.
     */
    public String getGroupsInfoBlock(GetGroupsInfoRequest getGroupsInfoRequest);

    public long getGroupMembers(GetGroupMembersRequest getGroupMembersRequest);

    /**
     * The only parameterless method here, so no argument picks the groups it asks for.
     */
    public long getUserGroups();
    public long getGroupPublicInfo(int groupId);
    /**
     * Reuses GetGroupsMembersRequest, the bean getGroupsMembers takes, instead of a public-info
     * bean of its own.
     */
    public long getGroupPublicInfos(GetGroupsMembersRequest getGroupPublicInfosRequest);
}
