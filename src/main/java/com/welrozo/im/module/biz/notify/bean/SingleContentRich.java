package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;

/**
 * 单条业务通知中的一段富文本：文字和字体（JSON：fontSize、fontColor、fontStyle）
 */
public class SingleContentRich implements Serializable {
    private static final long serialVersionUID = 1L;
    private String text;
    private String font;

    public String getText() {
        return text;
    }

    public String getFont() {
        return font;
    }
}
