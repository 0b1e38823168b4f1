/*
 * Searches groups by name and returns their public info through a ReqCallback. The SDK task is
 * kept in a field and added as an observer of the owner's lifecycle, so cancelRequest can cancel
 * it.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.ContactService;
import com.welrozo.contacts.result.group.SearchGroupResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class AddGroupPresenter extends BasePresenter {
    private AsyncOperationCallbackReqIdTask searchGroupReq;

    public AddGroupPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 搜索群
     */
    public void searchGroup(String groupName, final ReqCallback<List<UCSGroupPublicInfo>> reqCallback) {
        searchGroupReq = UCSClient.getInstance().getService(ContactService.class)
                .searchGroup(groupName, new IResultReceiver<SearchGroupResponse>() {
                    @Override
                    public void complete(SearchGroupResponse data) {
                        // Starts as an empty list, so a non-success code still delivers a non-null
                        // list; only the success code replaces it with the server's list.
                        List<UCSGroupPublicInfo> groupPublicInfos = new ArrayList<>();
                        if (data.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                            groupPublicInfos = data.getResult().getGroupPublicInfoList();
                        }
                        reqCallback.onCallback(data.getCode(), data.getMessage(), groupPublicInfos);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // On exception the list is null, unlike the empty list sent for a failed
                        // response, so callers must handle both cases.
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                    }
                });
        mLifecycleOwner.getLifecycle().addObserver(searchGroupReq);
    }

    /**
     * Acts on the task of the most recent searchGroup call; the field is never cleared, so after a
     * search finishes it still refers to that finished task.
     */
    public void cancelRequest() {
        if (searchGroupReq != null) {
            searchGroupReq.cancelTask();
        }
    }
}
