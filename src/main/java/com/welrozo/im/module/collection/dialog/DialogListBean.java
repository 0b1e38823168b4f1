/*
 * Holds one dialog row: its text and a color resource id that DialogCommonListAdapter resolves to
 * color that text.
 */
package com.welrozo.im.module.collection.dialog;

import android.support.annotation.ColorRes;

public class DialogListBean {
    private String itemContent;
    @ColorRes
    private int textColor;

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    @ColorRes
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(@ColorRes int textColor) {
        this.textColor = textColor;
    }
}
