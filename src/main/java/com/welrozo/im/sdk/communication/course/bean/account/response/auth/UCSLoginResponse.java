/*
 * Carries the values of one login reply in private fields, each read and written through a plain
 * getter and setter pair with no validation or rule linking one field to another.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.auth;

//登录相关返回数据
public class UCSLoginResponse {
    private long uid;
    /**
     * isNewClient has no initializer, so it reads false until setIsNewClient runs.
     */
    private boolean isNewClient;
    /**
     * token and privateKey start as empty strings rather than null, so reading them before any
     * setter runs gives "".
     */
    private String token = "";
    private String privateKey = "";
    /**
     * bindType starts at 0 and is a byte, so setBindType only accepts values from -128 to 127.
     */
    private byte bindType = 0;

    private String bindMobile = "";
    private String bindEmail = "";
    /**
     * Unlike the other text fields, accountPwdLoginAccount has no initial value and reads as null
     * until its setter is called.
     */
    private String accountPwdLoginAccount;
    /**
     * loginTimestamp is a long that stays 0 until set; its unit is not stated here.
     */
    private long loginTimestamp;



    public long getUid() {
        return uid;
    }

    public boolean getIsNewClient() {
        return isNewClient;
    }

    public String getToken() {
        return token;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public byte getBindType() {
        return bindType;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public void setUid(long value) {
        uid = value;
    }

    public void setIsNewClient(boolean value){
        isNewClient = value;
    }

    public void setToken(String value) {
        token = value;
    }

    public void setPrivateKey(String value) {
        privateKey = value;
    }

    public void setBindType(byte value) {
        bindType = value;
    }

    public void setBindMobile(String value) {
        bindMobile = value;
    }

    public void setBindEmail(String value) {
        bindEmail = value;
    }

    public String getAccountPwdLoginAccount() {
        return accountPwdLoginAccount;
    }

    public void setAccountPwdLoginAccount(String accountPwdLoginAccount) {
        this.accountPwdLoginAccount = accountPwdLoginAccount;
    }

    public long getLoginTimestamp() {
        return loginTimestamp;
    }

    public void setLoginTimestamp(long loginTimestamp) {
        this.loginTimestamp = loginTimestamp;
    }

}
