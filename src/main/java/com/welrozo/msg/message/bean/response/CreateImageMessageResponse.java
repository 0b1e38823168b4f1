package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * 功能描述：创建图片消息返回结果
 */
public class CreateImageMessageResponse extends UCSResultBean<UCSMessageItem> {
}
