package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRoamingContextResult;

/**
 * 功能描述：会话漫游上下文返回结果
 */
public class GetRoamingContextResponse extends UCSResultBean<UCSRoamingContextResult> {
}
