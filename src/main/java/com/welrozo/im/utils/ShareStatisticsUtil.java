package com.welrozo.im.utils;

/**
 * 分享统计
 */
public class ShareStatisticsUtil {

}
