/*
 * Event that carries whether a UI login succeeded; the flag is fixed at construction.
 */
package com.welrozo.im.module.account;

/***
 *  UI登陆状态 event
 */
public class LoginStateEvent {

    private boolean isLoginSuccess = false;

    public LoginStateEvent(boolean isLoginSucess) {
        this.isLoginSuccess = isLoginSucess;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }
}
