package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRecallMessageResult;

/**
 * 功能描述：撤回消息返回结果
 */
public class RecallMessageResponse extends UCSResultBean<UCSRecallMessageResult> {
}
