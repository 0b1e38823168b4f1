package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTypesResult;

/**
 * 获取业务类型列表   Bean
 */
public class GetBizTypesByGroupResultBean extends UCSResultBean<UCSBizTypesResult> {
}
