package com.welbevia.bluetoothlelib.util;

import com.welbevia.bluetoothlelib.device.BluetoothLeDevice;

/**
 * The functions in this class are used to detect iBeacon devices.
 */
public class IBeaconUtil {
	/**
	 * The iBeacon advertisement data prefix.
	 */
	private static final byte[] iBeaconPrefix = { (byte) 0x4c, (byte) 0x00, (byte) 0x02, (byte) 0x15 };

	/**
	 * To check whether the bluetooth device is an iBeacon
	 * @param device Bluetooth device scanned
	 * @return True if the device is an iBeacon
	 *         False otherwise
	 */
	public static boolean isIBeacon(BluetoothLeDevice device) {
		// 255: manufacturer specific data record
		byte[] manufacturerData = device.getAdRecordStore().getRecord(255).getBytes();
		// Assumes the device has a manufacturer-specific record (type 255); getRecord's result is
		// dereferenced without a check.
		return isIBeaconData(manufacturerData);
	}

	/**
	 * To check whether the advertisement data prefix is iBeacon defined.
	 * @param manufacturerData filed <b>Manufacturer Specific</b> in advertisement data
	 * @return True if manufacturer specific data start with the valid prefix {76, 0, 2, 21}
	 *         False otherwise
	 */
	public static boolean isIBeaconData(byte[] manufacturerData) {
		if (manufacturerData == null) return false;
		// Checks the minimum length first, so a record that only matches the 4-byte prefix is
		// still rejected when shorter than 25 bytes.
		if (manufacturerData.length < 25) return false;
		if (ByteUtil.startsWith(manufacturerData, iBeaconPrefix)) return true;
		return false;
	}
}
