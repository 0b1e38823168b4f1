package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;

/**
 * 功能描述：获取消息结果
 */
public class MessageRecordResponse extends UCSResultBean<UCSMessageRecordResult> {
}
