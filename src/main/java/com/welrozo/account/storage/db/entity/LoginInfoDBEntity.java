package com.welrozo.account.storage.db.entity;

/**
 * <Description> 登录记录: a stored login as handed to the UI, with the profile of the same uid. <br>
 */
public class LoginInfoDBEntity {

    private long uid;
    private boolean newClient;
    private String token;
    private String privateKey;
    private byte bindType;
    private String bindMobile;
    private String bindEmail;
    private String accountPwdLoginAccount;
    private long lastLoginTime;
    /**
     * Null when no profile was stored for the uid.
     */
    private UserInfoDBEntity userInfoDBEntity;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isNewClient() {
        return newClient;
    }

    public void setNewClient(boolean newClient) {
        this.newClient = newClient;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public byte getBindType() {
        return bindType;
    }

    public void setBindType(byte bindType) {
        this.bindType = bindType;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public String getAccountPwdLoginAccount() {
        return accountPwdLoginAccount;
    }

    public void setAccountPwdLoginAccount(String accountPwdLoginAccount) {
        this.accountPwdLoginAccount = accountPwdLoginAccount;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public UserInfoDBEntity getUserInfoDBEntity() {
        return userInfoDBEntity;
    }

    public void setUserInfoDBEntity(UserInfoDBEntity userInfoDBEntity) {
        this.userInfoDBEntity = userInfoDBEntity;
    }
}
