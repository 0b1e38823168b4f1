package com.welbevia.bluetoothlelib.device.adrecord;

/**
 * 广播数据中的一个AD结构: 长度(类型加数据)、类型和数据
 */
public class AdRecord {

	private final int length;
	private final int type;
	private final byte[] data;

	public AdRecord(int length, int type, byte[] data) {
		this.length = length;
		this.type = type;
		this.data = data;
	}

	public int getLength() {
		return length;
	}

	public int getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * 同{@link #getData()}
	 */
	public byte[] getBytes() {
		return data;
	}
}
