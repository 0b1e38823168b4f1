package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplatesResult;

/**
 * 获取事项模板列表   Bean
 */
public class GetEventTemplatesResultBean extends UCSResultBean<UCSEventTemplatesResult> {
}
