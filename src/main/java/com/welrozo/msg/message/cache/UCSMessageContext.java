package com.welrozo.msg.message.cache;

/**
 * Holds the uid of the user the message module works for; -1 after logout.
 */
public class UCSMessageContext {

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
