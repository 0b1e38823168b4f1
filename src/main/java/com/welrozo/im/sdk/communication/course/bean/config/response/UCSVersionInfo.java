package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk VersionInfo 的数据，枚举以 int 表示
 */
public class UCSVersionInfo {

    private String sid;
    private int deviceType;
    private String latestVersion;
    private String minimumVersion;
    private short updateMode;
    private String updateContent;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public short getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(short updateMode) {
        this.updateMode = updateMode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
