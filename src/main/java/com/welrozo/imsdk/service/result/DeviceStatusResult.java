/*
 * Result holder adding an ArrayList of DeviceStatus to BaseResult. The getter returns the stored
 * list itself, not a copy, and returns null until setListStatus runs.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DeviceStatus;

import java.util.ArrayList;

public final class DeviceStatusResult extends BaseResult {
    private ArrayList<DeviceStatus> listStatus;

    public ArrayList<DeviceStatus> getListStatus() {
        return listStatus;
    }

    public void setListStatus(ArrayList<DeviceStatus> listStatus) {
        this.listStatus = listStatus;
    }
}
