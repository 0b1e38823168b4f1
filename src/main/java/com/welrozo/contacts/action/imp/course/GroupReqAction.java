/*
 * Maps each group operation of IGroupReqAction onto one call of an inherited request helper,
 * passing a fixed operation name string and the caller's argument. Most methods go through
 * requestReqIdRemote and return its long, while the last two go through requestStringRemote and
 * return its String. Group ids given as int are turned into decimal strings first; request beans
 * and the search key are passed unchanged. The class has no fields, so the calls share no state
 * here and need no particular order.
 */
package com.welrozo.contacts.action.imp.course;

import com.welrozo.contacts.action.IGroupReqAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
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
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.UCSGroupFunction;

public class GroupReqAction extends ACourseRequestAction implements IGroupReqAction {

	/**
	 * Base-class hook giving UCSGroupFunction as this action's default class; it matters to every
	 * request below, since none of those calls passes a class of its own.
	 */
	@Override
	protected Class getDefaultActionClass() {
		return UCSGroupFunction.class;
	}

	/**
	 * The only request with no argument: just the operation name goes to requestReqIdRemote.
	 */
	@Override
	public long getUserGroups() {
		return requestReqIdRemote("getUserGroups");
	}

	/**
	 * 获取群用户列表
	 */
	@Override
	public long getGroupMembers(GetGroupMembersRequest requestBean) {
		return requestReqIdRemote("getGroupMembers", requestBean);
	}

	@Override
	public long getGroupsMembers(GetGroupsMembersRequest requestBean) {
		return requestReqIdRemote("getGroupsMembers", requestBean);
	}

	/**
	 * GroupIdAUserIDRequest is shared with removeMemberFromGroup, setupManager and cancelManager,
	 * so one group-id-and-user bean serves four operations that are told apart only by the name
	 * string.
	 */
	@Override
	public long getGroupMember(GroupIdAUserIDRequest requestBean) {
		return requestReqIdRemote("getGroupMember", requestBean);
	}

	@Override
	public long addGroup(AddGroupRequest requestBean) {
		return requestReqIdRemote("addGroup", requestBean);
	}

	/**
	 * The int id is sent as its decimal string, e.g. 1024 becomes "1024" and -5 becomes "-5".
	 * Nothing checks the range, so 0 or a negative id goes out as is. Every int groupId method in
	 * this file uses the same conversion.
	 */
	@Override
	public long getGroupInfo(int groupId) {
		return requestReqIdRemote("getGroupInfo", String.valueOf(groupId));
	}

	/**
	 * The operation name sent is "getGroupInfos", which is not the method name, so renaming the
	 * method must leave the string alone. getGroupsInfoBlock takes the same bean type but uses the
	 * String-returning helper.
	 */
	@Override
	public long getGroupsInfo(GetGroupsInfoRequest requestBean) {
		return requestReqIdRemote("getGroupInfos", requestBean);
	}

	@Override
	public long getGroupPublicInfo(int groupId) {
		return requestReqIdRemote("getGroupPublicInfo", String.valueOf(groupId));
	}

	/**
	 * Takes GetGroupsMembersRequest, the same bean type as getGroupsMembers, so only the name
	 * "getGroupPublicInfos" separates a public-info query from a member query.
	 */
	@Override
	public long getGroupPublicInfos(GetGroupsMembersRequest requestBean) {
		return requestReqIdRemote("getGroupPublicInfos", requestBean);
	}

	@Override
	public long applyUserJoinGroup(ApplyUserJoinGroupRequest requestBean) {
		return requestReqIdRemote("applyUserJoinGroup", requestBean);
	}

	/**
	 * Accepting and refusing a join application each have their own bean type and name, so either
	 * can change shape without affecting the other.
	 */
	@Override
	public long acceptUserApplyGroup(AcceptUserApplyGroupRequest requestBean) {
		return requestReqIdRemote("acceptUserApplyGroup", requestBean);
	}

	@Override
	public long refuseUserApplyGroup(RefuseUserApplyGroupRequest requestBean) {
		return requestReqIdRemote("refuseUserApplyGroup", requestBean);
	}

	@Override
	public long quitGroup(int groupId) {
		return requestReqIdRemote("quitGroup", String.valueOf(groupId));
	}

	@Override
	public long dissolveGroup(int groupId) {
		return requestReqIdRemote("dissolveGroup", String.valueOf(groupId));
	}

	/**
	 * The single and multi-user invites are separate operations with separate bean types. The
	 * plural form sends one request and is not built from repeated single invites.
	 */
	@Override
	public long inviteUserJoinGroup(InviteUserJoinGroupRequest requestBean) {
		return requestReqIdRemote("inviteUserJoinGroup", requestBean);
	}

	@Override
	public long inviteUsersJoinGroup(InviteUsersJoinGroupRequest requestBean) {
		return requestReqIdRemote("inviteUsersJoinGroup", requestBean);
	}

	@Override
	public long acceptGroupInviteUser(AcceptGroupInviteUserRequest requestBean) {
		return requestReqIdRemote("acceptGroupInviteUser", requestBean);
	}

	@Override
	public long refuseGroupInviteUser(RefuseGroupInviteUserRequest requestBean) {
		return requestReqIdRemote("refuseGroupInviteUser", requestBean);
	}

	@Override
	public long removeMemberFromGroup(GroupIdAUserIDRequest requestBean) {
		return requestReqIdRemote("removeMemberFromGroup", requestBean);
	}

	@Override
	public long setupManager(GroupIdAUserIDRequest requestBean) {
		return requestReqIdRemote("setupManager", requestBean);
	}

	@Override
	public long cancelManager(GroupIdAUserIDRequest requestBean) {
		return requestReqIdRemote("cancelManager", requestBean);
	}

	/**
	 * Opening and closing invitations send only the group id, and the name alone decides which
	 * state is asked for because there is no flag argument. setupReminder and cancelReminder below
	 * follow the same pattern.
	 */
	@Override
	public long openGroupInvitation(int groupId) {
		return requestReqIdRemote("openGroupInvitation", String.valueOf(groupId));
	}

	@Override
	public long closeGroupInvitation(int groupId) {
		return requestReqIdRemote("closeGroupInvitation", String.valueOf(groupId));
	}

	@Override
	public long setupReminder(int groupId) {
		return requestReqIdRemote("setupReminder", String.valueOf(groupId));
	}

	@Override
	public long cancelReminder(int groupId) {
		return requestReqIdRemote("cancelReminder", String.valueOf(groupId));
	}

	@Override
	public long editGroupName(EditGroupNameRequest requestBean) {
		return requestReqIdRemote("editGroupName", requestBean);
	}

	@Override
	public long editGroupSynopsis(EditGroupSynopsisRequest requestBean) {
		return requestReqIdRemote("editGroupSynopsis", requestBean);
	}

	@Override
	public long editGroupBulletin(EditGroupBulletinRequest requestBean) {
		return requestReqIdRemote("editGroupBulletin", requestBean);
	}

	@Override
	public long editGroupIdentityVerification(EditGroupIdentityVerificationRequest requestBean) {
		return requestReqIdRemote("editGroupIdentityVerification", requestBean);
	}

	@Override
	public long editGroupAvatar(EditGroupAvatarRequest requestBean) {
		return requestReqIdRemote("editGroupAvatar", requestBean);
	}

	@Override
	public long upgradeToInternalGroup(UpgradeToInternalGroupRequest requestBean) {
		return requestReqIdRemote("upgradeToInternalGroup", requestBean);
	}

	@Override
	public long editGroupAttribute(EditGroupAttributeRequest requestBean) {
		return requestReqIdRemote("editGroupAttribute", requestBean);
	}

	@Override
	public long setGroupAlias(SetGroupAliasRequest requestBean) {
		return requestReqIdRemote("setGroupAlias", requestBean);
	}

	/**
	 * The key goes out unchanged, with no trimming. A null or empty key is handed straight to
	 * requestReqIdRemote, unlike the int ids, which are always converted to strings first.
	 */
	@Override
	public long searchGroup(String key) {
		return requestReqIdRemote("searchGroup", key);
	}

	@Override
	public long forbidTalkGroup(ForbidTalkGroupRequest requestBean) {
		return requestReqIdRemote("forbidTalkGroup", requestBean);
	}

	@Override
	public long forbidTalkGroupUser(ForbidTalkGroupUserRequest requestBean) {
		return requestReqIdRemote("forbidTalkGroupUser", requestBean);
	}

	@Override
	public long setForbidTalkGroup(SetForbidTalkGroupRequest requestBean) {
		return requestReqIdRemote("setForbidTalkGroup", requestBean);
	}

	/**
	 * Adding to the blacklist uses its own AddBlacklistRequest, while removeBlacklist,
	 * addWhitelist and removeWhitelist all share GroupIdAReqUserIdListRequest and differ only in
	 * the operation name.
	 */
	@Override
	public long addBlacklist(AddBlacklistRequest requestBean) {
		return requestReqIdRemote("addBlacklist", requestBean);
	}

	@Override
	public long removeBlacklist(GroupIdAReqUserIdListRequest requestBean) {
		return requestReqIdRemote("removeBlacklist", requestBean);
	}

	@Override
	public long addWhitelist(GroupIdAReqUserIdListRequest requestBean) {
		return requestReqIdRemote("addWhitelist", requestBean);
	}

	@Override
	public long removeWhitelist(GroupIdAReqUserIdListRequest requestBean) {
		return requestReqIdRemote("removeWhitelist", requestBean);
	}

	@Override
	public long getUserTalkStatusGroup(GetUserTalkStatusGroupRequest requestBean) {
		return requestReqIdRemote("getUserTalkStatusGroup", requestBean);
	}

	@Override
	public long getGroupConversationPermission(int groupId) {
		return requestReqIdRemote("getGroupConversationPermission", String.valueOf(groupId));
	}

	@Override
	public long updateJoinGroupNotificationStatus(UpdateJoinGroupNotificationStatusRequest requestBean) {
		return requestReqIdRemote("updateJoinGroupNotificationStatus", requestBean);
	}

	/**
	 * Takes UpdateJoinGroupNotificationStatusRequest, the same bean type as the join variant
	 * above. Only the name "updateLeaveGroupNotificationStatus" separates leave settings from join
	 * settings.
	 */
	@Override
	public long updateLeaveGroupNotificationStatus(UpdateJoinGroupNotificationStatusRequest requestBean) {
		return requestReqIdRemote("updateLeaveGroupNotificationStatus", requestBean);
	}

	@Override
	public long getGroupByMembers(GetGroupByMembersRequest requestBean) {
		return requestReqIdRemote("getGroupByMembers", requestBean);
	}

	@Override
	public long getGroupNoticeSets(int groupId) {
		return requestReqIdRemote("getGroupNoticeSets",  String.valueOf(groupId));
	}

	/**
	 * Returns the String from requestStringRemote instead of a long. It sends the name
	 * "getGroupsMembersBlock", which differs from the method name, so the two must not be assumed
	 * to match.
	 */
	@Override
	public String getGroupsMembersInfo(GetGroupsMembersInfoRequest requestBean) {
		return requestStringRemote("getGroupsMembersBlock", requestBean);
	}

	/**
	 * String-returning counterpart of getGroupsInfo: it takes the same GetGroupsInfoRequest bean
	 * but is sent as "getGroupsInfoBlock" through requestStringRemote.
	 */
	@Override
	public String getGroupsInfoBlock(GetGroupsInfoRequest requestBean) {
		return requestStringRemote("getGroupsInfoBlock", requestBean);
	}

}
