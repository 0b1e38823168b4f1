package com.welrozo.im.module.browser.bean.request;

import java.util.List;

/**
 * 确认框的访问协议
 */
public class ComfirmRequest {

    private String title; //标题
    private String message; //内容
    private List<String> buttonLabels; //按钮文字

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getButtonLabels() {
        return buttonLabels;
    }
}
