package com.welrozo.im.module.browser.bean.request;

/**
 * 获取当前位置的访问协议
 */
public class GetCurrentLocationRequest {

}
