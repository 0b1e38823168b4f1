/*
 * Callback for one session's incoming message batches and for the outcome of its sent messages;
 * MessageObservable calls both methods.
 */
package com.welrozo.msg.message.observer;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.msg.message.bean.response.SendMessageResponse;

import java.util.List;

public interface IMessageObserver {

    void receiveMessages(List<UCSMessageItem> messages);

    void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response);
}
