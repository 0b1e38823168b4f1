package com.welrozo.im.manager.device.bluetooth;

/**
 * <p>蓝牙设备的连接的接口类</p>
 */

public interface BluetoothDeviceListener {

    /**
     * 蓝牙连接
     * @param connecte  是否连接上了 蓝牙
     */
    void changeConnect(boolean connecte);
}
