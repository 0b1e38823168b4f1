/*
 * Callback for showing one notification; three string tags are declared alongside it.
 */
package com.welrozo.session.observer;

/**
 * @Description: Notification消息通知观察者接口
 */
public interface INotificationMsgObserver {
    String MSG = "MSG";
    String VERIFY_MSG = "VERIFY_MSG";
    String BIZ_MSG = "BIZ_MSG";

    /**
     * 展示消息
     */
    void showNotificationMsg(String from, Object msgData);
}
