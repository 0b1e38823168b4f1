/*
 * Result holder adding an int userNumber, which starts at 0, and a String commitKey to BaseResult.
 */
package com.welrozo.imsdk.service.result;

public final class CheckVerificationResult extends BaseResult {
    private int userNumber;
    /**
     * Initialized to an empty string, so a fresh result returns that instead of null.
     */
    private String commitKey = "";

    public String getCommitKey() {
        return commitKey;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
