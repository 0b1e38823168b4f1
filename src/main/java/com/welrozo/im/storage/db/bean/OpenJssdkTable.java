/*
 * Holds one jssdk token record as a plain bean. It records the owner (user number and enterprise
 * ID), the client ID and token string, creation and expiry times, and a name list kept as a single
 * string. It carries no persistence or validation logic of its own; it only has a no-argument
 * constructor, a full constructor, and getters and setters.
 */
package com.welrozo.im.storage.db.bean;

/**
 * 初始化获取的jssdkToken表对象
 */
public class OpenJssdkTable {

    private int userNumber;
    private int enterpriseId;
    /**
     * clientId and jssdkToken start as empty strings under the no-argument constructor, but the
     * full constructor stores whatever it is given, including null.
     */
    private String clientId = "";
    private String jssdkToken = "";
    /**
     * Both times are raw longs with no unit fixed here, and nothing checks that expirationTime is
     * later than createTime.
     */
    private long createTime;
    private long expirationTime;
    /**
     * nameList has no default, so it stays null until it is set.
     */
    private String nameList;

    public OpenJssdkTable() {
    }

    /**
     * Stores each argument directly in the matching field, with no validation.
     */
    public OpenJssdkTable(int userNumber, int enterpriseId, String clientId, String jssdkToken, long createTime, long expirationTime, String nameList) {
        this.userNumber = userNumber;
        this.enterpriseId = enterpriseId;
        this.clientId = clientId;
        this.jssdkToken = jssdkToken;
        this.createTime = createTime;
        this.expirationTime = expirationTime;
        this.nameList = nameList;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getJssdkToken() {
        return jssdkToken;
    }

    public void setJssdkToken(String jssdkToken) {
        this.jssdkToken = jssdkToken;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

}
