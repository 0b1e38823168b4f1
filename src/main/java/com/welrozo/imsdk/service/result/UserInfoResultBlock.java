package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserInfo;

/**
 * The logged-in user's info read from the local store.
 */
public final class UserInfoResultBlock extends BaseResultBlock {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
