/*
 * Holds two int values as public fields: an image resource id and mName.
 */
package com.welrozo.im.module.chat.bean;

public class ChatFunctionBean {
    public int mImgResId;
    public int mName;

    public ChatFunctionBean(int mImgResId, int mName) {
        this.mImgResId = mImgResId;
        this.mName = mName;
    }
}
