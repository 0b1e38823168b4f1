package com.welbevia.bluetoothlelib.util;

import android.util.SparseArray;

import com.welbevia.bluetoothlelib.device.adrecord.AdRecord;

import java.util.Arrays;

/**
 * The functions in this class are used to parse advertisement data record.
 * <p>
 * The advertisement data, which can be up to 31 octets long, is formatted as a set of defined AD structures.
 * Each AD structure has length field of one octet, plus the data field of the length the value of the length field.
 * The first octet contains the length of the AD type and AD data fields only,
 * and the length of each AD structure is one plus the length value.
 * <p>
 * The format of AD structure is:
 * <table>
 * <tr><td>&lt;Length of AD type and AD data fields&gt;<td>&lt;AD type&gt;<td>&lt;AD data fields&gt;</tr>
 * </table>
 */
public class AdRecordUtil {
	/**
	 * Decode advertisement record data into string.
	 * @param record Advertisement data record
	 * @return String of the data record
	 */
	public static String decodeRecord(AdRecord record) {
        if(record == null) return new String();
        byte[] data = record.getData();
        return new String(data);
	}

	/**
	 * Parse series data records from advertisement data.
	 * @param scanRecordBytes data from advertisement
	 * @return Map of different type of data records
	 */
	public static SparseArray<AdRecord> parseRecords(byte[] scanRecordBytes) {
		// Keyed by AD type, so a later structure of the same type replaces an earlier one.
		SparseArray<AdRecord> records = new SparseArray<AdRecord>();
		int index = 0;
		while (index < scanRecordBytes.length) {
			// The length byte counts the type octet plus the data, so a record occupies len + 1
			// bytes in total.
			int len = ByteUtil.unsignedByte(scanRecordBytes[index++]);
			if (len == 0) break;
			// Stops rather than reads past the end when the length claims more bytes than remain;
			// records parsed so far are kept.
			if (index + len > scanRecordBytes.length) break;

			int type = ByteUtil.unsignedByte(scanRecordBytes[index++]);
			if (type == 0) break;

			// Data is len - 1 bytes, since len includes the type octet. For example, len 3 and
			// type 0x09 give a 2-byte name.
			byte[] data = Arrays.copyOfRange(scanRecordBytes, index, index + len - 1);
			records.put(type, new AdRecord(len, type, data));

			// The type byte was already consumed, so only the data bytes remain to skip before the
			// next length byte.
			index += len - 1;
		}

		return records;
	}
}
