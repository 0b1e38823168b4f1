/*
 * Holds the result of an authorized-devices query: whether device verification is switched on, and
 * the list of verified devices. buildEntity maps a network response into this form. The Parcelable
 * methods let it pass between Android components, and the Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.welrozo.im.module.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSAuthorizedDevicesResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSDeviceInfo;

import java.util.ArrayList;

/**
 * <p>
 * 已验证设备
 */
public class AuthDevicesEntity implements Parcelable {
    /**
     * 是否打开设备验证
     */
    private boolean openDeviceAuth = false;
    /**
     * 设备信息列表
     */
    private ArrayList<DeviceInfoEntity> list;

    public AuthDevicesEntity() {

    }

    protected AuthDevicesEntity(Parcel in) {
        // Reads fields in the order writeToParcel wrote them. First comes one byte for the flag,
        // where any non-zero value means true. Then comes the typed list, which comes back null if
        // null was written.
        openDeviceAuth = in.readByte() != 0;
        list = in.createTypedArrayList(DeviceInfoEntity.CREATOR);
    }

    public boolean isOpenDeviceAuth() {
        return openDeviceAuth;
    }

    public void setOpenDeviceAuth(boolean openDeviceAuth) {
        this.openDeviceAuth = openDeviceAuth;
    }

    public ArrayList<DeviceInfoEntity> getList() {
        return list;
    }

    public void setList(ArrayList<DeviceInfoEntity> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (openDeviceAuth ? 1 : 0));
        dest.writeTypedList(list);
    }

    public static final Creator<AuthDevicesEntity> CREATOR = new Creator<AuthDevicesEntity>() {
        @Override
        public AuthDevicesEntity createFromParcel(Parcel source) {
            return new AuthDevicesEntity(source);
        }

        @Override
        public AuthDevicesEntity[] newArray(int size) {
            return new AuthDevicesEntity[size];
        }
    };

    public static AuthDevicesEntity buildEntity(UCSAuthorizedDevicesResponse response) {
        if (response == null) {
            return null;
        }
        AuthDevicesEntity entity = new AuthDevicesEntity();
        entity.setOpenDeviceAuth(response.getOpenDeviceAuthentication());
        ArrayList<UCSDeviceInfo> devices = response.getResult();
        // A missing result list stays null rather than becoming empty, so readers must tell the
        // two cases apart.
        if (devices == null) {
            entity.setList(null);
        } else {
            ArrayList<DeviceInfoEntity> list = new ArrayList<>();
            DeviceInfoEntity deviceInfoEntity = null;
            for (UCSDeviceInfo deviceInfo : devices) {
                deviceInfoEntity = DeviceInfoEntity.buildEntity(deviceInfo);
                // Devices that DeviceInfoEntity.buildEntity turns into null are dropped, so three
                // devices with one such entry give a list of two.
                if (deviceInfoEntity != null) {
                    list.add(deviceInfoEntity);
                }
            }
            entity.setList(list);
        }
        return entity;
    }
}
