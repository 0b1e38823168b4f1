/*
 * Static helpers that read and write 16-, 32- and 64-bit integers at an offset in a byte array, in
 * little-endian or big-endian order, plus one that splits a byte into eight bits. Each byte is
 * masked with 0xFF before it is shifted, so the sign of Java's signed bytes never spills into
 * higher bits. No bounds checks are made: offset through offset plus width minus one must lie
 * inside the array, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.BriteTor.tommsframework;

public class ByteUtils 
{
	/**
	 * The final short cast keeps the sign: bytes 34 12 give 0x1234, and bytes FF FF give -1.
	 */
	public static short readShortLE(byte buffer[], int offset)
	{
		return (short)(((short)(buffer[offset        ] & 0xFF) <<  0 & 0x00FF) |
				((short)(buffer[offset + 1] &0xFF) <<  8 & 0xFF00));
	}

	/**
	 * Same layout as readShortLE, but the int result is never negative, so bytes FF FF give 65535.
	 */
	public static int readUnsignedShortLE(byte buffer[], int offset)
	{
		return ((buffer[offset        ] & 0xFF) <<  0 & 0x00FF) |
				((buffer[offset + 1] & 0xFF) <<  8 & 0xFF00);
	}

	/**
	 * The first byte is the high one, so bytes 12 34 give 0x1234.
	 */
	public static int readUnsignedShortBE(byte buffer[], int offset)
	{
		return ((buffer[offset + 1] & 0xFF) <<  0 & 0x00FF) |
				((buffer[offset + 0] & 0xFF) <<  8 & 0xFF00);
	}
	
	/**
	 * Only the low 16 bits of value are stored, and higher bits are dropped.
	 */
	public static void writeShortLE(byte buffer[], int offset, int value)
	{
		buffer[offset     ] = (byte)((value >> 0x00) & 0xFF);
		buffer[offset + 1] = (byte)((value >> 0x08) & 0xFF);
	}

	public static void writeShortBE(byte buffer[], int offset, int value)
	{
		buffer[offset + 1] = (byte)((value >> 0x00) & 0xFF);
		buffer[offset     ] = (byte)((value >> 0x08) & 0xFF);
	}
	
	/**
	 * The last byte lands in bit 31, so the result can be negative: bytes 00 00 00 80 give
	 * Integer.MIN_VALUE.
	 */
	public static int readIntLE(byte buffer[], int offset)
	{
		return ((buffer[offset        ] & 0xFF) <<  0 & 0x000000FF) |
		((buffer[offset + 1] & 0xFF) <<  8 & 0x0000FF00) |
				((buffer[offset + 2] & 0xFF) << 16 & 0x00FF0000) |
				((buffer[offset + 3] & 0xFF) << 24 & 0xFF000000);
	}
	
	/**
	 * Each byte is widened to long before its shift, because an int shifted by 32 or more would
	 * wrap the shift distance.
	 */
	public static long readLongLE(byte buffer[], int offset)
	{
		return ((long)(buffer[offset + 0] & 0xFF) << 0 & 0x00000000000000FFl) |
		((long)(buffer[offset + 1] & 0xFF) << 8 & 0x000000000000FF00l) |
		((long)(buffer[offset + 2] & 0xFF) << 16 & 0x0000000000FF0000l) |
		((long)(buffer[offset + 3] & 0xFF) << 24 & 0x00000000FF000000l) |
		((long)(buffer[offset + 4] & 0xFF) << 32 & 0x000000FF00000000l) |
		((long)(buffer[offset + 5] & 0xFF) << 40 & 0x0000FF0000000000l) |
		((long)(buffer[offset + 6] & 0xFF) << 48 & 0x00FF000000000000l) |
				((long)(buffer[offset + 7] & 0xFF) << 56 & 0xFF00000000000000l);
	}
	
	/**
	 * Returns 0 to 4294967295 in a long; bytes FF FF FF FF give 4294967295.
	 */
	public static long readUnsignedIntLE(byte buffer[], int offset)
	{
		return ((long)(buffer[offset + 0] & 0xFF) << 0 & 0x00000000000000FFl) |
		((long)(buffer[offset + 1] & 0xFF) << 8 & 0x000000000000FF00l) |
		((long)(buffer[offset + 2] & 0xFF) << 16 & 0x0000000000FF0000l) |
		((long)(buffer[offset + 3] & 0xFF) << 24 & 0x00000000FF000000l);
	}
	
	//-----------------------------------------------------------------------
	// Byte Functions.
	//-----------------------------------------------------------------------
	// the top byte is widened to long before combining, so the result stays non-negative
	public static long readUnsignedIntBE(byte buffer[], int offset)
	{
		// buffer[offset] is the most significant byte, so bytes 00 00 01 00 give 256.
		return ((long)(buffer[offset + 3] & 0xFF) << 0 & 0x00000000000000FFl) |
		((long)(buffer[offset + 2] & 0xFF) << 8 & 0x000000000000FF00l) |
		((long)(buffer[offset + 1] & 0xFF) << 16 & 0x0000000000FF0000l) |
		((long)(buffer[offset + 0] & 0xFF) << 24 & 0x00000000FF000000l);
	}
	
	/**
	 * The most significant byte goes first, so 0x01020304 is stored as 01 02 03 04.
	 */
	public static void writeIntBE(byte buffer[], int offset, int value)
	{
		buffer[offset + 3] = (byte)((value >> 0x00) & 0xFF);
		buffer[offset + 2] = (byte)((value >> 0x08) & 0xFF);
		buffer[offset + 1] = (byte)((value >> 0x10) & 0xFF);
		buffer[offset     ] = (byte)((value >> 0x18) & 0xFF);
	}
	
	public static void writeIntLE(byte buffer[], int offset, int value)
	{
		buffer[offset + 0] = (byte)((value >> 0x00) & 0xFF);
		buffer[offset + 1] = (byte)((value >> 0x08) & 0xFF);
		buffer[offset + 2] = (byte)((value >> 0x10) & 0xFF);
		buffer[offset + 3] = (byte)((value >> 0x18) & 0xFF);
	}

	/**
	 * Index 0 holds the most significant bit and index 7 the least: 5 gives {0,0,0,0,0,1,0,1}. For
	 * a negative byte the binary string is 32 characters long, so no position is padded and all
	 * eight bits come from the mask.
	 */
	public static int[] toBits(byte num)
	{
		final int size = 8;
		int[] bits = new int[size];
		int bitStringLength = Integer.toBinaryString(num).length();
		int compNum = 1;
		num &= 0x00ff;

		for (int i = size-1; i >= 0; i--) 
		{
			int temp  = compNum&num;
			// Positions to the left of the binary string's length are known zeros, so the mask is
			// not advanced for them.
			if (i<size-bitStringLength)
			{
				bits[i] = 0;
			}
			else
			{
				if (temp > 0)
				{
					bits[i] = 1;
				}
				else{
					bits[i] = 0;
				}
				compNum <<= 1;
				// After the top bit the shift gives 0x100, and this mask turns it into 0.
				compNum  &= 0x00fe;
			}
		}
		return bits;
	}
}
