package com.welbevia.push.bean;

import java.io.Serializable;

/**
 * 一次扫描到的蓝牙信标
 */
public class BluetoothReading implements Serializable {

	private String bluetoothAddress;
	private String friendlyName;
	private short rssi;
	private String bluetoothUUID;
	private String majorDeviceClass;
	private String minorDeviceClass;
	private int major;
	private int minor;

	public String getBluetoothAddress() {
		return bluetoothAddress;
	}

	public void setBluetoothAddress(String bluetoothAddress) {
		this.bluetoothAddress = bluetoothAddress;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public short getRssi() {
		return rssi;
	}

	public void setRssi(short rssi) {
		this.rssi = rssi;
	}

	public String getBluetoothUUID() {
		return bluetoothUUID;
	}

	public void setBluetoothUUID(String bluetoothUUID) {
		this.bluetoothUUID = bluetoothUUID;
	}

	public String getMajorDeviceClass() {
		return majorDeviceClass;
	}

	public void setMajorDeviceClass(String majorDeviceClass) {
		this.majorDeviceClass = majorDeviceClass;
	}

	public String getMinorDeviceClass() {
		return minorDeviceClass;
	}

	public void setMinorDeviceClass(String minorDeviceClass) {
		this.minorDeviceClass = minorDeviceClass;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}
}
