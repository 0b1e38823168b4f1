/*
 * Callback contract for UserInfoChangeObservable: type is the change kind, and userIdList holds
 * the parsed ids when type is 0 and is empty otherwise.
 */
package com.welrozo.account.observer;

import java.util.ArrayList;

public interface IUserInfoChnageObserver {
    public void onUserInfoChange(int type, ArrayList<Integer> userIdList);
}
