package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizGroupResult;

/**
 * 获取业务组   Bean
 */
public class GetBizGroupResultBean extends UCSResultBean<UCSBizGroupResult> {
}
