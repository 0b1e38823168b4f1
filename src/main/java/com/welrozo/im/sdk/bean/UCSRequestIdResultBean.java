package com.welrozo.im.sdk.bean;

/**
 * 功能简述: 返回请求id的结果
 */

public class UCSRequestIdResultBean extends UCSResultBean<Long> {

}
