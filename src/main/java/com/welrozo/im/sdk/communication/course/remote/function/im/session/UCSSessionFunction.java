/*
 * Dispatches calls in the session namespace by method name, parsing the JSON message into request
 * beans with Gson and forwarding them to Auth, Session or Group. doMethodReturnString handles
 * calls that return text. doMethodReturnReqId handles calls that return the SDK request id, with a
 * UCSBaseResultCallback receiving the asynchronous result.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.session;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.session.request.GetGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.session.request.RecentSessionMaintainRequest;
import com.welrozo.im.sdk.communication.course.bean.session.request.SessionClearAllBadgeRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.Session;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.RecentSessionOption;

public final class UCSSessionFunction {

    /**
     * doMethodReturnString. function namespace: session
     * @Param methodName getHashKey
     *              <br>getClientInfo
     *              <br>getSenderName
     *
     */
    public static String doMethodReturnString(String methodName, String message) {
        // Any method name not matched below returns null.
        String result = null;
        if ("getHashKey".equals(methodName)) {
            result = getHashKey();
        } else if ("getClientInfo".equals(methodName)) {
            result = getClientInfo();
        } else if ("getSenderName".equals(methodName)) {
            // For getSenderName, the message must be a JSON object holding the group and member
            // ids.
            GetGroupMemberRequest request = new Gson().fromJson(message, GetGroupMemberRequest.class);
            result = getSenderName(request.getGroupId(),request.getMemberId());
        }
        return result;
    }

    /**
     * doMethodReturnReqId. function namespace: session
     * @Param methodName recentSessionMaintain
     *              <br>sessionClearAllBadge用来清除全部会话角标
     *
     */
    public static int doMethodReturnReqId(String methodName, String message) {
        // -101 is the result when methodName matches neither branch.
        int result  = -101;
        if ("recentSessionMaintain".equals(methodName)) {
            RecentSessionMaintainRequest request = new Gson().fromJson(message, RecentSessionMaintainRequest.class);
            result = recentSessionMaintain(request.getSessionId(), request.getSessionType(), request.getOption());
        } else if ("sessionClearAllBadge".equals(methodName)) {
            SessionClearAllBadgeRequest request = new Gson().fromJson(message, SessionClearAllBadgeRequest.class);
            result = sessionClearAllBadge();
        }
        return result;
    }

    /**
     * 获取HashKey
     * @return
     */
    public static String getHashKey() {
        return Auth.getHashKey();
    }

    /**
     * 获取ClientInfo
     * @return
     */
    public static String getClientInfo() {
        return Auth.getClientInfo();
    }

    /**
     * 功能描述，标记会话
     * @param sessionId 用户(群) id
     * @param sessionType 会话类型
     * @param option 操作标签
     * @return 返回reqId
     */
    public static int recentSessionMaintain(int sessionId, int sessionType, int option) {
        // The integer option is converted to a RecentSessionOption through findByValue before
        // being passed to the SDK.
        RecentSessionOption value = RecentSessionOption.findByValue(option);
        return Session.recentSessionMaintain(sessionId, sessionType, value, new UCSBaseResultCallback());
    }

    /**
     * 清除所有会话未读消息
     * @return 返回reqId
     */
    public static int sessionClearAllBadge() {
        // The call takes no session arguments and applies to every session.
        return Session.sessionClearAllBadge(new UCSBaseResultCallback());
    }


    /**
     * 获取指定群组成员昵称
     */
    public static String getSenderName(int sessionId, int userId) {
        // Returns an empty string when the member lookup or the member itself is missing. Unlike
        // the group-type rule in SessionGsonBuild, a non-empty alias here always wins over the
        // nickname, whatever the group type.
        GroupMemberResultBlock resultBlock = Group.getGroupMemberBlock(sessionId, userId);
        if (resultBlock == null) {
            return "";
        }

        GroupMember groupMember = resultBlock.getGroupMember();
        if (groupMember == null) {
            return "";
        }

        if (!SDTextUtil.isEmpty(groupMember.getMemberAlias())) {
            return groupMember.getMemberAlias();
        }
        return groupMember.getNickName();
    }

}
