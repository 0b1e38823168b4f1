/*
 * Reads and writes a bit field inside one byte, with positions counted from the most significant
 * bit, so a field at position p and size s sits just below the top p bits.
 */
package com.BriteTor.tommsframework;

public class ByteBits {
    public static byte writeBits(byte i_eByte, int i_nPosition, int i_nSize, int i_nData) {
        int nRealData1 = i_nData & 0xff;
        int nMax = 0xff >> (8 - i_nSize);
        if (nRealData1 > nMax) {
            DebugLog.verbose("BitsByBYTE", "Overflow !!! Space Max Value : " + nMax + ", Input Value : " + nRealData1);
        }
        // Mask...
        byte uMask1 = (byte) (0xFF << (8 - i_nPosition));
        byte uMask2 = (byte) (0xFF >> (i_nPosition + i_nSize));
        // Example: position 2 and size 3 give the mask 0xC0 | 0x07 = 0xC7, which clears only the
        // three field bits before the shifted value is ORed in.
        byte uMask = (byte) (uMask1 | uMask2);

        // Set Data
        byte nData = (byte) (i_nData << (8 - (i_nPosition + i_nSize)));

        return (byte) ((i_eByte & uMask) | nData);
    }

    public static int readBits(byte i_eByte, int i_nPosition, int i_nSize) {
        return ((i_eByte & 0xff) >> (8 - i_nPosition - i_nSize)) & (0xff >> (8 - i_nSize));
    }

}
