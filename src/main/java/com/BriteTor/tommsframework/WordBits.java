/*
 * Reads and writes a bit field in the low 16 bits of an int, with positions counted from bit 15.
 */
package com.BriteTor.tommsframework;

public class WordBits {
    public static int writeBits(int i_eByte, int i_nPosition, int i_nSize, int i_nData) {
        int nRealData1 = i_nData & 0xffff;
        int nMax = 0xffff >> (16 - i_nSize);
        if (nRealData1 > nMax) {
            DebugLog.verbose("BitsByWORD", "Overflow !!! Space Max Value : " + nMax + ", Input Value : " + nRealData1);
        }
        // Mask...
        int uMask1 = 0xFFFF << (16 - i_nPosition);
        int uMask2 = 0xFFFF >> (i_nPosition + i_nSize);
        int uMask = (uMask1 | uMask2);

        // Set Data
        int nData = i_nData << (16 - (i_nPosition + i_nSize));

        return (i_eByte & uMask) | nData;
    }

    public static int readBits(int i_eByte, int i_nPosition, int i_nSize) {
        // Example: position 4 and size 4 shift right by 8 and mask with 0xF, returning the second
        // nibble from the top.
        return ((i_eByte & 0xffff) >> (16 - i_nPosition - i_nSize)) & (0xffff >> (16 - i_nSize));
    }

}
