/*
 * Holds a flag and a device list for one reply; each getter returns its field as stored and each
 * setter replaces it, with no checks.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.auth;

import java.util.ArrayList;

//已授权设备信息
public class UCSAuthorizedDevicesResponse{

    /**
     * Starts false, so the flag reads as off until setOpenDeviceAuthentication turns it on.
     */
    private boolean openDeviceAuthentication = false;
    private ArrayList<UCSDeviceInfo> result;

    public boolean getOpenDeviceAuthentication() { return openDeviceAuthentication;}
    public ArrayList<UCSDeviceInfo> getResult() { return result;}

    public void setOpenDeviceAuthentication(boolean value) { openDeviceAuthentication = value;}
    public void setResult(ArrayList<UCSDeviceInfo> value) { result = value;}
}
