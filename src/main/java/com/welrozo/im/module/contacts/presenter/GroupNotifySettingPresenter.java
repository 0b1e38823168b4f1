/*
 * Reads and updates a group's member-change notification settings. One call loads the notice
 * setting items, and two calls switch the join and leave reminders, passing the status value
 * through unchanged. All three report through a ReqCallback with the server code and message. The
 * two setters also toast when the server returns a non-success code.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.GroupNoticeActionSetsResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupNoticeActionSet;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupNoticeActionSetsResult;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class GroupNotifySettingPresenter extends BasePresenter {
    public GroupNotifySettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取群成员变化通知设置项
     * @param groupNumber
     */
    public void getGroupNotifySetting(int groupNumber, ReqCallback<List<UCSGroupNoticeActionSet>> reqCallback){
        UCSContacts.getGroupNoticeSets(mLifecycleOwner, groupNumber, new IResultReceiver<GroupNoticeActionSetsResponse>() {
            @Override
            public void complete(GroupNoticeActionSetsResponse response) {
                // Starts empty, so a failure code, a null result or a null set list all deliver an
                // empty list; only an exception delivers null.
                List<UCSGroupNoticeActionSet> list = new ArrayList<>();
                if(response.getCode() == CommonCode.COMMON_CODE_SUCCESS && response.getResult() != null && response.getResult().getGroupNoticeActionSets() != null){
                    list = response.getResult().getGroupNoticeActionSets();
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), list);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    /**
     * 设置用户是否通知入群提醒
     * @param groupNumber
     * @param status
     * @param reqCallback
     */
    public void setJoinNotify(int groupNumber, int status, ReqCallback<Void> reqCallback){
        // status is forwarded without any range check; the presenter does not interpret its
        // values.
        UCSContacts.updateJoinGroupNotificationStatus(mLifecycleOwner, groupNumber, status, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                // The toast appears only for server rejections; an exception goes straight to the
                // callback with -1 and no toast.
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
     * 设置退群提醒
     * @param groupNumber
     * @param status
     * @param reqCallback
     */
    public void setLeaveNotify(int groupNumber, int status, ReqCallback<Void> reqCallback){
        // Same flow as setJoinNotify, applied to the leave reminder.
        UCSContacts.updateLeaveGroupNotificationStatus(mLifecycleOwner, groupNumber, status, new IResultReceiver<BaseContactsResponse>() {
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

}
