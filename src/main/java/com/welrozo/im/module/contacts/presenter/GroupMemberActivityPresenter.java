/*
 * Backs the group member page. It fetches group details, pages of members and one member's current
 * identity, and sends set-admin, cancel-admin and member-removal requests through the contacts
 * service. Member pages are not returned through a callback; they are posted to the LiveData held
 * by the shared data model, so the page observes that model. Every other method reports through a
 * ReqCallback with the server code and message. Network exceptions map to code -1, and the two
 * read methods for group info and members also show a toast.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.data.GroupMemberWithPinyinSort;
import com.welrozo.im.module.contacts.model.GroupMemberActivityModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMembersResult;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员页面数据模型
 */
public class GroupMemberActivityPresenter extends BaseLivePresenter<GroupMemberActivityModel> {

    public GroupMemberActivityPresenter(LifecycleOwner lifecycleOwner, GroupMemberActivityModel dataModel) {
        super(lifecycleOwner, dataModel);
    }

    /**
     * 获取群详情
     * @param groupNumber
     * @param reqCallback
     */
    public void getGroupInfo(int groupNumber, ReqCallback<UCSGroupInfo> reqCallback){
        // Group info is read from the result only on success; any other code delivers null data
        // alongside the server code and message.
        UCSContacts.getGroupInfo(mLifecycleOwner, groupNumber, new IResultReceiver<GetGroupInfoResponse>() {

            @Override
            public void complete(GetGroupInfoResponse response) {
                UCSGroupInfo info = null;
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS){
                    info = response.getResult().getGroupInfo();
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), info);
            }

            @Override
            public void onException(Throwable throwable) {
                // The toast already tells the user about the failure, so the callback gets -1 with
                // an empty message and null info, unlike the other methods, which pass a localized
                // message.
                SDToastUtils.showShortToast(R.string.request_error);
                reqCallback.onCallback(-1, "", null);
            }
        });
    }

    /**
     * 获取群成员列表
     * @param groupNumber
     * @param page
     * @param isDeleteAll
     */
    public void getGroupMembers(int groupNumber, int page, boolean isDeleteAll){
        // isDeleteAll is passed straight through to the contacts call; this presenter does not act
        // on it.
        UCSContacts.getGroupMembers(mLifecycleOwner, groupNumber, page, isDeleteAll, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse response) {
                // A fresh list for each response. On a failure code it stays empty and is still
                // posted, so observers see an empty page rather than no update.
                List<GroupMemberWithPinyinSort> list = new ArrayList<>();
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS){
                    int groupNumber = response.getResult().getGroupNumber();
                    List<UCSGroupMember> members = response.getResult().getGroupMemberList();
                    if(members != null && !members.isEmpty()){
                        for(int i = 0; i < members.size(); i++){
                            GroupMemberWithPinyinSort bean = convertToGroupMemberWithPinyinSort(members.get(i));
                            list.add(bean);
                        }
                    }
                }
                // postValue can be called off the main thread. LiveData delivers the value on the
                // main thread, and if several pages arrive before delivery, only the latest
                // reaches observers.
                mDataModel.getLiveData().postValue(list);
            }

            @Override
            public void onException(Throwable throwable) {
                // Nothing is posted on exception, so observers keep their previous value and only
                // the toast signals the failure.
                SDToastUtils.showShortToast(R.string.request_error);
            }
        });
    }

    /**
     * 取消群管理员
     * @param groupNumber
     * @param userNumber
     */
    public void cancelAdmin(int groupNumber, int userNumber, ReqCallback<Void> reqCallback){
        // cancelAdmin, setAdmin and removeGroupMember only forward the server code and message;
        // data is always null and no toast is shown.
        UCSContacts.cancelManager(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<com.welrozo.contacts.result.BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 设定群管理员
     * @param groupNumber
     * @param userNumber
     */
    public void setAdmin(int groupNumber, int userNumber, ReqCallback<Void> reqCallback){
        UCSContacts.setupManager(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<com.welrozo.contacts.result.BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 移除群成员
     */
    public void removeGroupMember(int groupNumber,int userNumber,ReqCallback<Void> reqCallback){
        UCSContacts.removeMemberFromGroup(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<com.welrozo.contacts.result.BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 获取用户最新群内身份
     */
    public void getUserIsAdmin(int groupNumber, int userNumber, ReqCallback<Integer> reqCallback){
        UCSContacts.getGroupMember(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<GroupMemberResponse>() {
            @Override
            public void complete(GroupMemberResponse response) {
                // The identity is taken only when isSuccess is true and a result is present.
                if(response.isSuccess() && response.getResult() != null){
                    reqCallback.onCallback(response.getCode(), response.getMessage(), response.getResult().getGroupMember().getMemberIdentity());
                }else {
                    // Failure falls back to identity 0, as the exception path does, so callers
                    // must use the code to tell a failure from a real identity value.
                    reqCallback.onCallback(response.getCode(), response.getMessage(), 0);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), 0);
            }
        });
    }

    /**
     * Copies nine server member fields one to one into the list bean, personal signature included;
     * members are converted in page order, so the posted list keeps the server's order.
     */
    private GroupMemberWithPinyinSort convertToGroupMemberWithPinyinSort(UCSGroupMember member){
        GroupMemberWithPinyinSort bean = new GroupMemberWithPinyinSort();
        bean.setAvatar(member.getAvatar());
        bean.setUserNumber(member.getUserNumber());
        bean.setNickName(member.getNickName());
        bean.setMemberIdentity(member.getMemberIdentity());
        bean.setMemberAlias(member.getMemberAlias());
        bean.setForbidTalk(member.getForbidTalk());
        bean.setExtend(member.getExtend());
        bean.setExpired(member.getExpired());
        bean.setPersonalSign(member.getPersonalSign());
        return bean;
    }

}
