package com.welbevia.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;

import com.welbevia.bluetoothlelib.device.adrecord.AdRecordStore;
import com.welbevia.bluetoothlelib.util.AdRecordUtil;

/**
 * 扫描到的低功耗蓝牙设备: 设备、信号强度和解析后的广播数据
 */
public class BluetoothLeDevice {

	private final BluetoothDevice device;
	private final int rssi;
	private final AdRecordStore adRecordStore;

	public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
		this.device = device;
		this.rssi = rssi;
		this.adRecordStore = new AdRecordStore(AdRecordUtil.parseRecords(scanRecord));
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public int getRssi() {
		return rssi;
	}

	public AdRecordStore getAdRecordStore() {
		return adRecordStore;
	}
}
