/*
 * Fetches a group's member list and copies each member's display fields into ChooseGroupMemberBean
 * objects for the member picker. The result goes to the caller's callback, which is called once on
 * success, on failure and on an exception.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMembersResult;

import java.util.ArrayList;

/**
 * 选择群成员
 */
public class ChooseGroupMemberPresenter extends BasePresenter {

    public ChooseGroupMemberPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 获取群成员信息
     * @param groupId 群Id
     * @param reqCallback 回调
     */
    public void getGroupMember(int groupId, ReqCallback<ArrayList<ChooseGroupMemberBean>> reqCallback){
        // Shared by both receiver methods, so failures deliver an empty list rather than null.
        ArrayList<ChooseGroupMemberBean> responseList = new ArrayList<>();
        // The 0 argument is passed to getGroupMembers unchanged.
        UCSContacts.getGroupMembers(mLifecycleOwner, groupId, 0, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse result) {
                // Members are copied only when the response succeeds and carries a non-empty
                // member list.
                if (result.isSuccess() && result.getResult() != null){
                    if (!SDTextUtil.isEmptyList(result.getResult().getGroupMemberList())){
                        for (UCSGroupMember groupMember : result.getResult().getGroupMemberList()){
                            // One bean per member, in server order; the member's display name
                            // becomes the bean's nickname.
                            ChooseGroupMemberBean responseBean = new ChooseGroupMemberBean();
                            responseBean.setUserNumber(groupMember.getUserNumber());
                            responseBean.setNickName(groupMember.getMemberShowName());
                            responseBean.setMemberIdentity(groupMember.getMemberIdentity());
                            responseBean.setMemberAlias(groupMember.getMemberAlias());
                            responseBean.setForbidTalk(groupMember.getForbidTalk());
                            responseBean.setExtend(groupMember.getExtend());
                            responseBean.setExpired(groupMember.getExpired());
                            responseBean.setAvatar(groupMember.getAvatar());
                            responseList.add(responseBean);
                        }
                    }
                }
                // The server's code and message are passed through, even when the list is empty.
                reqCallback.onCallback(result.getCode(), result.getMessage(), responseList);
            }

            @Override
            public void onException(Throwable t) {
                // An exception reports -1 with an empty message and the empty list.
                reqCallback.onCallback(-1,"" , responseList);
            }
        });
    }
}
