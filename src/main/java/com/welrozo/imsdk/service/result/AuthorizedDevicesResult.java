/*
 * Result holder adding a boolean flag and an ArrayList of DeviceInfo to BaseResult; the getters
 * return the stored values directly.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DeviceInfo;

import java.util.ArrayList;

public final class AuthorizedDevicesResult extends BaseResult {
    /**
     * Defaults to false, so a result whose setter is never called reads false.
     */
    private boolean openDeviceAuthentication = false;
    /**
     * Stays null until setResult is called.
     */
    private ArrayList<DeviceInfo> result;

    public boolean getOpenDeviceAuthentication() {
        return openDeviceAuthentication;
    }

    public ArrayList<DeviceInfo> getResult() {
        return result;
    }

    public void setOpenDeviceAuthentication(boolean openDeviceAuthentication) {
        this.openDeviceAuthentication = openDeviceAuthentication;
    }

    public void setResult(ArrayList<DeviceInfo> result) {
        this.result = result;
    }
}
