/*
 * Extends the chat view contract with a single group callback, closeGroupChat.
 */
package com.welrozo.im.module.chat.dao;

public interface IGropChatView extends IChatView {

    /**
     * 退出群
     */
    void closeGroupChat();
}
