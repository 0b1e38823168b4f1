package com.welrozo.im.module.browser.bean.request;

import java.util.List;

/**
 * 弹出选项菜单的访问协议
 */
public class ActionSheetRequest {

    private String title; //标题
    private String cancelButton; //取消按钮文字
    private List<String> otherButtons; //其它按钮文字

    public String getTitle() {
        return title;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public List<String> getOtherButtons() {
        return otherButtons;
    }
}
