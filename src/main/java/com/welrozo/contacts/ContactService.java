/*
 * Exposes the contacts operations for friends, groups, Enter and departments as one facade over a
 * ContactModule that this service builds in doInitModule. Every request method takes the same two
 * steps: it asks the module's task mark pool to build a ContactsTaskMark from the call's
 * arguments, then hands that mark and the caller's IResultReceiver to the module's action wrapper
 * and returns the task the wrapper gives back. The wrapper never sees the raw arguments, only the
 * mark, so each pool method and its wrapper method work as a pair, and they share a name in every
 * case except getGroupsInfoBlock. The class keeps no fields of its own and reaches the module
 * through getModule() on every call. The methods from the Block marker up to getUserEnters return
 * AsyncOperationTask, while all the others return AsyncOperationCallbackReqIdTask.
 */
package com.welrozo.contacts;

import com.welrozo.contacts.observer.EnterObservable;
import com.welrozo.contacts.observer.FriendObservable;
import com.welrozo.contacts.observer.GroupObservable;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.AddDepartmentResponse;
import com.welrozo.contacts.result.enterprise.CreateEnterResponse;
import com.welrozo.contacts.result.enterprise.DepartmentInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.EnterUserInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentInfoResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.result.enterprise.GetDeptMemberInfoResponse;
import com.welrozo.contacts.result.enterprise.GetDeptMemberInfosResponse;
import com.welrozo.contacts.result.enterprise.GetDeptMembersResponse;
import com.welrozo.contacts.result.enterprise.GetEnterFullResponse;
import com.welrozo.contacts.result.enterprise.GetEnterInfoResponse;
import com.welrozo.contacts.result.enterprise.GetEnterPublicInfoResponse;
import com.welrozo.contacts.result.enterprise.GetEnterUserInfoResponse;
import com.welrozo.contacts.result.enterprise.GetEnterUserInfosResponse;
import com.welrozo.contacts.result.enterprise.GetMutualEnterInfosResponse;
import com.welrozo.contacts.result.enterprise.GetMutualEnterpriseResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.enterprise.InviteUsersJoinEnterResponse;
import com.welrozo.contacts.result.enterprise.ParentDepartmentsBlockResponse;
import com.welrozo.contacts.result.enterprise.UserDepartmentsBlockResponse;
import com.welrozo.contacts.result.friend.AddFriendGroupResponse;
import com.welrozo.contacts.result.friend.GetFriendInfoResponse;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.result.friend.SearchFriendResponse;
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
import com.welrozo.contacts.result.group.GroupPublicInfoResponse;
import com.welrozo.contacts.result.group.GroupTalkStatusResponse;
import com.welrozo.contacts.result.group.InviteGroupsResponse;
import com.welrozo.contacts.result.group.SearchGroupResponse;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.UCSInviteUsersArgs;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendGroup;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;

import java.util.ArrayList;
import java.util.List;

public class ContactService extends AService<ContactModule> {

    /**
     * Builds the ContactModule whose task mark pool, action wrapper and three observables every
     * other method reaches through getModule(). It takes no arguments and creates a new instance
     * each time it runs.
     */
    @Override
    protected ContactModule doInitModule() {
        return new ContactModule();
    }

    /**
     * The body is empty, so the service does no setup of its own at this point. Every request
     * method relies only on what the module from doInitModule provides.
     */
    @Override
    protected void doInitService() {

    }

    /**
     * Passes the module's friend observable through without wrapping or caching it, so every call
     * asks getModule() again.
     */
    public FriendObservable getFriendObservable() {
        return getModule().getFriendObservable();
    }

    /**
     * Works like getFriendObservable but returns the module's group observable, with no state kept
     * in this class.
     */
    public GroupObservable getGroupObservable() {
        return getModule().getGroupObservable();
    }

    /**
     * Works like the other two observable getters and returns the module's EnterObservable
     * unchanged.
     */
    public EnterObservable getEnterObservable() {
        return getModule().getEnterObservable();
    }

    /**
     * Takes no request arguments, so the pool builds the mark from nothing. The receiver goes only
     * to the wrapper and never to the pool, as in every method here.
     */
    public AsyncOperationCallbackReqIdTask getFriends(IResultReceiver<GetFriendResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getFriends();
        return getModule().getActionWrapper().getFriends(mark, receiver);
    }

    /**
     * The mark carries only userId. The receiver is typed to GetFriendInfoResponse, so the
     * wrapper's answer reaches the caller already in that form.
     */
    public AsyncOperationCallbackReqIdTask getFriendInfo(int userId,IResultReceiver<GetFriendInfoResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getFriendInfo(userId);
        return getModule().getActionWrapper().getFriendInfo(mark, receiver);
    }

    /**
     * Sends remark and groupId in the same mark as userId and keeps the parameter order when
     * calling the pool. groupId is an int here, while the accept and refuse calls below identify
     * the application by a String applyId.
     */
    public AsyncOperationCallbackReqIdTask applyForFriend(int userId, String remark, int groupId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().applyForFriend(userId, remark, groupId);
        return getModule().getActionWrapper().applyForFriend(mark, receiver);
    }

    /**
     * The pool receives applyId, fromUserId and groupId in that order, matching the parameters.
     * The answer is a plain BaseContactsResponse with no typed payload.
     */
    public AsyncOperationCallbackReqIdTask acceptUserApplyFriend(String applyId, int fromUserId, int groupId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().acceptUserApplyFriend(applyId, fromUserId, groupId);
        return getModule().getActionWrapper().acceptUserApplyFriend(mark, receiver);
    }

    /**
     * move2Black is a boolean carried next to remark. Both travel to the pool after applyId and
     * userId, and this class checks neither of them.
     */
    public AsyncOperationCallbackReqIdTask refuseUserApplyFriend(String applyId,int userId,boolean move2Black,String remark,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().refuseUserApplyFriend(applyId,userId, move2Black, remark);
        return getModule().getActionWrapper().refuseUserApplyFriend(mark, receiver);
    }

    /**
     * Needs only the userId. The answer comes back as an untyped BaseContactsResponse, not the
     * BaseContactsResponse<Boolean> that isEnterExistsUser uses further down.
     */
    public AsyncOperationCallbackReqIdTask isFriend(int userId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().isFriend(userId);
        return getModule().getActionWrapper().isFriend(mark, receiver);
    }

    /**
     * needCleanMessage is passed through as given. This class does not act on it before the mark
     * is built.
     */
    public AsyncOperationCallbackReqIdTask removeFriend(int userId,boolean needCleanMessage,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeFriend(userId, needCleanMessage);
        return getModule().getActionWrapper().removeFriend(mark, receiver);
    }

    /**
     * alias goes to the pool without any null or empty check here.
     */
    public AsyncOperationCallbackReqIdTask editFriendAlias(int userId, String alias,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editFriendAlias(userId, alias);
        return getModule().getActionWrapper().editFriendAlias(mark, receiver);
    }

    /**
     * keyword is forwarded unchanged, and the results come back typed as SearchFriendResponse.
     */
    public AsyncOperationCallbackReqIdTask searchFriend(String keyword, IResultReceiver<SearchFriendResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().searchFriend(keyword);
        return getModule().getActionWrapper().searchFriend(mark, receiver);
    }

    /**
     * Among the friend-group calls, only this one has a response type of its own,
     * AddFriendGroupResponse. Editing, removing and sorting groups all answer with
     * BaseContactsResponse.
     */
    public AsyncOperationCallbackReqIdTask addFriendGroup(String name,IResultReceiver<AddFriendGroupResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().addFriendGroup(name);
        return getModule().getActionWrapper().addFriendGroup(mark, receiver);
    }

    /**
     * groupId identifies the friend group to rename, and name is sent as given.
     */
    public AsyncOperationCallbackReqIdTask editFriendGroup(int groupId, String name,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editFriendGroup(groupId, name);
        return getModule().getActionWrapper().editFriendGroup(mark, receiver);
    }

    /**
     * Only the groupId goes into the mark.
     */
    public AsyncOperationCallbackReqIdTask removeFriendGroup(int groupId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeFriendGroup(groupId);
        return getModule().getActionWrapper().removeFriendGroup(mark, receiver);
    }

    /**
     * The pool receives the same list object the caller passed. The order of its UCSFriendGroup
     * entries is the data this call carries.
     */
    public AsyncOperationCallbackReqIdTask sortFriendGroup(ArrayList<UCSFriendGroup> groups,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().sortFriendGroup(groups);
        return getModule().getActionWrapper().sortFriendGroup(mark, receiver);
    }

    /**
     * The pool receives groupId before userId, the reverse of this method's parameter order, so
     * any change to either signature must keep the two orders matched. For example,
     * transferFriendToGroup(7, 3, r) calls the pool with (3, 7).
     */
    public AsyncOperationCallbackReqIdTask transferFriendToGroup(int userId, int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().transferFriendToGroup(groupId, userId);
        return getModule().getActionWrapper().transferFriendToGroup(mark, receiver);
    }

    /**
     * Like getFriends, it takes no arguments, and the answer is typed as UserGroupsResponse.
     */
    public AsyncOperationCallbackReqIdTask getUserGroups(IResultReceiver<UserGroupsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getUserGroups();
        return getModule().getActionWrapper().getUserGroups(mark, receiver);
    }

    /**
     * page and includeAll go straight into the mark. This class does no range check on page, so
     * zero or negative values reach the pool unchanged.
     */
    public AsyncOperationCallbackReqIdTask getGroupMembers(int groupId, int page, boolean includeAll, IResultReceiver<GroupMembersResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupMembers(groupId, page, includeAll);
        return getModule().getActionWrapper().getGroupMembers(mark, receiver);
    }

    /**
     * The mark holds groupId and then userId. The answer is a single GroupMemberResponse, not the
     * list form used by getGroupMembers.
     */
    public AsyncOperationCallbackReqIdTask getGroupMember(int groupId,int userId,IResultReceiver<GroupMemberResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupMember(groupId, userId);
        return getModule().getActionWrapper().getGroupMember(mark, receiver);
    }

    /**
     * Passes six values to the pool in signature order: name, isPublic, verifyType, joinVerify,
     * photo, userIds. userIds is the caller's own list, and nothing here checks it for null.
     */
    public AsyncOperationCallbackReqIdTask addGroup(String name, boolean isPublic, int verifyType, boolean joinVerify, String photo,ArrayList<Integer> userIds, IResultReceiver<AddGroupResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().addGroup(name,isPublic,verifyType,joinVerify,photo,userIds);
        return getModule().getActionWrapper().addGroup(mark, receiver);
    }

    /**
     * The mark holds one groupId, and the answer is typed as GetGroupInfoResponse.
     */
    public AsyncOperationCallbackReqIdTask getGroupInfo(int groupId, IResultReceiver<GetGroupInfoResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupInfo(groupId);
        return getModule().getActionWrapper().getGroupInfo(mark, receiver);
    }


    /**
     * Shares its pool method with getGroupsInfoBlock below, so both build the same mark. Only the
     * wrapper method and the returned task type differ.
     */
    public AsyncOperationCallbackReqIdTask getGroupsInfo(ArrayList<Integer> groupIds, IResultReceiver<GetGroupsInfoResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupsInfo(groupIds);
        return getModule().getActionWrapper().getGroupsInfo(mark, receiver);
    }

    /**
     * Uses a separate pool and wrapper pair from getGroupInfo, and the answer is typed as
     * GroupPublicInfoResponse.
     */
    public AsyncOperationCallbackReqIdTask getGroupPublicInfo(int groupId,IResultReceiver<GroupPublicInfoResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupPublicInfo(groupId);
        return getModule().getActionWrapper().getGroupPublicInfo(mark, receiver);
    }

    /**
     * Returns a typed ApplyGroupResponse, while the accept and refuse calls that follow answer
     * with BaseContactsResponse.
     */
    public AsyncOperationCallbackReqIdTask applyUserJoinGroup(int groupId, String remark,IResultReceiver<ApplyGroupResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().applyUserJoinGroup(groupId, remark);
        return getModule().getActionWrapper().applyUserJoinGroup(mark, receiver);
    }


    /**
     * The parameters are ordered groupId, applyId, fromUserId, while the friend version
     * acceptUserApplyFriend starts with applyId. Each passes its values to its own pool method in
     * its own order.
     */
    public AsyncOperationCallbackReqIdTask acceptUserApplyGroup(int groupId, String applyId,int fromUserId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().acceptUserApplyGroup(groupId, applyId, fromUserId);
        return getModule().getActionWrapper().acceptUserApplyGroup(mark, receiver);
    }

    /**
     * Five values go into the mark in parameter order, with the boolean move2Black just before
     * remark.
     */
    public AsyncOperationCallbackReqIdTask refuseUserApplyGroup(int groupId, String applyId, int userId,boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().refuseUserApplyGroup(groupId, applyId, userId, move2Black, remark);
        return getModule().getActionWrapper().refuseUserApplyGroup(mark, receiver);
    }

    /**
     * Has the same shape as dissolveGroup below. The two differ only in the pool and wrapper
     * methods they call.
     */
    public AsyncOperationCallbackReqIdTask quitGroup(int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().quitGroup(groupId);
        return getModule().getActionWrapper().quitGroup(mark, receiver);
    }

    /**
     * Only the groupId is sent. Nothing in this class separates it from quitGroup beyond the
     * method pair it calls.
     */
    public AsyncOperationCallbackReqIdTask dissolveGroup(int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().dissolveGroup(groupId);
        return getModule().getActionWrapper().dissolveGroup(mark, receiver);
    }

    /**
     * The single-user form. Its answer is a plain BaseContactsResponse, not the
     * InviteGroupsResponse returned by the list form below.
     */
    public AsyncOperationCallbackReqIdTask inviteUserJoinGroup(int groupId, int userId,String remark,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().inviteUserJoinGroup(groupId, userId, remark);
        return getModule().getActionWrapper().inviteUserJoinGroup(mark, receiver);
    }


    /**
     * Sends userIds as one list in a single mark with one remark. The answer is typed as
     * InviteGroupsResponse.
     */
    public AsyncOperationCallbackReqIdTask inviteUsersJoinGroup(int groupId, ArrayList<Integer> userIds,String remark,IResultReceiver<InviteGroupsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().inviteUsersJoinGroup(groupId,userIds, remark);
        return getModule().getActionWrapper().inviteUsersJoinGroup(mark, receiver);
    }

    /**
     * applyId comes first here, ahead of groupId, while acceptUserApplyGroup puts groupId first.
     * Keep each order as it is when editing.
     */
    public AsyncOperationCallbackReqIdTask acceptGroupInviteUser(String applyId, int groupId, int fromUserId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().acceptGroupInviteUser(applyId, groupId, fromUserId);
        return getModule().getActionWrapper().acceptGroupInviteUser(mark, receiver);
    }

    /**
     * applyId comes first, as in acceptGroupInviteUser, and move2Black and remark follow the two
     * ids.
     */
    public AsyncOperationCallbackReqIdTask refuseGroupInviteUser(String applyId, int groupId, int userId,boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().refuseGroupInviteUser(applyId, groupId, userId, move2Black, remark);
        return getModule().getActionWrapper().refuseGroupInviteUser(mark, receiver);
    }

    /**
     * groupId and userId go to the pool in that order. Both are ints, so swapping them would still
     * compile.
     */
    public AsyncOperationCallbackReqIdTask removeMemberFromGroup(int groupId, int userId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeMemberFromGroup(groupId, userId);
        return getModule().getActionWrapper().removeMemberFromGroup(mark, receiver);
    }

    /**
     * Has the same shape as cancelManager. Both pass groupId first and userId second.
     */
    public AsyncOperationCallbackReqIdTask setupManager(int groupId, int userId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().setupManager(groupId, userId);
        return getModule().getActionWrapper().setupManager(mark, receiver);
    }

    /**
     * Undoes setupManager through its own pool and wrapper pair, using the same argument order.
     */
    public AsyncOperationCallbackReqIdTask cancelManager(int groupId,int userId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().cancelManager(groupId, userId);
        return getModule().getActionWrapper().cancelManager(mark, receiver);
    }

    /**
     * Forms a pair with closeGroupInvitation. Each sends only the groupId and differs from the
     * other only in the methods it calls.
     */
    public AsyncOperationCallbackReqIdTask openGroupInvitation(int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().openGroupInvitation(groupId);
        return getModule().getActionWrapper().openGroupInvitation(mark, receiver);
    }


    /**
     * The counterpart of openGroupInvitation, with the same single-argument mark.
     */
    public AsyncOperationCallbackReqIdTask closeGroupInvitation(int groupId, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().closeGroupInvitation(groupId);
        return getModule().getActionWrapper().closeGroupInvitation(mark, receiver);
    }

    /**
     * Forms a pair with cancelReminder. Both send only the groupId.
     */
    public AsyncOperationCallbackReqIdTask setupReminder(int groupId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().setupReminder(groupId);
        return getModule().getActionWrapper().setupReminder(mark, receiver);
    }

    /**
     * The counterpart of setupReminder, answered with a BaseContactsResponse.
     */
    public AsyncOperationCallbackReqIdTask cancelReminder(int groupId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().cancelReminder(groupId);
        return getModule().getActionWrapper().cancelReminder(mark, receiver);
    }

    /**
     * name is forwarded as given, with no null or empty check in this class.
     */
    public AsyncOperationCallbackReqIdTask editGroupName(int groupId,String name,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupName(groupId, name);
        return getModule().getActionWrapper().editGroupName(mark, receiver);
    }

    /**
     * synopsis is forwarded unchanged next to groupId.
     */
    public AsyncOperationCallbackReqIdTask editGroupSynopsis(int groupId,String synopsis,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupSynopsis(groupId, synopsis);
        return getModule().getActionWrapper().editGroupSynopsis(mark, receiver);
    }

    /**
     * bulletin is forwarded unchanged next to groupId.
     */
    public AsyncOperationCallbackReqIdTask editGroupBulletin(int groupId,String bulletin,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupBulletin(groupId, bulletin);
        return getModule().getActionWrapper().editGroupBulletin(mark, receiver);
    }

    /**
     * jointType is an int code passed through unchanged. This class gives no meaning to its
     * values.
     */
    public AsyncOperationCallbackReqIdTask editGroupIdentityVerification(int groupId,int jointType,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupIdentityVerification(groupId, jointType);
        return getModule().getActionWrapper().editGroupIdentityVerification(mark, receiver);
    }

    /**
     * avatar is a String passed through as given. This class neither loads nor checks it.
     */
    public AsyncOperationCallbackReqIdTask editGroupAvatar(int groupId, String avatar,IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupAvatar(groupId, avatar);
        return getModule().getActionWrapper().editGroupAvatar(mark, receiver);
    }

    /**
     * Both ids are ints, groupId first and enterpriseId second, so swapping them would compile
     * without warning.
     */
    public AsyncOperationCallbackReqIdTask upgradeToInternalGroup(int groupId, int enterpriseId,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().upgradeToInternalGroup(groupId, enterpriseId);
        return getModule().getActionWrapper().upgradeToInternalGroup(mark, receiver);
    }

    /**
     * attribute is an int passed through unchanged, and this class checks no range.
     */
    public AsyncOperationCallbackReqIdTask editGroupAttribute(int groupId, int attribute, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().editGroupAttribute(groupId, attribute);
        return getModule().getActionWrapper().editGroupAttribute(mark, receiver);
    }

    /**
     * alias is forwarded next to groupId, just as editFriendAlias does for friends.
     */
    public AsyncOperationCallbackReqIdTask setGroupAlias(int groupId, String alias,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().setGroupAlias(groupId, alias);
        return getModule().getActionWrapper().setGroupAlias(mark, receiver);
    }

    /**
     * keywords is forwarded unchanged, and results are typed as SearchGroupResponse.
     */
    public AsyncOperationCallbackReqIdTask searchGroup(String keywords,IResultReceiver<SearchGroupResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().searchGroup(keywords);
        return getModule().getActionWrapper().searchGroup(mark, receiver);
    }

    /**
     * status is an int here and applies to the whole group, so the mark carries no userId.
     */
    public AsyncOperationCallbackReqIdTask forbidTalkGroup(int groupId,int status,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().forbidTalkGroup(groupId, status);
        return getModule().getActionWrapper().forbidTalkGroup(mark, receiver);
    }

    /**
     * Adds a userId between groupId and status. The pool receives the three in that order.
     */
    public AsyncOperationCallbackReqIdTask forbidTalkGroupUser(int groupId, int userId, int status, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().forbidTalkGroupUser(groupId,userId,status);
        return getModule().getActionWrapper().forbidTalkGroupUser(mark, receiver);
    }

    /**
     * status is a short, not the int that forbidTalkGroup takes, and Java does not narrow an int
     * argument in a method call. So setForbidTalkGroup(5, 1, r) does not compile and must be
     * written setForbidTalkGroup(5, (short) 1, r).
     */
    public AsyncOperationCallbackReqIdTask setForbidTalkGroup(int groupId, short status, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().setForbidTalkGroup(groupId, status);
        return getModule().getActionWrapper().setForbidTalkGroup(mark, receiver);
    }

    /**
     * memberOrNot is an int flag carried after the list. The list and the flag travel together in
     * one mark.
     */
    public AsyncOperationCallbackReqIdTask addBlacklist(int groupId, ArrayList<Integer> userIds,int memberOrNot,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().addBlacklist(groupId, userIds, memberOrNot);
        return getModule().getActionWrapper().addBlacklist(mark, receiver);
    }

    /**
     * Takes no flag, unlike addBlacklist. Only groupId and userIds reach the pool.
     */
    public AsyncOperationCallbackReqIdTask removeBlacklist(int groupId,ArrayList<Integer> userIds,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeBlacklist(groupId, userIds);
        return getModule().getActionWrapper().removeBlacklist(mark, receiver);
    }

    /**
     * The list parameter is named applicants here, but it goes to the pool in the same position
     * that userIds takes in removeWhitelist.
     */
    public AsyncOperationCallbackReqIdTask addWhitelist(int groupId, ArrayList<Integer> applicants, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().addWhitelist(groupId, applicants);
        return getModule().getActionWrapper().addWhitelist(mark, receiver);
    }


    /**
     * The counterpart of addWhitelist, with groupId first and the list second.
     */
    public AsyncOperationCallbackReqIdTask removeWhitelist(int groupId, ArrayList<Integer> userIds, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeWhitelist(groupId, userIds);
        return getModule().getActionWrapper().removeWhitelist(mark, receiver);
    }

    /**
     * The answer is typed as GroupTalkStatusResponse, a separate type from the
     * BaseContactsResponse the forbid calls return.
     */
    public AsyncOperationCallbackReqIdTask getUserTalkStatusGroup(int groupId, int userId,IResultReceiver<GroupTalkStatusResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getUserTalkStatusGroup(groupId, userId);
        return getModule().getActionWrapper().getUserTalkStatusGroup(mark, receiver);
    }

    /**
     * Only groupId goes into the mark, and the answer is typed as
     * GroupConversationPermissionResponse.
     */
    public AsyncOperationCallbackReqIdTask getGroupConversationPermission(int groupId,IResultReceiver<GroupConversationPermissionResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupConversationPermission(groupId);
        return getModule().getActionWrapper().getGroupConversationPermission(mark, receiver);
    }

    /**
     * Forms a pair with updateLeaveGroupNotificationStatus. Both send groupId and then an int
     * status, unchanged.
     */
    public AsyncOperationCallbackReqIdTask updateJoinGroupNotificationStatus(int groupId, int status, IResultReceiver<BaseContactsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().updateJoinGroupNotificationStatus(groupId,status);
        return getModule().getActionWrapper().updateJoinGroupNotificationStatus(mark, receiver);
    }

    /**
     * Same shape as the join version, routed through its own pool and wrapper pair.
     */
    public AsyncOperationCallbackReqIdTask updateLeaveGroupNotificationStatus(int groupId, int status,IResultReceiver<BaseContactsResponse> receiver){
        ContactsTaskMark mark = getModule().getTaskMarkPool().updateLeaveGroupNotificationStatus(groupId, status);
        return getModule().getActionWrapper().updateLeaveGroupNotificationStatus(mark, receiver);
    }

    /**
     * maxGroups is passed unchanged. This class applies no cap and no default when it is zero or
     * negative.
     */
    public AsyncOperationCallbackReqIdTask getGroupByMembers(ArrayList<Integer> userIds, int maxGroups, IResultReceiver<GetGroupByMembersResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupByMembers(userIds, maxGroups);
        return getModule().getActionWrapper().getGroupByMembers(mark, receiver);
    }

    /**
     * The mark holds one groupId, and the answer is typed as GroupNoticeActionSetsResponse.
     */
    public AsyncOperationCallbackReqIdTask getGroupNoticeSets(int groupId, IResultReceiver<GroupNoticeActionSetsResponse> receiver) {
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupNoticeSets(groupId);
        return getModule().getActionWrapper().getGroupNoticeSets(mark, receiver);
    }

    //=========================Block==================================
    public AsyncOperationTask getGroupsMembersInfo(List<GroupIdAUserIDRequest> args, IResultReceiver<GetGroupsMembersInfoResponse> receiver) {
        // The first method that returns AsyncOperationTask. It is also the only method whose
        // parameter is declared as List instead of ArrayList, so any List implementation is
        // accepted.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupsMembersInfo(args);
        return getModule().getActionWrapper().getGroupsMembersInfo(mark,receiver);
    }

    public AsyncOperationTask getGroupsInfoBlock(ArrayList<Integer> groupIds, IResultReceiver<GetGroupsInfoResponse> receiver) {
        // Calls the pool's getGroupsInfo, the same method getGroupsInfo uses, so the mark is built
        // exactly as it is there. Only the wrapper's getGroupsInfoBlock and the AsyncOperationTask
        // return type make this call different, and any change to that pool method affects both
        // calls.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getGroupsInfo(groupIds);
        return getModule().getActionWrapper().getGroupsInfoBlock(mark,receiver);
    }

    public AsyncOperationTask isInSameEnter(ArrayList<Integer> userIds, ArrayList<Integer> enterIds,IResultReceiver<BaseContactsResponse<ArrayList<Integer>>> receiver){
        // The receiver takes a BaseContactsResponse parameterised with ArrayList<Integer>, so the
        // answer is a list of ids rather than a flag. Both input lists go into the mark in
        // parameter order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().isInSameEnter(userIds, enterIds);
        return getModule().getActionWrapper().isInSameEnter(mark, receiver);
    }

    public AsyncOperationTask isEnterExistsUser(int enterId,int userId,IResultReceiver<BaseContactsResponse<Boolean>> receiver){
        // The answer is BaseContactsResponse<Boolean>, unlike isFriend, which returns an untyped
        // response.
        ContactsTaskMark mark = getModule().getTaskMarkPool().isEnterExistsUser(enterId, userId);
        return getModule().getActionWrapper().isEnterExistsUser(mark, receiver);
    }

    public AsyncOperationTask isDepartmentExistsUser(int enterId,String deptId,int userId,IResultReceiver<BaseContactsResponse<Boolean>> receiver){
        // deptId is a String between the two int ids. The answer is typed as Boolean, as it is for
        // isEnterExistsUser.
        ContactsTaskMark mark = getModule().getTaskMarkPool().isDepartmentExistsUser(enterId, deptId, userId);
        return getModule().getActionWrapper().isDepartmentExistsUser(mark, receiver);
    }

    public AsyncOperationTask getEnterInfoBlock(int enterId, IResultReceiver<EnterInfoResultBlockResponse> receiver){
        // Uses its own pool method, getEnterInfoBlock, not the getEnterInfo that the non-Block
        // version below uses, and returns AsyncOperationTask.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterInfoBlock(enterId);
        return getModule().getActionWrapper().getEnterInfoBlock(mark, receiver);
    }

    public AsyncOperationTask getParentDepartmentsBlock(int enterId, String deptId, IResultReceiver<ParentDepartmentsBlockResponse> receiver) {
        // enterId and deptId go into the mark, and the answer is typed as
        // ParentDepartmentsBlockResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getParentDepartmentsBlock(enterId, deptId);
        return getModule().getActionWrapper().getParentDepartmentsBlock(mark, receiver);
    }

    public AsyncOperationTask getDepartmentInfoBlock(int enterId, String deptId,IResultReceiver<DepartmentInfoResultBlockResponse> receiver){
        // The Block form of getDepartmentInfo below. It has its own pool method, wrapper method
        // and response type.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDepartmentInfoBlock(enterId, deptId);
        return getModule().getActionWrapper().getDepartmentInfoBlock(mark, receiver);
    }

    public AsyncOperationTask getUserDepartmentsBlock(int enterId, int userId,IResultReceiver<UserDepartmentsBlockResponse> receiver) {
        // Sends enterId and then userId, both ints, and gets back a UserDepartmentsBlockResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getUserDepartmentsBlock(enterId, userId);
        return getModule().getActionWrapper().getUserDepartmentsBlock(mark, receiver);
    }

    public AsyncOperationTask getEnterUserInfoBlock(int enterId, int userId,IResultReceiver<EnterUserInfoResultBlockResponse> receiver){
        // The last AsyncOperationTask method. It is the Block form of getEnterUserInfo and uses
        // the same two ids in the same order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterUserInfoBlock(enterId, userId);
        return getModule().getActionWrapper().getEnterUserInfoBlock(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getUserEnters(int userId,IResultReceiver<GetUserEntersResponse> receiver){
        // Returns AsyncOperationCallbackReqIdTask again, as every method from here to the end of
        // the class does.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getUserEnters(userId);
        return getModule().getActionWrapper().getUserEnters(mark, receiver);
    }

    /**
     * option travels in the mark next to the enterprise and department ids. No default is
     * applied when it is zero.
     */
    public AsyncOperationCallbackReqIdTask getEnterFull(int enterId, String deptId,int option,IResultReceiver<GetEnterFullResponse> receiver){
        // Of the three values, only deptId is a reference type, so it is the only one that can
        // arrive at the pool as null.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterFull(enterId, deptId, option);
        return getModule().getActionWrapper().getEnterFull(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getEnterInfo(int enterId,IResultReceiver<GetEnterInfoResponse> receiver){
        // Only enterId goes into the mark, with no check on its value.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterInfo(enterId);
        return getModule().getActionWrapper().getEnterInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getDepartmentTree(int enterId, String deptId,IResultReceiver<GetDepartmentTreeResponse> receiver){
        // deptId sits beside enterId in the mark. It is a String, like every department id in this
        // class.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDepartmentTree(enterId, deptId);
        return getModule().getActionWrapper().getDepartmentTree(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getEnterPublicInfo(int enterId,IResultReceiver<GetEnterPublicInfoResponse> receiver){
        // Has its own pool and wrapper pair, separate from getEnterInfo, and a
        // GetEnterPublicInfoResponse type.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterPublicInfo(enterId);
        return getModule().getActionWrapper().getEnterPublicInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getDepartmentInfo(int enterId, String deptId, IResultReceiver<GetDepartmentInfoResponse> receiver) {
        // The non-Block form of getDepartmentInfoBlock, returning a task that the wrapper can
        // follow by request.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDepartmentInfo(enterId, deptId);
        return getModule().getActionWrapper().getDepartmentInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getEnterUserInfo(int enterId, int userId, IResultReceiver<GetEnterUserInfoResponse> receiver) {
        // The single-user form. getEnterUserInfos below sends a list in one mark instead.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterUserInfo(enterId, userId);
        return getModule().getActionWrapper().getEnterUserInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getEnterUserInfos(int enterId, ArrayList<Integer> userIds,IResultReceiver<GetEnterUserInfosResponse> receiver){
        // Sends enterId once alongside the whole userIds list, so one request covers every listed
        // user.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getEnterUserInfos(enterId, userIds);
        return getModule().getActionWrapper().getEnterUserInfos(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getDeptMembers(int enterId,String deptId,IResultReceiver<GetDeptMembersResponse> receiver){
        // The mark holds enterId and deptId, and the answer is typed as GetDeptMembersResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDeptMembers(enterId,deptId);
        return getModule().getActionWrapper().getDeptMembers(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getDeptMemberInfo(int enterId, String deptId,int userId, IResultReceiver<GetDeptMemberInfoResponse> receiver) {
        // Adds a userId after the two department keys. The pool receives all three in parameter
        // order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDeptMemberInfo(enterId, deptId, userId);
        return getModule().getActionWrapper().getDeptMemberInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getDeptMemberInfos(int enterId, String deptId, ArrayList<Integer> userIds, IResultReceiver<GetDeptMemberInfosResponse> receiver) {
        // The list form of getDeptMemberInfo, which sends every userId in a single mark.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getDeptMemberInfos(enterId, deptId, userIds);
        return getModule().getActionWrapper().getDeptMemberInfos(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getMutualEnterprise(int userId,IResultReceiver<GetMutualEnterpriseResponse> receiver){
        // Takes only a userId. It uses a different pool method and response type from
        // getMutualEnterInfos below.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getMutualEnterprise(userId);
        return getModule().getActionWrapper().getMutualEnterprise(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask getMutualEnterInfos(int userId,IResultReceiver<GetMutualEnterInfosResponse> receiver){
        // Takes the same single userId as getMutualEnterprise, but the answer is typed as
        // GetMutualEnterInfosResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().getMutualEnterInfos(userId);
        return getModule().getActionWrapper().getMutualEnterInfos(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask editEnterInfo(UCSEnterInfo enterInfo,IResultReceiver<BaseContactsResponse> receiver){
        // The whole UCSEnterInfo object goes into the mark rather than separate fields, so the
        // caller decides what it carries.
        ContactsTaskMark mark = getModule().getTaskMarkPool().editEnterInfo(enterInfo);
        return getModule().getActionWrapper().editEnterInfo(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask createEnter(String enterName, String shortName, int industryId, String website, IResultReceiver<CreateEnterResponse> receiver) {
        // Four values go to the pool in the order enterName, shortName, industryId, website. Three
        // are Strings, so mixing them up would still compile.
        ContactsTaskMark mark = getModule().getTaskMarkPool().createEnter(enterName,shortName,industryId,website);
        return getModule().getActionWrapper().createEnter(mark, receiver);
    }

    /**
     * Unlike the other enterprise calls, this one takes the invited user's account as a String.
     */
    public AsyncOperationCallbackReqIdTask inviteUserJoinEnter(String account, String realName, int enterId, String deptId, String position, IResultReceiver<BaseContactsResponse> receiver) {
        // The five values reach the pool in parameter order. Since realName, deptId and position
        // are all Strings, a wrong order among them compiles without warning.
        ContactsTaskMark mark = getModule().getTaskMarkPool().inviteUserJoinEnter(account,realName,enterId,deptId,position);
        return getModule().getActionWrapper().inviteUserJoinEnter(mark, receiver);
    }

    /**
     * Each element of args is forwarded inside the mark as given.
     */
    public AsyncOperationCallbackReqIdTask inviteUsersJoinEnter(ArrayList<UCSInviteUsersArgs> args, int enterId, String remark, IResultReceiver<InviteUsersJoinEnterResponse> receiver) {
        // enterId and remark are single values sent once beside the whole list, and the answer is
        // typed as InviteUsersJoinEnterResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().inviteUsersJoinEnter(args,enterId,remark);
        return getModule().getActionWrapper().inviteUsersJoinEnter(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask acceptEnterInvite(int enterId, int userId, String applyId, IResultReceiver<BaseContactsResponse> receiver) {
        // applyId is a String and comes last, after enterId and userId.
        ContactsTaskMark mark = getModule().getTaskMarkPool().acceptEnterInvite(enterId,userId,applyId);
        return getModule().getActionWrapper().acceptEnterInvite(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask refuseEnterInvite(int enterId,int applyId,String applyUserId,boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        // Here applyId is an int and applyUserId a String, while refuseUserJoin takes a String
        // applyId and an int userId. Each call passes its values to its own pool method in its own
        // order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().refuseEnterInvite(enterId,applyId,applyUserId,move2Black,remark);
        return getModule().getActionWrapper().refuseEnterInvite(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask applyUserJoinEnter(int enterId,String remark,IResultReceiver<BaseContactsResponse> receiver){
        // Only enterId and remark go into the mark.
        ContactsTaskMark mark = getModule().getTaskMarkPool().applyUserJoinEnter(enterId,remark);
        return getModule().getActionWrapper().applyUserJoinEnter(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask acceptUserJoin(int userId, String applyCode,int enterId,IResultReceiver<BaseContactsResponse> receiver){
        // applyCode is a String that sits between userId and enterId. The pool receives the three
        // in that order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().acceptUserJoin(userId, applyCode, enterId);
        return getModule().getActionWrapper().acceptUserJoin(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask refuseUserJoin(int enterId,String applyId,int userId,boolean move2Black, String remark, IResultReceiver<BaseContactsResponse> receiver) {
        // Has the same shape as refuseUserApplyGroup: an id, then a String applyId, a userId,
        // move2Black and remark.
        ContactsTaskMark mark = getModule().getTaskMarkPool().refuseUserJoin(enterId,applyId,userId,move2Black,remark);
        return getModule().getActionWrapper().refuseUserJoin(mark, receiver);
    }


    public AsyncOperationCallbackReqIdTask leaveEnterFromUser(int enterId, IResultReceiver<BaseContactsResponse> receiver) {
        // Takes a single enterId, unlike leaveEnterFromEnter, which needs two ids.
        ContactsTaskMark mark = getModule().getTaskMarkPool().leaveEnterFromUser(enterId);
        return getModule().getActionWrapper().leaveEnterFromUser(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask leaveEnterFromEnter(int masterId,int childrenId, IResultReceiver<BaseContactsResponse> receiver) {
        // masterId and childrenId are both ints, passed in that order, so swapping them would
        // compile unnoticed.
        ContactsTaskMark mark = getModule().getTaskMarkPool().leaveEnterFromEnter(masterId,childrenId);
        return getModule().getActionWrapper().leaveEnterFromEnter(mark, receiver);
    }

    /**
     * parentId is a String department id. Both parentId and synopsis are forwarded without checks
     * for null or empty values.
     */
    public AsyncOperationCallbackReqIdTask addDepartment(int enterId,String parentId,String deptName,int sort,String synopsis,IResultReceiver<AddDepartmentResponse> receiver){
        // sort is an int passed unchanged, so zero or negative values reach the pool. The argument
        // order is enterId, parentId, deptName, sort, synopsis.
        ContactsTaskMark mark = getModule().getTaskMarkPool().addDepartment(enterId,parentId,deptName,sort,synopsis);
        return getModule().getActionWrapper().addDepartment(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask editDepartment(int enterId, String deptId,String deptName,int sort,String synopsis, IResultReceiver<BaseContactsResponse> receiver) {
        // Mirrors addDepartment with deptId in place of parentId. It answers with a plain
        // BaseContactsResponse instead of AddDepartmentResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().editDepartment(enterId, deptId, deptName, sort,synopsis);
        return getModule().getActionWrapper().editDepartment(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask removeDepartment(int enterId, String deptId,IResultReceiver<BaseContactsResponse> receiver) {
        // The mark holds only enterId and deptId.
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeDepartment(enterId, deptId);
        return getModule().getActionWrapper().removeDepartment(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask addUserToDept(int enterId,String deptId,ArrayList<Integer> userIds,IResultReceiver<BaseContactsResponse> receiver){
        // Forms a pair with removeUserFromDept. Both send enterId, deptId and one userIds list in
        // that order.
        ContactsTaskMark mark = getModule().getTaskMarkPool().addUserToDept(enterId, deptId, userIds);
        return getModule().getActionWrapper().addUserToDept(mark, receiver);
    }

    public  AsyncOperationCallbackReqIdTask removeUserFromDept(int enterId, String deptId, ArrayList<Integer> userIds, IResultReceiver<BaseContactsResponse> receiver) {
        // The counterpart of addUserToDept, built from the same three arguments.
        ContactsTaskMark mark = getModule().getTaskMarkPool().removeUserFromDept(enterId,deptId,userIds);
        return getModule().getActionWrapper().removeUserFromDept(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask canCreateEnter(IResultReceiver<BaseContactsResponse> receiver) {
        // Takes no arguments, and the answer comes back as a plain BaseContactsResponse.
        ContactsTaskMark mark = getModule().getTaskMarkPool().canCreateEnter();
        return getModule().getActionWrapper().canCreateEnter(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask canJoinEnter(IResultReceiver<BaseContactsResponse> receiver){
        // Takes no arguments, the same as canCreateEnter, but runs through its own pool and
        // wrapper pair.
        ContactsTaskMark mark = getModule().getTaskMarkPool().canJoinEnter();
        return getModule().getActionWrapper().canJoinEnter(mark, receiver);
    }

    public AsyncOperationCallbackReqIdTask editEnterUserInfo(int enterId, String staffId, String officePhone, String officePhoneExt, String fax, String email, String mobile,IResultReceiver<BaseContactsResponse> receiver) {
        // Six Strings follow enterId in the order staffId, officePhone, officePhoneExt, fax,
        // email, mobile, so swapping any two still compiles. For example, passing mobile where
        // email belongs would send each value in the other's slot.
        ContactsTaskMark mark = getModule().getTaskMarkPool().editEnterUserInfo(enterId,staffId,officePhone,officePhoneExt,fax,email,mobile);
        return getModule().getActionWrapper().editEnterUserInfo(mark, receiver);
    }

    /**
     * userId is an int forwarded unchanged. As with editEnterUserInfo, the String
     * fields must keep their positions.
     */
    public AsyncOperationCallbackReqIdTask editDeptUserInfo(int enterId, String deptId, int userId, String realName, String position, IResultReceiver<BaseContactsResponse> receiver) {
        // realName and position are the two Strings after userId. Swapping them would compile,
        // just as in editEnterUserInfo.
        ContactsTaskMark mark = getModule().getTaskMarkPool().editDeptUserInfo(enterId, deptId, userId, realName, position);
        return getModule().getActionWrapper().editDeptUserInfo(mark,receiver);
    }

    public AsyncOperationCallbackReqIdTask setMasterEnter(int enterId, IResultReceiver<BaseContactsResponse> receiver) {
        // Takes a single enterId, forwarded unchanged through the same mark and wrapper steps as
        // every other call.
        ContactsTaskMark mark = getModule().getTaskMarkPool().setMasterEnter(enterId);
        return getModule().getActionWrapper().setMasterEnter(mark, receiver);
    }
}
