package com.welrozo.imsdk.service.result;

/**
 * Result of registering a user: the new user number.
 */
public final class RegisterResult extends BaseResult {
    private int userNumber = 0;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
