package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSVersionInfo;

/**
 * 功能简述: 最新版本信息
 */
public class UCSVersionInfoResponse extends UCSResultBean<UCSVersionInfo> {
}
