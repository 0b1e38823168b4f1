/*
 * Loads the current user's groups and friends from the contacts service, turns each one into a
 * ChooseContactsBean for a picker list, and sends invitations that add chosen users to a group.
 * Each request runs asynchronously, bound to the lifecycle owner, and ends in the caller's
 * ReqCallback. On completion the callback carries the response code and message; on exception it
 * carries code -1 and the request_error string. The multi-choose flag and disabled-user list
 * affect only the friend list, where disabled friends are dropped only in single-choice mode.
 * Groups become beans of type 2 and friends beans of type 1.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.DrawableRes;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.result.group.InviteGroupsResponse;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSInviteGroupResult;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactPresenter extends BasePresenter {
    /** 是否能够多选*/
    private boolean isMultiChoose = true;
    /** 需要禁用用户列表*/
    private ArrayList<Integer> disabledUsers = new ArrayList<>();

    public ChooseContactPresenter(LifecycleOwner owner) {
        super(owner);
    }


    /**
     * The flag is read inside the friend-list response callback, so the value at response time is
     * the one that counts.
     */
    public void setMultiChoose(boolean multiChoose) {
        isMultiChoose = multiChoose;
    }

    /**
     * The list is stored by reference, not copied; its ids are matched against friend numbers with
     * contains, and only when single choice is active.
     */
    public void setDisabledUsers(ArrayList<Integer> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    /**
     * 获取我加入的所有群
     */
    public void getMyAllGroupList(final ReqCallback<List<ChooseContactsBean>> reqCallback){
        // Created before the request so both callbacks share it; on a failure code or an empty
        // group list it stays empty but is still passed on, so callers get a non-null list in both
        // paths.
        final List<ChooseContactsBean> resultList = new ArrayList<>();
        UCSContacts.getUserGroups(mLifecycleOwner, new IResultReceiver<UserGroupsResponse>() {
            @Override
            public void complete(UserGroupsResponse response) {
                // Success alone is not enough: an empty group list also skips conversion, while
                // the response code and message are still forwarded unchanged.
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS &&
                        !SDTextUtil.isEmptyList(response.getResult().getGroupInfoList())){
                    for(UCSGroupInfo groupInfo : response.getResult().getGroupInfoList()){
                        resultList.add(converToContactBean(groupInfo));
                    }
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), resultList);
            }

            @Override
            public void onException(Throwable throwable) {
                // Exceptions are reported as code -1 with the localized request_error text,
                // together with the still-empty resultList.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), resultList);
            }
        });
    }


    /**
     * 获取我的好友列表
     */
    public void getMyFriendList(final ReqCallback<List<ChooseContactsBean>> reqCallback){
        final List<ChooseContactsBean> resultList = new ArrayList<>();

        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse response) {
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS &&
                        !SDTextUtil.isEmptyList(response.getResult().getFriendInfoList())){
                    for(UCSFriendInfo friendInfo: response.getResult().getFriendInfoList()){
                        // A friend is skipped only when all three hold: the disabled list is
                        // non-empty, single choice is active, and the friend number is in the
                        // list. Example: with disabledUsers [1001] and single choice, friend 1001
                        // is left out; with multi-choose on, 1001 stays in.
                        if(!SDTextUtil.isEmptyList(disabledUsers) && !isMultiChoose &&
                                disabledUsers.contains(friendInfo.getFriendNumber())){
                            continue;
                        }
                        resultList.add(converToContactBean(friendInfo));
                    }
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), resultList);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), resultList);
            }
        });
    }

    /**
     * 邀请我的好友进群
     */
    public void inviteFriendToGroup(int groupId, ArrayList<Integer> friendIds, ReqCallback<List<UCSInviteGroupResult>> reqCallback){
        UCSContacts.inviteUsersJoinGroup(mLifecycleOwner, groupId, friendIds, "", new IResultReceiver<InviteGroupsResponse>() {
            @Override
            public void complete(InviteGroupsResponse response) {
                List<UCSInviteGroupResult> inviteGroupResultList = new ArrayList<>();
                // On success the response's invite result list replaces the empty default; on any
                // other code the empty list is passed with the response code and message.
                if(response.isSuccess() && response.getResult() != null){
                    inviteGroupResultList = response.getResult().getInviteGroupResultList();
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), inviteGroupResultList);
            }

            @Override
            public void onException(Throwable throwable) {
                // Unlike the two list loaders, an exception here passes null as data, so callers
                // must handle a null list.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }


    private ChooseContactsBean converToContactBean(UCSGroupInfo groupInfo){
        // Type 2 marks a group bean, which is also the type convertTo in the first-level presenter
        // treats as a group. The group number fills the user id slot, and the default avatar is
        // picked from the group type.
        ChooseContactsBean contactsBean = new ChooseContactsBean(2);
        contactsBean.setUserId(groupInfo.getGroupNumber());
        contactsBean.setName(groupInfo.getName());
        contactsBean.setAvatar(groupInfo.getAvatar());
        contactsBean.setDefaultAvatar(getDefaultAvatar(groupInfo.getGroupType()));
        return contactsBean;
    }

    private ChooseContactsBean converToContactBean(UCSFriendInfo friendInfo){
        ChooseContactsBean contactsBean = new ChooseContactsBean(1);
        contactsBean.setUserId(friendInfo.getFriendNumber());
        // The friend's alias is shown when it is non-empty; otherwise the nickname is used.
        contactsBean.setName(SDTextUtil.isEmpty(friendInfo.getFriendAlias())? friendInfo.getNickName(): friendInfo.getFriendAlias());
        contactsBean.setAvatar(friendInfo.getAvatar());
        contactsBean.setPersonLabel(friendInfo.getPersonalSignature());
        return contactsBean;
    }

    /**
     * 根据群类型，设置群默认头像
     */
    @DrawableRes
    private int getDefaultAvatar(int type){
        // Types 1 and 4, and any unlisted value such as 0, fall back to face_group; type 2 maps to
        // icon_enter and type 3 to icon_depart.
        int defaultAvatar = R.drawable.face_group;
        switch (type){
            case 1:
                defaultAvatar = R.drawable.face_group;
                break;
            case 2:
                defaultAvatar = R.drawable.icon_enter;
                break;
            case 3:
                defaultAvatar = R.drawable.icon_depart;
                break;
            case 4:
                defaultAvatar = R.drawable.face_group;
                break;
        }
        return defaultAvatar;
    }
}
