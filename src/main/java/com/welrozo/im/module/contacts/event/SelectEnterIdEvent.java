/*
 * Pairs an enterprise name with its numeric id, both given to the constructor and replaceable
 * through setters. The constructor always overwrites the field's zero default, so the id is zero
 * only when zero is passed in.
 */
package com.welrozo.im.module.contacts.event;

/**
 * Description: 选择企业号事件
 */
public class SelectEnterIdEvent {

    private String  mEnterName;//企业名称
    private int mEnterId = 0;//企业号id

    public SelectEnterIdEvent(String enterName, int enterId) {
        this.mEnterName = enterName;
        this.mEnterId = enterId;
    }

    public String getEnterName() {
        return mEnterName;
    }

    public void setEnterName(String enterName) {
        this.mEnterName = enterName;
    }

    public int getEnterId() {
        return mEnterId;
    }

    public void setEnterId(int enterId) {
        this.mEnterId = enterId;
    }
}
