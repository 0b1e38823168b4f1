/*
 * Wraps the account, contacts and message SDK requests for another user's profile into callbacks
 * that all take the same shape: code, message and a typed result. Each public method sends one
 * asynchronous request tied to the inherited mLifecycleOwner and turns the SDK response into a
 * ReqCallback call. A thrown exception becomes code -1. A successful friend request updates
 * UCSSession and posts a SendAddFriendEvent, and a successful removal posts a RemoveFriendEvent. A
 * successful session delete marks the session deleted in UCSSession and then starts a
 * recentSessionMaintain request whose outcome is ignored.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.GetMutualEnterInfosResponse;
import com.welrozo.contacts.result.friend.GetFriendInfoResponse;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.RemoveFriendEvent;
import com.welrozo.im.module.contacts.event.SendAddFriendEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.session.UCSSession;

import java.util.ArrayList;

public class FriendInfoPresenter extends BasePresenter {
    /**
     * The owner goes to BasePresenter, and every request below passes the inherited
     * mLifecycleOwner to the SDK.
     */
    public FriendInfoPresenter(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    /**
     * 获取用户外部名片
     *
     * @param userId          用户id
     * @param reqCallback     回调
     */

    public void getUserPublicInfo(final int userId, final ReqCallback<UCSUserPublicInfo> reqCallback) {
        // The response wraps the card twice, so on success it is unwrapped with
        // getResult().getResult(). On failure the callback still gets the server code and message,
        // but a null card.
        UCSAccount.getPublicInfo(mLifecycleOwner, userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse response) {
                UCSUserPublicInfo userPublicInfo = response.isSuccess() ? response.getResult().getResult() : null;
                reqCallback.onCallback(response.getCode(), response.getMessage(), userPublicInfo);
            }

            @Override
            public void onException(Throwable throwable) {
                // A thrown exception is reported as code -1 with the localized request_error text,
                // so callers can tell it apart from server codes.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);

            }
        });
    }

    /**
     * 获取用户所有的共同企业的信息
     *
     * @param userId    用户id
     * @param reqCallback 回调
     */
    public void getUserEnterInfos(final int userId, final ReqCallback<ArrayList<UCSEnterUserInfo>> reqCallback) {
        // Asks the server which enterprises the current user shares with userId.
        UCSContacts.getMutualEnterInfos(mLifecycleOwner, userId, new IResultReceiver<GetMutualEnterInfosResponse>() {
            @Override
            public void complete(GetMutualEnterInfosResponse response) {
                ArrayList<UCSEnterUserInfo> defaultList = new ArrayList<>();
                // A failed response or an empty result both yield a fresh empty list, so a
                // completed request never hands back null. For example, a success with no shared
                // enterprises gives the server code plus an empty list.
                ArrayList<UCSEnterUserInfo> dataList = response.isSuccess() && !SDTextUtil.isEmptyList(response.getResult()) ? response.getResult() : defaultList;
                reqCallback.onCallback(response.getCode(), response.getMessage(), dataList);
            }

            @Override
            public void onException(Throwable throwable) {
                // Unlike complete, this path passes a null list and an empty message, so callers
                // must null-check the result when code is -1.
                reqCallback.onCallback(-1, "", null);

            }
        });

    }

    /**
     * 获取企业内部用户信息
     */
    public void getUserEnter() {

    }

    /**
     * 获取好友信息
     *
     * @param userId          用户id
     * @param reqCallback     回调
     */

    public void getFriendInfo(int userId, final ReqCallback<UCSFriendInfo> reqCallback) {

        // The friend record is passed on only when isSuccess() holds; otherwise the result is null
        // and the server code explains why.
        UCSContacts.getFriendInfo(mLifecycleOwner, userId, new IResultReceiver<GetFriendInfoResponse>() {
            @Override
            public void complete(GetFriendInfoResponse response) {
                UCSFriendInfo result = response.isSuccess() ? response.getResult() : null;
                reqCallback.onCallback(response.getCode(), response.getMessage(), result);

            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);

            }
        });
    }

    /**
     * 判断是否为好友
     *
     * @param userId          好友id
     * @param reqCallback     回调
     */
    public void getIsMyFriend(int userId, final ReqCallback<Boolean> reqCallback) {
        final boolean defaultValue = false;
        // There is no single-user lookup here. The whole friend list is fetched and scanned for a
        // friendNumber equal to userId, so the cost grows with the size of the list.
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse response) {
                if (response.isSuccess() && !SDTextUtil.isEmptyList(response.getResult().getFriendInfoList())) {
                    for (UCSFriendInfo ucsFriendInfo : response.getResult().getFriendInfoList()) {
                        // On the first match the method reports true and returns. The return keeps
                        // the fallback call below from running, so the callback fires exactly
                        // once.
                        if (userId == ucsFriendInfo.getFriendNumber()) {
                            reqCallback.onCallback(response.getCode(), response.getMessage(), true);
                            return;
                        }
                    }
                }
                // Reached on a failed response, an empty list or no match; all three report false
                // with the server's code and message.
                reqCallback.onCallback(response.getCode(), response.getMessage(), defaultValue);
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception also reports false rather than null, so Boolean callers can unbox
                // the result without a null check.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), defaultValue);
            }

        });
    }

    /**
     * 加好友
     * @param userId
     * @param reqCallback
     */

    public void addFriend(final int userId, final ReqCallback<Void> reqCallback) {
        // The apply note is the current user's nickname put into the userinfo_i_am_add_as_friend
        // format. With no logged-in user entity or an empty nickname, an empty note is sent
        // instead.
        String apply_note = "";
        UserInfoEntity user = UCSChat.getUserInfoEntity();
        if (user != null) {
            apply_note = user.getNickName();
        }
        if (!SDTextUtil.isEmpty(apply_note)) {
            apply_note = String.format(UCSChatApplication.mContext.getString(R.string.userinfo_i_am_add_as_friend), apply_note);
        } else {
            apply_note = "";
        }
        UCSContacts.applyForFriend(mLifecycleOwner, userId, apply_note, 0, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                int code = response.getCode();
                if (response.isSuccess()) {
                    // Before the callback runs, the local session is marked as having a request
                    // sent and a SendAddFriendEvent is posted, so subscribers and the caller see a
                    // consistent state.
                    UCSSession.updateHasSend(userId);
                    SDEventManager.post(new SendAddFriendEvent(userId));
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
     * 删除好友
     */
    public void deleteFriend(int userId, final ReqCallback<Void> reqCallback) {
        // After a successful removal a RemoveFriendEvent carrying userId is posted before the
        // caller's callback, so other screens can drop the friend.
        UCSContacts.removeFriend(mLifecycleOwner, userId, true, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                if (response.isSuccess()) {
                    SDEventManager.post(new RemoveFriendEvent(userId));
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
     * 删除会话
     *
     * @param sessionId   会话id
     * @param type         会话类型
     * @param reqCallback 回调函数
     */
    public void deleteSession(final int sessionId, final int type, final ReqCallback<Boolean> reqCallback) {
        UCSMessage.deleteMessageBySession(mLifecycleOwner, sessionId, type, new IResultReceiver<DeleteMessageBySessionResponse>() {
            @Override
            public void complete(DeleteMessageBySessionResponse response) {
                // Success needs all three of these: a success response, a non-null count and a
                // count above zero. For example, a success response with count 0 reports false and
                // leaves the local session untouched.
                boolean successResult = response.isSuccess() && response.getResult() != null && response.getResult() > 0;
                if (successResult) {
                    // The session is marked deleted locally first, and then the follow-up maintain
                    // request is started. The callback below does not wait for that request to
                    // finish.
                    UCSSession.updateDel(sessionId, 1, true);
                   notifyOther(sessionId,type);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), successResult);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), false);
            }
        });
    }

    /**
     * 推送
     *
     * @param session
     * @param sessionType
     */
    private void notifyOther(int session, int sessionType) {
        //推送
        UCSSession.recentSessionMaintain(session, sessionType, 4, new IResultReceiver<UCSVoidResultBean>() {
            // Both handlers are empty, so whether the maintain request succeeds or fails has no
            // effect on deleteSession's result.
            @Override
            public void complete(UCSVoidResultBean response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
}
