/*
 * Sends an invitation for a list of phone contacts to join an enterprise. The caller gets a single
 * boolean for whether the server accepted the invitation.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.InviteUsersJoinEnterResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.UCSInviteUsersArgs;

import java.util.ArrayList;

/**
 * 确认添加成员
 */
public class ConfirmAddMemberPresenter extends BasePresenter {

    public ConfirmAddMemberPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 添加成员
     * @param members 成员列表（电话，姓名）
     * @param enterId 企业Id
     * @param inviteMsg 邀请信息
     * @param reqCallback 回调
     */
    public void addMember(ArrayList<ChoosePhoneContactBean> members, int enterId, String inviteMsg, ReqCallback<Boolean> reqCallback){
        // Each contact's phone number becomes the invite's account and the contact name its real
        // name; an empty input list sends an empty invite list.
        ArrayList<UCSInviteUsersArgs> memberList = new ArrayList<>();
        for (ChoosePhoneContactBean member : members){
            UCSInviteUsersArgs memberArgs = new UCSInviteUsersArgs();
            memberArgs.setAccount(member.getPhoneNumber());
            memberArgs.setRealName(member.getContactName());
            memberList.add(memberArgs);
        }
        UCSContacts.inviteUsersJoinEnter(mLifecycleOwner, memberList, enterId, inviteMsg, new IResultReceiver<InviteUsersJoinEnterResponse>() {
            @Override
            public void complete(InviteUsersJoinEnterResponse response) {
                // The boolean is the response's success flag, so a non-success code reports false
                // with the server's message.
                reqCallback.onCallback(response.getCode(), response.getMessage(), response.isSuccess());
            }

            @Override
            public void onException(Throwable t) {
                // An exception reports -1, an empty message and false.
                reqCallback.onCallback(-1, "", false);
            }
        });
    }
}
