package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplateResult;

/**
 * 获取事项模板   Bean
 */
public class GetEventTemplateResultBean extends UCSResultBean<UCSEventTemplateResult> {
}
