/*
 * Carries one int, the enterId returned when an enterprise is created, through a getter and
 * setter.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 创建企业返回信息
 */

public class UCSCreateEnterResult{

    private int enterId;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }
}
