package com.welrozo.imsdk.types;

/**
 * 文本消息类
 */
public final class TextMessage {
    /**
     * The text starts empty, while extendProtocol starts null until it is set.
     */
    private String text = "";
    private String extendProtocol;

    /**
     * 获取文本消息内容
     *
     * @return 文本消息内容
     */
    public String getText() {
        return text;
    }

    /**
     * 获取文本消息拓展内容
     *
     * @return 文本消息拓展内容
     */
    public String getExtendProtocol() {
        return extendProtocol;
    }

    /**
     * 设置文本消息内容
     *
     * @param text 文本消息内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置文本消息拓展内容
     *
     * @param extendProtocol 文本消息拓展内容
     */
    public void setExtendProtocol(String extendProtocol) {
        this.extendProtocol = extendProtocol;
    }
}
