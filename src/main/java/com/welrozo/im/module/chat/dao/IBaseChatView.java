/*
 * View contract shared by chat screens and bound to BaseChatPresenter through BaseView; the
 * presenter calls it to push backgrounds, message list changes, user info, collect results and
 * online status into the screen.
 */
package com.welrozo.im.module.chat.dao;

import com.brameto.base.BaseView;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.presenter.BaseChatPresenter;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

import java.util.List;

public interface IBaseChatView extends BaseView<BaseChatPresenter> {

    /**
     * 加载聊天背景
     */
    void loadDefaultBackground(List<String> defaultBackgroundList);

    /**
     * 刷新adapter
     */
    void refreshAdapter(int operation, List<ChatMessage> chatMessageList, boolean isRefreshListView);

    /**
     * 获取未读消息time
     */
    long getUnReadMessageTime();

    void refreshUserInfo(UCSUserPublicInfo ucsUserPublicInfo);

    void doCompleteCollect(int errorCode);

    /**
     * 在线状态
     * @param ucsUserStatus
     */
    void setUserOnlineStatus(UCSUserStatus ucsUserStatus);
}
