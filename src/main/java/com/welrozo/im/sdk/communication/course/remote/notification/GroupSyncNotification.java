/*
 * Relays group-change events from the IM SDK to the remote service by turning each event's data
 * into JSON and calling IMRemoteServiceBusiness.notification with category 3 and a code that
 * differs per event. Info-update, add and full-update events first query Group.getGroupInfos. Only
 * on a success result do they drop the ids reported as nonexistent and forward the rest from
 * inside the callback. Member add and member info-change events likewise wait for a successful
 * Group.getGroupMember lookup, while every other event is forwarded at once. Two Gson instances
 * are created lazily and reused: a plain one for most payloads and a group-specific one for the
 * member-forbid payload.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.imsdk.handler.IGroupSyncHandler;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.callback.GetGroupInfosCallback;
import com.welrozo.imsdk.service.callback.GetGroupMemberCallback;
import com.welrozo.imsdk.service.result.GroupInfosResult;
import com.welrozo.imsdk.service.result.GroupMemberResult;
import com.welrozo.imsdk.types.GroupAllForbidTalk;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.GroupMemberIdentity;
import com.welrozo.imsdk.types.GroupType;
import com.welrozo.imsdk.types.Reminder;
import com.welrozo.imsdk.types.ReminderStrategy;

import java.util.ArrayList;

public class GroupSyncNotification implements IGroupSyncHandler {
    /**
     * Created by getGson on its first call and kept for every later call.
     */
    private Gson mGson = null;
    /**
     * Built by GroupGsonBuilde.getGoupGson on the first call to getGroupGson; only the
     * member-forbid payload uses it.
     */
    private Gson mGroupGson = null;

    private Gson getGson() {
        return mGson == null ? (mGson = new Gson()) : mGson;
    }

    private Gson getGroupGson() {
        return mGroupGson == null ? (mGroupGson = GroupGsonBuilde.getGoupGson()) : mGroupGson;
    }

    @Override
    public void onGroupInfoUpdate(final ArrayList<Integer> list) {
        // An empty list returns here, so neither the lookup nor any notification happens.
        if (SDTextUtil.isEmptyList(list)) {
            return;
        }
        // The notification is sent only from inside onCompleted, so nothing is forwarded when the
        // result is null or its code is not COMMON_CODE_SUCCESS.
        Group.getGroupInfos(list, new GetGroupInfosCallback() {
            @Override
            public void onCompleted(int reason, GroupInfosResult result) {
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getResultCode()) {
                    ArrayList<Integer> notExsitsGroupIds = result.getNotExsitsGroupIds();
                    if (!SDTextUtil.isEmptyList(notExsitsGroupIds)) {
                        // This changes the caller's list in place: ids [5, 7, 9] with nonexistent
                        // [7] leave [5, 9], which is sent as "[5,9]".
                        list.removeAll(notExsitsGroupIds);
                    }
                    // If every id was reported nonexistent, the list is now empty and no
                    // notification goes out.
                    if (!SDTextUtil.isEmptyList(list)) {
                        String json = getGson().toJson(list);
                        IMRemoteServiceBusiness.getInstance().notification(3, 12, json);
                    }
                }
            }
        });
    }

    @Override
    public void onGroupAdd(final ArrayList<Integer> list) {
        // The list goes to the lookup without an emptiness check; the filtering and the empty
        // check happen only in the callback, as in onGroupInfoUpdate.
        Group.getGroupInfos(list, new GetGroupInfosCallback() {
            @Override
            public void onCompleted(int reason, GroupInfosResult result) {
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getResultCode()) {
                    ArrayList<Integer> notExsitsGroupIds = result.getNotExsitsGroupIds();
                    if (!SDTextUtil.isEmptyList(notExsitsGroupIds)) {
                        list.removeAll(notExsitsGroupIds);
                    }
                    if (!SDTextUtil.isEmptyList(list)) {
                        String json = getGson().toJson(list);
                        IMRemoteServiceBusiness.getInstance().notification(3, 11, json);
                    }
                }
            }
        });
    }

    @Override
    public void onGroupRemove(ArrayList<Integer> arrayList) {
        // Removed groups are forwarded directly with code 10, without a lookup, so the ids are
        // sent exactly as given.
        String json = getGson().toJson(arrayList);
        IMRemoteServiceBusiness.getInstance().notification(3, 10, json);
    }

    @Override
    public void onGroupFullUpdate(final ArrayList<Integer> list) {
        if (SDTextUtil.isEmptyList(list)) {
            return;
        }
        Group.getGroupInfos(list, new GetGroupInfosCallback() {
            @Override
            public void onCompleted(int reason, GroupInfosResult result) {
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getResultCode()) {
                    ArrayList<Integer> notExsitsGroupIds = result.getNotExsitsGroupIds();
                    if (!SDTextUtil.isEmptyList(notExsitsGroupIds)) {
                        list.removeAll(notExsitsGroupIds);
                    }
                    if (!SDTextUtil.isEmptyList(list)) {
                        String json = getGson().toJson(list);
                        // The filtering is the same as on the info-update path, but the result is
                        // sent with code 9.
                        IMRemoteServiceBusiness.getInstance().notification(3, 9, json);
                    }
                }
            }
        });
    }

    @Override
    public void onGroupMemberAdd(final int groupId, final int userId) {
        // Code 8 is sent only after a successful member lookup, and the payload carries just the
        // two ids, not the fetched member data.
        Group.getGroupMember(groupId, userId, new GetGroupMemberCallback() {
            @Override
            public void onCompleted(int reason, GroupMemberResult result) {
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getResultCode()) {
                    String json = getGson().toJson(new UserIdGroupIdNotifyBean(userId, groupId));
                    IMRemoteServiceBusiness.getInstance().notification(3, 8, json);
                }
            }
        });
    }

    @Override
    public void onGroupMemberRemove(int groupId, int userId) {
        // Member removal skips the lookup and sends the user and group ids right away with code 7.
        String json = getGson().toJson(new UserIdGroupIdNotifyBean(userId, groupId));
        IMRemoteServiceBusiness.getInstance().notification(3, 7, json);
    }

    @Override
    public void onGroupMemberInfoChange(final int groupId, final int userId) {
        // This follows the same pattern as onGroupMemberAdd, but with code 6; only the success
        // code of the result is checked.
        Group.getGroupMember(groupId, userId, new GetGroupMemberCallback() {
            @Override
            public void onCompleted(int reason, GroupMemberResult result) {
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getResultCode()) {
                    String json = getGson().toJson(new UserIdGroupIdNotifyBean(userId, groupId));
                    IMRemoteServiceBusiness.getInstance().notification(3, 6, json);
                }
            }
        });
    }

    @Override
    public void onGroupGroupSettingChange(int groupId, ReminderStrategy scope, Reminder prompt) {
        // Both enums are reduced to their int values through getValue, so scope and prompt must be
        // non-null.
        String json = getGson().toJson(new GroupSettingChangeNotifyBean(groupId, scope.getValue(), prompt.getValue()));
        IMRemoteServiceBusiness.getInstance().notification(3, 5, json);
    }

    @Override
    public void onGroupMemberIdentityChange(int groupId, int userId, GroupMemberIdentity identity) {
        String json = getGson().toJson(new GroupMemberIdentityChangeNotifyBean(groupId, userId, identity.getValue()));
        // The identity is sent as its int value under code 0.
        IMRemoteServiceBusiness.getInstance().notification(3, 0, json);
    }

    @Override
    public void onGroupTypeChange(int groupId, GroupType type, int reminder) {
        // The reminder is passed through as a raw int, while the group type is converted with
        // getValue.
        String json = getGson().toJson(new GroupTypeChangeNotifyBean(groupId, type.getValue(), reminder));
        IMRemoteServiceBusiness.getInstance().notification(3, 1, json);
    }

    @Override
    public void onGroupMemberForbidChange(int groupId, ArrayList<GroupMember> members) {
        // Uses the group-specific Gson for this payload, which wraps the group id and the
        // GroupMember list as given.
        String json = getGroupGson().toJson(new GroupMemberForbidChangeFormat(groupId, members));
        IMRemoteServiceBusiness.getInstance().notification(3, 2, json);
    }

    @Override
    public void onGroupAllForbidTalkChange(int groupId, GroupAllForbidTalk talk) {
        String json = getGson().toJson(new GroupAllForbidTalkNotifyBean(groupId, talk.getValue()));
        // The forbid-talk state is converted to its int value and sent with code 3.
        IMRemoteServiceBusiness.getInstance().notification(3, 3, json);
    }

    @Override
    public void onGroupSetupChange(int groupId, ReminderStrategy scope, Reminder prompt) {
        // Builds the same payload shape as onGroupGroupSettingChange but sends it with code 4
        // instead of 5, so the receiver can tell the two events apart only by code.
        String json = getGson().toJson(new GroupSettingChangeNotifyBean(groupId, scope.getValue(), prompt.getValue()));
        IMRemoteServiceBusiness.getInstance().notification(3, 4, json);
    }
}
