package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * 功能描述：根据sessionId和sessionType删除消息返回结果
 */
public class DeleteMessageBySessionResponse extends UCSResultBean<Integer> {
}
