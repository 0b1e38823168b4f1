package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSDeleteMessageResult;

/**
 * 功能描述：删除消息返回结果
 */
public class DeleteMessageByIdResponse extends UCSResultBean<UCSDeleteMessageResult> {
}
