/*
 * Callbacks for refreshing chat UI: unread loading, forwarding, and the bottom message by package
 * id.
 */
package com.welrozo.im.module.chat.dao;

public interface OnRefreshBaseUIListener {
    /**
     * 下拉加载数据
     */
    void onUIUnRead();

    void onUIForward();

    /**
     * 刷新界面最后一条
     *
     * @param packageId
     */
    void onUIBottomNewMsg(String packageId);
}
