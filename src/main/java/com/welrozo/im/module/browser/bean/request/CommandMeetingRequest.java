package com.welrozo.im.module.browser.bean.request;

/**
 * 指挥会议的访问协议
 */
public class CommandMeetingRequest {

}
