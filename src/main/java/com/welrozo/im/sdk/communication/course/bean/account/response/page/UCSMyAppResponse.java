/*
 * Describes one app entry with its id, name, logo and access addresses, sort value and creation
 * time, each kept in a private field behind a plain getter and setter.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.page;

public class UCSMyAppResponse {
    private int appId = 0;  // 应用id
    private String appName = "";   // 应用名字
    private String appLogoUrl = "";    // 应用logo
    private String appAccessUrl = "";  // 应用访问地址
    /**
     * appSort is only stored here; nothing in this class orders entries by it.
     */
    private int appSort = 0;   // 应用排序
    /**
     * createTime is a 32-bit int starting at 0, so any value set here must fit within 2147483647.
     */
    private int createTime = 0;    // 应用创建时间

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getAppAccessUrl() {
        return appAccessUrl;
    }

    public int getAppSort() {
        return appSort;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public void setAppAccessUrl(String appAccessUrl) {
        this.appAccessUrl = appAccessUrl;
    }

    public void setAppSort(int appSort) {
        this.appSort = appSort;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
