/*
 * Loads the two group lists shown on the contacts side: group chat sessions from local session
 * storage, and the groups the user has joined from the contacts service. Joined groups are
 * converted into list entities and placed after three fixed header entries. Both methods hand
 * their result to a ReqCallback asynchronously instead of returning it. The user id read at
 * construction is shared with the converter, which gives groups owned by the current user a
 * different entity type from the rest.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSUserGroupsResult;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Data retrieval and processing manager for group chat session list and group list.
 */
public class GroupListPresenter extends BasePresenter {

    /**
     * Read once in the constructor rather than on each conversion; convertGroupsInfoEntity
     * compares every group's owner number against this value.
     */
    private long userId;

    public GroupListPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        userId = UCSChat.getUid();
    }

    /**
     * Get the recently chatted group list.
     */
    public void getRecentChatGroupList(ReqCallback<List<SessionListDBEntity>> reqCallback){
        // Pure pass-through: the code, message and session rows from the local load reach the
        // caller unchanged, with no filtering or conversion.
        UCSSession.loadGroupChatSessionList(new DaoReqCallback<List<SessionListDBEntity>>() {
            @Override
            public void onCallback(int code, String message, List<SessionListDBEntity> data) {
                reqCallback.onCallback(code, message, data);
            }
        });
    }

    /**
     * Get all group lists the user has joined, preceded by the fixed header entries.
     */
    public void getMyAllGroupList(ReqCallback<List<GroupsInfoEntity>> reqCallback){
        // Final because both callbacks below capture it. The three header entries with fixed type
        // codes go in first, so they always lead the list even when the request fails.
        final List<GroupsInfoEntity> list = new ArrayList<>();
        GroupsInfoEntity headEntity = new GroupsInfoEntity(1);
        list.add(headEntity);
        headEntity = new GroupsInfoEntity(6);
        list.add(headEntity);
        headEntity = new GroupsInfoEntity(7);
        list.add(headEntity);
        UCSContacts.getUserGroups(mLifecycleOwner, new IResultReceiver<UserGroupsResponse>() {
            @Override
            public void complete(UserGroupsResponse response) {
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS){
                    // A success with a null or empty group list leaves only the three headers in
                    // the list.
                    if(!SDTextUtil.isEmptyList(response.getResult().getGroupInfoList())){
                        for(UCSGroupInfo info : response.getResult().getGroupInfoList()){
                            list.add(convertGroupsInfoEntity(info));
                        }
                    }
                }
                // The server code and message are forwarded whether or not the request succeeded,
                // so a failure code still delivers the headers-only list; callers must check the
                // code.
                reqCallback.onCallback(response.getCode(),response.getMessage(),list);
            }

            @Override
            public void onException(Throwable throwable) {
                // On exception the code becomes -1 with a localized request-error message, and the
                // headers-only list is still delivered rather than null.
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),list);
            }
        });
    }

    private GroupsInfoEntity convertGroupsInfoEntity(UCSGroupInfo info){
        GroupsInfoEntity result;
        // groups created by the current user get their own UI type
        if(userId == info.getUserNumber()){
            result = new GroupsInfoEntity(3);
        }else {
            result = new GroupsInfoEntity(4);
        }
        // Every converted group starts hidden; the setters below copy the server fields one to
        // one.
        result.setVisible(false);
        result.setAllForbitTalk(info.getAllForbitTalk());
        result.setAttribute(info.getAttribute());
        result.setAvatar(info.getAvatar());
        result.setBulletin(info.getBulletin());
        result.setDeptId(info.getDeptId());
        result.setEnterId(info.getEnterId());
        result.setExtend(info.getExtend());
        result.setGroupNumber(info.getGroupNumber());
        result.setGroupSize(info.getGroupSize());
        result.setGroupState(info.getGroupState());
        result.setGroupType(info.getGroupType());
        result.setIdentityVerification(info.getIdentityVerification());
        result.setMemberInvitationFlag(info.getMemberInvitationFlag());
        result.setName(info.getName());
        result.setNickName(info.getNickName());
        result.setNumbers(info.getNumbers());
        result.setOpenInvitation(info.getOpenInvitation());
        result.setReminder(info.getReminder());
        result.setUserNumber(info.getUserNumber());
        result.setUserAvatar(info.getUserAvatar());
        result.setSynopsis(info.getSynopsis());
        result.setShowRecord(info.getShowRecord());
        result.setReminderStrategy(info.getReminderStrategy());
        return result;
    }

}
