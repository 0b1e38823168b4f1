package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizGroupsResult;

/**
 * 获取业务组列表   Bean
 */
public class GetBizGroupsResultBean extends UCSResultBean<UCSBizGroupsResult> {
}
