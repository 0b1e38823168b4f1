package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * 功能描述：本地插入消息返回结果
 */
public class InsertMessageResponse extends UCSResultBean<String> {
}
