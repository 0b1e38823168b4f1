/*
 * Sends group name, synopsis and bulletin edits to UCSContacts and reports each result through a
 * ReqCallback<Void>. The callback gets the response code and message, and its data is always null.
 * Exceptions are reported as code -1 with the localized request_error string. Only the name change
 * also updates local state: on success it renames the group's session.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.session.UCSSession;

public class EditGroupInfoPresenter extends BasePresenter {


    public EditGroupInfoPresenter(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    /**
     * 修改群名称
     */
    public void modifyGroupName(final int groupId, final String groupName, final ReqCallback<Void> reqCallback) {
        // groupId and groupName are final so that the callback can reuse them to update the
        // session title.
        UCSContacts.editGroupName(mLifecycleOwner, groupId, groupName, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse responseResult) {
                // The session is renamed only on success, so a rejected edit leaves the local
                // title unchanged.
                if (responseResult.isSuccess()){
                    // 会话类型 2：群
                    UCSSession.updateTitle(groupId, 2, groupName);
                }
                // The callback is invoked whether or not the edit succeeded, so callers must
                // inspect the code to tell the two apart.
                reqCallback.onCallback(responseResult.getCode(),responseResult.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                // The error text is read through the static UCSChatApplication.mContext, so no
                // view context is needed here.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });

    }

    /**
     * 修改群简介
     */
    public void modifyGroupSynopsis(int groupId, String groupSynopsis, final ReqCallback<Void> reqCallback) {
        // Unlike modifyGroupName, a successful synopsis change touches no local session data.
        UCSContacts.editGroupSynopsis(mLifecycleOwner, groupId, groupSynopsis, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse responseResult) {
                reqCallback.onCallback(responseResult.getCode(),responseResult.getMessage(), null);

            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });

    }

    /**
     * 修改群公告
     */
    public void modifyGroupNotice(int groupId, String groupNotice, final ReqCallback<Void> reqCallback){
        // The notice is sent through editGroupBulletin, with the same code, message and null-data
        // callback contract as the other edits.
        UCSContacts.editGroupBulletin(mLifecycleOwner, groupId, groupNotice, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse responseResult) {
                reqCallback.onCallback(responseResult.getCode(),responseResult.getMessage(), null);

            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }
}
