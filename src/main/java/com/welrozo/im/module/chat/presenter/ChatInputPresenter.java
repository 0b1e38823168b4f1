/*
 * Presenter for the chat input area, attached to an IChatView and built from the view alone, with
 * no lifecycle owner passed to its base.
 */
package com.welrozo.im.module.chat.presenter;

import com.brameto.base.BasePresenter;
import com.welrozo.im.module.chat.dao.IChatView;

public class ChatInputPresenter<T extends IChatView> extends BasePresenter<T> {
    public ChatInputPresenter(T view) {
        super(view);
    }

    /**
     * 接收消息
     */
    public void receiveMsg() {

    }

    /**
     * 发送消息
     */
    public void sendMsg() {

    }
}
