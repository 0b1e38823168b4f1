package com.welrozo.im.module.chat.event;

/**
 * 把文字放回输入框的事件（撤回后重新编辑）
 */
public class AddTextToEditEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
