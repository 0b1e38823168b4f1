package com.welrozo.imsdk.types;

/**
 * 用户状态
 */
public final class UserStatus {
    /**
     * The uid defaults to 0.
     */
    private int uid = 0;
    /**
     * A new object reports an Unknown device and Offline status until it is filled.
     */
    private DeviceType deviceType = DeviceType.Unknown;
    /**
     * Offline is the default, so an unpopulated status reads as offline.
     */
    private IMStatus status = IMStatus.Offline;

    /**
     * 获取用户Id
     *
     * @return 用户Id
     */
    public int getUid() {
        return uid;
    }

    /**
     * 获取用户在线设备
     *
     * @return 在线设备类型
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * 获取用户在线状态
     *
     * @return 用户在线状态
     */
    public IMStatus getStatus() {
        return status;
    }

    /**
     * 设置用户Id
     *
     * @param uid 用户Id
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 设置用户在线设备
     *
     * @param deviceType 用户在线设备
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 设置用户在线状态
     *
     * @param status 用户在线状态
     */
    public void setStatus(IMStatus status) {
        this.status = status;
    }
}
