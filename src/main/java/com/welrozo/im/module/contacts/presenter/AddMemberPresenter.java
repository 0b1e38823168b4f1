/*
 * Edits, removes and invites enterprise department members through the contacts SDK. Each method
 * passes the server's code and message to its ReqCallback, with the success flag as the Boolean.
 * On exception each reports -1, an empty message and false.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;

import java.util.ArrayList;

public class AddMemberPresenter extends BasePresenter {

    public AddMemberPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Updates the real name and position of userId within deptId of enterprise enterId.
     */
    public void modifyUserInfo(int enterId, String deptId,int userId,String realName,String position,final ReqCallback<Boolean> userReqCallback) {
        UCSContacts.editDeptUserInfo(mLifecycleOwner, enterId, deptId, userId, realName, position, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse data) {
                userReqCallback.onCallback(data.getCode(),data.getMessage(),data.isSuccess());
            }

            @Override
            public void onException(Throwable e) {
                userReqCallback.onCallback(-1,"",false);
            }
        });
    }

    public void deleteUserMember(int enterId, String deptId, int userId, final ReqCallback<Boolean> deleteMemberReqCallback) {
        // The removal call takes a list, so the single userId is wrapped in a one-element list.
        ArrayList<Integer> userIds = new ArrayList<>();
        userIds.add(userId);
        UCSContacts.removeUserFromDept(mLifecycleOwner, enterId, deptId, userIds, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse data) {
                deleteMemberReqCallback.onCallback(data.getCode(), data.getMessage(), data.isSuccess());
            }

            @Override
            public void onException(Throwable e) {
                deleteMemberReqCallback.onCallback(-1,"",false);
            }
        });
    }

    /**
     * Invites a user by account string rather than by numeric id, together with the real name and
     * position to give them in deptId.
     */
    public void addUserMember(String account, String realName, int enterId, String deptId, String position, final ReqCallback<Boolean> addMemberReqCallback) {
        UCSContacts.inviteUserJoinEnter(mLifecycleOwner, account,realName,enterId,deptId,position, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse data) {
                addMemberReqCallback.onCallback(data.getCode(), data.getMessage(), data.isSuccess());
            }

            @Override
            public void onException(Throwable e) {
                addMemberReqCallback.onCallback(-1,"",false);
            }
        });
    }
}
