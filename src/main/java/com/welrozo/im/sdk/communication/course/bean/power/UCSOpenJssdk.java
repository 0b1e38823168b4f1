package com.welrozo.im.sdk.communication.course.bean.power;

import java.util.ArrayList;

/**
 * JSSDK 的授权信息
 */
public class UCSOpenJssdk {

    private String clientId;
    private long createTime;
    private int enterpriseId;
    private long expirationTime;
    private String jssdkToken;
    private int userNumber;
    private ArrayList<String> nameList;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getJssdkToken() {
        return jssdkToken;
    }

    public void setJssdkToken(String jssdkToken) {
        this.jssdkToken = jssdkToken;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public ArrayList<String> getNameList() {
        return nameList;
    }

    public void setNameList(ArrayList<String> nameList) {
        this.nameList = nameList;
    }
}
