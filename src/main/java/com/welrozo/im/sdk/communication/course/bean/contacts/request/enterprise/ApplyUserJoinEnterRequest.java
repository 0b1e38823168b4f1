/*
 * Pairs an enterprise id with free application text as a mutable RequestBean, set by the
 * constructor and changeable through its setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ApplyUserJoinEnterRequest implements RequestBean {
    /**
     * applicationContent is stored as passed, so null or empty text reaches any reader of the bean
     * unchanged.
     */
    public ApplyUserJoinEnterRequest(int enterId, String applicationContent) {
        this.enterId = enterId;
        this.applicationContent = applicationContent;
    }

    private int enterId;

    private String applicationContent;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getApplicationContent() {
        return applicationContent;
    }

    public void setApplicationContent(String applicationContent) {
        this.applicationContent = applicationContent;
    }
}
