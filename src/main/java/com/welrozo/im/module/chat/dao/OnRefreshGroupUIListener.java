/*
 * Single-method callback interface for group chat screens, holding only onUIAT.
 */
package com.welrozo.im.module.chat.dao;

public interface OnRefreshGroupUIListener {
    /**
     * 要@人注入
     */
    void onUIAT();
}
