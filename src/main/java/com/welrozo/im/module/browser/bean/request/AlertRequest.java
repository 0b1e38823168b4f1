package com.welrozo.im.module.browser.bean.request;

/**
 * 提示框的访问协议
 */
public class AlertRequest {

    private String title; //标题
    private String message; //内容
    private String buttonName; //按钮文字

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonName() {
        return buttonName;
    }
}
