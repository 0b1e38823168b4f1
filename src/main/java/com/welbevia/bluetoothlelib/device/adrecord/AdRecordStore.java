package com.welbevia.bluetoothlelib.device.adrecord;

import android.util.SparseArray;

/**
 * 按类型保存的广播数据
 */
public class AdRecordStore {

	private final SparseArray<AdRecord> records;

	public AdRecordStore(SparseArray<AdRecord> records) {
		this.records = records;
	}

	/**
	 * 指定类型的AD结构, 没有时为null
	 */
	public AdRecord getRecord(int type) {
		return records.get(type);
	}
}
