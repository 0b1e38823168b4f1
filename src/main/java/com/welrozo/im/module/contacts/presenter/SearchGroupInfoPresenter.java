/*
 * Sends group actions through UCSContacts and reports each result to a ReqCallback: a request to
 * join a group, and a check of whether a group number is among the user's own groups. Both methods
 * pass the server's code and message through, and report code -1 with the request_error string
 * when the request throws.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.ApplyGroupResponse;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class SearchGroupInfoPresenter extends BasePresenter {

    public SearchGroupInfoPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 申请加入群组
     */
    public void applyJoinGroup(int groupNumber, String applyDesc, final ReqCallback<UCSGroupInfo> reqCallback) {
        UCSContacts.applyUserJoinGroup(mLifecycleOwner, groupNumber, applyDesc, new IResultReceiver<ApplyGroupResponse>() {
            @Override
            public void complete(ApplyGroupResponse response) {
                // Group info is read only when the code equals COMMON_CODE_SUCCESS; any other code
                // reports null info together with the server's own code and message.
                UCSGroupInfo ucsGroupInfo = response.getCode() == CommonCode.COMMON_CODE_SUCCESS ? response.getResult().getGroupInfo() : null;

                reqCallback.onCallback(response.getCode(), response.getMessage(), ucsGroupInfo);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }


    /**
     * 判断是否是自己群
     */
    public void isMyGroup(final int groupNumber, final ReqCallback<Boolean> reqCallback) {
        UCSContacts.getUserGroups(mLifecycleOwner, new IResultReceiver<UserGroupsResponse>() {
            @Override
            public void complete(UserGroupsResponse response) {
                // Stays false when the request failed or the user has no groups, so the caller
                // must check the code to tell "not a member" apart from "could not tell".
                boolean isMyGroup = false;
                if (response.isSuccess()) {
                    if (!SDTextUtil.isEmptyList(response.getResult().getGroupInfoList())) {
                        // A linear scan of the user's groups that stops at the first one whose
                        // number matches.
                        for (UCSGroupInfo ucsGroupInfo : response.getResult().getGroupInfoList()) {
                            if (ucsGroupInfo.getGroupNumber() == groupNumber) {
                                isMyGroup = true;
                                break;
                            }
                        }
                    }
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), isMyGroup);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), false);
            }
        });
    }

}
