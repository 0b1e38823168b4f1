package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;

/**
 * 单条业务通知表单中的一行：名称和值
 */
public class SingleContentForm implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
