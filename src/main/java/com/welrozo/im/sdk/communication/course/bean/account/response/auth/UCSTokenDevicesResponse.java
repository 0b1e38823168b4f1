/*
 * Wraps a single device list; result stays null until setResult is called, and getResult hands
 * back that same list.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.auth;

import java.util.ArrayList;

//设备信息回调
public class UCSTokenDevicesResponse {
    private ArrayList<UCSDeviceInfo> result;

    public ArrayList<UCSDeviceInfo> getResult() {return result;};

    public void setResult(ArrayList<UCSDeviceInfo> value) {result = value;}
}
