/*
 * Answers ucs_getMyTribeList by fetching the user's groups through UCSContacts.getUserGroups. Each
 * UCSGroupInfo is mapped to a GetMyTribeListResponse holding the group number as text, the name
 * and the avatar. The reply is sent asynchronously from the result receiver. It is a success with
 * the list, or a failure on an error code, an empty list or an exception.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.module.browser.bean.response.GetMyTribeListResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的部落（群）列表
 */
public class GetMyTribeListHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // The first argument is passed as null; the receiver keeps pWebview and callBackID to
        // answer the original H5 call.
        UCSContacts.getUserGroups(null, new IResultReceiver<UserGroupsResponse>() {
            @Override
            public void complete(UserGroupsResponse response) {
                // An empty group list is treated like an error, so a user with no groups gets a
                // failure rather than an empty array.
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS && !SDTextUtil.isEmptyList(response.getResult().getGroupInfoList())) {
                    List<UCSGroupInfo> list = response.getResult().getGroupInfoList();
                    List<GetMyTribeListResponse> tribeList = new ArrayList<>();
                    for (UCSGroupInfo groupInfo : list) {
                        // Group numbers go out as text through String.valueOf, and list order
                        // follows the server result.
                        tribeList.add(new GetMyTribeListResponse(String.valueOf(groupInfo.getGroupNumber()), groupInfo.getName(), groupInfo.getAvatar()));
                    }
                    executeCallbackSucceed(pWebview, callBackID, tribeList);
                } else {
                    execCallbackFail(pWebview, callBackID);
                }
            }

            @Override
            public void onException(Throwable e) {
                // The failure is sent before the trace is printed, so H5 is answered even when the
                // call throws.
                execCallbackFail(pWebview, callBackID);
                e.printStackTrace();
            }
        });

    }

    @Override
    protected String getApiName() {
        return "ucs_getMyTribeList";
    }
}
