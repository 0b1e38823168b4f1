/*
 * Holds an unread count and a list of sender strings. getSenderList returns the live
 * CopyOnWriteArrayList itself, so callers change this cache directly and can iterate it while
 * others modify it.
 */
package com.welrozo.session.storage.cache;

import java.util.concurrent.CopyOnWriteArrayList;

public class MsgCountCache {
    private int unreadCount;
    private CopyOnWriteArrayList<String> mSenderList = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<String> getSenderList() {
        return mSenderList;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


}
