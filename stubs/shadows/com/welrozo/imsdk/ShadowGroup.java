package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Group, part of the stand-in for the native
 * library "imsdk" (see ImEngine): groups with their owner, managers and members, name, avatar,
 * notices, invitations and join requests (notices answered with their codes), mute, black and
 * white lists, told to the group sync handler. Owner and managers may change a group; members may
 * read it. The arguments are read in the order the callers (UCSGroupFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.ImEngine.Application;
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
import com.welrozo.imsdk.service.result.AddGroupResult;
import com.welrozo.imsdk.service.result.ApplyGroupResult;
import com.welrozo.imsdk.service.result.GetGroupByMembersResult;
import com.welrozo.imsdk.service.result.GetGroupInfoResult;
import com.welrozo.imsdk.service.result.GroupConversationPermissionResult;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupInfosResult;
import com.welrozo.imsdk.service.result.GroupMemberResult;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.GroupMembersResult;
import com.welrozo.imsdk.service.result.GroupMembersResultBlock;
import com.welrozo.imsdk.service.result.GroupNoticeActionSetsResult;
import com.welrozo.imsdk.service.result.GroupTalkStatusResult;
import com.welrozo.imsdk.service.result.InviteGroupResult;
import com.welrozo.imsdk.service.result.InviteGroupsResult;
import com.welrozo.imsdk.service.result.SearchGroupResult;
import com.welrozo.imsdk.service.result.UserGroupsResult;
import com.welrozo.imsdk.types.GroupAllForbidTalk;
import com.welrozo.imsdk.types.GroupAttribute;
import com.welrozo.imsdk.types.GroupIdentityVerification;
import com.welrozo.imsdk.types.GroupInfo;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.GroupMemberIdentity;
import com.welrozo.imsdk.types.GroupMemberInvitationFlag;
import com.welrozo.imsdk.types.GroupNoticeActionSet;
import com.welrozo.imsdk.types.GroupNotifyState;
import com.welrozo.imsdk.types.GroupOpenInvitation;
import com.welrozo.imsdk.types.GroupPublicInfo;
import com.welrozo.imsdk.types.GroupShowRecord;
import com.welrozo.imsdk.types.GroupState;
import com.welrozo.imsdk.types.GroupTalkStatus;
import com.welrozo.imsdk.types.GroupType;
import com.welrozo.imsdk.types.Reminder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Group")
public class ShadowGroup {

    // ---- rules ----------------------------------------------------------------------------

    static ImEngine.Group group(int groupId) {
        ImEngine.Group g = ImEngine.groups.get(groupId);
        return g == null || g.info.getGroupState() == GroupState.GROUP_STATE_DELETED ? null : g;
    }

    static boolean isManager(ImEngine.Group g, int uid) {
        GroupMember m = g.members.get(uid);
        return m != null && m.getMemberIdentity() != GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL;
    }

    /** OK if the current user may read group groupId (is a member), else the code why not. */
    static int asMember(int groupId) {
        int code = ImEngine.loginState();
        if (code != ImEngine.OK) {
            return code;
        }
        ImEngine.Group g = group(groupId);
        if (g == null) {
            return ImEngine.NOT_FOUND;
        }
        return g.members.containsKey(ImEngine.current.uid) ? ImEngine.OK : ImEngine.NO_PERMISSION;
    }

    /** OK if the current user may change group groupId (owner or manager), else the code why not. */
    static int asManager(int groupId) {
        int code = asMember(groupId);
        if (code == ImEngine.OK && !isManager(ImEngine.groups.get(groupId), ImEngine.current.uid)) {
            code = ImEngine.NO_PERMISSION;
        }
        return code;
    }

    static int asOwner(int groupId) {
        int code = asMember(groupId);
        if (code == ImEngine.OK && ImEngine.groups.get(groupId).info.getUserNumber() != ImEngine.current.uid) {
            code = ImEngine.NO_PERMISSION;
        }
        return code;
    }

    static GroupMember member(Account a, GroupMemberIdentity identity) {
        GroupMember m = new GroupMember();
        m.setUserMember(a.uid);
        m.setNickName(a.info.getNickName());
        m.setAvatar(a.info.getAvatar());
        m.setMemberIdentity(identity);
        return m;
    }

    static void join(ImEngine.Group g, Account a) {
        g.members.put(a.uid, member(a, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL));
        g.info.setGroupSize(g.members.size());
        g.info.setNumbers(g.members.size());
        int gid = g.info.getGroupNumber();
        sync(s -> s.onGroupMemberAdd(gid, a.uid));
    }

    interface SyncCall {
        void call(com.welrozo.imsdk.handler.IGroupSyncHandler handler);
    }

    static void sync(SyncCall call) {
        ImEngine.post(() -> {
            if (ImEngine.groupSyncHandler != null) {
                call.call(ImEngine.groupSyncHandler);
            }
        });
    }

    static ArrayList<Integer> ids(int... ids) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    static void infoChanged(int groupId) {
        sync(s -> s.onGroupInfoUpdate(ids(groupId)));
    }

    static int answer(BaseResultCallback cb, int code) {
        return ImEngine.answer(cb::onCompleted, code);
    }

    // ---- groups ---------------------------------------------------------------------------

    /**
     * Creates a group owned by the current user with the users invited, as the callers pass it:
     * name, internal, enterprise id, open invitation, avatar, users.
     */
    @Implementation
    protected static int addGroup(String name, boolean internal, int enterId, boolean openInvitation, String avatar,
                                  ArrayList<Integer> users, AddGroupCallback cb) {
        int code = ImEngine.loginState();
        AddGroupResult r = ImEngine.coded(new AddGroupResult(), code);
        if (code == ImEngine.OK) {
            Account me = ImEngine.current;
            ImEngine.Group g = new ImEngine.Group();
            int gid = ImEngine.nextGroup++;
            GroupInfo i = g.info;
            i.setGroupNumber(gid);
            i.setName(name);
            i.setAvatar(avatar);
            i.setUserNumber(me.uid);
            i.setNickName(me.info.getNickName());
            i.setUserAvatar(me.info.getAvatar());
            i.setEnterId(enterId);
            i.setGroupType(internal ? GroupType.GROUP_TYPE_INNER : GroupType.GROUP_TYPE_NORMAL);
            i.setAttribute(internal ? GroupAttribute.GROUP_ATTRIBUTE_INNER : GroupAttribute.GROUP_ATTRIBUTE_PUBLIC);
            i.setOpenInvitation(openInvitation ? GroupOpenInvitation.GROUP_OPEN_INVITATION_ENABLE
                    : GroupOpenInvitation.GROUP_OPEN_INVITATION_DISABLE);
            i.setIdentityVerification(GroupIdentityVerification.GROUP_IDENTITY_VERIFICATION_NEED);
            i.setMemberInvitationFlag(GroupMemberInvitationFlag.GROUP_MEMBER_INVITATION_FLAG_UNWANTED);
            i.setShowRecord(GroupShowRecord.GROUP_SHOW_RECORD_YES);
            i.setAllForbitTalk(GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_NO);
            g.members.put(me.uid, member(me, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_SUPER));
            if (users != null) {
                for (Integer uid : users) {
                    Account a = ImEngine.accounts.get(uid);
                    if (a != null && a != me) {
                        g.members.put(a.uid, member(a, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL));
                    }
                }
            }
            i.setGroupSize(g.members.size());
            i.setNumbers(g.members.size()); // the client shows numbers as the member count
            ImEngine.groups.put(gid, g);
            r.setGroupInfo(i);
            r.setGroupMembers(new ArrayList<>(g.members.values()));
            sync(s -> s.onGroupAdd(ids(gid)));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getUserGroups(GetUserGroupsCallback cb) {
        int code = ImEngine.loginState();
        UserGroupsResult r = ImEngine.coded(new UserGroupsResult(), code);
        ArrayList<GroupInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Group g : ImEngine.groups.values()) {
                if (group(g.info.getGroupNumber()) != null && g.members.containsKey(ImEngine.current.uid)) {
                    list.add(g.info);
                }
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getGroupInfo(int groupId, GetGroupInfoCallback cb) {
        int code = asMember(groupId);
        GetGroupInfoResult r = ImEngine.coded(new GetGroupInfoResult(), code);
        if (code == ImEngine.OK) {
            r.setGroupInfo(ImEngine.groups.get(groupId).info);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static GroupInfoResultBlock getGroupInfoBlock(int groupId) {
        if (asMember(groupId) != ImEngine.OK) {
            return null;
        }
        GroupInfoResultBlock b = new GroupInfoResultBlock();
        b.setGroupInfo(ImEngine.groups.get(groupId).info);
        return b;
    }

    @Implementation
    protected static int getGroupInfos(ArrayList<Integer> groupIds, GetGroupInfosCallback cb) {
        int code = ImEngine.loginState();
        GroupInfosResult r = ImEngine.coded(new GroupInfosResult(), code);
        ArrayList<GroupInfo> found = new ArrayList<>();
        ArrayList<Integer> missing = new ArrayList<>();
        for (Integer id : groupIds) {
            if (code == ImEngine.OK && asMember(id) == ImEngine.OK) {
                found.add(ImEngine.groups.get(id).info);
            } else {
                missing.add(id);
            }
        }
        r.setResult(found);
        r.setNotExsitsGroupIds(missing);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The groups of the given type (-1 for any) the current user shares with all the users given. */
    @Implementation
    protected static int getGroupByMembers(ArrayList<Integer> memberIds, int groupType, GetGroupByMembersCallback cb) {
        int code = ImEngine.loginState();
        GetGroupByMembersResult r = ImEngine.coded(new GetGroupByMembersResult(), code);
        ArrayList<GroupInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Group g : ImEngine.groups.values()) {
                if (group(g.info.getGroupNumber()) != null && g.members.containsKey(ImEngine.current.uid)
                        && g.members.keySet().containsAll(memberIds)
                        && (groupType < 0 || g.info.getGroupType().getValue() == groupType)) {
                    list.add(g.info);
                }
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    static ArrayList<GroupMember> members(int groupId, int limit) {
        ArrayList<GroupMember> all = new ArrayList<>(ImEngine.groups.get(groupId).members.values());
        return limit <= 0 || limit >= all.size() ? all : new ArrayList<>(all.subList(0, limit));
    }

    /** The members of a group; a limit of 0 (as the client's member screens ask) or -1 gives them all. */
    @Implementation
    protected static int getGroupMembers(int groupId, int limit, GetGroupMembersCallback cb) {
        int code = asMember(groupId);
        GroupMembersResult r = ImEngine.coded(new GroupMembersResult(), code);
        r.setGroupNumber(groupId);
        if (code == ImEngine.OK) {
            r.setResult(members(groupId, limit));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static GroupMembersResultBlock getGroupMembersBlock(int groupId, int limit) {
        if (asMember(groupId) != ImEngine.OK) {
            return null;
        }
        GroupMembersResultBlock b = new GroupMembersResultBlock();
        b.setGroupMembers(members(groupId, limit));
        return b;
    }

    @Implementation
    protected static int getGroupMember(int groupId, int userId, GetGroupMemberCallback cb) {
        int code = asMember(groupId);
        GroupMember m = code == ImEngine.OK ? ImEngine.groups.get(groupId).members.get(userId) : null;
        if (code == ImEngine.OK && m == null) {
            code = ImEngine.NOT_FOUND;
        }
        GroupMemberResult r = ImEngine.coded(new GroupMemberResult(), code);
        r.setResult(m);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static GroupMemberResultBlock getGroupMemberBlock(int groupId, int userId) {
        GroupMember m = asMember(groupId) == ImEngine.OK ? ImEngine.groups.get(groupId).members.get(userId) : null;
        if (m == null) {
            return null;
        }
        GroupMemberResultBlock b = new GroupMemberResultBlock();
        b.setGroupMember(m);
        return b;
    }

    // ---- editing --------------------------------------------------------------------------

    interface Edit {
        void apply(GroupInfo info);
    }

    static int edit(int groupId, Edit edit, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK) {
            edit.apply(ImEngine.groups.get(groupId).info);
            infoChanged(groupId);
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int editGroupName(int groupId, String name, BaseResultCallback cb) {
        return edit(groupId, i -> i.setName(name), cb);
    }

    @Implementation
    protected static int editGroupSynopsis(int groupId, String synopsis, BaseResultCallback cb) {
        return edit(groupId, i -> i.setSynopsis(synopsis), cb);
    }

    @Implementation
    protected static int editGroupBulletin(int groupId, String bulletin, BaseResultCallback cb) {
        return edit(groupId, i -> i.setBulletin(bulletin), cb);
    }

    @Implementation
    protected static int editGroupAvatar(int groupId, String avatar, BaseResultCallback cb) {
        return edit(groupId, i -> i.setAvatar(avatar), cb);
    }

    @Implementation
    protected static int editGroupIdentityVerification(int groupId, GroupIdentityVerification v, BaseResultCallback cb) {
        return edit(groupId, i -> i.setIdentityVerification(v), cb);
    }

    @Implementation
    protected static int editGroupAttribute(int groupId, GroupAttribute attribute, BaseResultCallback cb) {
        return edit(groupId, i -> i.setAttribute(attribute), cb);
    }

    @Implementation
    protected static int openGroupInvitation(int groupId, BaseResultCallback cb) {
        return edit(groupId, i -> i.setOpenInvitation(GroupOpenInvitation.GROUP_OPEN_INVITATION_ENABLE), cb);
    }

    @Implementation
    protected static int closeGroupInvitation(int groupId, BaseResultCallback cb) {
        return edit(groupId, i -> i.setOpenInvitation(GroupOpenInvitation.GROUP_OPEN_INVITATION_DISABLE), cb);
    }

    @Implementation
    protected static int upgradeToInternalGroup(int groupId, int enterId, BaseResultCallback cb) {
        int code = asOwner(groupId);
        if (code == ImEngine.OK) {
            GroupInfo i = ImEngine.groups.get(groupId).info;
            i.setEnterId(enterId);
            i.setGroupType(GroupType.GROUP_TYPE_INNER);
            sync(s -> s.onGroupTypeChange(groupId, GroupType.GROUP_TYPE_INNER, 0));
        }
        return answer(cb, code);
    }

    /** The current user's own settings of a group: alias (a change of the member's info) and reminder. */
    @Implementation
    protected static int setGroupAlias(int groupId, String alias, BaseResultCallback cb) {
        int code = asMember(groupId);
        if (code == ImEngine.OK) {
            ImEngine.groups.get(groupId).members.get(ImEngine.current.uid).setMemberAlias(alias);
            int uid = ImEngine.current.uid;
            sync(s -> s.onGroupMemberInfoChange(groupId, uid));
        }
        return answer(cb, code);
    }

    static int reminder(int groupId, Reminder reminder, BaseResultCallback cb) {
        int code = asMember(groupId);
        if (code == ImEngine.OK) {
            GroupInfo i = ImEngine.groups.get(groupId).info;
            i.setReminder(reminder);
            sync(s -> s.onGroupSetupChange(groupId, i.getReminderStrategy(), reminder));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int setupReminder(int groupId, BaseResultCallback cb) {
        return reminder(groupId, Reminder.REMINDER_YES, cb);
    }

    @Implementation
    protected static int cancelReminder(int groupId, BaseResultCallback cb) {
        return reminder(groupId, Reminder.REMINDER_NO, cb);
    }

    // ---- membership -----------------------------------------------------------------------

    static void leave(ImEngine.Group g, int uid) {
        g.members.remove(uid);
        g.info.setGroupSize(g.members.size());
        g.info.setNumbers(g.members.size());
        int gid = g.info.getGroupNumber();
        sync(s -> s.onGroupMemberRemove(gid, uid));
    }

    /** The owner can't quit a group; he dissolves it. */
    @Implementation
    protected static int quitGroup(int groupId, BaseResultCallback cb) {
        int code = asMember(groupId);
        if (code == ImEngine.OK && ImEngine.groups.get(groupId).info.getUserNumber() == ImEngine.current.uid) {
            code = ImEngine.NO_PERMISSION;
        }
        if (code == ImEngine.OK) {
            leave(ImEngine.groups.get(groupId), ImEngine.current.uid);
            sync(s -> s.onGroupRemove(ids(groupId)));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int dissolveGroup(int groupId, BaseResultCallback cb) {
        int code = asOwner(groupId);
        if (code == ImEngine.OK) {
            ImEngine.groups.get(groupId).info.setGroupState(GroupState.GROUP_STATE_DELETED);
            sync(s -> s.onGroupRemove(ids(groupId)));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int removeMemberFromGroup(int groupId, int userId, BaseResultCallback cb) {
        int code = asManager(groupId);
        ImEngine.Group g = ImEngine.groups.get(groupId);
        if (code == ImEngine.OK && !g.members.containsKey(userId)) {
            code = ImEngine.NOT_FOUND;
        } else if (code == ImEngine.OK && (userId == g.info.getUserNumber() || userId == ImEngine.current.uid)) {
            code = ImEngine.NO_PERMISSION;
        }
        if (code == ImEngine.OK) {
            leave(g, userId);
        }
        return answer(cb, code);
    }

    static int identity(int groupId, int userId, GroupMemberIdentity identity, BaseResultCallback cb) {
        int code = asOwner(groupId);
        GroupMember m = code == ImEngine.OK ? ImEngine.groups.get(groupId).members.get(userId) : null;
        if (code == ImEngine.OK && (m == null || userId == ImEngine.current.uid)) {
            code = m == null ? ImEngine.NOT_FOUND : ImEngine.NO_PERMISSION;
        }
        if (code == ImEngine.OK) {
            m.setMemberIdentity(identity);
            sync(s -> s.onGroupMemberIdentityChange(groupId, userId, identity));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int setupManager(int groupId, int userId, BaseResultCallback cb) {
        return identity(groupId, userId, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_ADMIN, cb);
    }

    @Implementation
    protected static int cancelManager(int groupId, int userId, BaseResultCallback cb) {
        return identity(groupId, userId, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL, cb);
    }

    /**
     * Invites one user: the code of the outcome. A member may invite when the group is open to
     * invitations, a manager always; where invitees must agree, they get an "invite-group" notice.
     */
    static int invite(int groupId, int userId, String reason) {
        int code = asMember(groupId);
        ImEngine.Group g = ImEngine.groups.get(groupId);
        if (code == ImEngine.OK && !isManager(g, ImEngine.current.uid)
                && g.info.getOpenInvitation() != GroupOpenInvitation.GROUP_OPEN_INVITATION_ENABLE) {
            code = ImEngine.NO_PERMISSION;
        }
        Account a = ImEngine.accounts.get(userId);
        if (code == ImEngine.OK && (a == null || g.members.containsKey(userId))) {
            code = ImEngine.NOT_FOUND;
        }
        if (code != ImEngine.OK) {
            return code;
        }
        if (g.info.getMemberInvitationFlag() == GroupMemberInvitationFlag.GROUP_MEMBER_INVITATION_FLAG_NEED) {
            Account me = ImEngine.current;
            Application app = new Application("invite-group", me.uid, a.uid, groupId, 0, reason);
            ImEngine.applications.put(app.code, app);
            Map<String, Object> data = new HashMap<>();
            data.put("invitationCode", app.code);
            data.put("userNumber", me.uid);
            data.put("nickName", me.info.getNickName());
            data.put("groupNumber", groupId);
            data.put("groupName", g.info.getName());
            data.put("applicationContent", reason);
            ImEngine.notice(a, "group", "invite-group", me.info.getNickName(), data);
        } else {
            join(g, a);
        }
        return ImEngine.OK;
    }

    @Implementation
    protected static int inviteUserJoinGroup(int groupId, int userId, String reason, BaseResultCallback cb) {
        return answer(cb, invite(groupId, userId, reason));
    }

    @Implementation
    protected static int inviteUsersJoinGroup(int groupId, ArrayList<Integer> userIds, String reason,
                                              InviteUsersJoinGroupCallback cb) {
        int code = asMember(groupId);
        InviteGroupsResult r = ImEngine.coded(new InviteGroupsResult(), code);
        ArrayList<InviteGroupResult> each = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (Integer uid : userIds) {
                InviteGroupResult one = new InviteGroupResult();
                one.setUserId(uid);
                one.setResult(invite(groupId, uid, reason));
                each.add(one);
            }
        }
        r.setResult(each);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Accepts an invitation, as the callers pass it: invitation code, group, inviter. */
    @Implementation
    protected static int acceptGroupInviteUser(String invitationCode, int groupId, int inviterId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Application app = ImEngine.applications.get(invitationCode);
        if (code == ImEngine.OK && (app == null || !app.kind.equals("invite-group") || app.to != ImEngine.current.uid
                || app.target != groupId || app.from != inviterId || group(groupId) == null)) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(invitationCode), true);
            join(ImEngine.groups.get(groupId), ImEngine.current);
            sync(s -> s.onGroupAdd(ids(groupId)));
        }
        return answer(cb, code);
    }

    /** Refuses an invitation, as the callers pass it: invitation code, inviter, group. */
    @Implementation
    protected static int refuseGroupInviteUser(String invitationCode, int inviterId, int groupId, boolean forever,
                                               String reason, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Application app = ImEngine.applications.get(invitationCode);
        if (code == ImEngine.OK && (app == null || !app.kind.equals("invite-group") || app.to != ImEngine.current.uid)) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(invitationCode), false);
        }
        return answer(cb, code);
    }

    /**
     * Asks to join a group: where the group needs no verification the user joins at once; where it
     * does, its owner gets an "apply-group" notice; a group that refuses all requests says no.
     */
    @Implementation
    protected static int applyUserJoinGroup(int groupId, String content, ApplyUserJoinGroupCallback cb) {
        int code = ImEngine.loginState();
        ImEngine.Group g = group(groupId);
        if (code == ImEngine.OK && g == null) {
            code = ImEngine.NOT_FOUND;
        }
        GroupIdentityVerification v = g == null ? null : g.info.getIdentityVerification();
        if (code == ImEngine.OK && v == GroupIdentityVerification.GROUP_IDENTITY_VERIFICATION_REFUSE) {
            code = ImEngine.NO_PERMISSION;
        }
        ApplyGroupResult r = new ApplyGroupResult();
        if (code == ImEngine.OK && !g.members.containsKey(ImEngine.current.uid)) {
            Account me = ImEngine.current;
            if (v == GroupIdentityVerification.GROUP_IDENTITY_VERIFICATION_NEED) {
                Application app = new Application("apply-group", me.uid, g.info.getUserNumber(), groupId, 0, content);
                ImEngine.applications.put(app.code, app);
                Map<String, Object> data = new HashMap<>();
                data.put("applyCode", app.code);
                data.put("userNumber", me.uid);
                data.put("nickName", me.info.getNickName());
                data.put("groupNumber", groupId);
                data.put("groupName", g.info.getName());
                data.put("applicationContent", content);
                ImEngine.notice(ImEngine.accounts.get(g.info.getUserNumber()), "group", "apply-group",
                        me.info.getNickName(), data);
            } else {
                join(g, me);
                sync(s -> s.onGroupAdd(ids(groupId)));
            }
            r.setGroupInfo(g.info);
        }
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, code));
    }

    static Application request(int userId, String applyCode, int groupId) {
        Application app = ImEngine.applications.get(applyCode);
        return app == null || !app.kind.equals("apply-group") || app.from != userId || app.target != groupId ? null : app;
    }

    /** Accepts a join request, its arguments in the order Group declares them: group, apply code, user. */
    @Implementation
    protected static int acceptUserApplyGroup(int groupId, String applyCode, int userId, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK && request(userId, applyCode, groupId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), true);
            join(ImEngine.groups.get(groupId), ImEngine.accounts.get(userId));
        }
        return answer(cb, code);
    }

    /** Refuses a join request, its arguments in the order Group declares them: group, apply code, user. */
    @Implementation
    protected static int refuseUserApplyGroup(int groupId, String applyCode, int userId, boolean forever,
                                              String reason, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK && request(userId, applyCode, groupId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), false);
        }
        return answer(cb, code);
    }

    /** Public info of the groups whose name or number holds the keywords. */
    @Implementation
    protected static int searchGroup(String keywords, SearchGroupCallback cb) {
        SearchGroupResult r = ImEngine.ok(new SearchGroupResult());
        ArrayList<GroupPublicInfo> list = new ArrayList<>();
        for (ImEngine.Group g : ImEngine.groups.values()) {
            GroupInfo i = g.info;
            if (group(i.getGroupNumber()) != null && keywords != null
                    && (i.getName().contains(keywords) || String.valueOf(i.getGroupNumber()).equals(keywords))) {
                GroupPublicInfo p = new GroupPublicInfo();
                p.setGroupNumber(i.getGroupNumber());
                p.setName(i.getName());
                p.setUserNumber(i.getUserNumber());
                p.setNickName(i.getNickName());
                p.setUserAvatar(i.getUserAvatar());
                p.setAvatar(i.getAvatar());
                p.setSynopsis(i.getSynopsis());
                p.setBulletin(i.getBulletin());
                p.setNumbers(i.getNumbers());
                p.setIdentityVerification(i.getIdentityVerification());
                p.setGroupType(i.getGroupType());
                p.setGroupSize(i.getGroupSize());
                p.setEnterId(i.getEnterId());
                p.setDeptId(i.getDeptId());
                p.setExtend(i.getExtend());
                list.add(p);
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    // ---- talking --------------------------------------------------------------------------

    /** Mutes (duration not 0) or unmutes the whole group. */
    @Implementation
    protected static int forbidTalkGroup(int groupId, int duration, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK) {
            GroupAllForbidTalk f = duration != 0 ? GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_YES
                    : GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_NO;
            ImEngine.groups.get(groupId).info.setAllForbitTalk(f);
            sync(s -> s.onGroupAllForbidTalkChange(groupId, f));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int setForbidTalkGroup(int groupId, short option, BaseResultCallback cb) {
        return forbidTalkGroup(groupId, option, cb);
    }

    /** Mutes (duration not 0, in seconds) or unmutes one member. */
    @Implementation
    protected static int forbidTalkGroupUser(int groupId, int userId, int duration, BaseResultCallback cb) {
        int code = asManager(groupId);
        GroupMember m = code == ImEngine.OK ? ImEngine.groups.get(groupId).members.get(userId) : null;
        if (code == ImEngine.OK && m == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            m.setForbidTalk((short) (duration != 0 ? 1 : 0));
            m.setExpired(duration != 0 ? (int) (System.currentTimeMillis() / 1000) + duration : 0);
            ArrayList<GroupMember> changed = new ArrayList<>();
            changed.add(m);
            sync(s -> s.onGroupMemberForbidChange(groupId, changed));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int getUserTalkStatusGroup(int groupId, int userId, GetUserTalkStatusGroupCallback cb) {
        int code = asMember(groupId);
        GroupMember m = code == ImEngine.OK ? ImEngine.groups.get(groupId).members.get(userId) : null;
        if (code == ImEngine.OK && m == null) {
            code = ImEngine.NOT_FOUND;
        }
        GroupTalkStatusResult r = ImEngine.coded(new GroupTalkStatusResult(), code);
        if (m != null) {
            GroupTalkStatus s = new GroupTalkStatus();
            s.setUserNumber(userId);
            s.setGroupNumber(groupId);
            s.setForbidTalk(m.getForbidTalk());
            s.setExpired(m.getExpired());
            r.setResult(s);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    static int list(int groupId, List<Integer> userIds, boolean black, boolean add, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK) {
            ImEngine.Group g = ImEngine.groups.get(groupId);
            List<Integer> target = black ? g.blacklist : g.whitelist;
            for (Integer uid : userIds) {
                target.remove(uid);
                if (add) {
                    target.add(uid);
                }
            }
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int addBlacklist(int groupId, ArrayList<Integer> userIds, int type, BaseResultCallback cb) {
        return list(groupId, userIds, true, true, cb);
    }

    @Implementation
    protected static int removeBlacklist(int groupId, ArrayList<Integer> userIds, BaseResultCallback cb) {
        return list(groupId, userIds, true, false, cb);
    }

    @Implementation
    protected static int addWhitelist(int groupId, ArrayList<Integer> userIds, BaseResultCallback cb) {
        return list(groupId, userIds, false, true, cb);
    }

    @Implementation
    protected static int removeWhitelist(int groupId, ArrayList<Integer> userIds, BaseResultCallback cb) {
        return list(groupId, userIds, false, false, cb);
    }

    static ArrayList<GroupMember> membersOf(ImEngine.Group g, List<Integer> ids) {
        ArrayList<GroupMember> list = new ArrayList<>();
        for (Integer uid : ids) {
            GroupMember m = g.members.get(uid);
            Account a = ImEngine.accounts.get(uid);
            list.add(m != null ? m : a != null ? member(a, GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NULL) : new GroupMember());
        }
        return list;
    }

    @Implementation
    protected static int getGroupConversationPermission(int groupId, GetGroupConversationPermissionCallback cb) {
        int code = asMember(groupId);
        GroupConversationPermissionResult r = ImEngine.coded(new GroupConversationPermissionResult(), code);
        r.setGroupNumber(groupId);
        if (code == ImEngine.OK) {
            ImEngine.Group g = ImEngine.groups.get(groupId);
            r.setAllForbitTalk(g.info.getAllForbitTalk());
            r.setBlacklistResult(membersOf(g, g.blacklist));
            r.setWhitelistResult(membersOf(g, g.whitelist));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    static int notifyState(int groupId, short actionType, GroupNotifyState state, BaseResultCallback cb) {
        int code = asManager(groupId);
        if (code == ImEngine.OK && state != null) {
            ImEngine.groups.get(groupId).noticeStates.put(actionType, (short) state.getValue());
        }
        return answer(cb, code);
    }

    /** Whether the members are told when somebody joins (action 1) or leaves (action 2). */
    @Implementation
    protected static int updateJoinGroupNotificationStatus(int groupId, GroupNotifyState state, BaseResultCallback cb) {
        return notifyState(groupId, (short) 1, state, cb);
    }

    @Implementation
    protected static int updateLeaveGroupNotificationStatus(int groupId, GroupNotifyState state, BaseResultCallback cb) {
        return notifyState(groupId, (short) 2, state, cb);
    }

    @Implementation
    protected static int getGroupNoticeSets(int groupId, GetGroupNoticeSetsCallback cb) {
        int code = asMember(groupId);
        GroupNoticeActionSetsResult r = ImEngine.coded(new GroupNoticeActionSetsResult(), code);
        ArrayList<GroupNoticeActionSet> sets = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (Map.Entry<Short, Short> e : ImEngine.groups.get(groupId).noticeStates.entrySet()) {
                GroupNoticeActionSet s = new GroupNoticeActionSet();
                s.setGroupNumber(groupId);
                s.setActionType(e.getKey());
                s.setNotifyState(e.getValue());
                sets.add(s);
            }
        }
        r.setGroupNoticeActionSets(sets);
        return ImEngine.answer(cb::onCompleted, r);
    }
}
