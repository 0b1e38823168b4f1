/*
 * Holds the logged-in user's id, user name and enter-mode flag in plain fields with no locking.
 * Setting a different uid blanks the stored name, so callers must set the uid before the name.
 */
package com.welrozo.session.cache;

/**
 * 保存当前登录的用户ID<br/>
 * 用户ID变化时清空保存的用户名
 */
public class UCSSessionContext {

    //当前登录用户ID
    private long uid;
    //当前登录用户名
    private String userName;
    //是否是进入模式
    private boolean isEnterMode = false;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        // Re-setting the same uid keeps the name; going from 5 to 7 blanks it.
        if (uid != this.uid) {
            this.userName = "";
        }
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String uName) {
        this.userName = uName;
    }

    public boolean isEnterMode() {
        return isEnterMode;
    }


    public void setEnterMode(boolean enterMode) {
        isEnterMode = enterMode;
    }
}
