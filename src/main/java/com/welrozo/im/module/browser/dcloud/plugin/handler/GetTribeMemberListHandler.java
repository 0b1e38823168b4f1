/*
 * Fetches a group's member list for the web page. The tribeId from params is converted to an int
 * and passed to UCSContacts.getGroupMembers, whose asynchronous receiver maps each UCSGroupMember
 * into a GetTribeMemberListResponse and returns the whole list through the success callback. A
 * non-success code, an empty or null member list, or an exception in the request all end in the
 * plain failure callback, so the page sees success only when there is at least one member.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.module.browser.bean.response.GetTribeMemberListResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.utils.code.CommonCode;

import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取群成员列表
 */
public class GetTribeMemberListHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(final IWebview iWebview, String params, final String callBackId) {
        try {
            // optString yields an empty string when tribeId is absent, and SDTextUtil.stringToInt
            // decides what that becomes. Params that are not valid JSON throw here, before any
            // request is made, and only the stack trace is printed.
            String tribeId = new JSONObject(params).optString("tribeId");
            UCSContacts.getGroupMembers(null, SDTextUtil.stringToInt
                    (tribeId), 0, new IResultReceiver<GroupMembersResponse>() {
                @Override
                public void complete(GroupMembersResponse groupMembersResponse) {
                    // Only COMMON_CODE_SUCCESS counts; any other code fails the call even when a
                    // result is attached.
                    if (groupMembersResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                        List<GetTribeMemberListResponse> list = new ArrayList<>();
                        List<UCSGroupMember> memberList = groupMembersResponse.getResult().getGroupMemberList();
                        if (memberList != null && !memberList.isEmpty()) {
                            for (int i = 0; i < memberList.size(); i++) {
                                // The user number is turned into a string, the fourth argument is
                                // the constant 1 for every member, and member identity is passed
                                // through unchanged.
                                GetTribeMemberListResponse response = new GetTribeMemberListResponse(String
                                        .valueOf(memberList.get(i).getUserNumber()),
                                        memberList.get(i).getNickName(),
                                        memberList.get(i).getAvatar(),
                                        1, memberList.get(i).getMemberIdentity());
                                list.add(response);
                            }
                            executeCallbackSucceed(iWebview, callBackId, list);
                        } else {
                            execCallbackFail(iWebview, callBackId);
                        }
                    } else {
                        execCallbackFail(iWebview, callBackId);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    // The failure callback is sent before the trace is printed, so the page is
                    // answered even when the request itself throws.
                    execCallbackFail(iWebview, callBackId);
                    throwable.printStackTrace();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_getTribeMemberList";
    }
}
