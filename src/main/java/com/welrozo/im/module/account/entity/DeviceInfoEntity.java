package com.welrozo.im.module.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSDeviceInfo;

/**
 * <p>
 * 已验证设备的信息
 */
public class DeviceInfoEntity implements Parcelable {
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备型号
     */
    private String deviceModel;
    /**
     * 用户给设备起的别名
     */
    private String deviceAlias;

    public DeviceInfoEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DeviceInfoEntity(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        deviceModel = in.readString();
        deviceAlias = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceModel);
        dest.writeString(deviceAlias);
    }

    public static final Creator<DeviceInfoEntity> CREATOR = new Creator<DeviceInfoEntity>() {
        @Override
        public DeviceInfoEntity createFromParcel(Parcel source) {
            return new DeviceInfoEntity(source);
        }

        @Override
        public DeviceInfoEntity[] newArray(int size) {
            return new DeviceInfoEntity[size];
        }
    };

    /**
     * Returns null for a null device.
     */
    public static DeviceInfoEntity buildEntity(UCSDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.deviceId = deviceInfo.getDeviceId();
        entity.deviceName = deviceInfo.getDeviceName();
        entity.deviceModel = deviceInfo.getDeviceModel();
        entity.deviceAlias = deviceInfo.getDeviceAlias();
        return entity;
    }
}
