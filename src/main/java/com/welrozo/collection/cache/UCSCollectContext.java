/*
 * Holds the current uid and user name plus an enter-mode flag, with the name tied to the uid.
 */
package com.welrozo.collection.cache;

public class UCSCollectContext {

    private boolean  isEnterMode=false;

    private long uid;

    private String userName;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        // A different uid clears the name, so setUid(5) after uid 3 leaves an empty name until
        // setUserName is called.
        if (uid!=this.uid){
            userName="";
        }
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isEnterMode() {
        return isEnterMode;
    }

    public void setEnterMode(boolean enterMode) {
        isEnterMode = enterMode;
    }
}
