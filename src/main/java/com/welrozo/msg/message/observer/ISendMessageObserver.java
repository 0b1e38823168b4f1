/*
 * Callback for send results only, kept in per-session sets by SendMessageObservable and called
 * when a send result arrives.
 */
package com.welrozo.msg.message.observer;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.msg.message.bean.response.SendMessageResponse;

public interface ISendMessageObserver {

    void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response);
}
