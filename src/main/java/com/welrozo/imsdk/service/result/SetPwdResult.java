package com.welrozo.imsdk.service.result;

/**
 * Result of setting the password at registration: the user number.
 */
public final class SetPwdResult extends BaseResult {
    private int userNumber = 0;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
