/*
 * Callbacks for the login result, login progress and changes to account information.
 */
package com.welrozo.im.observer;

public interface IAccountObserver {
    void loginState(boolean loginSuccess);

    void loginProgress(int progress);

    void loginInfoChange();

    void userInfoChange();
}
