package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;

/**
 * 多图文业务通知中的一条：标题、图片和跳转链接
 */
public class MultiContent implements Serializable {
    private static final long serialVersionUID = 1L;
    private String subject;
    private String imageUrl;
    private String mobileLinkUrl;

    public String getSubject() {
        return subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobileLinkUrl() {
        return mobileLinkUrl;
    }
}
