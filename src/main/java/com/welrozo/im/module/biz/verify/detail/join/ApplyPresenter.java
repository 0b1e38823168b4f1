/*
 * Carries out the request operations from ApplyContract by calling UCSContacts, UCSAccount and
 * UCSSession, and sends the results to the view. Most methods build an anonymous IResultReceiver
 * that hides the buttons on the success code and toasts the server message. The two "enter"
 * accepts use the callback classes of this package, which hold a reference to this presenter and
 * reach mView through it. Failures only print a stack trace, or nothing at all in the two
 * chat-opening lookups.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.group.ApplyGroupResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.event.SendAddFriendEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

/**
 * Requests are tied to mLifecycleOwner, which is the same owner passed to the constructor, except
 * in the two lookups that pass null.
 */
public class ApplyPresenter extends BasePresenter<ApplyContract.ApplyView> implements ApplyContract.ApplyPresenter {

    public ApplyPresenter(LifecycleOwner lifecycleOwner, ApplyContract.ApplyView view) {
        super(lifecycleOwner, view);
    }

    @Override
    public void rejectFriend(String applyCode, int userId, boolean isBlock, String reason) {
        // isBlock and reason are sent to the SDK exactly as given.
        UCSContacts.refuseUserApplyFriend(mLifecycleOwner, applyCode, userId, isBlock, reason, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                // A refusal only hides the buttons. It never calls onAcceptSuccess, so the screen
                // stays open.
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void accept(String applyCode, int userId, int source,int position) {
        UCSContacts.acceptUserApplyFriend(mLifecycleOwner, applyCode, userId, source, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                // hideButton runs first, then onAcceptSuccess. In AddFriendActivity the second
                // call finishes the screen.
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                    mView.onAcceptSuccess("apply-friend-accept-sync",position);
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void applyAgain(int userId, String content,int soucre) {
        // soucre is the same value as the source parameter in accept. AddFriendActivity passes 0.
        UCSContacts.applyForFriend(mLifecycleOwner, userId, content,soucre, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    // Only on success is the user marked as sent-to in the session store and a
                    // SendAddFriendEvent posted for that user id.
                    UCSSession.updateHasSend(userId);
                    SDEventManager.post(new SendAddFriendEvent(userId));
                    mView.hideButton();
                    // On success a fixed string resource is shown instead of the server message;
                    // on failure the server message is shown.
                    SDToastUtils.showShortToast(R.string.add_friend_request_has_been_sent_Wait_for_verify);
                } else {
                    SDToastUtils.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void getUserInfo(Context context, int userId) {
        // The context is used only to start the chat. The lookup itself is given null as its
        // lifecycle owner.
        UCSAccount.getPublicInfo(null, userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse result) {
                // All three levels must be non-null. If any is null, or the code fails, no session
                // is written and no chat opens, and nothing is shown to the user.
                if (result.isSuccess() && result.getResult() != null && result.getResult().getResult() != null) {
                    // 1 = private chat session
                    SessionListDBEntity sessionListEntity = new SessionListDBEntity(userId, 1);
                    sessionListEntity.setAvatar(result.getResult().getResult().getAvatar());
                    sessionListEntity.setTitle(result.getResult().getResult().getNickName());
                    sessionListEntity.setSessionItemType(1);
                    // The refresh time is the current time, converted by
                    // UCSTextUtils.timeTo16LengthTime.
                    sessionListEntity.setRefreshTime(UCSTextUtils.timeTo16LengthTime(System.currentTimeMillis()));
                    // The session row is written before the chat starts. The second argument is
                    // always false here.
                    UCSSession.insertOrUpdateSessionList(sessionListEntity, false);
                    // The ChatIntent uses the same id and type 1 as the session row above.
                    BaseChatActivity.startActivity(context, new ChatIntent(userId, 1));
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    @Override
    public void acceptGroupInviteUser(String applyCode, int groupId, int userId,int position) {
        // This mirrors accept, but with the group event code "invite-group-accept-sync".
        UCSContacts.acceptGroupInviteUser(mLifecycleOwner, applyCode, groupId, userId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                    mView.onAcceptSuccess("invite-group-accept-sync",position);
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void rejectGroupInviteUser(String applyCode, int groupId, int userId, boolean isBlock, String reason) {
        // As with rejectFriend, this only hides the buttons on success.
        UCSContacts.refuseGroupInviteUser(mLifecycleOwner, applyCode, groupId, userId, isBlock, reason, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void acceptUserApplyGroup(int userId, String applyCode, int groupId,int position) {
        // Note the argument order: userId comes before applyCode. The success event code is
        // "apply-group-accept-sync".
        UCSContacts.acceptUserApplyGroup(mLifecycleOwner, userId, applyCode, groupId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                    mView.onAcceptSuccess("apply-group-accept-sync",position);
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void rejectUserApplyGroup(int userId, String applyCode, int groupId, boolean isBlock, String reason) {
        UCSContacts.refuseUserApplyGroup(mLifecycleOwner, userId, applyCode, groupId, isBlock, reason, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void getGroupInfo(Context context, int groupId) {
        // This mirrors getUserInfo for groups and also passes null as the lifecycle owner.
        UCSContacts.getGroupInfo(null, groupId, new IResultReceiver<GetGroupInfoResponse>() {
            @Override
            public void complete(GetGroupInfoResponse result) {
                // Here the nested object is getGroupInfo, not getResult. If it is null, no session
                // is written and no chat opens.
                if (result.isSuccess() && result.getResult() != null && result.getResult().getGroupInfo() != null) {
                    // 2 = group chat session
                    SessionListDBEntity sessionListEntity = new SessionListDBEntity(groupId, 2);
                    sessionListEntity.setSessionItemType(2);
                    sessionListEntity.setAvatar(result.getResult().getGroupInfo().getAvatar());
                    sessionListEntity.setTitle(result.getResult().getGroupInfo().getName());
                    // Unlike the private-chat row, the group row also stores the group type.
                    sessionListEntity.setGroupType(result.getResult().getGroupInfo().getGroupType());
                    sessionListEntity.setRefreshTime(UCSTextUtils.timeTo16LengthTime(System.currentTimeMillis()));
                    UCSSession.insertOrUpdateSessionList(sessionListEntity,false);
                    BaseChatActivity.startActivity(context, new ChatIntent(groupId, 2));
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    @Override
    public void applyUserJoinGroup(int groupId, String applyContent) {
        // Even on success, only the buttons are hidden. The returned ApplyGroupResponse is read
        // only for its code and message.
        UCSContacts.applyUserJoinGroup(mLifecycleOwner, groupId, applyContent, new IResultReceiver<ApplyGroupResponse>() {
            @Override
            public void complete(ApplyGroupResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void inviteUserJoinGroup(int groupId, int userId, String applyContent) {
        // Same handling as applyUserJoinGroup, with the target userId added.
        UCSContacts.inviteUserJoinGroup(mLifecycleOwner, groupId, userId, applyContent, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    mView.hideButton();
                }
                SDToastUtils.showShortToast(result.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The callers pass the enterprise as creator and the inviter as groupId. The two refusals below
     * have empty bodies; the callback classes in this package hold the matching result handling.
     */
    @Override
    public void acceptEnterInvite(String applyCode, String enterApplyCode, long creator, long groupId,int position) {
        // Both long ids are narrowed to int. The SDK receives creator first, then groupId, then
        // applyCode. The callback keeps this presenter and the position for onAcceptSuccess.
        UCSContacts.acceptEnterInvite(mLifecycleOwner, (int) creator, (int) groupId, applyCode, new AcceptEnterInviteCallback(this, position));
    }

    @Override
    public void refuseEnterInvite(int userId, int groupId, String enterApplyCode, boolean isBlock, String reason,int position) {

    }

    @Override
    public void acceptUserJoin(int userId, String applyCode, int groupId,int position) {
        // The arguments are passed in the order they arrive. AcceptEnterApplyCallback reports
        // success with "apply-enter-accept-sync".
        UCSContacts.acceptUserJoin(mLifecycleOwner, userId, applyCode, groupId, new AcceptEnterApplyCallback(this, position));
    }

    @Override
    public void refuseUserJoin(int userId, String applyCode, int groupId, boolean isBlock, String reason,int position) {

    }
}
