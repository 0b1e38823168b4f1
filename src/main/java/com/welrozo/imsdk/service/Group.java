package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.AddGroupCallback;
import com.welrozo.imsdk.service.callback.ApplyUserJoinGroupCallback;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetGroupByMembersCallback;
import com.welrozo.imsdk.service.callback.GetGroupConversationPermissionCallback;
import com.welrozo.imsdk.service.callback.GetGroupInfoCallback;
import com.welrozo.imsdk.service.callback.GetGroupInfosCallback;
import com.welrozo.imsdk.service.callback.GetGroupMemberCallback;
import com.welrozo.imsdk.service.callback.GetGroupMembersCallback;
import com.welrozo.imsdk.service.callback.GetGroupNoticeSetsCallback;
import com.welrozo.imsdk.service.callback.GetUserGroupsCallback;
import com.welrozo.imsdk.service.callback.GetUserTalkStatusGroupCallback;
import com.welrozo.imsdk.service.callback.InviteUsersJoinGroupCallback;
import com.welrozo.imsdk.service.callback.SearchGroupCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.GroupMembersResultBlock;
import com.welrozo.imsdk.types.GroupAttribute;
import com.welrozo.imsdk.types.GroupIdentityVerification;
import com.welrozo.imsdk.types.GroupNotifyState;

import java.util.ArrayList;

/**
 * 群组服务接口
 */
public final class Group {

	/**
	 * 获取用户群组列表
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getUserGroups(GetUserGroupsCallback callback);
	
	/**
	 * 创建群
	 * @param groupName
	 * @param autoApprove --群成员是否需要验证（如为true，则群成员需要同意，才能加入群）
	 * @param userList --添加初始群成员
	 * @param callback
	 * @return
	 */
	public static native int addGroup(String groupName, boolean autoApprove, int groupType, boolean isPublic, String groupNotice, ArrayList<Integer> userList, AddGroupCallback callback);
	
	/**
	 * 编辑群属性
	 * @param groupId
	 * @param groupAttribute --群属性
	 * @param callback
	 * @return
	 */
	public static native int editGroupAttribute(int groupId, GroupAttribute groupAttribute, BaseResultCallback callback);
	
	/**
	 * 设置群别名
	 * @param groupId
	 * @param groupAlias --群别名（最大长度80个字）
	 * @param callback
	 * @return
	 */
	public static native int setGroupAlias(int groupId, String groupAlias, BaseResultCallback callback);
	
	/**
	 * 升级云端群为内部群
	 * @param groupId
	 * @param deptId --部门id
	 * @param callback
	 * @return
	 */
	public static native int upgradeToInternalGroup(int groupId, int deptId, BaseResultCallback callback);
	
	/**
	 * 群验证设置
	 * @param groupId
	 * @param groupIdentityVerification --群验证设置
	 * @param callback
	 * @return
	 */
	public static native int editGroupIdentityVerification(int groupId, GroupIdentityVerification groupIdentityVerification, BaseResultCallback callback);
	
	/**
	 * 获取群信息
	 * @param groupId
	 * @param callback
	 * @return
	 */
	public static native int getGroupInfo(int groupId, GetGroupInfoCallback callback);

	/**
	 * 编辑群名称
	 * @param groupId
	 * @param groupName --群名称
	 * @param callback
	 * @return
	 */
	public static native int editGroupName(int groupId, String groupName, BaseResultCallback callback);
	
	/**
	 * 获取群通知设置
	 * @param groupId
	 * @param callback
	 * @return
	 */
	public static native int getGroupNoticeSets(int groupId, GetGroupNoticeSetsCallback callback);
	
	/**
	 * 编辑群头像
	 * @param groupId
	 * @param avatar --头像地址
	 * @param callback
	 * @return
	 */
	public static native int editGroupAvatar(int groupId, String avatar, BaseResultCallback callback);
	
	/**
	 * 编辑群简介
	 * @param groupId
	 * @param groupSynopsis --群简介（最大长度100个字）
	 * @param callback
	 * @return
	 */
	public static native int editGroupSynopsis(int groupId, String groupSynopsis, BaseResultCallback callback);
	
	/**
	 * 添加群公告
	 * @param groupId
	 * @param groupBulletin --群公告（最大长度400个字）
	 * @param callback
	 * @return
	 */
	public static native int editGroupBulletin(int groupId, String groupBulletin, BaseResultCallback callback);
	
	/**
	 * 获取群成员
	 * @param groupId
	 * @param pageIndex --请求第几页数据（第一页为1，第二页为2，第三页为3，依此增加）
	 * @param callback
	 * @return
	 */
	public static native int getGroupMembers(int groupId, int pageIndex, GetGroupMembersCallback callback);
	
	/**
	 * 移除群成员（针对内部群）
	 * @param groupId
	 * @param userId
	 * @param callback
	 * @return
	 */
	public static native int removeMemberFromGroup(int groupId, int userId, BaseResultCallback callback);
	
	/**
	 * 退出群
	 * @param groupId
	 * @param callback
	 * @return
	 */
	public static native int quitGroup(int groupId, BaseResultCallback callback);
	
	/**
	 * 解散群（针对内部群，只允许创建者或者管理员解散群。内部群被解散后，所有群成员都会收到'群解散通知'）
	 * @param groupId
	 * @param callback
	 * @return
	 */
	public static native int dissolveGroup(int groupId, BaseResultCallback callback);
	
	/**
	 * 申请加群
	 * @param groupId
	 * @param reason --申请原因
	 * @param callback
	 * @return
	 */
	public static native int applyUserJoinGroup(int groupId, String reason, ApplyUserJoinGroupCallback callback);
	
	/**
	 * 获取群成员详情
	 * @param groupId
	 * @param userId
	 * @param callback
	 * @return
	 */
	public static native int getGroupMember(int groupId, int userId, GetGroupMemberCallback callback);
		
	/**
	 * 获取群信息
	 * @param memberIdlist --群成员列表
	 * @param groupType --群组类型（值如下： 0 备份组 1 私密组 ）
	 * @param callback
	 * @return
	 */
	public static native int getGroupByMembers(ArrayList<Integer> memberIdlist, int groupType, GetGroupByMembersCallback callback);
	
	/**
	 * 接受群申请
	 * @param groupId --群ID
	 * @param messageId --群申请消息id（在群通知里可获取到）
	 * @param userId --申请者用户id
	 * @param callback
	 * @return
	 */
	public static native int acceptUserApplyGroup(int groupId, String messageId, int userId, BaseResultCallback callback);
	
	/**
	 * 拒绝或忽略群申请
	 * @param groupId --群ID
	 * @param messageId --群申请消息id（在群通知里可获取到）
	 * @param userId --被申请用户id
	 * @param isRequest --是否需要回复对方（如果为true，则会发送对面验证消息）
	 * @param reason --拒绝原因
	 * @param callback
	 * @return
	 */
	public static native int refuseUserApplyGroup(int groupId, String messageId, int userId, boolean isRequest, String reason, BaseResultCallback callback);
	
	/**
	 * 接受群邀请
	 * @param messageId --群邀请消息id（在群通知里可获取到）
	 * @param groupId --群ID
	 * @param inviterId --邀请者ID
	 * @param callback
	 * @return
	 */
	public static native int acceptGroupInviteUser(String messageId, int groupId, int inviterId, BaseResultCallback callback);
	
	/**
	 * 拒绝或忽略群邀请
	 * @param messageId --群邀请消息id（在群通知里可获取到）
	 * @param groupId --群ID
	 * @param inviterId --群邀请者用户id
	 * @param isRequest --是否需要回复对方（如果为true，则会发送对面验证消息）
	 * @param reason --拒绝原因
	 * @param callback
	 * @return
	 */
	public static native int refuseGroupInviteUser(String messageId, int groupId, int inviterId, boolean isRequest, String reason, BaseResultCallback callback);
	
	/**
	 * 邀请成员加入群
	 * @param groupId
	 * @param userId
	 * @param callback
	 * @return
	 */
	public static native int inviteUserJoinGroup(int groupId, int userId, String reason, BaseResultCallback callback);
	
	/**
	 * 邀请成员加入群
	 * @param groupId
	 * @param userlist --用户id列表
	 * @param reason --原因
	 * @param callback
	 * @return
	 */
	public static native int inviteUsersJoinGroup(int groupId, ArrayList<Integer> userlist, String reason, InviteUsersJoinGroupCallback callback);
	
	/**
	 * 获取群详情（包括群成员和群属性）
	 * @param groupId
	 * @return
	 */
	public static native GroupInfoResultBlock getGroupInfoBlock(int groupId);
	
	/**
	 * 通过群id组获取群信息
	 * @param groupInfosList --群组id列表
	 * @param callback
	 * @return
	 */
	public static native int getGroupInfos(ArrayList<Integer> groupInfosList, GetGroupInfosCallback callback);
	
	/**
	 * 获取群成员详情
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public static native GroupMemberResultBlock getGroupMemberBlock(int groupId, int userId);
	
	/**
	 * 获取群成员
	 * @param groupId
	 * @param pageIndex --请求第几页数据（第一页为1，第二页为2，第三页为3，依此增加）
	 * @return
	 */
	public static native GroupMembersResultBlock getGroupMembersBlock(int groupId, int pageIndex);
	
	/**
	 * 搜索群
	 * @param condition --查询条件
	 * @param callback
	 * @return
	 */
	public static native int searchGroup(String condition, SearchGroupCallback callback);
	
	/**
	 * 禁言设置（群主）
	 * @param groupId
	 * @param closeGroup --是否禁言群
	 * @param callback
	 * @return
	 */
	public static native int forbidTalkGroup(int groupId, int closeGroup, BaseResultCallback callback);
	
	/**
	 * 禁言设置（群管理）
	 * @param groupId
	 * @param managerId --群管理用户id
	 * @param closeGroup --是否禁言群
	 * @param callback
	 * @return
	 */
	public static native int forbidTalkGroupUser(int groupId, int managerId, int closeGroup, BaseResultCallback callback);
	
	/**
	 * 获取当前用户在群中的禁言状态
	 * @param groupId
	 * @param userId
	 * @param callback
	 * @return
	 */
	public static native int getUserTalkStatusGroup(int groupId, int userId, GetUserTalkStatusGroupCallback callback);
	
	/**
	 * 设置群禁言
	 * @param groupId --群id
	 * @param forbiddenOption --禁言设置（0=取消禁言,1=禁言普通群成员,2=禁言全体群成员（除Master））
	 * @param callback
	 * @return
	 */
	public static native int setForbidTalkGroup(int groupId, short forbiddenOption, BaseResultCallback callback);
	
	/**
	 * 设置频道免打扰
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int setupReminder(int groupId, BaseResultCallback callback);
	
	/**
	 * 取消频道免打扰
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int cancelReminder(int groupId, BaseResultCallback callback);
	
	/**
	 * 获取会议/聊天室会话权限设置
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getGroupConversationPermission(int groupId, GetGroupConversationPermissionCallback callback);
	
	/**
	 * 设置群成员管理权限
	 * @param groupId --群id
	 * @param userId --用户id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int setupManager(int groupId, int userId, BaseResultCallback callback);
	
	/**
	 * 取消群成员管理权限
	 * @param groupId --群id
	 * @param userId --用户id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int cancelManager(int groupId, int userId, BaseResultCallback callback);
	
	/**
	 * 保存群成员列表
	 * @param groupId --群id
	 * @param userIds --用户id列表
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int addWhitelist(int groupId, ArrayList<Integer> userIds, BaseResultCallback callback);
	
	/**
	 * 删除群成员列表
	 * @param groupId --群id
	 * @param userIds --用户id列表
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int removeWhitelist(int groupId, ArrayList<Integer> userIds, BaseResultCallback callback);
	
	/**
	 * 保存群黑名单列表
	 * @param groupId --群id
	 * @param userIds --用户id列表
	 * @param type
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int addBlacklist(int groupId, ArrayList<Integer> userIds, int type, BaseResultCallback callback);
	
	/**
	 * 删除群黑名单列表
	 * @param groupId --群id
	 * @param userIds --用户id列表
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int removeBlacklist(int groupId, ArrayList<Integer> userIds, BaseResultCallback callback);
	
	/**
	 * 设置加群通知状态
	 * @param groupId --群id
	 * @param notifyState --通知状态
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int updateJoinGroupNotificationStatus(int groupId, GroupNotifyState notifyState, BaseResultCallback callback);
	
	/**
	 * 设置退群通知状态
	 * @param groupId --群id
	 * @param notifyState --通知状态
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int updateLeaveGroupNotificationStatus(int groupId, GroupNotifyState notifyState, BaseResultCallback callback);
	
	/**
	 * 开启群成员邀请功能
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int openGroupInvitation(int groupId, BaseResultCallback callback);
	
	/**
	 * 关闭群成员邀请功能
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int closeGroupInvitation(int groupId, BaseResultCallback callback);
}
