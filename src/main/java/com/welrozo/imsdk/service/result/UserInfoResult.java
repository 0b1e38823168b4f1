package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserInfo;

/**
 * Result of getting the logged-in user's info.
 */
public final class UserInfoResult extends BaseResult {
    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }
}
