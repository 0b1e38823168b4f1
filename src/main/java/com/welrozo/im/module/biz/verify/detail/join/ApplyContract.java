/*
 * Defines the contract between the request-detail screens and their presenter. The presenter side
 * lists the friend, group and "enter" request operations, each sending one SDK call. The view side
 * has the two methods the presenter calls back when a call succeeds.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import android.content.Context;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;

public interface ApplyContract {
    interface ApplyPresenter extends IPresenter{
        public void rejectFriend(String applyCode, int userId, boolean isBlock, String reason);

        /**
         * position names the list item that the request came from. AddFriendActivity has no list
         * and passes -1.
         */
        public void accept(String applyCode, int userId, int source,int position);

        public void applyAgain(int userId, String appContent,int source);

        /**
         * Here the context is used to start a chat screen, not to own the request.
         */
        public void getUserInfo(Context context, int userId);

        public void acceptGroupInviteUser(String applyCode, int groupNumber, int userId,int position);

        public void rejectGroupInviteUser(String applyCode, int groupNumber, int userId, boolean isBlock, String reason);

        public void acceptUserApplyGroup(int userId, String applyCode, int groupNumber,int position);

        public void getGroupInfo(Context context, int groupId);

        public void applyUserJoinGroup(int groupNumber, String applyContent);

        public void inviteUserJoinGroup(int groupNumber, int userId, String applyContent);

        public void acceptEnterInvite(String applyCode, String enterApplyCode, long creator, long groupNumber,int position);

        public void refuseEnterInvite(int userId, int groupNumber, String enterApplyCode, boolean isBlock, String reason,int position);

        public void acceptUserJoin(int userId, String applyCode, int groupNumber,int position);

        public void refuseUserJoin(int userId, String applyCode, int groupNumber, boolean isBlock, String reason,int position);
    }
    /**
     * hideButton is called on every successful operation. onAcceptSuccess is also called, right
     * after it, when the operation was an accept.
     */
    interface  ApplyView extends BaseView<ApplyPresenter>{
        /**
         * eventCode is a fixed string set by the presenter or callback for each kind of accept,
         * such as "apply-friend-accept-sync".
         */
        public void onAcceptSuccess(String eventCode,int position);
        public void hideButton();
    }
}
