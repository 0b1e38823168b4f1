package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSearchMessageByTotalResult;

/**
 * 功能描述：根据关键字消息搜索返回结果
 */
public class SearchMessageByTotalResponse extends UCSResultBean<UCSSearchMessageByTotalResult> {
}
