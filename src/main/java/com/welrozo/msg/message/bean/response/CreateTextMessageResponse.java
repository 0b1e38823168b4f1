package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * 功能描述：创建文本消息返回结果
 */
public class CreateTextMessageResponse extends UCSResultBean<UCSMessageItem> {
}
