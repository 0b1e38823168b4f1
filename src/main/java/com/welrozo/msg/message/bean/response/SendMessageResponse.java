/*
 * Result bean whose payload is a UCSSendMessage that carries the caller's type parameter K
 * through.
 */
package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;

public class SendMessageResponse<K> extends UCSResultBean<UCSSendMessage<K>> {

}
