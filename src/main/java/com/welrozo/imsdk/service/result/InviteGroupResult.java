package com.welrozo.imsdk.service.result;

/**
 * Outcome of inviting one user into a group.
 */
public final class InviteGroupResult {
    private int userId = 0;
    private int result = 0;

    public int getUserId() {
        return userId;
    }

    public int getResult() {
        return result;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
