/*
 * Holds one login session's data in a form shared by two sources. buildEntity(UCSLoginResponse)
 * copies a fresh server login reply, and buildEntity(LoginInfoDBEntity) restores a stored login
 * record. Both copy the same nine fields and return null for a null input, so callers can treat
 * the result alike whichever source produced it.
 */
package com.welrozo.im.module.account.entity;

import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;

/**
 * LoginInfoEntity 登录信息model
 */
public class LoginInfoEntity {
    /**
     * 用户id
     */
    private long uid;
    /**
     * 是否是新设备 true：新设备
     */
    private boolean isNewClient;
    /**
     * 登录返回的token值
     */
    private String token = "";
    /**
     * 私有化信息
     */
    private String privateKey = "";
    /**
     * 绑定类型，账号、手机、邮箱
     */
    private byte bindType = 0;
    /**
     * 手机号
     */
    private String bindMobile = "";
    /**
     * 邮箱
     */
    private String bindEmail = "";
    /**
     * 账号密码登录的账号
     */
    private String accountPwdLoginAccount;
    /**
     * 登录时间戳
     */
    private long loginTimestamp;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isNewClient() {
        return isNewClient;
    }

    public void setNewClient(boolean newClient) {
        isNewClient = newClient;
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

    /**
     * The timestamp is copied unchanged from either source; no unit conversion happens in this
     * class.
     */
    public long getLoginTimestamp() {
        return loginTimestamp;
    }

    public void setLoginTimestamp(long loginTimestamp) {
        this.loginTimestamp = loginTimestamp;
    }

    /**
     * Maps a server login reply. The empty-string defaults of token, privateKey, bindMobile and
     * bindEmail are overwritten by the reply's values, whatever they are, so those defaults hold
     * only when a caller builds the entity by hand.
     */
    public static LoginInfoEntity buildEntity(UCSLoginResponse response) {
        if (response == null) {
            return null;
        }
        LoginInfoEntity entity = new LoginInfoEntity();
        entity.setUid(response.getUid());
        entity.setToken(response.getToken());
        entity.setNewClient(response.getIsNewClient());
        entity.setPrivateKey(response.getPrivateKey());
        entity.setBindType(response.getBindType());
        entity.setBindEmail(response.getBindEmail());
        entity.setBindMobile(response.getBindMobile());
        entity.setAccountPwdLoginAccount(response.getAccountPwdLoginAccount());
        entity.setLoginTimestamp(response.getLoginTimestamp());
        return entity;
    }

    /**
     * Maps a stored record the same way, except that the timestamp comes from the record's last
     * login time. When a field is added, change both factories together so the two sources stay
     * aligned.
     */
    public static LoginInfoEntity buildEntity(LoginInfoDBEntity response) {
        if (response == null) {
            return null;
        }
        LoginInfoEntity entity = new LoginInfoEntity();
        entity.setUid(response.getUid());
        entity.setToken(response.getToken());
        entity.setNewClient(response.isNewClient());
        entity.setPrivateKey(response.getPrivateKey());
        entity.setBindType(response.getBindType());
        entity.setBindEmail(response.getBindEmail());
        entity.setBindMobile(response.getBindMobile());
        entity.setAccountPwdLoginAccount(response.getAccountPwdLoginAccount());
        entity.setLoginTimestamp(response.getLastLoginTime());
        return entity;
    }
}
