/*
 * Generic callback that receives one value of type T through notification.
 */
package com.welrozo.msg.message.observer;

public interface IMessageModuleObdserver<T> {

    void notification(T data);
}
