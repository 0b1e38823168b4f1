package com.welrozo.im.module.browser.bean.request;

/**
 * 轻提示的访问协议
 */
public class PromptRequest {

    private String message; //提示内容
    private int duration; //显示秒数

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }
}
