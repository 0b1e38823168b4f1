/*
 * Wraps the contacts SDK for the add-friend flow: searching users by keyword, checking whether a
 * user is already a friend, sending a friend request, and fetching a user's public profile. Each
 * method reports through a ReqCallback. Exceptions map to code -1 and, in most methods, to the
 * request_error string. Only the search keeps its task in a field and registers it with the
 * owner's lifecycle, so cancelRequest can stop it while it is pending.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.ContactService;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.result.friend.SearchFriendResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.SendAddFriendEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.session.UCSSession;

public class AddFriendPresenter extends BasePresenter {
    /**
     * Non-null only while a search is pending: it is set when searchWordKey starts and cleared in
     * both callbacks.
     */
    private AsyncOperationCallbackReqIdTask searchFriendReq;

    public AddFriendPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 搜索好友
     */
    public void searchWordKey(String editContent, final ReqCallback<SearchFriendResponse> reqCallback) {
        // Each call replaces the stored task, so cancelRequest reaches only the latest search.
        searchFriendReq = UCSClient.getInstance().getService(ContactService.class)
                .searchFriend(editContent, new IResultReceiver<SearchFriendResponse>() {

                    @Override
                    public void complete(SearchFriendResponse data) {
                        // The full response is handed over whether or not it succeeded; the caller
                        // reads the code to decide.
                        reqCallback.onCallback(data.getCode(), data.getMessage(), data);
                        searchFriendReq = null;
                    }

                    @Override
                    public void onException(Throwable e) {
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                        searchFriendReq = null;
                    }
                });
        // Registers the task as an observer of the owner's lifecycle so that it receives that
        // lifecycle's events.
        mLifecycleOwner.getLifecycle().addObserver(searchFriendReq);
    }

    /**
     * Does nothing if no search is pending or the last one has already finished, because both
     * callbacks reset the field to null.
     */
    public void cancelRequest() {
        if (searchFriendReq != null) {
            searchFriendReq.cancelTask();
        }
    }

    /**
     * 判断是否是好友
     */
    public void isFriend(int targetId, ReqCallback<Boolean> reqCallback) {
        // Fetches the whole friend list and scans it for targetId by friend number. For example,
        // with friends numbered 5 and 9 and a targetId of 9, the result is true after two checks
        // and the loop stops.
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse data) {
                if (data.isSuccess() && !SDTextUtil.isEmptyList(data.getResult().getFriendInfoList())) {
                    boolean isFriend = false;
                    for (UCSFriendInfo ucsFriendInfo : data.getResult().getFriendInfoList()) {
                        if (targetId == ucsFriendInfo.getFriendNumber()) {
                            isFriend = true;
                            break;
                        }
                    }

                    reqCallback.onCallback(data.getCode(), data.getMessage(), isFriend);
                } else {
                    // A failed request or an empty friend list reports false, still carrying the
                    // server's code and message.
                    reqCallback.onCallback(data.getCode(), data.getMessage(), false);
                }
            }

            @Override
            public void onException(Throwable e) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), false);
            }
        });
    }

    /**
     * 申请好友
     */
    public void applyFriend(final int targetId, String editContent, int type, final ReqCallback<Void> reqCallback) {
        UCSContacts.applyForFriend(mLifecycleOwner, targetId, editContent, type, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse data) {
                if (data.isSuccess()) {
                    // On success the session store is marked as having sent a request to targetId,
                    // and a SendAddFriendEvent is posted; both happen before the callback is
                    // called.
                    UCSSession.updateHasSend(targetId);
                    SDEventManager.post(new SendAddFriendEvent(targetId));
                }
                // The callback gets the server's code and message on success and failure alike,
                // with no payload.
                reqCallback.onCallback(data.getCode(), data.getMessage(), null);
            }

            @Override
            public void onException(Throwable e) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
            }
        });
    }

    /**
     * 查看用户资料
     */
    public void getUserInfo(int userId, final ReqCallback<UCSUserPublicInfo> reqCallback) {
        UCSAccount.getPublicInfo(mLifecycleOwner, userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse data) {
                // reqCallback may be null; the request still runs and the result is dropped.
                if (null == reqCallback) {
                    return;
                }
                // The profile sits two levels deep in the response, and a missing level counts as
                // failure with code -1 and the server's message. Success always reports code 200
                // and an empty message.
                if (data.isSuccess() && data.getResult() != null && data.getResult().getResult() != null) {
                    reqCallback.onCallback(200, "", data.getResult().getResult());
                } else {
                    reqCallback.onCallback(-1, data.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable e) {
                if (null != reqCallback) {
                    reqCallback.onCallback(-1, "", null);
                }
            }
        });
    }
}
