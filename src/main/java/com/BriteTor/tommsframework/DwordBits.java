/*
 * Reads and writes a bit field in the low 32 bits of a long, in the same way as the byte version,
 * with positions counted from bit 31.
 */
package com.BriteTor.tommsframework;

public class DwordBits {
    public static long writeBits(long i_eByte, int i_nPosition, int i_nSize, long i_nData) {
        long nRealData1 = i_nData & 0xffffffffL;
        long nMax = 0xffffffffL >> (32 - i_nSize);
        if (nRealData1 > nMax) {
            DebugLog.verbose("BitsByDWORD", "Overflow !!! Space Max Value : " + nMax + ", Input Value : " + nRealData1);
        }
        // Mask...
        long uMask1 = 0xFFFFFFFFL << (32 - i_nPosition);
        long uMask2 = 0xFFFFFFFFL >> (i_nPosition + i_nSize);
        // Example: position 4 and size 8 keep the top 4 and the bottom 20 of the 32 bits, and the
        // value is shifted left by 20 into the gap.
        long uMask = (uMask1 | uMask2);

        // Set Data
        long nData = i_nData << (32 - (i_nPosition + i_nSize));

        return (i_eByte & uMask) | nData;
    }

    public static long readBits(long i_eByte, int i_nPosition, int i_nSize) {
        return ((i_eByte & 0xffffffffL) >> (32 - i_nPosition - i_nSize)) & (0xffffffffL >> (32 - i_nSize));
    }

}
