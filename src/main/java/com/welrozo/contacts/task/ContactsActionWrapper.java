/*
 * Turns each contacts operation into an asynchronous task: every public method builds a fresh
 * handler and passes it, along with the caller's ContactsTaskMark and IResultReceiver, to a
 * request method inherited from AActionWrapper. The handlers come from three packages, named
 * friend, group and enterprise. Most methods use requestTakeoverExistTaskCallbackReqId and return
 * an AsyncOperationCallbackReqIdTask. The ten methods from getGroupsMembersInfo through
 * getUserDepartmentsBlock use requestTakeoverExistTask instead and return an AsyncOperationTask.
 * The class declares no fields, so any state lives in the base class that receives the
 * ILocalAction. No method here calls another, so this code imposes no call order.
 */
package com.welrozo.contacts.task;

import com.welrozo.contacts.action.ILocalAction;
import com.welrozo.contacts.handler.enterprise.AcceptEnterInviteHandler;
import com.welrozo.contacts.handler.enterprise.AcceptUserJoinHandler;
import com.welrozo.contacts.handler.enterprise.AddDepartmentHandler;
import com.welrozo.contacts.handler.enterprise.AddUserToDeptHandler;
import com.welrozo.contacts.handler.enterprise.ApplyUserJoinEnterHandler;
import com.welrozo.contacts.handler.enterprise.CanCreateEnterHandler;
import com.welrozo.contacts.handler.enterprise.CanJoinEnterHandler;
import com.welrozo.contacts.handler.enterprise.CreateEnterHandler;
import com.welrozo.contacts.handler.enterprise.EditDepartmentHandler;
import com.welrozo.contacts.handler.enterprise.EditDeptUserInfoHandler;
import com.welrozo.contacts.handler.enterprise.EditEnterInfoHandler;
import com.welrozo.contacts.handler.enterprise.EditEnterUserInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetDepartmentInfoBlockHandler;
import com.welrozo.contacts.handler.enterprise.GetDepartmentInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetDepartmentTreeHandler;
import com.welrozo.contacts.handler.enterprise.GetDeptMemberInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetDeptMemberInfosHandler;
import com.welrozo.contacts.handler.enterprise.GetDeptMembersHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterFullHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterInfoBlockHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterPublicInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterUserInfoBlockHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterUserInfoHandler;
import com.welrozo.contacts.handler.enterprise.GetEnterUserInfosHandler;
import com.welrozo.contacts.handler.enterprise.GetMutualEnterInfosHandler;
import com.welrozo.contacts.handler.enterprise.GetMutualEnterpriseHandler;
import com.welrozo.contacts.handler.enterprise.GetParentDepartmentsBlockHandler;
import com.welrozo.contacts.handler.enterprise.GetUserDepartmentsBlockHandler;
import com.welrozo.contacts.handler.enterprise.GetUserEntersHandler;
import com.welrozo.contacts.handler.enterprise.InviteUserJoinEnterHandler;
import com.welrozo.contacts.handler.enterprise.InviteUsersJoinEnterHandler;
import com.welrozo.contacts.handler.enterprise.IsDepartmentExistsUserHandler;
import com.welrozo.contacts.handler.enterprise.IsEnterExistsUserHandler;
import com.welrozo.contacts.handler.enterprise.IsInSameEnterHandler;
import com.welrozo.contacts.handler.enterprise.LeaveEnterFromEnterHandler;
import com.welrozo.contacts.handler.enterprise.LeaveEnterFromUserHandler;
import com.welrozo.contacts.handler.enterprise.RefuseEnterInviteHandler;
import com.welrozo.contacts.handler.enterprise.RefuseUserJoinHandler;
import com.welrozo.contacts.handler.enterprise.RemoveDepartmentHandler;
import com.welrozo.contacts.handler.enterprise.RemoveUserFromDeptHandler;
import com.welrozo.contacts.handler.enterprise.SetMasterEnterHandler;
import com.welrozo.contacts.handler.friend.AcceptUserApplyFriendHandler;
import com.welrozo.contacts.handler.friend.AddFriendGroupHandler;
import com.welrozo.contacts.handler.friend.ApplyForFriendHandler;
import com.welrozo.contacts.handler.friend.EditFriendAliasHandler;
import com.welrozo.contacts.handler.friend.EditFriendGroupHandler;
import com.welrozo.contacts.handler.friend.GetFriendHandler;
import com.welrozo.contacts.handler.friend.GetFriendInfoHandler;
import com.welrozo.contacts.handler.friend.IsFriendHandler;
import com.welrozo.contacts.handler.friend.RefuseUserApplyFriendHandler;
import com.welrozo.contacts.handler.friend.RemoveFriendGroupHandler;
import com.welrozo.contacts.handler.friend.RemoveFriendHandler;
import com.welrozo.contacts.handler.friend.SearchFriendHandler;
import com.welrozo.contacts.handler.friend.SortFriendGroupHandler;
import com.welrozo.contacts.handler.friend.TransferFriendToGroupHandler;
import com.welrozo.contacts.handler.group.AcceptGroupInviteHandler;
import com.welrozo.contacts.handler.group.AccesptUserApplyGroupHandler;
import com.welrozo.contacts.handler.group.AddBlackListHandler;
import com.welrozo.contacts.handler.group.AddGroupHandler;
import com.welrozo.contacts.handler.group.AddWhiteListHandler;
import com.welrozo.contacts.handler.group.ApplyGroupHandler;
import com.welrozo.contacts.handler.group.CancelManagerHandler;
import com.welrozo.contacts.handler.group.CancelReminderHandler;
import com.welrozo.contacts.handler.group.CloseGroupInvitationHandler;
import com.welrozo.contacts.handler.group.DissolveGroupHandler;
import com.welrozo.contacts.handler.group.EditGroupAttributeHandler;
import com.welrozo.contacts.handler.group.EditGroupAvatarHandler;
import com.welrozo.contacts.handler.group.EditGroupBulletinHandler;
import com.welrozo.contacts.handler.group.EditGroupIdentityVerifyHandler;
import com.welrozo.contacts.handler.group.EditGroupNameHandler;
import com.welrozo.contacts.handler.group.EditGroupSynopsisHandler;
import com.welrozo.contacts.handler.group.ForbidTalkGroupHandler;
import com.welrozo.contacts.handler.group.ForbidTalkGroupUserHandler;
import com.welrozo.contacts.handler.group.GetGroupByMembersHandler;
import com.welrozo.contacts.handler.group.GetGroupInfoHandler;
import com.welrozo.contacts.handler.group.GetGroupsInfoBlockHandler;
import com.welrozo.contacts.handler.group.GetGroupsInfoHandler;
import com.welrozo.contacts.handler.group.GetGroupsMembersInfoHandler;
import com.welrozo.contacts.handler.group.GroupConversationPermissionHandler;
import com.welrozo.contacts.handler.group.GroupMemberHandler;
import com.welrozo.contacts.handler.group.GroupMembersHandler;
import com.welrozo.contacts.handler.group.GroupNoticeActionSetHandler;
import com.welrozo.contacts.handler.group.GroupPublicInfoHandler;
import com.welrozo.contacts.handler.group.GroupPublicInfosHandler;
import com.welrozo.contacts.handler.group.GroupTalkStatusHandler;
import com.welrozo.contacts.handler.group.GroupsMembersHandler;
import com.welrozo.contacts.handler.group.InviteGroupsHandler;
import com.welrozo.contacts.handler.group.InviteUserJoinGroupHandler;
import com.welrozo.contacts.handler.group.OpenGroupInvitationHandler;
import com.welrozo.contacts.handler.group.QuitGroupHandler;
import com.welrozo.contacts.handler.group.RefuseGroupInviteHandler;
import com.welrozo.contacts.handler.group.RefuseUserApplyGroupHandler;
import com.welrozo.contacts.handler.group.RemoveBlackListHandler;
import com.welrozo.contacts.handler.group.RemoveMenberFromGroupHandler;
import com.welrozo.contacts.handler.group.RemoveWhiteListHandler;
import com.welrozo.contacts.handler.group.SearchGroupHandler;
import com.welrozo.contacts.handler.group.SetForbidTalkGroupHandler;
import com.welrozo.contacts.handler.group.SetGroupAliasHandler;
import com.welrozo.contacts.handler.group.SetupManagerHandler;
import com.welrozo.contacts.handler.group.SetupReminderHandler;
import com.welrozo.contacts.handler.group.UpdateJoinGroupNotifyStatusHandler;
import com.welrozo.contacts.handler.group.UpdateLeaveGroupNotifyStatusHandler;
import com.welrozo.contacts.handler.group.UpgradeToInternalGroupHandler;
import com.welrozo.contacts.handler.group.UserGroupsHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;

/**
 * Adds only routing on top of AActionWrapper. Each public method differs from the others only in
 * the handler class it creates and in which of the two inherited request methods it calls.
 */
public class ContactsActionWrapper extends AActionWrapper {

    /**
     * Requires an ILocalAction rather than the wider type the base class may accept. This is what
     * lets getContactLocalAction cast mIAction back to ILocalAction without failing for objects
     * built through this constructor.
     */
    public ContactsActionWrapper(ILocalAction action) {
        // Passes the action straight to the AActionWrapper constructor; this class keeps no copy
        // of it.
        super(action);
    }

    /**
     * Gives typed access to the action held by the base class. No method in this class calls it.
     */
    private ILocalAction getContactLocalAction() {
        // mIAction is inherited. If it ever held an object that is not an ILocalAction, this cast
        // would throw ClassCastException.
        return (ILocalAction)mIAction;
    }

    //获取好友
    public AsyncOperationCallbackReqIdTask getFriends(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Neither mark nor receiver is checked here; both go unchanged to the inherited method, so
        // any null handling happens there. Every call creates a new GetFriendHandler, so two calls
        // never share a handler instance.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetFriendHandler());
    }

    //获取好友信息
    public AsyncOperationCallbackReqIdTask getFriendInfo(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Same route as getFriends; only the handler class differs, GetFriendInfoHandler instead
        // of GetFriendHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetFriendInfoHandler());
    }

    //申请好友
    public AsyncOperationCallbackReqIdTask applyForFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Begins a friend request exchange that acceptUserApplyFriend and refuseUserApplyFriend
        // complete. All three use the same CallbackReqId route and differ only in handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ApplyForFriendHandler());
    }

    //同意好友申请
    public AsyncOperationCallbackReqIdTask acceptUserApplyFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Pairs with refuseUserApplyFriend. Both take the same parameters, so the mark alone must
        // carry whatever identifies the request being answered.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AcceptUserApplyFriendHandler());
    }

    //拒绝好友申请
    public AsyncOperationCallbackReqIdTask refuseUserApplyFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Mirror of acceptUserApplyFriend, using RefuseUserApplyFriendHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RefuseUserApplyFriendHandler());
    }

    //判断是否是好友
    public AsyncOperationCallbackReqIdTask isFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // The answer reaches the caller through receiver and not as a return value. The returned
        // task object is the only thing available synchronously.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new IsFriendHandler());
    }

    //删除好友
    public AsyncOperationCallbackReqIdTask removeFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Uses the same delegation as the other friend methods, with a new RemoveFriendHandler per
        // call.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveFriendHandler());
    }

    //设置好友别名
    public AsyncOperationCallbackReqIdTask editFriendAlias(final ContactsTaskMark mark, final IResultReceiver receiver){
        // The new alias must travel inside mark, because the method has no other parameter for it.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditFriendAliasHandler());
    }

    //搜索好友
    public AsyncOperationCallbackReqIdTask searchFriend(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Search input is likewise carried only by mark. This wrapper adds no filtering or paging
        // of its own.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SearchFriendHandler());
    }

    //添加好友分组
    public AsyncOperationCallbackReqIdTask addFriendGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // First of five friend-group methods, addFriendGroup through transferFriendToGroup, that
        // share this exact shape.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddFriendGroupHandler());
    }

    //编辑好友分组
    public AsyncOperationCallbackReqIdTask editFriendGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Differs from addFriendGroup only in passing EditFriendGroupHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditFriendGroupHandler());
    }

    //删除好友分组
    public AsyncOperationCallbackReqIdTask removeFriendGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The handler is created per call, so removing one friend group leaves no handler state
        // behind for the next request.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveFriendGroupHandler());
    }

    //排序好友分组
    public AsyncOperationCallbackReqIdTask sortFriendGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The ordering data must be packed into mark, since the wrapper passes nothing else
        // through.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SortFriendGroupHandler());
    }

    //转移好友到分组
    public AsyncOperationCallbackReqIdTask transferFriendToGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Last friend-group operation; it uses TransferFriendToGroupHandler on the CallbackReqId
        // route.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new TransferFriendToGroupHandler());
    }

    /**
     * 获取用户所有群组
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getUserGroups(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Group operations start here and use the same inherited request method as the friend
        // ones.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new UserGroupsHandler());
    }

    /**
     * 获取单群多用户信息(群成员列表)
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupMembers(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Differs from getGroupsMembers only in its handler, GroupMembersHandler versus
        // GroupsMembersHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupMembersHandler());
    }

    /**
     * 获取多群多用户信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupsMembers(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GroupsMembersHandler on the CallbackReqId route. getGroupsMembersInfo, which
        // carries the same original comment, instead uses GetGroupsMembersInfoHandler on the plain
        // route and returns an AsyncOperationTask.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupsMembersHandler());
    }

    /**
     * 获取单群单用户信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupMember(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Completes the member lookups alongside getGroupMembers and getGroupsMembers; only
        // GroupMemberHandler differs.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupMemberHandler());
    }

    /**
     * 新建群组
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask addGroup(ContactsTaskMark mark, final IResultReceiver receiver) {
        // mark is not declared final here, unlike in the other methods. No anonymous class
        // captures it, so the behaviour is the same.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddGroupHandler());
    }

    /**
     * 获取单群信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Sibling of getGroupsInfo; the two differ only in handler class.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetGroupInfoHandler());
    }

    /**
     * 获取多群信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupsInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Contrast with getGroupsInfoBlock, which uses GetGroupsInfoBlockHandler and returns an
        // AsyncOperationTask rather than an AsyncOperationCallbackReqIdTask.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetGroupsInfoHandler());
    }

    /**
     * 获取单群公分组信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupPublicInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GroupPublicInfoHandler. The plural form getGroupPublicInfos differs only by
        // handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupPublicInfoHandler());
    }

    /**
     * 获取多群公分组信息
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupPublicInfos(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Same route as getGroupPublicInfo, with GroupPublicInfosHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupPublicInfosHandler());
    }

    /**
     * 申请加入群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask applyUserJoinGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The public name says applyUserJoinGroup, but the handler passed is ApplyGroupHandler.
        // Changing either one does not affect the other.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ApplyGroupHandler());
    }

    /**
     * 同意用户申请群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask acceptUserApplyGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The handler class is AccesptUserApplyGroupHandler, exactly as imported. It pairs with
        // refuseUserApplyGroup.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AccesptUserApplyGroupHandler());
    }

    /**
     * 拒绝用户申请群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask refuseUserApplyGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Mirror of acceptUserApplyGroup, using RefuseUserApplyGroupHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RefuseUserApplyGroupHandler());
    }

    /**
     * 退群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask quitGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses the same CallbackReqId route as every other group mutation, with QuitGroupHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new QuitGroupHandler());
    }

    /**
     * 解散群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask dissolveGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Passes a new DissolveGroupHandler. This wrapper does no permission or ownership checks
        // of its own.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new DissolveGroupHandler());
    }

    /**
     * 单群单用户邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask inviteUserJoinGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Single-user invite. Compare inviteUsersJoinGroup, which routes through
        // InviteGroupsHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new InviteUserJoinGroupHandler());
    }

    /**
     * 单群多用户邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask inviteUsersJoinGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The handler passed is InviteGroupsHandler, not a handler named after users. Callers get
        // whatever that class does.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new InviteGroupsHandler());
    }

    /**
     * 接受入群邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask acceptGroupInviteUser(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Pairs with refuseGroupInviteUser; the two differ only in handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AcceptGroupInviteHandler());
    }

    /**
     * 拒绝入群邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask refuseGroupInviteUser(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Mirror of acceptGroupInviteUser, using RefuseGroupInviteHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RefuseGroupInviteHandler());
    }

    /**
     * 移除群成员
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask removeMemberFromGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The handler class is RemoveMenberFromGroupHandler as imported. The public method name
        // spells member normally.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveMenberFromGroupHandler());
    }

    /**
     * 设置管理员
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask setupManager(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Pairs with cancelManager. Both routes are identical except for the handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SetupManagerHandler());
    }

    /**
     * 取消管理员
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask cancelManager(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses CancelManagerHandler on the same route as setupManager.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CancelManagerHandler());
    }

    /**
     * 开启入群邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask openGroupInvitation(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with closeGroupInvitation; only the handler class separates them.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new OpenGroupInvitationHandler());
    }

    /**
     * 关闭入群邀请
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask closeGroupInvitation(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses CloseGroupInvitationHandler, the counterpart of openGroupInvitation.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CloseGroupInvitationHandler());
    }

    /**
     * 设置提醒
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask setupReminder(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with cancelReminder, using SetupReminderHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SetupReminderHandler());
    }

    /**
     * 取消提醒
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask cancelReminder(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses CancelReminderHandler on the same route as setupReminder.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CancelReminderHandler());
    }

    /**
     * 编辑群名称
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupName(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The first of several group edits, editGroupName through editGroupAttribute. Each carries
        // its new value only inside mark.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupNameHandler());
    }

    /**
     * 编辑群简介
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupSynopsis(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Same shape as editGroupName, with EditGroupSynopsisHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupSynopsisHandler());
    }

    /**
     * 编辑群公告
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupBulletin(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Same shape, with EditGroupBulletinHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupBulletinHandler());
    }

    /**
     * 编辑群验证标识
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupIdentityVerification(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The public name ends in Verification, while the handler is
        // EditGroupIdentityVerifyHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupIdentityVerifyHandler());
    }

    /**
     * 编辑群头像
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupAvatar(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Any avatar data must be reachable from mark. This method accepts no stream or file
        // argument.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupAvatarHandler());
    }

    /**
     * 升级内部群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask upgradeToInternalGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Delegates with a new UpgradeToInternalGroupHandler on the CallbackReqId route.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new UpgradeToInternalGroupHandler());
    }

    /**
     * 编辑群属性
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask editGroupAttribute(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Ends the run of group edits, using EditGroupAttributeHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditGroupAttributeHandler());
    }

    /**
     * 设置群别名
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask setGroupAlias(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses SetGroupAliasHandler. It takes the same parameters as editFriendAlias but a
        // different handler package.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SetGroupAliasHandler());
    }

    /**
     * 搜索群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask searchGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Search terms travel in mark, as in searchFriend, but through SearchGroupHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SearchGroupHandler());
    }

    /**
     * 禁言群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask forbidTalkGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // One of three talk-restriction methods, with forbidTalkGroupUser and setForbidTalkGroup.
        // They differ only by handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ForbidTalkGroupHandler());
    }

    /**
     * 禁言群用户
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask forbidTalkGroupUser(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses ForbidTalkGroupUserHandler on the same route as forbidTalkGroup.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ForbidTalkGroupUserHandler());
    }

    /**
     * 设置禁言群
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask setForbidTalkGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Distinct from forbidTalkGroup here only through SetForbidTalkGroupHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SetForbidTalkGroupHandler());
    }

    /**
     * 添加群成员为黑名单用户
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask addBlacklist(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with removeBlacklist, using AddBlackListHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddBlackListHandler());
    }

    /**
     * 移除群成员为黑名单用户
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask removeBlacklist(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RemoveBlackListHandler, the counterpart of addBlacklist.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveBlackListHandler());
    }

    /**
     * 添加群成员为白名单用户
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask addWhitelist(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with removeWhitelist, using AddWhiteListHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddWhiteListHandler());
    }

    /**
     * 移除群成员为白名单用户
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask removeWhitelist(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RemoveWhiteListHandler, the counterpart of addWhitelist.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveWhiteListHandler());
    }

    /**
     * 获取群是否允许聊天
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getUserTalkStatusGroup(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The public name getUserTalkStatusGroup maps to GroupTalkStatusHandler. The status comes
        // back through receiver.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupTalkStatusHandler());
    }

    /**
     * 获取群对话权限
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupConversationPermission(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GroupConversationPermissionHandler. The result is delivered asynchronously through
        // receiver.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupConversationPermissionHandler());
    }

    /**
     * 更新入群通知状态
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask updateJoinGroupNotificationStatus(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with updateLeaveGroupNotificationStatus. The two differ only in handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new UpdateJoinGroupNotifyStatusHandler());
    }

    /**
     * 更新离群通知状态
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask updateLeaveGroupNotificationStatus(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses UpdateLeaveGroupNotifyStatusHandler, the counterpart of the join-notification
        // update.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new UpdateLeaveGroupNotifyStatusHandler());
    }

    /**
     * 通过用户查询群组
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupByMembers(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The member list to match on must be carried by mark.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetGroupByMembersHandler());
    }

    /**
     * 获取群通知状态
     * ContactsTaskMark：任务标识
     */
    public AsyncOperationCallbackReqIdTask getGroupNoticeSets(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The name getGroupNoticeSets maps to GroupNoticeActionSetHandler. This is the last group
        // method on the CallbackReqId route.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GroupNoticeActionSetHandler());
    }

    //获取多群多用户信息
    public AsyncOperationTask getGroupsMembersInfo(final ContactsTaskMark mark, final IResultReceiver receiver){
        // First of ten methods that call requestTakeoverExistTask and return an
        // AsyncOperationTask. Callers must not assume the CallbackReqId task type for these.
        return requestTakeoverExistTask(mark, receiver, new GetGroupsMembersInfoHandler());
    }

    //获取多群信息
    public AsyncOperationTask getGroupsInfoBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Returns an AsyncOperationTask. getGroupsInfo, with the same original comment, returns an
        // AsyncOperationCallbackReqIdTask through GetGroupsInfoHandler.
        return requestTakeoverExistTask(mark, receiver, new GetGroupsInfoBlockHandler());
    }

    //判断用户是否在同一企业
    public AsyncOperationTask isInSameEnter(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Enterprise queries on the plain route begin here and run through
        // getUserDepartmentsBlock.
        return requestTakeoverExistTask(mark, receiver, new IsInSameEnterHandler());
    }

    //判断企业中是否存在用户
    public AsyncOperationTask isEnterExistsUser(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Uses IsEnterExistsUserHandler on the plain route. The yes-or-no result comes back
        // through receiver.
        return requestTakeoverExistTask(mark, receiver, new IsEnterExistsUserHandler());
    }

    //判断部门中是否存在用户
    public AsyncOperationTask isDepartmentExistsUser(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Same shape as isEnterExistsUser, but with IsDepartmentExistsUserHandler.
        return requestTakeoverExistTask(mark, receiver, new IsDepartmentExistsUserHandler());
    }

    //获取多企业部分信息
    public AsyncOperationTask getEnterInfoBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Plain-route counterpart in shape to getEnterInfo, which uses GetEnterInfoHandler on the
        // CallbackReqId route.
        return requestTakeoverExistTask(mark, receiver, new GetEnterInfoBlockHandler());
    }

    //获取多个部门部分信息
    public AsyncOperationTask getDepartmentInfoBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Uses GetDepartmentInfoBlockHandler. getDepartmentInfo uses a different handler and task
        // type.
        return requestTakeoverExistTask(mark, receiver, new GetDepartmentInfoBlockHandler());
    }

    //获取多个用户部分信息
    public AsyncOperationTask getEnterUserInfoBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Uses GetEnterUserInfoBlockHandler, compared with the CallbackReqId methods
        // getEnterUserInfo and getEnterUserInfos.
        return requestTakeoverExistTask(mark, receiver, new GetEnterUserInfoBlockHandler());
    }

    //获取上级部门列表信息
    public AsyncOperationTask getParentDepartmentsBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Delegates with GetParentDepartmentsBlockHandler on the plain route.
        return requestTakeoverExistTask(mark, receiver, new GetParentDepartmentsBlockHandler());
    }

    //获取用户的部门列表
    public AsyncOperationTask getUserDepartmentsBlock(final ContactsTaskMark mark, final IResultReceiver receiver){
        // Last method on the plain route. Everything after it goes back to
        // requestTakeoverExistTaskCallbackReqId.
        return requestTakeoverExistTask(mark, receiver, new GetUserDepartmentsBlockHandler());
    }

    //获取用户加入的企业
    public AsyncOperationCallbackReqIdTask getUserEnters(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Returns to the CallbackReqId route for the remaining enterprise operations, starting
        // with GetUserEntersHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetUserEntersHandler());
    }

    //用户是否可以创建企业
    public AsyncOperationCallbackReqIdTask canCreateEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired in shape with canJoinEnter. Both are checks that answer through receiver.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CanCreateEnterHandler());
    }

    //用户是否可以加入企业
    public AsyncOperationCallbackReqIdTask canJoinEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses CanJoinEnterHandler on the same route as canCreateEnter.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CanJoinEnterHandler());
    }

    //获取企业全量信息
    public AsyncOperationCallbackReqIdTask getEnterFull(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetEnterFullHandler. getEnterInfo differs only by handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetEnterFullHandler());
    }

    //获取企业信息
    public AsyncOperationCallbackReqIdTask getEnterInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // CallbackReqId sibling of getEnterInfoBlock, which returns an AsyncOperationTask.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetEnterInfoHandler());
    }

    //获取部门树
    public AsyncOperationCallbackReqIdTask getDepartmentTree(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Delegates with a fresh GetDepartmentTreeHandler on each call.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetDepartmentTreeHandler());
    }

    //获取企业公用信息
    public AsyncOperationCallbackReqIdTask getEnterPublicInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetEnterPublicInfoHandler on the CallbackReqId route.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetEnterPublicInfoHandler());
    }

    //获取部门信息
    public AsyncOperationCallbackReqIdTask getDepartmentInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // CallbackReqId sibling of getDepartmentInfoBlock.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetDepartmentInfoHandler());
    }

    //获取企业成员信息
    public AsyncOperationCallbackReqIdTask getEnterUserInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Shares its original comment with getEnterUserInfos. The two differ only in handler,
        // GetEnterUserInfoHandler versus GetEnterUserInfosHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetEnterUserInfoHandler());
    }

    //获取企业成员信息
    public AsyncOperationCallbackReqIdTask getEnterUserInfos(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetEnterUserInfosHandler; otherwise identical to getEnterUserInfo.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetEnterUserInfosHandler());
    }

    //获取成员的部门成员
    public AsyncOperationCallbackReqIdTask getDeptMembers(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetDeptMembersHandler. The two getDeptMemberInfo methods that follow use different
        // handlers.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetDeptMembersHandler());
    }

    //获取部门成员信息
    public AsyncOperationCallbackReqIdTask getDeptMemberInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Shares its original comment with getDeptMemberInfos. The handlers differ,
        // GetDeptMemberInfoHandler versus GetDeptMemberInfosHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetDeptMemberInfoHandler());
    }

    //获取部门成员信息
    public AsyncOperationCallbackReqIdTask getDeptMemberInfos(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetDeptMemberInfosHandler; otherwise the same as getDeptMemberInfo.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetDeptMemberInfosHandler());
    }

    //获取多个用户的共同企业
    public AsyncOperationCallbackReqIdTask getMutualEnterprise(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // The set of users must be carried in mark, since there is no list parameter.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetMutualEnterpriseHandler());
    }

    //获取用户共同企业的用户信息
    public AsyncOperationCallbackReqIdTask getMutualEnterInfos(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses GetMutualEnterInfosHandler on the same route as getMutualEnterprise.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new GetMutualEnterInfosHandler());
    }

    //编辑企业信息
    public AsyncOperationCallbackReqIdTask editEnterInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // First enterprise mutation. Like every method here, it reports only through receiver and
        // the returned task.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditEnterInfoHandler());
    }

    //新建企业
    public AsyncOperationCallbackReqIdTask createEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Delegates with CreateEnterHandler. This wrapper does not call canCreateEnter first, so
        // any such check is left to the caller or the handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CreateEnterHandler());
    }

    //企业邀请用户入企业
    public AsyncOperationCallbackReqIdTask inviteUserJoinEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Single-user enterprise invite. inviteUsersJoinEnter differs only by handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new InviteUserJoinEnterHandler());
    }

    //企业邀请多个用户入企业
    public AsyncOperationCallbackReqIdTask inviteUsersJoinEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses InviteUsersJoinEnterHandler, the counterpart of inviteUserJoinEnter.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new InviteUsersJoinEnterHandler());
    }

    //同意企业邀请
    public AsyncOperationCallbackReqIdTask acceptEnterInvite(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with refuseEnterInvite, using AcceptEnterInviteHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AcceptEnterInviteHandler());
    }

    //拒绝企业邀请
    public AsyncOperationCallbackReqIdTask refuseEnterInvite(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RefuseEnterInviteHandler, the counterpart of acceptEnterInvite.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RefuseEnterInviteHandler());
    }

    //申请用户入企业
    public AsyncOperationCallbackReqIdTask applyUserJoinEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Starts the join-request exchange that acceptUserJoin and refuseUserJoin answer.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ApplyUserJoinEnterHandler());
    }

    //允许用户加入企业
    public AsyncOperationCallbackReqIdTask acceptUserJoin(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with refuseUserJoin, using AcceptUserJoinHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AcceptUserJoinHandler());
    }

    //拒绝用户加入企业
    public AsyncOperationCallbackReqIdTask refuseUserJoin(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RefuseUserJoinHandler, the counterpart of acceptUserJoin.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RefuseUserJoinHandler());
    }

    //从用户逐出指定的企业
    public AsyncOperationCallbackReqIdTask leaveEnterFromUser(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with leaveEnterFromEnter. The two share parameters and differ only in handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new LeaveEnterFromUserHandler());
    }

    //逐出企业的指定成员
    public AsyncOperationCallbackReqIdTask leaveEnterFromEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses LeaveEnterFromEnterHandler, the counterpart of leaveEnterFromUser.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new LeaveEnterFromEnterHandler());
    }

    //添加部门
    public AsyncOperationCallbackReqIdTask addDepartment(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // First of three department methods, add, edit and remove, that differ only by handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddDepartmentHandler());
    }

    //编辑部门
    public AsyncOperationCallbackReqIdTask editDepartment(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses EditDepartmentHandler on the same route as addDepartment.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditDepartmentHandler());
    }

    //移除部门
    public AsyncOperationCallbackReqIdTask removeDepartment(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RemoveDepartmentHandler, with a new handler for each call.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveDepartmentHandler());
    }

    //部门中添加成员
    public AsyncOperationCallbackReqIdTask addUserToDept(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Paired with removeUserFromDept, using AddUserToDeptHandler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new AddUserToDeptHandler());
    }

    //编辑企业中成员信息
    public AsyncOperationCallbackReqIdTask editEnterUserInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses EditEnterUserInfoHandler. editDeptUserInfo differs only by handler.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditEnterUserInfoHandler());
    }

    //从部门中移除成员
    public AsyncOperationCallbackReqIdTask removeUserFromDept(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses RemoveUserFromDeptHandler, the counterpart of addUserToDept.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new RemoveUserFromDeptHandler());
    }

    //编辑部门中用户信息
    public AsyncOperationCallbackReqIdTask editDeptUserInfo(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Uses EditDeptUserInfoHandler, sibling of editEnterUserInfo.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditDeptUserInfoHandler());
    }

    //设置主企业
    public AsyncOperationCallbackReqIdTask setMasterEnter(final ContactsTaskMark mark, final IResultReceiver receiver) {
        // Last operation in the class. It uses SetMasterEnterHandler on the CallbackReqId route.
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new SetMasterEnterHandler());
    }
}
