package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTemplate;

/**
 * 获取业务模板   Bean
 */
public class GetBizTemplateResultBean extends UCSResultBean<UCSBizTemplate> {
}
