/*
 * Hands out ContactsTaskMark objects for contact operations on friends, friend groups, chat
 * groups, enterprises and departments, with one public method per operation. Most methods build a
 * string key from an operation prefix and the call's arguments and look it up in a shared
 * WeakHashMap. Only on a miss do they build the payload (a request object, a boxed id, a keyword
 * or null), wrap it in a new mark and store it. Every method that takes a list argument skips the
 * map and returns a new mark on each call. reset empties the map, so every later call builds fresh
 * marks.
 */
package com.welrozo.contacts.task;

import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AcceptEnterInviteRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AcceptUserJoinRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddDepartmentRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddUserToDeptRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.ApplyUserJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.CreateEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EditDeptUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EditEnterUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetDeptMemberInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterFullRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterUserInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUserJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUsersJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.IsInSameEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseEnterInviteRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseUserJoinRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.UCSInviteUsersArgs;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.AcceptUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.ApplyForFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendAliasRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RefuseUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RemoveFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.SortFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.TransferFriendToGroupRequest;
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
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendGroup;
import com.welrozo.im.sdk.task.ATaskMarkPool;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 《通讯录历史任务》
 */
public class ContactsTaskMarkPool extends ATaskMarkPool {

    /**
     * Maps an operation key such as getFriendInfo_42 to the mark first built for it. As a
     * WeakHashMap it holds its keys weakly. The literal keys (getFriends, getUserGroups,
     * canCreateEnter, canJoinEnter) are interned constants and stay reachable while the class is
     * loaded. Keys built by concatenation are new String objects referenced only during the call,
     * so the garbage collector can drop their entries after the call returns. Lookups use
     * String.equals, so an equal string built on a later call finds an entry that is still
     * present.
     */
    private WeakHashMap<String, com.welrozo.contacts.task.ContactsTaskMark> mTaskMarkRecordMap;

    /**
     * Starts empty; entries are added lazily by the lookup methods below, on the first miss for
     * each key.
     */
    public ContactsTaskMarkPool() {
        mTaskMarkRecordMap = new WeakHashMap<>();
    }

    /**
     * Empties the map so that each following call, even with the same arguments, gets a new mark
     * around a newly built payload. Marks already returned to callers are not changed by this;
     * they are only no longer reachable through the pool.
     */
    @Override
    protected void reset() {
        mTaskMarkRecordMap.clear();
    }

    /**
     * Takes no arguments, so the key is a constant and every call while the entry exists returns
     * the one shared mark. Its payload is null.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getFriends() {
        String key = "getFriends";
        // A null result means no mark was ever stored for this key, or its entry was removed by
        // reset or by the collector; in either case a new mark is built below.
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(null);
            // Storing the mark makes later calls with an equal key return this same object instead
            // of building another.
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The uid alone forms the key, so getFriendInfo(42) looks up getFriendInfo_42. On a miss it
     * stores a mark whose payload is the boxed Integer 42 rather than a request object.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getFriendInfo(int uid) {
        String key = "getFriendInfo_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(uid);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * The key orders the fields uid, gid, content, which differs from the parameter order, so
     * applyForFriend(7, "hi", 3) gives applyForFriend_7_3_hi. Content goes last, and a null
     * content is written into the key as the text null.
     */
    public com.welrozo.contacts.task.ContactsTaskMark applyForFriend(int uid, String content, int gid) {
        String key = "applyForFriend_" + uid + "_" + gid + "_" + content;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            // The request is built only on a miss. On a hit, the returned mark carries the request
            // made by the earlier equal call.
            ApplyForFriendRequest fRequest = new ApplyForFriendRequest(uid, content, gid);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * apply leads the key, so acceptUserApplyFriend("ab", 7, 3) looks up
     * acceptUserApplyFriend_ab_7_3. The three values reach the request constructor in parameter
     * order.
     */
    public com.welrozo.contacts.task.ContactsTaskMark acceptUserApplyFriend(String apply, int uid, int gid) {
        String key = "acceptUserApplyFriend_" + apply + "_" + uid + "_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            AcceptUserApplyFriendRequest fRequest = new AcceptUserApplyFriendRequest(apply, uid, gid);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * All four arguments are keyed, the boolean as true or false. Refusing the same application
     * once with neverApply true and once with false therefore gives two separate marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark refuseUserApplyFriend(String apply, int uid, boolean neverApply, String rejectContent) {
        String key = "refuseUserApplyFriend_" + apply + "_" + uid + "_" + neverApply + "_" + rejectContent;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            RefuseUserApplyFriendRequest fRequest = new RefuseUserApplyFriendRequest(apply, uid, neverApply, rejectContent);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed uid, as in getFriendInfo, but the isFriend_ prefix keeps the two
     * operations' marks apart for the same user.
     */
    public com.welrozo.contacts.task.ContactsTaskMark isFriend(int uid) {
        String key = "isFriend_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark(uid);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * delBothEd is part of the key, so removeFriend(7, true) and removeFriend(7, false) map to
     * removeFriend_7_true and removeFriend_7_false and never share a mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark removeFriend(int uid, boolean delBothEd) {
        String key = "removeFriend_" + uid + "_" + delBothEd;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            RemoveFriendRequest fRequest = new RemoveFriendRequest(uid, delBothEd);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Keyed on uid and nick. Renaming the same friend to a different alias builds a new request
     * and mark instead of reusing the earlier one.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editFriendAlias(int uid, String nick) {
        String key = "editFriendAlias_" + uid + "_" + nick;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EditFriendAliasRequest fRequest = new EditFriendAliasRequest(uid, nick);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The keyword is both the key suffix and the payload. String.equals makes the match exact and
     * case-sensitive, so Tom and tom get separate marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark searchFriend(String keyword) {
        String key = "searchFriend_" + keyword;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(keyword);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Like searchFriend, the raw name is the payload and no request object is built. Adding two
     * groups with the same name while the entry exists returns the same mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark addFriendGroup(String name) {
        String key = "addFriendGroup_" + name;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(name);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * gid and name both feed the key and the EditFriendGroupRequest; for example,
     * editFriendGroup(3, "Work") looks up editFriendGroup_3_Work.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editFriendGroup(int gid, String name) {
        String key = "editFriendGroup_" + gid + "_" + name;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EditFriendGroupRequest fRequest = new EditFriendGroupRequest(gid, name);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed gid, so code reading this mark gets an Integer rather than a
     * request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark removeFriendGroup(int gid) {
        String key = "removeFriendGroup_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Neither reads nor fills the map. Each call wraps a new SortFriendGroupRequest in a new mark,
     * so two calls with the same list still return distinct marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark sortFriendGroup(ArrayList<UCSFriendGroup> ids) {
        SortFriendGroupRequest fRequest = new SortFriendGroupRequest(ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }

    /**
     * The key puts gid before uid, matching the request constructor; for example,
     * transferFriendToGroup(3, 7) uses transferFriendToGroup_3_7.
     */
    public com.welrozo.contacts.task.ContactsTaskMark transferFriendToGroup(int gid, int uid) {
        String key = "transferFriendToGroup_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            TransferFriendToGroupRequest fRequest = new TransferFriendToGroupRequest(gid, uid);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Uses the same constant-key pattern as getFriends: one shared mark with a null payload, until
     * reset clears it.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getUserGroups() {
        String key = "getUserGroups";
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(null);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * isCache is both keyed and passed to setShowSignal on the request. The same gid and gtag
     * fetched with and without it get separate marks whose requests differ only in that flag.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupMembers(int gid, int gtag, boolean isCache) {
        String key = "getGroupMembers_" + gid + "_" + gtag + "_" + isCache;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            GetGroupMembersRequest gRequest = new GetGroupMembersRequest(gid, gtag);
            // The flag is set before the request is wrapped and stored, so later hits return a
            // request that already has it.
            gRequest.setShowSignal(isCache);
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * Shares GroupIdAUserIDRequest with removeMemberFromGroup, setupManager and cancelManager.
     * Only the getGroupMember_ prefix keeps this query's mark apart from those actions for the
     * same gid and uid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupMember(int gid, int uid) {
        String key = "getGroupMember_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            GroupIdAUserIDRequest gRequest = new GroupIdAUserIDRequest(gid, uid);
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * Not cached, because the member list is part of the request. Each call builds a new
     * AddGroupRequest and mark, and repeating a call gives a second, unrelated mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark addGroup(String groupName, boolean vGroup, int groupTypeID,
                                                           boolean verify, String groupDesc, ArrayList<Integer> memberIdList) {
        AddGroupRequest mRequest = new AddGroupRequest(groupName, vGroup, groupTypeID, verify, groupDesc, memberIdList);
        com.welrozo.contacts.task.ContactsTaskMark mMark = new com.welrozo.contacts.task.ContactsTaskMark<>(mRequest);
        return mMark;
    }

    /**
     * Both this method and getGroupPublicInfo carry the boxed gid as payload. Their prefixes keep
     * getGroupInfo_5 and getGroupPublicInfo_5 as separate entries.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupInfo(int gid) {
        String key = "getGroupInfo_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * Differs from getGroupInfo's mark only through its key, since the payload is the same boxed
     * gid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupPublicInfo(int gid) {
        String key = "getGroupPublicInfo_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * The reason is keyed. Applying to group 5 twice with the same reason returns the first mark
     * while its entry exists; a changed reason builds a new request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark applyUserJoinGroup(int gid, String reason) {
        String key = "applyUserJoinGroup_" + gid + "_" + reason;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            ApplyUserJoinGroupRequest aRequest = new ApplyUserJoinGroupRequest(gid, reason);
            aMark = new com.welrozo.contacts.task.ContactsTaskMark<>(aRequest);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * The key order uid, apply, gid follows both the parameters and the request constructor; for
     * example, acceptUserApplyGroup(7, "ab", 5) gives acceptUserApplyGroup_7_ab_5.
     */
    public com.welrozo.contacts.task.ContactsTaskMark acceptUserApplyGroup(int uid, String apply, int gid) {
        String key = "acceptUserApplyGroup_" + uid + "_" + apply + "_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            AcceptUserApplyGroupRequest aRequest = new AcceptUserApplyGroupRequest(uid, apply, gid);
            aMark = new com.welrozo.contacts.task.ContactsTaskMark<>(aRequest);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * All five inputs go into the key, with exApply written as true or false between gid and
     * reason.
     */
    public com.welrozo.contacts.task.ContactsTaskMark refuseUserApplyGroup(int uid, String apply, int gid, boolean exApply, String reason) {
        String key = "refuseUserApplyGroup_" + uid + "_" + apply + "_" + gid + "_" + exApply + "_" + reason;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            RefuseUserApplyGroupRequest aRequest = new RefuseUserApplyGroupRequest(uid, apply, gid, exApply, reason);
            aMark = new com.welrozo.contacts.task.ContactsTaskMark<>(aRequest);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * The payload is the boxed gid. The quitGroup_ and dissolveGroup_ prefixes keep leaving and
     * dissolving the same group in separate entries.
     */
    public com.welrozo.contacts.task.ContactsTaskMark quitGroup(int gid) {
        String key = "quitGroup_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark qMark = mTaskMarkRecordMap.get(key);
        if (qMark == null) {
            qMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, qMark);
        }
        return qMark;
    }

    /**
     * Has the same shape as quitGroup under its own prefix, so neither method returns the other's
     * mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark dissolveGroup(int gid) {
        String key = "dissolveGroup_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark dMark = mTaskMarkRecordMap.get(key);
        if (dMark == null) {
            dMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, dMark);
        }
        return dMark;
    }

    /**
     * The key holds only gid and uid, while the request also carries reason. A later call for the
     * same pair with another reason gets the stored mark, whose request still has the first
     * reason, until reset or the collector removes that entry.
     */
    public com.welrozo.contacts.task.ContactsTaskMark inviteUserJoinGroup(int gid, int uid, String reason) {
        String key = "inviteUserJoinGroup_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark iMark = mTaskMarkRecordMap.get(key);
        if (iMark == null) {
            InviteUserJoinGroupRequest iRequest = new InviteUserJoinGroupRequest(gid, uid, reason);
            iMark = new com.welrozo.contacts.task.ContactsTaskMark<>(iRequest);
            mTaskMarkRecordMap.put(key, iMark);
        }
        return iMark;
    }

    /**
     * Takes a list of uids, so it is not cached; each call returns a new mark around a new
     * InviteUsersJoinGroupRequest.
     */
    public com.welrozo.contacts.task.ContactsTaskMark inviteUsersJoinGroup(int gid, ArrayList<Integer> uids, String reason) {
        InviteUsersJoinGroupRequest iRequest = new InviteUsersJoinGroupRequest(gid, uids, reason);
        com.welrozo.contacts.task.ContactsTaskMark iMark = new com.welrozo.contacts.task.ContactsTaskMark<>(iRequest);
        return iMark;
    }

    /**
     * invitePk leads the key, followed by gid and uid; for example, acceptGroupInviteUser("p1", 5,
     * 7) looks up acceptGroupInviteUser_p1_5_7.
     */
    public com.welrozo.contacts.task.ContactsTaskMark acceptGroupInviteUser(String invitePk, int gid, int uid) {
        String key = "acceptGroupInviteUser_" + invitePk + "_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            AcceptGroupInviteUserRequest aRequest = new AcceptGroupInviteUserRequest(invitePk, gid, uid);
            aMark = new com.welrozo.contacts.task.ContactsTaskMark<>(aRequest);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * exApply and reason reach the request but not the key. For the same invitePk, gid and uid,
     * the stored mark is returned even when those two values differ from the first call.
     */
    public com.welrozo.contacts.task.ContactsTaskMark refuseGroupInviteUser(String invitePk, int gid, int uid, boolean exApply, String reason) {
        String key = "refuseGroupInviteUser_" + invitePk + "_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark rMark = mTaskMarkRecordMap.get(key);
        if (rMark == null) {
            RefuseGroupInviteUserRequest rRequest = new RefuseGroupInviteUserRequest(invitePk, gid, uid, exApply, reason);
            rMark = new com.welrozo.contacts.task.ContactsTaskMark<>(rRequest);
            mTaskMarkRecordMap.put(key, rMark);
        }
        return rMark;
    }

    /**
     * Builds the shared GroupIdAUserIDRequest shape under the removeMemberFromGroup_ prefix; the
     * operation is told apart by the mark's key, not by its payload type.
     */
    public com.welrozo.contacts.task.ContactsTaskMark removeMemberFromGroup(int gid, int uid) {
        String key = "removeMemberFromGroup_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark rMark = mTaskMarkRecordMap.get(key);
        if (rMark == null) {
            GroupIdAUserIDRequest gRequest = new GroupIdAUserIDRequest(gid, uid);
            rMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, rMark);
        }
        return rMark;
    }

    /**
     * setupManager and cancelManager build identical requests from gid and uid. Granting and
     * revoking for the same member use separate keys, such as setupManager_5_7 and
     * cancelManager_5_7.
     */
    public com.welrozo.contacts.task.ContactsTaskMark setupManager(int gid, int uid) {
        String key = "setupManager_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            GroupIdAUserIDRequest gRequest = new GroupIdAUserIDRequest(gid, uid);
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * Mirrors setupManager under the cancelManager_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark cancelManager(int gid, int uid) {
        String key = "cancelManager_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            GroupIdAUserIDRequest gRequest = new GroupIdAUserIDRequest(gid, uid);
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * Opening and closing invitations both carry only the boxed gid; the prefix is the only
     * difference between their marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark openGroupInvitation(int gid) {
        String key = "openGroupInvitation_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark oMark = mTaskMarkRecordMap.get(key);
        if (oMark == null) {
            oMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, oMark);
        }
        return oMark;
    }

    /**
     * Counterpart of openGroupInvitation under the closeGroupInvitation_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark closeGroupInvitation(int gid) {
        String key = "closeGroupInvitation_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * Setting and cancelling a reminder follow the same boxed-gid pattern, keyed setupReminder_
     * and cancelReminder_.
     */
    public com.welrozo.contacts.task.ContactsTaskMark setupReminder(int gid) {
        String key = "setupReminder_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark sMark = mTaskMarkRecordMap.get(key);
        if (sMark == null) {
            sMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, sMark);
        }
        return sMark;
    }

    /**
     * Keyed cancelReminder_ plus gid, so a mark built by setupReminder is never returned here.
     */
    public com.welrozo.contacts.task.ContactsTaskMark cancelReminder(int gid) {
        String key = "cancelReminder_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * The new name is keyed together with gid. editGroupName(5, "A") and editGroupName(5, "B") are
     * separate entries, each with its own EditGroupNameRequest.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupName(int gid, String name) {
        String key = "editGroupName_" + gid + "_" + name;
        com.welrozo.contacts.task.ContactsTaskMark gMark = mTaskMarkRecordMap.get(key);
        if (gMark == null) {
            EditGroupNameRequest gRequest = new EditGroupNameRequest(gid, name);
            gMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gRequest);
            mTaskMarkRecordMap.put(key, gMark);
        }
        return gMark;
    }

    /**
     * The whole synopsis text becomes part of the key, so the key is as long as the text plus the
     * prefix and gid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupSynopsis(int gid, String synopsis) {
        String key = "editGroupSynopsis_" + gid + "_" + synopsis;
        com.welrozo.contacts.task.ContactsTaskMark eMark = mTaskMarkRecordMap.get(key);
        if (eMark == null) {
            EditGroupSynopsisRequest eRequest = new EditGroupSynopsisRequest(gid, synopsis);
            eMark = new com.welrozo.contacts.task.ContactsTaskMark<>(eRequest);
            mTaskMarkRecordMap.put(key, eMark);
        }
        return eMark;
    }

    /**
     * Like editGroupSynopsis, the full bulletin is embedded both in the key and in the request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupBulletin(int gid, String bulletin) {
        String key = "editGroupBulletin_" + gid + "_" + bulletin;
        com.welrozo.contacts.task.ContactsTaskMark eMark = mTaskMarkRecordMap.get(key);
        if (eMark == null) {
            EditGroupBulletinRequest eRequest = new EditGroupBulletinRequest(gid, bulletin);
            eMark = new com.welrozo.contacts.task.ContactsTaskMark<>(eRequest);
            mTaskMarkRecordMap.put(key, eMark);
        }
        return eMark;
    }

    /**
     * setting is an int appended in decimal; gid 5 and setting 1 give
     * editGroupIdentityVerification_5_1.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupIdentityVerification(int gid, int setting) {
        String key = "editGroupIdentityVerification_" + gid + "_" + setting;
        com.welrozo.contacts.task.ContactsTaskMark eMark = mTaskMarkRecordMap.get(key);
        if (eMark == null) {
            EditGroupIdentityVerificationRequest eRequest = new EditGroupIdentityVerificationRequest(gid, setting);
            eMark = new com.welrozo.contacts.task.ContactsTaskMark<>(eRequest);
            mTaskMarkRecordMap.put(key, eMark);
        }
        return eMark;
    }

    /**
     * The avatar string is keyed verbatim after gid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupAvatar(int gid, String avatar) {
        String key = "editGroupAvatar_" + gid + "_" + avatar;
        com.welrozo.contacts.task.ContactsTaskMark eMark = mTaskMarkRecordMap.get(key);
        if (eMark == null) {
            EditGroupAvatarRequest eRequest = new EditGroupAvatarRequest(gid, avatar);
            eMark = new com.welrozo.contacts.task.ContactsTaskMark<>(eRequest);
            mTaskMarkRecordMap.put(key, eMark);
        }
        return eMark;
    }

    /**
     * Keyed on the group and enterprise ids; gid 5 and eid 9 give upgradeToInternalGroup_5_9.
     */
    public com.welrozo.contacts.task.ContactsTaskMark upgradeToInternalGroup(int gid, int eid) {
        String key = "upgradeToInternalGroup_" + gid + "_" + eid;
        com.welrozo.contacts.task.ContactsTaskMark uMark = mTaskMarkRecordMap.get(key);
        if (uMark == null) {
            UpgradeToInternalGroupRequest uRequest = new UpgradeToInternalGroupRequest(gid, eid);
            uMark = new com.welrozo.contacts.task.ContactsTaskMark<>(uRequest);
            mTaskMarkRecordMap.put(key, uMark);
        }
        return uMark;
    }

    /**
     * sort is keyed in decimal with gid, and the two reach EditGroupAttributeRequest in that
     * order.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editGroupAttribute(int gid, int sort) {
        String key = "editGroupAttribute_" + gid + "_" + sort;
        com.welrozo.contacts.task.ContactsTaskMark eMark = mTaskMarkRecordMap.get(key);
        if (eMark == null) {
            EditGroupAttributeRequest eRequest = new EditGroupAttributeRequest(gid, sort);
            eMark = new com.welrozo.contacts.task.ContactsTaskMark<>(eRequest);
            mTaskMarkRecordMap.put(key, eMark);
        }
        return eMark;
    }

    /**
     * The alias is keyed with gid, so each distinct alias for a group gets its own mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark setGroupAlias(int gid, String gAlias) {
        String key = "setGroupAlias_" + gid + "_" + gAlias;
        com.welrozo.contacts.task.ContactsTaskMark sMark = mTaskMarkRecordMap.get(key);
        if (sMark == null) {
            SetGroupAliasRequest sRequest = new SetGroupAliasRequest(gid, gAlias);
            sMark = new com.welrozo.contacts.task.ContactsTaskMark<>(sRequest);
            mTaskMarkRecordMap.put(key, sMark);
        }
        return sMark;
    }

    /**
     * As in searchFriend, the keyword is both key suffix and payload. The searchGroup_ and
     * searchFriend_ prefixes keep equal keywords apart.
     */
    public com.welrozo.contacts.task.ContactsTaskMark searchGroup(String keyword) {
        String key = "searchGroup_" + keyword;
        com.welrozo.contacts.task.ContactsTaskMark sMark = mTaskMarkRecordMap.get(key);
        if (sMark == null) {
            sMark = new com.welrozo.contacts.task.ContactsTaskMark<>(keyword);
            mTaskMarkRecordMap.put(key, sMark);
        }
        return sMark;
    }

    /**
     * tag is keyed, so forbidTalkGroup(5, 1) and forbidTalkGroup(5, 0) resolve to different marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark forbidTalkGroup(int gid, int tag) {
        String key = "forbidTalkGroup_" + gid + "_" + tag;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            ForbidTalkGroupRequest fRequest = new ForbidTalkGroupRequest(gid, tag);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * time joins gid and uid in the key; forbidTalkGroupUser(5, 7, 60) uses
     * forbidTalkGroupUser_5_7_60. Muting the same user for another time builds a new request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark forbidTalkGroupUser(int gid, int uid, int time) {
        String key = "forbidTalkGroupUser_" + gid + "_" + uid + "_" + time;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            ForbidTalkGroupUserRequest fRequest = new ForbidTalkGroupUserRequest(gid, uid, time);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The short type is appended as a decimal number, so gid 5 with type 2 gives
     * setForbidTalkGroup_5_2.
     */
    public com.welrozo.contacts.task.ContactsTaskMark setForbidTalkGroup(int gid, short type) {
        String key = "setForbidTalkGroup_" + gid + "_" + type;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            SetForbidTalkGroupRequest fRequest = new SetForbidTalkGroupRequest(gid, type);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }


    /**
     * Not cached, because ids is a list. type reaches the request after gid and ids.
     */
    public com.welrozo.contacts.task.ContactsTaskMark addBlacklist(int gid, ArrayList<Integer> ids, int type) {
        AddBlacklistRequest fRequest = new AddBlacklistRequest(gid, ids, type);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }


    /**
     * removeBlacklist, addWhitelist and removeWhitelist build the same
     * GroupIdAReqUserIdListRequest from gid and ids. None of them is cached or keyed, so nothing
     * in this class records which of the three produced a given mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark removeBlacklist(int gid, ArrayList<Integer> ids) {
        GroupIdAReqUserIdListRequest fRequest = new GroupIdAReqUserIdListRequest(gid, ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }


    /**
     * Uses the same request type and arguments as removeBlacklist, with a fresh mark on each call.
     */
    public com.welrozo.contacts.task.ContactsTaskMark addWhitelist(int gid, ArrayList<Integer> ids) {
        GroupIdAReqUserIdListRequest fRequest = new GroupIdAReqUserIdListRequest(gid, ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }


    /**
     * Uses the same request type and arguments as addWhitelist, again returning a new mark on each
     * call.
     */
    public com.welrozo.contacts.task.ContactsTaskMark removeWhitelist(int gid, ArrayList<Integer> ids) {
        GroupIdAReqUserIdListRequest fRequest = new GroupIdAReqUserIdListRequest(gid, ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }


    /**
     * Keyed on gid then uid, matching the request; gid 5 and uid 7 give
     * getUserTalkStatusGroup_5_7.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getUserTalkStatusGroup(int gid, int uid) {
        String key = "getUserTalkStatusGroup_" + gid + "_" + uid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            GetUserTalkStatusGroupRequest fRequest = new GetUserTalkStatusGroupRequest(gid, uid);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed gid, under the getGroupConversationPermission_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupConversationPermission(int gid) {
        String key = "getGroupConversationPermission_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * tag is keyed, so setting a group's status to two different values uses two entries.
     */
    public com.welrozo.contacts.task.ContactsTaskMark updateJoinGroupNotificationStatus(int gid, int tag) {
        String key = "updateJoinGroupNotificationStatus_" + gid + "_" + tag;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            UpdateJoinGroupNotificationStatusRequest uRequest = new UpdateJoinGroupNotificationStatusRequest(gid, tag);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(uRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Builds the same request type as updateJoinGroupNotificationStatus from the same arguments.
     * The updateLeaveGroupNotificationStatus_ prefix is what keeps a leave update from returning a
     * join update's mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark updateLeaveGroupNotificationStatus(int gid, int tag) {
        String key = "updateLeaveGroupNotificationStatus_" + gid + "_" + tag;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            UpdateJoinGroupNotificationStatusRequest uRequest = new UpdateJoinGroupNotificationStatusRequest(gid, tag);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(uRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The request constructor takes type first and ids second, the reverse of this method's
     * parameters. The call is not cached because ids is a list.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupByMembers(ArrayList<Integer> ids, int type) {
        GetGroupByMembersRequest fRequest = new GetGroupByMembersRequest(type, ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }

    /**
     * The payload is the boxed gid, keyed getGroupNoticeSets_ plus gid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupNoticeSets(int gid) {
        String key = "getGroupNoticeSets_" + gid;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(gid);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Takes a list of group and user pairs, so each call wraps a new GetGroupsMembersInfoRequest
     * without touching the map.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupsMembersInfo(List<GroupIdAUserIDRequest> list) {
        GetGroupsMembersInfoRequest fRequest = new GetGroupsMembersInfoRequest(list);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }

    /**
     * Takes a list of group ids, so it is never cached and each call builds its own request and
     * mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getGroupsInfo(ArrayList<Integer> ids) {
        GetGroupsInfoRequest fRequest = new GetGroupsInfoRequest(ids);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
        return fMark;
    }

    /**
     * Both arguments are lists, so the request and mark are new on every call.
     */
    public com.welrozo.contacts.task.ContactsTaskMark isInSameEnter(ArrayList<Integer> userId, ArrayList<Integer> enterId) {
        IsInSameEnterRequest request = new IsInSameEnterRequest(userId, enterId);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(request);
        return fMark;
    }

    /**
     * The enterprise id and then the user id form the key; enterId 9 and userId 7 give
     * isEnterExistsUser_9_7. The same pair goes to EnterIdAndUserIdRequest.
     */
    public com.welrozo.contacts.task.ContactsTaskMark isEnterExistsUser(int enterId, int userId) {
        String key = "isEnterExistsUser_" + enterId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndUserIdRequest fRequest = new EnterIdAndUserIdRequest(enterId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The department id is a string placed in the key between the enterprise id and the user id.
     */
    public com.welrozo.contacts.task.ContactsTaskMark isDepartmentExistsUser(int entrId, String depId, int userId) {
        String key = "isDepartmentExistsUser_" + entrId + "_" + depId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdAndUserIdRequest fRequest = new EnterIdAndDeptIdAndUserIdRequest(entrId, depId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed enterprise id. The getEnterInfoBlock_ prefix keeps this from
     * sharing a mark with getEnterInfo for the same id.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterInfoBlock(int entrId) {
        String key = "getEnterInfoBlock_" + entrId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(entrId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * getParentDepartmentsBlock, getDepartmentInfoBlock, getDepartmentTree, getDepartmentInfo,
     * getDeptMembers and removeDepartment all build EnterIdAndDeptIdRequest from the same two
     * values. Each has its own prefix, so their marks never mix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getParentDepartmentsBlock(int entrId, String depId) {
        String key = "getParentDepartmentsBlock_" + entrId + "_" + depId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdRequest fRequest = new EnterIdAndDeptIdRequest(entrId, depId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Has the same request shape as getParentDepartmentsBlock and is told apart only by its
     * prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDepartmentInfoBlock(int entrId, String depId) {
        String key = "getDepartmentInfoBlock_" + entrId + "_" + depId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdRequest fRequest = new EnterIdAndDeptIdRequest(entrId, depId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * getUserDepartmentsBlock and getEnterUserInfoBlock share EnterIdAndUserIdRequest built from
     * the same pair; their keys differ only in prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getUserDepartmentsBlock(int entrId, int userId) {
        String key = "getUserDepartmentsBlock_" + entrId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndUserIdRequest fRequest = new EnterIdAndUserIdRequest(entrId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Counterpart of getUserDepartmentsBlock under the getEnterUserInfoBlock_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterUserInfoBlock(int entrId, int userId) {
        String key = "getEnterUserInfoBlock_" + entrId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndUserIdRequest fRequest = new EnterIdAndUserIdRequest(entrId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed user id, keyed getUserEnters_ plus userId.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getUserEnters(int userId) {
        String key = "getUserEnters_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(userId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * option is part of the key, so the same department fetched with a different option gets
     * its own mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterFull(int entrId, String depId, int option) {
        // For example, getEnterFull(9, "d1", 2) looks up getEnterFull_9_d1_2, and a miss stores a
        // mark around a GetEnterFullRequest built from the same three values.
        String key = "getEnterFull_" + entrId + "_" + depId + "_" + option;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            GetEnterFullRequest fRequest = new GetEnterFullRequest(entrId, depId, option);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * A plain enterprise-info query whose payload is the boxed enterprise id.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterInfo(int entrId) {
        String key = "getEnterInfo_" + entrId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(entrId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The tree is keyed by enterprise and starting department, so fetching different subtrees of
     * one enterprise gives separate marks.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDepartmentTree(int entrId, String deptId) {
        String key = "getDepartmentTree_" + entrId + "_" + deptId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdRequest fRequest = new EnterIdAndDeptIdRequest(entrId, deptId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The payload is the boxed enterprise id, under the getEnterPublicInfo_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterPublicInfo(int entrId) {
        String key = "getEnterPublicInfo_" + entrId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(entrId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Has the same request shape as the other department queries, keyed getDepartmentInfo_.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDepartmentInfo(int entrId, String depId) {
        String key = "getDepartmentInfo_" + entrId + "_" + depId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdRequest fRequest = new EnterIdAndDeptIdRequest(entrId, depId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Non-block counterpart of getEnterUserInfoBlock, with the same request shape and a different
     * prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterUserInfo(int entrId, int userId) {
        String key = "getEnterUserInfo_" + entrId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndUserIdRequest fRequest = new EnterIdAndUserIdRequest(entrId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * userIds is a list, so this call is never cached.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getEnterUserInfos(int entrId, ArrayList<Integer> userIds) {
        GetEnterUserInfosRequest request = new GetEnterUserInfosRequest(entrId, userIds);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(request);
        return fMark;
    }

    /**
     * Keyed on enterprise id and department id, with an EnterIdAndDeptIdRequest as payload.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDeptMembers(int entrId, String deptId) {
        String key = "getDeptMembers_" + entrId + "_" + deptId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdRequest fRequest = new EnterIdAndDeptIdRequest(entrId, deptId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Uses a three-part key of enterprise, department and user. It builds the same request type as
     * isDepartmentExistsUser, but under a different prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDeptMemberInfo(int entrId, String depId, int userId) {
        String key = "getDeptMemberInfo_" + entrId + "_" + depId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            EnterIdAndDeptIdAndUserIdRequest fRequest = new EnterIdAndDeptIdAndUserIdRequest(entrId, depId, userId);
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(fRequest);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Takes a list argument, so each call returns a new mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getDeptMemberInfos(int entrId, String depId, ArrayList<Integer> userIds) {
        GetDeptMemberInfosRequest request = new GetDeptMemberInfosRequest(entrId, depId, userIds);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(request);
        return fMark;
    }

    /**
     * getMutualEnterprise and getMutualEnterInfos both carry the boxed userId as payload; their
     * prefixes keep the marks distinct.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getMutualEnterprise(int userId) {
        String key = "getMutualEnterprise_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(userId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Counterpart of getMutualEnterprise under the getMutualEnterInfos_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark getMutualEnterInfos(int userId) {
        String key = "getMutualEnterInfos_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new com.welrozo.contacts.task.ContactsTaskMark<>(userId);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The key is read from five getters of the caller's object at call time. Two objects with
     * equal values for these five fields share a mark; other values of the object are not
     * compared. A null request fails with NullPointerException at the first getter. The caller's
     * object, not a request built here, is handed to the new mark.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editEnterInfo(UCSEnterInfo request) {
        String key = "editEnterInfo_" + request.getTelephone() + "_" + request.getEnterName() + "_"
                + request.getShortName() + "_" + request.getEnterId() + "_" + request.getState();
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            fMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Every argument forms the key. Creating an enterprise with the same name, short name,
     * industry and website while the entry lives returns the stored mark instead of a second
     * request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark createEnter(String enterName, String shortName, int industryId, String website) {
        String key = "createEnter_" + enterName + "_" + shortName + "_" + industryId + "_" + website;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            CreateEnterRequest request = new CreateEnterRequest(enterName, shortName, industryId, website);
            fMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * The request is created empty and filled through setters rather than a constructor. The key
     * lists the values in parameter order, which is not the order in which the setters run.
     */
    public com.welrozo.contacts.task.ContactsTaskMark inviteUserJoinEnter(String account, String realName, int enterId, String deptId, String position) {
        String key = "inviteUserJoinEnter_" + account + "_" + realName + "_" + enterId + "_" + deptId + "_" + position;
        com.welrozo.contacts.task.ContactsTaskMark fMark = mTaskMarkRecordMap.get(key);
        if (fMark == null) {
            InviteUserJoinEnterRequest request = new InviteUserJoinEnterRequest();
            request.setAccount(account);
            request.setDeptId(deptId);
            request.setEnterId(enterId);
            request.setPosition(position);
            request.setRealName(realName);
            fMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, fMark);
        }
        return fMark;
    }

    /**
     * Takes a list of invitee arguments, so it is never cached.
     */
    public com.welrozo.contacts.task.ContactsTaskMark inviteUsersJoinEnter(ArrayList<UCSInviteUsersArgs> list, int enterId, String deptId) {
        InviteUsersJoinEnterRequest request = new InviteUsersJoinEnterRequest(list, enterId, deptId);
        com.welrozo.contacts.task.ContactsTaskMark fMark = new ContactsTaskMark<>(request);
        return fMark;
    }

    /**
     * Keyed userId, enterId, applyCode, the same order in which the request constructor receives
     * them.
     */
    public com.welrozo.contacts.task.ContactsTaskMark acceptEnterInvite(int userId, int enterId, String applyCode) {
        String key = "acceptEnterInvite_" + userId + "_" + enterId + "_" + applyCode;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            AcceptEnterInviteRequest request = new AcceptEnterInviteRequest(userId, enterId, applyCode);
            aMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * All five values are keyed here, whereas refuseGroupInviteUser keys only three of its five.
     */
    public com.welrozo.contacts.task.ContactsTaskMark refuseEnterInvite(int userId, int enterId, String applyCode, boolean exApply, String reason) {
        String key = "refuseEnterInvite_" + userId + "_" + enterId + "_" + applyCode + "_" + exApply + "_" + reason;
        com.welrozo.contacts.task.ContactsTaskMark rMark = mTaskMarkRecordMap.get(key);
        if (rMark == null) {
            RefuseEnterInviteRequest request = new RefuseEnterInviteRequest(userId, enterId, applyCode, exApply, reason);
            rMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, rMark);
        }
        return rMark;
    }

    /**
     * The enterprise id and reason are keyed, so a different reason for the same enterprise builds
     * a new request.
     */
    public com.welrozo.contacts.task.ContactsTaskMark applyUserJoinEnter(int enterId, String reason) {
        String key = "applyUserJoinEnter_" + enterId + "_" + reason;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            ApplyUserJoinEnterRequest request = new ApplyUserJoinEnterRequest(enterId, reason);
            aMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * The key order userId, applyCode, enterId matches the constructor.
     */
    public com.welrozo.contacts.task.ContactsTaskMark acceptUserJoin(int userId, String applyCode, int enterId) {
        String key = "acceptUserJoin_" + userId + "_" + applyCode + "_" + enterId;
        com.welrozo.contacts.task.ContactsTaskMark aMark = mTaskMarkRecordMap.get(key);
        if (aMark == null) {
            AcceptUserJoinRequest request = new AcceptUserJoinRequest(userId, applyCode, enterId);
            aMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, aMark);
        }
        return aMark;
    }

    /**
     * exApply is passed to setForeverRefuse, and all five values are also in the key.
     */
    public com.welrozo.contacts.task.ContactsTaskMark refuseUserJoin(int userId, String applyCode, int enterId, boolean exApply, String reason) {
        String key = "refuseUserJoin_" + userId + "_" + applyCode + "_" + enterId + "_" + exApply + "_" + reason;
        com.welrozo.contacts.task.ContactsTaskMark rMark = mTaskMarkRecordMap.get(key);
        if (rMark == null) {
            RefuseUserJoinRequest apply = new RefuseUserJoinRequest();
            apply.setApplyCode(applyCode);
            apply.setEnterId(enterId);
            apply.setForeverRefuse(exApply);
            apply.setRefuseContent(reason);
            apply.setUserId(userId);
            rMark = new ContactsTaskMark<>(apply);
            mTaskMarkRecordMap.put(key, rMark);
        }
        return rMark;
    }

    /**
     * Only the enterprise id is carried, as a boxed Integer; leaveEnterFromEnter below also takes
     * a user id.
     */
    public com.welrozo.contacts.task.ContactsTaskMark leaveEnterFromUser(int enterId) {
        String key = "leaveEnterFromUser_" + enterId;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(enterId);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * The enterprise and user id pair goes into EnterIdAndUserIdRequest, keyed
     * leaveEnterFromEnter_.
     */
    public com.welrozo.contacts.task.ContactsTaskMark leaveEnterFromEnter(int enterId, int userId) {
        String key = "leaveEnterFromEnter_" + enterId + "_" + userId;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            EnterIdAndUserIdRequest request = new EnterIdAndUserIdRequest(enterId, userId);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * Five keyed values are filled into AddDepartmentRequest by setters, with sort going to
     * setSortNo.
     */
    public ContactsTaskMark addDepartment(int enterId, String parentId, String deptName, int sort, String synopsis) {
        String key = "addDepartment_" + enterId + "_" + parentId + "_" + deptName + "_" + sort + "_" + synopsis;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            AddDepartmentRequest request = new AddDepartmentRequest();
            request.setSynopsis(synopsis);
            request.setSortNo(sort);
            request.setParentDeptId(parentId);
            request.setEnterId(enterId);
            request.setDeptName(deptName);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * Builds the same request type as addDepartment, keyed on all five values under its own
     * editDepartment_ prefix.
     */
    public ContactsTaskMark editDepartment(int enterId, String deptId, String deptName, int sort, String synopsis) {
        String key = "editDepartment_" + enterId + "_" + deptId + "_" + deptName + "_" + sort + "_" + synopsis;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            AddDepartmentRequest request = new AddDepartmentRequest();
            request.setSynopsis(synopsis);
            request.setSortNo(sort);
            request.setParentDeptId(deptId);
            request.setEnterId(enterId);
            request.setDeptName(deptName);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * Keyed on the enterprise and department ids only. The prefix separates it from the department
     * queries that share this request type.
     */
    public ContactsTaskMark removeDepartment(int enterId, String deptId) {
        String key = "removeDepartment_" + enterId + "_" + deptId;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            EnterIdAndDeptIdRequest request = new EnterIdAndDeptIdRequest(enterId, deptId);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * The userIds list makes this call uncached.
     */
    public ContactsTaskMark addUserToDept(int enterId, String deptId, ArrayList<Integer> userIds) {
        AddUserToDeptRequest request = new AddUserToDeptRequest(enterId, deptId, userIds);
        com.welrozo.contacts.task.ContactsTaskMark cMark = new ContactsTaskMark<>(request);
        return cMark;
    }

    /**
     * Uses the same request type and arguments as addUserToDept. Since neither method is cached,
     * each call yields a distinct mark.
     */
    public ContactsTaskMark removeUserFromDept(int enterId, String deptId, ArrayList<Integer> userIds) {
        AddUserToDeptRequest request = new AddUserToDeptRequest(enterId, deptId, userIds);
        com.welrozo.contacts.task.ContactsTaskMark cMark = new ContactsTaskMark<>(request);
        return cMark;
    }

    /**
     * Has a constant key and a null payload, like getFriends.
     */
    public com.welrozo.contacts.task.ContactsTaskMark canCreateEnter() {
        String key = "canCreateEnter";
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(null);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * Works like canCreateEnter, under its own constant key.
     */
    public com.welrozo.contacts.task.ContactsTaskMark canJoinEnter() {
        String key = "canJoinEnter";
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(null);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * All seven values are keyed, and staffId is passed to setStaffid.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editEnterUserInfo(int enterId, String staffId, String officePhone, String officePhoneExt, String fax, String email, String mobile) {
        String key = "editEnterUserInfo_" + enterId + "_" + staffId + "_" + officePhone + "_" + officePhoneExt + "_" + fax + "_" + email + "_" + mobile;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            EditEnterUserInfoRequest request = new EditEnterUserInfoRequest();
            request.setEmail(email);
            request.setEnterId(enterId);
            request.setFax(fax);
            request.setMobile(mobile);
            request.setOfficePhone(officePhone);
            request.setOfficePhoneExt(officePhoneExt);
            request.setStaffid(staffId);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * All five values are keyed and then set on EditDeptUserInfoRequest.
     */
    public com.welrozo.contacts.task.ContactsTaskMark editDeptUserInfo(int enterId, String deptId, int userId, String realName, String position) {
        String key = "editDeptUserInfo_" + enterId + "_" + deptId + "_" + userId + "_" + realName + "_" + position;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            EditDeptUserInfoRequest request = new EditDeptUserInfoRequest();
            request.setDeptId(deptId);
            request.setEnterId(enterId);
            request.setPosition(position);
            request.setRealName(realName);
            request.setUserId(userId);
            cMark = new ContactsTaskMark<>(request);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

    /**
     * The payload is the boxed enterprise id, under the setMasterEnter_ prefix.
     */
    public com.welrozo.contacts.task.ContactsTaskMark setMasterEnter(int enterId) {
        String key = "setMasterEnter_" + enterId;
        com.welrozo.contacts.task.ContactsTaskMark cMark = mTaskMarkRecordMap.get(key);
        if (cMark == null) {
            cMark = new com.welrozo.contacts.task.ContactsTaskMark<>(enterId);
            mTaskMarkRecordMap.put(key, cMark);
        }
        return cMark;
    }

}
