package com.welrozo.imsdk.types;

/**
 * 版本信息结构体
 */
public final class VersionInfo {
    /**
     * The sid and the version strings default to empty.
     */
    private String sid = "";
    /**
     * The device type defaults to Unknown.
     */
    private DeviceType deviceType = DeviceType.Unknown;
    /**
     * Versions are kept as strings, so any comparison between the latest and minimum versions is
     * left to the caller.
     */
    private String latestVersion = "";
    private String minimumVersion = "";
    /**
     * The update mode is a raw short that defaults to 0, with no enum mapping here.
     */
    private short updateMode = 0;
    private String updateContent = "";

    /**
     * 获取商户Id
     *
     * @return 商户Id
     */
    public String getSid() {
        return sid;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * 获取最新版本号
     *
     * @return 最新版本号
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * 获取最小版本号
     *
     * @return 最小版本号
     */
    public String getMinimumVersion() {
        return minimumVersion;
    }

    /**
     * 获取版本更新方式
     *
     * @return  版本更新方式
     */
    public short getUpdateMode() {
        return updateMode;
    }

    /**
     * 获取版本更新内容
     *
     * @return 版本更新内容
     */
    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * 设置商户Id
     *
     * @param sid 商户Id
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 设置设备类型
     *
     * @param deviceType 设备类型
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 设置最新版本号
     *
     * @param latestVersion 版本号
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * 设置最小版本号
     *
     * @param minimumVersion 最小版本号
     */
    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    /**
     * 设置版本更新方式
     *
     * @param updateMode 版本更新方式
     */
    public void setUpdateMode(short updateMode) {
        this.updateMode = updateMode;
    }

    /**
     * 设置版本更新内容
     *
     * @param updateContent 版本更新内容
     */
    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
