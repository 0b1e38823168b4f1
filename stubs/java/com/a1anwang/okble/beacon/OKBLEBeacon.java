// Stand-in for the OKBLE library (com.a1anwang.okble, not served; a Bluetooth device): one iBeacon seen in a
// scan: the device, its signal strength, and the proximity UUID, major and minor it advertises.
package com.a1anwang.okble.beacon;

import android.bluetooth.BluetoothDevice;

public class OKBLEBeacon {

    private final BluetoothDevice device;
    private final int rssi;
    private final String uuid;
    private final int major;
    private final int minor;
    private final int measuredPower;

    OKBLEBeacon(BluetoothDevice device, int rssi, String uuid, int major, int minor, int measuredPower) {
        this.device = device;
        this.rssi = rssi;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public String toString() {
        return "OKBLEBeacon{address=" + (device == null ? null : device.getAddress()) + ", uuid=" + uuid
                + ", major=" + major + ", minor=" + minor + ", rssi=" + rssi + ", measuredPower=" + measuredPower + '}';
    }
}
