package com.quareto.sociax.bean;

/**
 * The user's head picture address and signature, as the main app holds them.
 */
public class UserIconUrlAndUserSignature {
    private String userIconUrl;
    private String userSignature;

    public UserIconUrlAndUserSignature(String userIconUrl, String userSignature) {
        this.userIconUrl = userIconUrl;
        this.userSignature = userSignature;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserSignature() {
        return userSignature;
    }
}
