/*
 * Plain row object for one saved login, looked up by uid in AccountDao, which fills it from login
 * responses and reads it back into entities. Token, key, bind type and bound contact fields start
 * as empty strings or zero, while accountPwdLoginAccount starts as null. Two accessor pairs,
 * isNewClient/setNewClient and getIsNewClient/setIsNewClient, read and write the same flag.
 */
package com.welrozo.account.storage.db;

/**
 * <Description> 登录信息. <br>
 */
public class LoginInfoTable {

    /**
     * A row built with the no-argument constructor starts with empty text here unless a setter
     * overwrites it.
     */
    private String token = "";
    private String privateKey = "";
    private byte bindType = 0;
    private String bindMobile = "";
    private String bindEmail = "";

    private long uid;
    private boolean isNewClient;
    /**
     * Set by AccountDao from the device clock on first insert and kept on later updates.
     */
    private long createTime;
    private long lastLoginTime;  //该时间在登录成功后读取服务端的时间
    /**
     * Kept from the stored row by AccountDao when a later login supplies an empty one.
     */
    private String accountPwdLoginAccount;  //账号密码登录使用的账号

    public LoginInfoTable() {
    }

    /**
     * Leaves accountPwdLoginAccount null; the next constructor also sets it.
     */
    public LoginInfoTable(long uid, boolean isNewClient, String token, String privateKey, byte bindType,
            String bindMobile, String bindEmail, long createTime, long lastLoginTime) {
        this.uid = uid;
        this.isNewClient = isNewClient;
        this.token = token;
        this.privateKey = privateKey;
        this.bindType = bindType;
        this.bindMobile = bindMobile;
        this.bindEmail = bindEmail;
        this.createTime = createTime;
        this.lastLoginTime = lastLoginTime;
    }

    public LoginInfoTable(long uid, boolean isNewClient, String token, String privateKey, byte bindType,
            String bindMobile, String bindEmail, long createTime, long lastLoginTime,
            String accountPwdLoginAccount) {
        this.uid = uid;
        this.isNewClient = isNewClient;
        this.token = token;
        this.privateKey = privateKey;
        this.bindType = bindType;
        this.bindMobile = bindMobile;
        this.bindEmail = bindEmail;
        this.createTime = createTime;
        this.lastLoginTime = lastLoginTime;
        this.accountPwdLoginAccount = accountPwdLoginAccount;
    }

    /**
     * uid is the value AccountDao matches on when choosing between insert and update.
     */
    public long getUid() {
        return this.uid;
    }
    public void setUid(long uid) {
        this.uid = uid;
    }
    public boolean isNewClient() {
        return this.isNewClient;
    }
    public void setNewClient(boolean isNewClient) {
        this.isNewClient = isNewClient;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    /**
     * Same field as isNewClient(); AccountDao uses this pair when copying.
     */
    public boolean getIsNewClient() {
        return this.isNewClient;
    }
    public void setIsNewClient(boolean isNewClient) {
        this.isNewClient = isNewClient;
    }
    public long getLastLoginTime() {
        return this.lastLoginTime;
    }
    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAccountPwdLoginAccount() {
        return this.accountPwdLoginAccount;
    }

    public void setAccountPwdLoginAccount(String accountPwdLoginAccount) {
        this.accountPwdLoginAccount = accountPwdLoginAccount;
    }

}
