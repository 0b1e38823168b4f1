package com.welbevia.bluetoothlelib.util;

import java.nio.ByteBuffer;

/**
 * The functions in this class are used to manipulate byte list.
 */
public class ByteUtil {
	/**
	 * The letters list.
	 */
    private static final String HexChars = "0123456789ABCDEF";

	/**
	 * Convert byte array to hex String.
	 * @param bytes byte list
	 * @return hex String
	 */
	public static String toHexString(byte[] bytes) {
        // According to the bytes array passed in, compose the hex string
        StringBuffer hexStr = new StringBuffer();
        hexStr.append('[');
        boolean append = true;
        // An empty array yields "[]".
        for (byte b : bytes) {
            // The separator goes before every element except the first, so there is no trailing
            // comma.
            if (!append) hexStr.append(", ");

            // 取出这个字节的高4位，得到一个0-15之间的数据，通过HexChars.charAt(0-15)即为16进制数
            hexStr.append(HexChars.charAt((b & 0xF0) >> 4));
            // 取出这个字节的低4位，与0x0F与运算，得到一个0-15之间的数据，通过HexChars.charAt(0-15)即为16进制数
            hexStr.append(HexChars.charAt(b & 0x0F));

            append = false;
        }
        hexStr.append(']');
        return hexStr.toString();
    }

	/**
	 * To decide whether the byte list start with the valid prefix byte list.
	 * @param bytes byte list
	 * @param prefix prefix byte list
	 * @return True if the byte list start with the valid prefix byte list
	 *         False otherwise
	 */
	public static boolean startsWith(byte[] bytes, byte[] prefix) {
		// A prefix longer than the array can never match. An empty prefix always matches.
		if (bytes.length < prefix.length) return false;
		for (int i = 0; i < prefix.length; ++i) {
			if (bytes[i] != prefix[i]) return false;
		}
		return true;
	}

	/**
	 * Extract int16 from byte list.
	 * @param scanRecordBytes byte list
	 * @return int16 extracted
	 */
	public static int bytesToInt16(byte[] scanRecordBytes) {
		// The two leading zero bytes make the big-endian read return an unsigned 16-bit value from
		// the first two bytes. For example, {0x01, 0x02} gives 258. The array needs at least two
		// elements.
		return ByteUtil.toInt(new byte[] { 0, 0, scanRecordBytes[0], scanRecordBytes[1] });
	}

	/**
	 * Get the int representation of a byte
	 * @param value byte value
	 * @return int representation
	 */
	public static int unsignedByte(byte value) {
		// The mask drops sign extension, so -1 (0xFF) becomes 255 instead of -1.
		return Integer.valueOf(0xff & value);
	}

	/**
	 * Get the int representation of 4 bytes list
	 * @param value byte list
	 * @return int representation
	 */
	public static int toInt(byte[] value) {
        // ByteBuffer reads big-endian, and the array must hold at least 4 bytes.
        return ByteBuffer.wrap(value).getInt();
    }

	/**
	 * Reverse the byte list
	 * @param array byte list
	 * @return byte list reversed
	 */
	public static byte[] reverse(byte[] array) {
		// Reverses in place and returns the same array, so the caller's array is modified.
		int len = array.length;
		for (int i = 0; i < len / 2; ++i) {
			byte tmp = array[i];
			array[i] = array[len - 1 - i];
			array[len - 1 - i] = tmp;
		}
		return array;
	}
}
