package com.welrozo.im.module.chat.dao;

import com.welrozo.im.module.chat.bean.ChatMessage;

import java.util.List;
import java.util.Map;

/**
 * Chat view that also shows incoming and sent messages, recalls, forwards and deletes.
 */
public interface IChatView extends IBaseChatView {

    /**
     * 添加新消息
     *
     * @param chatMessage
     */
    void addReceiveNewMsg(List<ChatMessage> chatMessage);

    /**
     * 添加新消息
     *
     * @param chatMessage
     */
    void addSendNewMsg(ChatMessage chatMessage);

    /**
     * 刷新item
     * @param position
     */
    void refreshView(int position);

    /**
     * 刷新撤回
     */
    void refreshRecallMessage(String id, String tips);

    /**
     * 转发完成刷新
     * @param isAll
     */
    void doCompleteForward(boolean isAll, Map<String, Boolean> userMap);

    /**
     * 删除完成刷新
     * @param isAll
     * @param userMap
     */
    void doCompleteDelAll(boolean isAll, Map<String, Boolean> userMap);

    /**
     * 滑动到指定位置
     */

    void scrollToPos(int pos);
}
