/*
 * Wraps group-related contacts, session and message calls for a screen bound to a lifecycle owner.
 * Each method turns one asynchronous SDK result into a single ReqCallback call carrying a code, a
 * message and a typed value. Network methods pass mLifecycleOwner from BasePresenter to
 * UCSContacts or UCSMessage, while the pin methods go straight to UCSSession's local store without
 * it. Exceptions are reported as code -1, usually with the request_error string and a null or
 * default value. Several operations also update the local session row after the server answers.
 * Quit and dissolve mark it deleted on success, the disturb toggle rewrites the remind flag, and
 * deleting messages marks the session deleted and then triggers recent-session maintenance.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.contacts.result.group.GetGroupByMembersResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSAddGroupResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the inherited lifecycle owner. Each method is independent, and
 * results arrive only through the supplied callback, so callers get nothing back on return.
 */
public class GroupOperationPresenter extends BasePresenter {

    public GroupOperationPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 是否置顶
     *
     * @param number
     * @param reqCallback
     */
    public void getIsTop(int number, ReqCallback<Boolean> reqCallback) {
        // Queries the local session store with the fixed value 2 next to the number. On code 200
        // the stored flag is passed through; on any other code false is reported, while the
        // original code and message are kept.
        UCSSession.querySessionIsTop(number, 2, new DaoReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean bean) {
                if (code == 200) {
                    bean = bean.booleanValue();
                } else {
                    bean = false;
                }
                reqCallback.onCallback(code, msg, bean);
            }
        });
    }

    /**
     * 修改消息置顶
     *
     * @param number
     * @param isTop
     */
    public void setSessionTop(int number, boolean isTop) {
        // Writes the pinned state locally only. There is no server call and no callback, so
        // callers see no result or error.
        UCSSession.updateTop(number, 2, isTop);
    }

    /**
     * 获取群成员列表
     *
     * @param groupNumber
     * @param reqCallback
     */
    public void getGroupMemberIds(int groupNumber, int anchor, ReqCallback<ArrayList<Integer>> reqCallback) {
        // anchor is forwarded unchanged to the member query. The callback receives only user
        // numbers, not full member records.
        UCSContacts.getGroupMembers(mLifecycleOwner, groupNumber, anchor, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse groupMembersResponse) {
                // The list is created before the code check, so the callback gets an empty list
                // rather than null when the request fails or the group has no members; only the
                // exception path passes null.
                ArrayList<Integer> list = new ArrayList<>();
                if (groupMembersResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    List<UCSGroupMember> members = groupMembersResponse.getResult().getGroupMemberList();
                    if (members != null && !members.isEmpty()) {
                        for (int i = 0; i < members.size(); i++) {
                            list.add(members.get(i).getUserNumber());
                        }
                    }
                }
                // The server's own code and message are forwarded even on failure, so callers must
                // check the code rather than the list size.
                reqCallback.onCallback(groupMembersResponse.getCode(), groupMembersResponse.getMessage(), list);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 相同的群
     *
     * @param contacts
     * @param reqCallback
     */
    public void getSameGroup(ArrayList<Integer> contacts, ReqCallback<ArrayList<UCSGroupByMembersResult>> reqCallback) {
        // An empty or absent contact list short-circuits with code -1, an empty message and null,
        // and no request is sent.
        if (SDTextUtil.isEmptyList(contacts)) {
            reqCallback.onCallback(-1, "", null);
        } else {
            UCSContacts.getGroupByMembers(mLifecycleOwner, contacts, 0, new IResultReceiver<GetGroupByMembersResponse>() {
                @Override
                public void complete(GetGroupByMembersResponse getGroupByMembersResponse) {
                    // The raw result is handed over as is, without the success-code check other
                    // methods apply, so on failure the value is whatever the response holds.
                    reqCallback.onCallback(getGroupByMembersResponse.getCode(), getGroupByMembersResponse.getMessage(), getGroupByMembersResponse.getResult());
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                }
            });
        }
    }

    /**
     * 创建群
     *
     * @param groupName
     * @param groupLimit
     * @param requireConfirm
     * @param members
     * @param reqCallback
     */
    public void creatGroup(String groupName, int groupLimit, boolean requireConfirm, ArrayList<Integer> members, ReqCallback<UCSAddGroupResult> reqCallback) {
        // The limit flag is derived from the number. A groupLimit of 50 sends true with 50, while
        // 0 or any negative value sends false along with that value unchanged.
        boolean setGroupLimit = groupLimit > 0 ? true : false;
        UCSContacts.addGroup(mLifecycleOwner, groupName, setGroupLimit, groupLimit, requireConfirm, "", members, new IResultReceiver<AddGroupResponse>() {
            @Override
            public void complete(AddGroupResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), response.getResult());
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 是否同企业
     *
     * @param selectVerifyUsers
     * @param reqCallback
     */
    public void isInSameEnter(ArrayList<Integer> selectVerifyUsers, ReqCallback<ArrayList<Integer>> reqCallback) {
        // Runs two requests in sequence: first the current user's enterprises, then, using their
        // ids, a check of which selected users share one of them.
        UCSContacts.getUserEnters(mLifecycleOwner, 0, new IResultReceiver<GetUserEntersResponse>() {
            @Override
            public void complete(GetUserEntersResponse getUserEntersResponse) {
                // Proceeds only when the first reply succeeded, has a result, and that result
                // holds at least one enterprise; otherwise the caller gets the failure shape.
                if (getUserEntersResponse.isSuccess() && getUserEntersResponse.getResult() != null && !SDTextUtil.isEmptyList(getUserEntersResponse.getResult().getResult())) {
                    ArrayList<Integer> enterIds = new ArrayList<>();
                    List<UCSUserEntersAndDeptsInfo> result = getUserEntersResponse.getResult().getResult();
                    for (UCSUserEntersAndDeptsInfo ent : result) {
                        enterIds.add(ent.getEnterId());
                    }
                    if (!SDTextUtil.isEmptyList(enterIds)) {
                        UCSContacts.isInSameEnter(mLifecycleOwner, enterIds, selectVerifyUsers, new IResultReceiver<BaseContactsResponse<ArrayList<Integer>>>() {
                            @Override
                            public void complete(BaseContactsResponse<ArrayList<Integer>> baseContactsResponse) {
                                // Success is reported with a fixed 200 and an empty message
                                // instead of the response's own code, and only when the returned
                                // id list is non-empty; an empty list counts as failure.
                                if (baseContactsResponse.isSuccess() && !SDTextUtil.isEmptyList(baseContactsResponse.getResult())) {
                                    reqCallback.onCallback(200, "", baseContactsResponse.getResult());
                                } else {
                                    // Every failure branch in this method, including both
                                    // exception handlers, yields -1, an empty message and a fresh
                                    // empty list, never null, so the value can be iterated without
                                    // a null check.
                                    reqCallback.onCallback(-1, "", new ArrayList<Integer>());
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                reqCallback.onCallback(-1, "", new ArrayList<Integer>());
                            }
                        });
                    } else {
                        reqCallback.onCallback(-1, "", new ArrayList<Integer>());
                    }
                } else {
                    reqCallback.onCallback(-1, "", new ArrayList<Integer>());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", new ArrayList<Integer>());
            }
        });

    }

    /**
     * 群基本信息
     *
     * @param groupNumber
     * @param reqCallback
     */
    public void getGroupInfo(int groupNumber, ReqCallback<UCSGroupInfo> reqCallback) {
        UCSContacts.getGroupInfo(mLifecycleOwner, groupNumber, new IResultReceiver<GetGroupInfoResponse>() {
            @Override
            public void complete(GetGroupInfoResponse getGroupInfoResponse) {
                // info stays null unless the code is the success code, so a failed reply delivers
                // the server's code and message with a null value.
                UCSGroupInfo info = null;
                if (getGroupInfoResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    info = getGroupInfoResponse.getResult().getGroupInfo();
                }
                reqCallback.onCallback(getGroupInfoResponse.getCode(), getGroupInfoResponse.getMessage(), info);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 是否是管理员
     *
     * @param groupNumber
     * @param userNumber
     * @param reqCallback
     */
    public void getUserIsAdmin(int groupNumber, int userNumber, ReqCallback<Integer> reqCallback) {
        UCSContacts.getGroupMember(mLifecycleOwner, groupNumber, userNumber, new IResultReceiver<GroupMemberResponse>() {
            @Override
            public void complete(GroupMemberResponse getGroupMemberResponse) {
                if (getGroupMemberResponse.isSuccess() && getGroupMemberResponse.getResult() != null) {
                    // Delivers the member's identity number rather than a boolean. A failed or
                    // empty reply and the exception path both yield 0, so only the code tells a
                    // failure apart from an identity of 0.
                    reqCallback.onCallback(getGroupMemberResponse.getCode(), getGroupMemberResponse.getMessage(), getGroupMemberResponse.getResult().getGroupMember().getMemberIdentity());
                } else {
                    reqCallback.onCallback(getGroupMemberResponse.getCode(), getGroupMemberResponse.getMessage(), 0);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), 0);
            }
        });
    }

    /**
     * 更换群头像
     *
     * @param groupNumber
     * @param groupAvatar
     * @param reqCallback
     */
    public void editGroupAvatar(int groupNumber, String groupAvatar, ReqCallback<Void> reqCallback) {
        UCSContacts.editGroupAvatar(mLifecycleOwner, groupNumber, groupAvatar, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // Only the code and message carry information here; the value is always null.
                reqCallback.onCallback(baseContactsResponse.getCode(), baseContactsResponse.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 消息免打扰
     *
     * @param groupNumber
     * @param isDisturb
     * @param reqCallback
     */
    public void setDisturb(final int groupNumber, final boolean isDisturb, ReqCallback<Void> reqCallback) {
        // isDisturb true calls setupReminder and false calls cancelReminder. Both branches then
        // store the negation locally, so enabling do-not-disturb stores remind false and disabling
        // it stores true.
        if (isDisturb) {
            UCSContacts.setupReminder(mLifecycleOwner, groupNumber, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    // The local flag is written as soon as any reply arrives, whatever its code,
                    // but not when the request throws.
                    UCSSession.updateRemind(groupNumber, 2, !isDisturb);
                    reqCallback.onCallback(response.getCode(), response.getMessage(), null);
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                }
            });
        } else {
            UCSContacts.cancelReminder(mLifecycleOwner, groupNumber, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    UCSSession.updateRemind(groupNumber, 2, !isDisturb);
                    reqCallback.onCallback(response.getCode(), response.getMessage(), null);
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                }
            });
        }

    }

    /**
     * 修改身份验证
     *
     * @param groupId
     * @param choosePosition
     * @param reqCallback
     */
    public void editGroupIdentify(int groupId, int choosePosition, ReqCallback<Void> reqCallback) {
        // choosePosition is forwarded unchanged as the verification setting value.
        UCSContacts.editGroupIdentityVerification(mLifecycleOwner, groupId, choosePosition, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 修改是否允许搜索
     *
     * @param groupId
     * @param isAllowSearch
     * @param isSearchNeedVer
     * @param reqCallback
     */
    public void editGroupFindFromNumber(int groupId, boolean isAllowSearch, boolean isSearchNeedVer, ReqCallback<Void> reqCallback) {
        // Maps the two switches onto one status. Allowed with verification gives 0, allowed
        // without verification gives 2, and not allowed gives 1 whatever isSearchNeedVer is.
        int status = 0;
        if (isAllowSearch) {
            status = isSearchNeedVer ? 0 : 2;
        } else {
            status = 1;
        }
        UCSContacts.editGroupAttribute(mLifecycleOwner, groupId, status, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 允许群成员邀请
     *
     * @param groupId
     * @param isOpen
     * @param reqCallback
     */
    public void editInvitation(int groupId, boolean isOpen, ReqCallback<Void> reqCallback) {
        // Chooses between two separate endpoints rather than sending the flag. Both report the
        // server's code and message with a null value.
        if (isOpen) {
            UCSContacts.openGroupInvitation(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    reqCallback.onCallback(response.getCode(), response.getMessage(), null);
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                }
            });
        } else {
            UCSContacts.closeGroupInvitation(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    reqCallback.onCallback(response.getCode(), response.getMessage(), null);
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                }
            });
        }

    }

    /**
     * 退出
     *
     * @param groupId
     * @param reqCallback
     */
    public void quitGroup(final int groupId, ReqCallback<Void> reqCallback) {
        UCSContacts.quitGroup(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                // The session is marked deleted locally only when the server confirms success, so
                // a failed quit leaves the conversation in place.
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    UCSSession.updateDel(groupId, 2, true);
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
     * 解散群
     *
     * @param groupId
     * @param reqCallback
     */
    public void dissolveGroup(final int groupId, ReqCallback<Void> reqCallback) {
        UCSContacts.dissolveGroup(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                // Same local cleanup as quitting: only on the success code is the session, with
                // the fixed value 2, flagged deleted, and this happens before the callback runs.
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    UCSSession.updateDel(groupId, 2, true);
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
     * 删除消息记录
     *
     * @param number
     * @param sessionType
     */
    public void deleteSession(final int number, final int sessionType, ReqCallback<Boolean> reqCallback) {
        UCSMessage.deleteMessageBySession(mLifecycleOwner, number, sessionType, new IResultReceiver<DeleteMessageBySessionResponse>() {
            @Override
            public void complete(DeleteMessageBySessionResponse deleteMessageBySessionResponse) {
                boolean result = false;
                // Unlike quit and dissolve, this uses the caller's sessionType. It counts as done
                // only when the reply succeeds with a positive result count; zero deleted messages
                // reports false with no local change.
                if (deleteMessageBySessionResponse.isSuccess() && deleteMessageBySessionResponse.getResult() != null && deleteMessageBySessionResponse.getResult() > 0) {
                    result = true;
                    // Both the local delete flag and notifyOther below use the sessionType the
                    // caller passed in.
                    UCSSession.updateDel(number, sessionType, true);
                    notifyOther(number, sessionType);
                }
                // The boolean, not the code, tells whether anything was removed: a successful
                // reply with a result of 0 still carries the server's code but false.
                reqCallback.onCallback(deleteMessageBySessionResponse.getCode(), deleteMessageBySessionResponse.getMessage(), result);

            }

            @Override
            public void onException(Throwable throwable) {
                // The exception path reports false rather than null for the Boolean value.
                boolean result = false;
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), result);
            }
        });
    }

    /**
     * Fire-and-forget call with the fixed value 4. Its reply and any exception are ignored, so
     * nothing here changes what deleteSession reports.
     */
    private void notifyOther(int number, int sessionType) {
        UCSSession.recentSessionMaintain(number, sessionType, 4, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean ucsVoidResultBean) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });

    }
}
