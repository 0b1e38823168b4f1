package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSNotificationsResult;

/**
 * 获取综合信息   Bean
 */
public class GetNotificationsResultBean extends UCSResultBean<UCSNotificationsResult> {
}
