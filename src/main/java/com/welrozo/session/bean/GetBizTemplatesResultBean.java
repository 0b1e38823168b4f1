package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTemplatesResult;

/**
 * 获取业务模板列表   Bean
 */
public class GetBizTemplatesResultBean extends UCSResultBean<UCSBizTemplatesResult> {
}
