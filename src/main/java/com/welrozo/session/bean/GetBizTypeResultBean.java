package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizType;

/**
 * 获取业务类型   Bean
 */
public class GetBizTypeResultBean extends UCSResultBean<UCSBizType> {
}
