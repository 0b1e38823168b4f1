/*
 * Serves the member operation page. It loads pages of group members in two shapes: a sort bean for
 * plain lists and a selection bean for picking members who can be muted. It also sends blacklist,
 * whitelist, admin and removal requests, plus a single member identity lookup. Every method
 * answers through a ReqCallback carrying the server code and message, and an exception becomes
 * code -1 with a localized request-error message. The two list loaders share the same success
 * check and empty handling and differ only in the converter they apply.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.data.GroupMemberWithPinyinSort;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMembersResult;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表操作页数据处理
 */
public class GroupMembersOperationPresenter extends BasePresenter {

    public GroupMembersOperationPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取群成员列表
     */
    public void getGroupMembers(int groupNumber, int page, ReqCallback<List<GroupMemberWithPinyinSort>> reqCallback){
        UCSContacts.getGroupMembers(mLifecycleOwner, groupNumber, page, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse response) {
                // Stays empty on a failure code and is delivered with that code, while an
                // exception delivers null instead; callers that iterate the data must handle both
                // cases.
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
                reqCallback.onCallback(response.getCode(),response.getMessage(),list);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 获取可禁言的群成员列表
     * @param groupNumber
     * @param page
     * @param reqCallback
     */
    public void getAllowForbiddenMembers(int groupNumber, int page, ReqCallback<List<ChooseGroupMemberBean>> reqCallback){
        // Same paged request as getGroupMembers; only the per-member conversion differs, producing
        // selection beans.
        UCSContacts.getGroupMembers(mLifecycleOwner, groupNumber, page, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse response) {
                // A success with a null or empty member list yields an empty list together with
                // the success code.
                List<ChooseGroupMemberBean> list = new ArrayList<>();
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS){
                    int groupNumber = response.getResult().getGroupNumber();
                    List<UCSGroupMember> members = response.getResult().getGroupMemberList();
                    if(members != null && !members.isEmpty()){
                        for(int i = 0; i < members.size(); i++){
                            ChooseGroupMemberBean bean = convertToSelectAllowForbiddenBean(members.get(i));
                            list.add(bean);
                        }
                    }
                }
                reqCallback.onCallback(response.getCode(),response.getMessage(),list);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 添加到黑名单
     * @param groupNumber
     * @param userList
     * @param reqCallback
     */
    public void addBlackList(int groupNumber, ArrayList<Integer> userList, ReqCallback<Void> reqCallback){
        UCSContacts.addBlacklist(mLifecycleOwner, groupNumber, userList, 0, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                // A non-success code shows a network-check toast and is then still forwarded, so
                // the caller should not toast again for the same failure. An exception skips the
                // toast and only calls back with -1.
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(),response.getMessage(),null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 添加到白名单
     * @param groupNumber
     * @param userList
     */
    public void addWhiteList(int groupNumber, ArrayList<Integer> userList, ReqCallback<Void> reqCallback){
        // Same flow as addBlackList, including the toast on a non-success code; the whitelist call
        // takes no extra argument.
        UCSContacts.addWhitelist(mLifecycleOwner, groupNumber, userList, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 设置群管理员
     * @param groupNumber
     * @param userNumber
     * @param reqCallback
     */
    public void setAdmin(int groupNumber, int userNumber, ReqCallback<Void> reqCallback){
        // setAdmin, cancelAdmin and removeGroupMember forward code and message with null data and
        // show no toast, leaving all user feedback to the caller.
        UCSContacts.setupManager(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 取消群管理员
     * @param groupNumber
     * @param userNumber
     * @param reqCallback
     */
    public void cancelAdmin(int groupNumber, int userNumber, ReqCallback<Void> reqCallback){
        UCSContacts.cancelManager(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 踢出群聊
     */
    public void removeGroupMember(int groupNumber,int userNumber,ReqCallback<Void> reqCallback) {
        UCSContacts.removeMemberFromGroup(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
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
                // Success here is judged by isSuccess() plus a non-null result, while the list
                // loaders compare the code to COMMON_CODE_SUCCESS.
                if(response.isSuccess() && response.getResult() != null){
                    reqCallback.onCallback(response.getCode(), response.getMessage(), response.getResult().getGroupMember().getMemberIdentity());
                }else {
                    // Falls back to identity 0 on failure and on exception alike, so only the code
                    // distinguishes a failure from a real 0.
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
     * Copies eight member fields into the sort bean; beans are built in page order, so the
     * delivered list keeps the server's order.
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
        return bean;
    }

    /**
     * Same eight-field copy as convertToGroupMemberWithPinyinSort, into the bean type used by the
     * mute-selection list.
     */
    private ChooseGroupMemberBean convertToSelectAllowForbiddenBean(UCSGroupMember member){
        ChooseGroupMemberBean bean = new ChooseGroupMemberBean();
        bean.setAvatar(member.getAvatar());
        bean.setUserNumber(member.getUserNumber());
        bean.setNickName(member.getNickName());
        bean.setMemberIdentity(member.getMemberIdentity());
        bean.setMemberAlias(member.getMemberAlias());
        bean.setForbidTalk(member.getForbidTalk());
        bean.setExtend(member.getExtend());
        bean.setExpired(member.getExpired());
        return bean;
    }

}
