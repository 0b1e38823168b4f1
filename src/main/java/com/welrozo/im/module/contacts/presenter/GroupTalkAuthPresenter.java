/*
 * Loads and edits a group's talk permissions, turning the server's blacklist, whitelist and
 * all-mute flag into both id lists and a flat list of typed rows for display. getGroupSessionAuth
 * builds those rows through convertToSessionAuthorityBean, while the remove and mute methods each
 * send one change and report the server's code. When a reply's code is not the success code, these
 * methods show a short network-error toast before calling back. On an exception they skip the
 * toast and return -1 with the request_error text and null.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.GroupConversationPermissionResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.GroupSessionAuthResultBean;
import com.welrozo.im.module.contacts.data.SessionAuthorityBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupConversationPermissionResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class GroupTalkAuthPresenter extends BasePresenter {

    public GroupTalkAuthPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取群聊权限
     *
     * @param groupId
     * @param reqCallback
     */
    public void getGroupSessionAuth(int groupId, ReqCallback<GroupSessionAuthResultBean> reqCallback) {
        UCSContacts.getGroupConversationPermission(mLifecycleOwner, groupId, new IResultReceiver<GroupConversationPermissionResponse>() {
            @Override
            public void complete(GroupConversationPermissionResponse response) {
                // result and resultList are created up front, so a failed reply still delivers a
                // non-null bean, filled only when the code is success and a result exists; the
                // exception path delivers null instead.
                GroupSessionAuthResultBean result = new GroupSessionAuthResultBean();
                List<SessionAuthorityBean> resultList = new ArrayList<>();
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS && response.getResult() != null) {
                    List<SessionAuthorityBean> blackList = new ArrayList<>();
                    ArrayList<Integer> black = new ArrayList<>();
                    List<SessionAuthorityBean> whiteList = new ArrayList<>();
                    ArrayList<Integer> white = new ArrayList<>();
                    result.setAllForbitTalk(response.getResult().getAllForbitTalk());
                    result.setGroupNumber(response.getResult().getGroupNumber());
                    // Null entries are skipped, so the row list and the id list stay in step: each
                    // kept member adds one row of type 2 and one user number.
                    List<UCSGroupMember> gbs = response.getResult().getBlacklistResult();
                    if (!SDTextUtil.isEmptyList(gbs)) {
                        for (int j = 0; j < gbs.size(); j++) {
                            if (gbs.get(j) != null) {
                                blackList.add(convertToSessionAuthorityBean(gbs.get(j), 2));
                                black.add(gbs.get(j).getUserNumber());
                            }
                        }
                    }
                    result.setBlackList(black);
                    List<UCSGroupMember> gws = response.getResult().getWhitelistResult();
                    if (!SDTextUtil.isEmptyList(gws)) {
                        for (int k = 0; k < gws.size(); k++) {
                            if (gws.get(k) != null) {
                                whiteList.add(convertToSessionAuthorityBean(gws.get(k), 5));
                                white.add(gws.get(k).getUserNumber());
                            }
                        }
                    }
                    // The id lists are set whatever allForbitTalk is; only the whitelist rows
                    // depend on it.
                    result.setWhiteList(white);
                    // 黑名单
                    resultList.add(new SessionAuthorityBean(1));
                    resultList.addAll(blackList);
                    // 白名单
                    SessionAuthorityBean wt = new SessionAuthorityBean(3);
                    wt.setForbidTalk(response.getResult().getAllForbitTalk());
                    resultList.add(wt);
                    // Row order is a type-1 header, the blacklist rows, a type-3 row, the
                    // whitelist rows only when allForbitTalk is 1, then a type-4 row. With two
                    // blacklisted and three whitelisted members, allForbitTalk 0 gives types
                    // 1,2,2,3,4 and allForbitTalk 1 gives 1,2,2,3,5,5,5,4.
                    if (response.getResult().getAllForbitTalk() == 1) {
                        resultList.addAll(whiteList);
                    }
                    SessionAuthorityBean bt = new SessionAuthorityBean(4);
                    // The type-3 and type-4 rows both carry the group-level allForbitTalk value,
                    // not a member's own forbidTalk.
                    bt.setForbidTalk(response.getResult().getAllForbitTalk());
                    resultList.add(bt);
                    result.setResultList(resultList);
                }
                // A success code with a null result gives an empty bean and no toast; any other
                // code shows the toast and still calls back.
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), result);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });

    }

    /**
     * 移除黑名单
     *
     * @param groupId
     * @param userId
     * @param reqCallback
     */
    public void removeBlack(int groupId, int userId, ReqCallback<Void> reqCallback) {
        // Wraps the single user number in a one-element list, because the removal call takes a
        // list.
        ArrayList<Integer> user = new ArrayList<>();
        user.add(userId);
        UCSContacts.removeBlacklist(mLifecycleOwner, groupId, user, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 移除白名单
     *
     * @param groupId
     * @param userId
     * @param reqCallback
     */
    public void removeWhite(int groupId, int userId, ReqCallback<Void> reqCallback) {
        // Same one-element wrapping as removeBlack, sent to the whitelist removal instead.
        ArrayList<Integer> user = new ArrayList<>();
        user.add(userId);
        UCSContacts.removeWhitelist(mLifecycleOwner, groupId, user, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 设置禁言
     *
     * @param groupId
     * @param allForbitTalk
     * @param reqCallback
     */
    public void setForbidTalkGroup(int groupId, short allForbitTalk, ReqCallback<Void> reqCallback) {
        // allForbitTalk is passed through unchanged as a short. It is the same field name that
        // getGroupSessionAuth reads and compares with 1.
        UCSContacts.setForbidTalkGroup(mLifecycleOwner, groupId, allForbitTalk, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }


    /**
     * Copies the member's display and permission fields into a row whose kind is set by type. The
     * code above passes 2 for blacklist entries and 5 for whitelist entries.
     */
    private SessionAuthorityBean convertToSessionAuthorityBean(UCSGroupMember member, int type) {
        SessionAuthorityBean result = new SessionAuthorityBean(type);
        result.setAvatar(member.getAvatar());
        result.setUserNumber(member.getUserNumber());
        result.setNickName(member.getNickName());
        result.setMemberIdentity(member.getMemberIdentity());
        result.setMemberAlias(member.getMemberAlias());
        result.setForbidTalk(member.getForbidTalk());
        result.setExtend(member.getExtend());
        result.setExpired(member.getExpired());
        return result;
    }
}
