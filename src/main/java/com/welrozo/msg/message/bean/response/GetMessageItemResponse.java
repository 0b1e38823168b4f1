package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * 功能描述：获取消息结果
 */
public class GetMessageItemResponse extends UCSResultBean<UCSMessageItem> {
}
