/*
 * Wraps a list of device status entries; listStatus is null until setListStatus runs, and both
 * accessors pass the same list reference through.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.status;

import java.util.ArrayList;

//设备在线状态
public class UCSDeviceStatusResponse {
    private ArrayList<UCSDeviceStatus> listStatus;

    public ArrayList<UCSDeviceStatus> getListStatus() {
        return listStatus;
    }

    public void setListStatus(ArrayList<UCSDeviceStatus> listStatus) {
        this.listStatus = listStatus;
    }
}
