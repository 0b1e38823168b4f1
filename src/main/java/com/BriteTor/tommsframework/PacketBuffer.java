/*
 * Builds and parses framed byte packets: a header whose first byte is the marker 0xAF, second a
 * command byte and bytes 2–3 a little-endian length, followed by fields read at fixed offsets. An
 * instance wraps one byte array, either allocated by allocate or borrowed by attach, and tracks a
 * write index and a read index over it. Static accessors read header fields straight from any
 * array, and the instance accessors apply them to the wrapped one. Writers append little-endian
 * values and length-prefixed data and return false when the array is full. readBytes is bounded by
 * the write index, while the typed readers are bounded by capacity and throw.
 */
package com.BriteTor.tommsframework;

public class PacketBuffer
{
	/**
	 * Wrapped array: null until allocate or attach runs, and after attach it is the caller's own
	 * array.
	 */
	private byte[]   data          = null;
	/**
	 * Capacity in bytes, which every write bound and ensureReadable compare against; it equals
	 * data.length after allocate or attach.
	 */
	private int      length        = 0;       
	/**
	 * Sticky failure flag set by readBytes when a read would pass writeIndex; once set, every
	 * later readBytes returns false until allocate or attach clears it.
	 */
	private boolean  overflow      = false;
	/**
	 * Both indices are shorts, so offsets stay within 0..32767; ensureReadable rejects reads
	 * ending beyond Short.MAX_VALUE.
	 */
	private short    readIndex  = 0;
	private short    writeIndex = 0;
	
	/**
	 * Leaves the buffer without an array; allocate or attach must run before any read or write.
	 */
	PacketBuffer()
	{
		data          = null;
		overflow      = false;
		readIndex  = 0;
		writeIndex = 0;
		length        = 0;
	}
	
	PacketBuffer(int size)
	{
		allocate(size);
	}
	
	PacketBuffer(byte[] packet)
	{
		attach(packet);
	}
	
	/**
	 * Replaces any previous array with a zeroed one of size bytes and rewinds both indices and the
	 * overflow flag; a negative size makes the array creation throw NegativeArraySizeException.
	 */
	boolean allocate(int size)
	{
		length        = size;
		overflow      = false;
		readIndex  = 0;
		writeIndex = 0;
		
		data = new byte[length];
		
		if(data == null)
		{
			length = 0;
			return false;
		}
		
		return true;
	}
	
	/**
	 * Wraps the given array without copying, so writes through this buffer change the caller's
	 * array. A null array is refused and leaves the previous state untouched. Indices restart at
	 * 0, so call markEndOfPayload before readBytes on a received packet.
	 */
	boolean attach(byte[] packet)
	{
		if(packet == null)
			return false;
		
		overflow      = false;
		readIndex  = 0;
		writeIndex = 0;
		data          = packet;
		length        = packet.length;
		return true;
	}
	
	public int getCapacity()
	{
		return length;
	}
	
	/**
	 * Returns 0 when the marker byte is absent, otherwise the unsigned little-endian 16-bit value
	 * at bytes 2–3, which finalizeLength fills with the total bytes written, header included.
	 */
	public static int readPayloadLength(byte[] packet)
	 {
		if(packet[0] != (byte) 0xAF)
			return 0;
		
		return ByteUtils.readUnsignedShortLE(packet, 2);
	 }

	/**
	 * Header offsets used by these static accessors: command at 1, sub-command at 4, flags at 5,
	 * tick count at 6, timestamp at 9, packet id at 10, extra byte at 13 and sequence at 14; the
	 * 32-bit ones are read as unsigned little-endian into a long.
	 */
	public static byte getCommand(byte[] packet)
	{
		return (byte)(packet[1] & 0xFF);
	}
	
	public static byte getSubCommand(byte[] packet)
	{
		return (byte)(packet[4] & 0xFF);
	}
	
	public static byte getExtraByte(byte[] packet)
	{
		return (byte)(packet[13] & 0xFF);
	}
	
	public static long getSequence(byte[] packet)
	{
		return ByteUtils.readUnsignedIntLE(packet, 14);
	}
	
	public static void setFlags(byte[] packet, byte point)
	{
		// Overwrites byte 5 in place, so the array needs at least six bytes.
		packet[5] = point;
	}
	
	public static byte getFlags(byte[] packet)
	{
		return (byte)(packet[5]& 0xFF);
	}
	
	public static int getPacketId(byte[] packet)
	{
		return  ByteUtils.readUnsignedShortLE(packet, 10);
	}
	
	public static long getTimestamp(byte[] packet)
	{
		return ByteUtils.readUnsignedIntLE(packet, 9);
	}
	
	public static long getTickCount(byte[] packet)
	{
		return ByteUtils.readUnsignedIntLE(packet, 6);
	}
	
	public int getPayloadLength()
	{
		return readPayloadLength(data);
	}
	
	public byte getCommandValue()
	{
		return getCommand(data);
	}

	public byte getSubCommandValue()
	{
		return getSubCommand(data);
	}
	
	public long getSequenceValue()
	{
		return getSequence(data);
	}
	
	public void setFlagValue(byte point)
	{
		setFlags(data, point);
	}
	
	public byte getFlagValue()
	{
		return getFlags(data);
	}
	
	public int getPacketIdValue()
	{
		return getPacketId(data);
	}
	
	public long getTimestampValue()
	{
		return getTimestamp(data);
	}
	
	public long getTickCountValue()
	{
		return getTickCount(data);
		
	}
	public void markEndOfPayload()
	{
		 // Sets writeIndex to the header's length field so readBytes, which refuses reads past
		 // writeIndex, can read a received packet; after attach alone writeIndex is 0 and
		 // readBytes fails its checks.
		 writeIndex  = (short) getPayloadLength();
	}
	
	
	/**
	 * Set the read index of this packet.
	 *
	 * @param index the index to set.
	 */
	public void setReadIndex(short index)
	{
		// An index equal to length is accepted and leaves nothing to read.
		AppManager.getInstance().verify(index <= length, "TPacket::SetReadIndex()");

		readIndex = index;
	}
	
	/**
	 * Skip a number of bytes for reading.
	 */
	public void skipReadBytes(int bytes)
	{
		// No bounds check here; the next typed read's ensureReadable rejects a read index outside
		// capacity.
		readIndex += bytes;
	}
	
	/**
	 * Skip a number of bytes for writing.
	 */
	public void skipWriteBytes(int bytes)
	{
		// Unchecked; the next write compares the moved index against capacity, and skipped bytes
		// keep whatever the array already held.
		writeIndex += bytes;
	}
	
	/**
	 * Determine the number of bytes remaining for writing.
	 */
	public long getWritableSpace()
	{
		// Capacity minus writeIndex: an 8192-byte buffer after writeHeader has 8188 bytes left.
		return length - writeIndex;
	}
	
	/**
	 * Determine the number of bytes remaining for reading.
	 */
	public long getReadableSpace()
	{
		// Measured from the header's length field, not from writeIndex or capacity, so it only
		// means something once that field holds the packet length; e.g. field 20 and readIndex 4
		// give 16.
		return getPayloadLength() - readIndex;
	}
	//========================= Write Operations =============================
	
	/**
	 * Write a 4-byte header to the buffer.
	 */
	public void writeHeader(byte command)
	{
		// Requires an array; the length field starts at 0 and both indices move past the 4-byte
		// header so payload writes and reads begin at offset 4.
		AppManager.getInstance().verify((data != null), "TPacket::MakeHeader()");
		
		data[0] = (byte)0xAF;
		data[1] = command;
		ByteUtils.writeShortLE(data, 2, (short) 0);
		
		readIndex  = 4;
		writeIndex = 4;
	}
	
	/**
	 * Writes the current write index into the length field of this packet.
	 */
	public void finalizeLength()
	{
		// Stores writeIndex, header included, so it must run after the last payload write; e.g.
		// header then writeInt leaves writeIndex 8, and bytes 2–3 become 08 00.
		ByteUtils.writeShortLE(data, 2, writeIndex);
	}
	
	/**
	 * Write a boolean into the buffer. Transforms it in a 4-byte Little Endian integer.
	 */
	public boolean writeBoolean(boolean bVar)
	{
		// Takes four bytes, 1 or 0; readBoolean reads it back as true only for exactly 1.
		return writeInt(bVar ? 1 : 0);
	}
	
	/**
	 *  Write one byte into the packet.
	 */
	public boolean writeByte(byte nValue)
	{
		// Besides passing the condition to AppManager.verify, the same test is repeated so the
		// method returns false without touching the array when no byte is free; the other writers
		// follow this pattern.
		AppManager.getInstance().verify((length >= writeIndex + 1), "TPacket::Write( byte nValue )");

		if(length < writeIndex + 1)
			return false;

		data[writeIndex] = nValue;		
		writeIndex++;
		return true;
	}
	
	/**
	 * Write a 16-bit integer into the buffer. Stores it in Little Endian.
	 */
	public boolean writeShort(short wValue)
	{
		AppManager.getInstance().verify((length >= writeIndex + 2), "TPacket::Write( short nValue )");

		if(length < writeIndex + 2)
			return false;
		
    	ByteUtils.writeShortLE(data, writeIndex, wValue);
    	
    	writeIndex += 2;
		
		return true;
	}
	
	/**
	 * Write a 32-bit integer into the buffer. Stores it in Little Endian.
	 */
	public boolean writeInt(int dwValue)
	{
		AppManager.getInstance().verify((length >= writeIndex + 4), "TPacket::Write( int nValue )");

		if(length < writeIndex + 4)
			return false;

		ByteUtils.writeIntLE(data, writeIndex, dwValue);
		
		writeIndex += 4;
		
		return true;
	}
	/**
	 * Write a 32-bit integer into the buffer in reversed byte order.
	 */
	public boolean writeIntReverse(int dwValue)
	{
		AppManager.getInstance().verify((length >= writeIndex + 4), "TPacket::writeReverse( int nValue )");

		if(length < writeIndex + 4)
			return false;

		// Big-endian, the reverse of writeInt: 0x01020304 is stored as 01 02 03 04.
		ByteUtils.writeIntBE(data, writeIndex, dwValue);
		
		writeIndex += 4;
		
		return true;
	}
	 
	/**
	 * Write a string to the buffer. Prepends a 16-bit integer length. Encoded with ASCII 7-bit.
	 */
	public boolean writeAsciiString(String str)
	{
		byte[] buffer;
		
		// Encode the string
		try
		{
			// Encoding by charset name declares UnsupportedEncodingException, so any failure
			// yields false with nothing written; characters outside ASCII become '?' rather than
			// failing.
			buffer = str.getBytes("US-ASCII");
		}
		catch (Exception e)
		{
			return false;
		}
		
		return writeLengthPrefixedBytes(buffer, (short) buffer.length);
	}
	
	/**
	 * Write a string to the buffer. Prepends a 16-bit integer length. Encoded with UTF-16LE.
	 */
	public boolean writeUtf16String(String str)
	{
		byte[] buffer;
		
		// Encode the string
		try
		{
			// UTF-16LE takes two bytes per char, so the prefix is twice the char count: "Hi" gives
			// a prefix of 4.
			buffer = str.getBytes("UTF-16LE");
		}
		catch (Exception e)
		{
			return false;
		}
		
		return writeLengthPrefixedBytes(buffer, (short) buffer.length);
	}
	
	/**
	 * Simply add a byte[] to the buffer.
	 */
	public boolean writeBytes(byte[] data, short length)
	{
		AppManager.getInstance().verify((this.length >= writeIndex + length), "TPacket::Write( byte[], wSize)");
		
		if (this.length < writeIndex + length)
		{
			return false;
		}
		
		// A zero or negative length returns false after the capacity test, which is why the
		// length-prefixed writers return early for empty data.
		if (length < 1)
		{
			return false;
		}		
		
		// Copy
		System.arraycopy(data, 0, this.data, writeIndex, length);
		
   		writeIndex += length;
		
		return true;
	}
	
	/**
	 * Write a byte[] with a specified offset.
	 */
	public boolean writeBytesWithOffset(byte[] data, short offset, short length)
	{
		AppManager.getInstance().verify((this.length >= writeIndex + length), "Write(byte[] lpData, short offset, short wSize)");
		// The source range must lie inside data: offset plus length may not exceed data.length.
		AppManager.getInstance().verify((data.length >= offset + length), "Write(byte[] lpData, short offset, short wSize)");

		if (this.length < writeIndex + length)
		{
			return false;
		}
		
		if (data.length < offset + length)
		{
			return false;
		}
		
		if (length < 1)
		{
			return false;
		}
		
		// Copy
		System.arraycopy(data, offset, this.data, writeIndex, length);
		
   		writeIndex += length;
		
		return true;
	}
	
	/**
	 * Same checks and copy as writeBytesWithOffset, with int offset and length.
	 */
	public boolean writeBytesRange(byte[] data, int offset, int length)
	{
		AppManager.getInstance().verify((this.length >= writeIndex + length), "Write(byte[] lpData, int offset, int wSize)");
		AppManager.getInstance().verify((data.length >= offset + length), "Write(byte[] lpData, int offset, int wSize)");

		if (this.length < writeIndex + length)
		{
			return false;
		}
		
		if (data.length < offset + length)
		{
			return false;
		}
		
		if (length < 1)
		{
			return false;
		}
		
		// Copy
		System.arraycopy(data, offset, this.data, writeIndex, length);
		
   		writeIndex += length;
		
		return true;
	}
	
	/**
	 * Add a length prefixed byte[].
	 */
	public boolean writeLengthPrefixedBytes(byte[] data, short length)
	{
		// Room for the 2-byte prefix plus the data is checked before either is written, so on
		// false nothing is appended.
		AppManager.getInstance().verify((this.length >= writeIndex + length + 2), "TPacket::WriteWithLength( byte[] lpData, short wSize )");

		if(this.length < writeIndex + length + 2)
			return false;

		writeShort(length);
		
		// Empty data is written as just the prefix 00 00 and counts as success.
		if(length < 1)
			return true;
		
		return writeBytes(data, length);
		
	}
	
	/**
	 * Write a length prefixed byte[] with a specified offset.
	 */
	public boolean writeLengthPrefixedBytesWithOffset(byte[] data, short offset, short length)
	{
		AppManager.getInstance().verify((this.length >= writeIndex + length + 2), "TPacket::WriteWithLength( byte[] lpData, short offset, short wSize )");
		AppManager.getInstance().verify((data.length >= offset + length), "WriteWithLength(byte[] lpData, short offset, short wSize)");
		
		if (this.length < writeIndex + length + 2)
		{
			return false;
		}
		
		if (data.length < offset + length)
		{
			return false;
		}
		
		writeShort(length);
		
		if(length < 1)
			return true;
		
		return writeBytesWithOffset(data, offset, length);
	}
	
	//========================= Read Operations =============================
	
	//모든 read함수의 목적은 read하면서 readIndex를 가감시키는 것. read하는 data가 payload인지 header인지 상관없음.
	public boolean readBytes(byte[] lpDest, int wSize)
	{
		 // Reads here are bounded by writeIndex, so writeHeader or markEndOfPayload must come
		 // first; a zero size returns false, and a read past writeIndex sets overflow.
		 AppManager.getInstance().verify((writeIndex != 0), "TPacket::Read( LPVOID lpData, int wSize ) m_wWriteIndex == 0 ");

	     AppManager.getInstance().verify((readIndex + wSize <= writeIndex), "TPacket::Read( LPVOID lpData, int wSize )");
	 	      
		if( overflow == true )
		{

			return false;
		}
		if( wSize == 0 )
		{
			return false;
		}
		if( readIndex + wSize > writeIndex )
		{

			// The copy below is skipped, so lpDest is left unchanged.
			overflow = true;
			return false;
		}
		
	     System.arraycopy(data, readIndex, lpDest, 0, wSize);
		
		readIndex += wSize;

		return true;
	}
	
	/**
	 * Guards the typed readers: count must be non-negative and the read must end within capacity
	 * and within short range, since readIndex is a short; otherwise IndexOutOfBoundsException is
	 * thrown and readIndex stays put. Capacity is the bound here, not writeIndex or the length
	 * field.
	 */
	private void ensureReadable(int count)
	{
		final int end = readIndex + count;
		
		if (count < 0 || readIndex < 0 || end > length || end > Short.MAX_VALUE)
		{
			throw new IndexOutOfBoundsException("read of " + count + " bytes at " + readIndex + " exceeds " + length);
		}
	}
	
	public int readUnsignedShort() throws Exception
	{
		ensureReadable(2);
		
		// Big-endian unsigned, unlike readShort: bytes 01 02 give 258.
		final int result = ByteUtils.readUnsignedShortBE(data, readIndex);
		
		readIndex += 2;
		
		return result;
	}
	
	public int readShort() throws Exception
	{
		ensureReadable(2);
		
		// Little-endian and unsigned, range 0..65535: bytes 01 02 give 513.
		final int result = ByteUtils.readUnsignedShortLE(data, readIndex);
		
		readIndex += 2;
		
		return result;
	}
	
	public byte readByte() throws Exception
	{
		ensureReadable(1);
		
		final byte result = data[readIndex];
		
		readIndex += 1;
		
		return result;
	}
	
	public long readLong() throws Exception
	{
		ensureReadable(8);
		
		final long result = ByteUtils.readLongLE(data, readIndex);
		readIndex += 8;
		return result;
	}
	
	public int readInt() throws Exception
	{
		ensureReadable(4);
		
		final int result = ByteUtils.readIntLE(data, readIndex);
		
		readIndex += 4;
		
		return result;
	}
	
	public long readUnsignedInt() throws Exception
	{
		ensureReadable(4);
		
		final long result = ByteUtils.readUnsignedIntLE(data, readIndex);
		
		readIndex += 4;
		
		return result;
	}
	
	public int readIntRaw() throws Exception
	{
		ensureReadable(4);
		
		// Big-endian, cast back to int, so values from 0x80000000 up come out negative.
		final int result = (int)ByteUtils.readUnsignedIntBE(data, readIndex);
		
		readIndex += 4;
		
		return result;
	}
	
	public void readBytesInto(byte[] buffer, int index, int length) throws Exception
	{
		ensureReadable(length);
		
		System.arraycopy(data, readIndex, buffer, index, length);
		
		readIndex += length;
	}
	
	public void readFully(byte[] buffer) throws Exception
	{
		readBytesInto(buffer, 0, buffer.length);
	}
	
	public String readAsciiString() throws Exception
	{
		// Reads the little-endian 2-byte prefix written by writeAsciiString, then exactly that
		// many bytes; an empty string consumes only the prefix.
		final int length = readShort();
		
		if(length == 0)
		{
			return "";
		}
		
		byte[] buffer = new byte[length];
		
		readFully(buffer);
		
		return new String(buffer, "US-ASCII");
	}
	
	public String readUtf16String() throws Exception
	{
		// The prefix counts bytes, not chars, matching writeUtf16String.
		final int length = readShort();
		
		if(length == 0)
		{
			return "";
		}
		
		byte[] buffer = new byte[length];
		
		readFully(buffer);
		
		return new String(buffer, "UTF-16LE");
	}
	
	public byte[] getBuffer()
	{
		return data;
	}
	public byte[] getData() 
	{ 
		// Same array as getBuffer, not a copy, so callers see later writes.
		return data; 
	} 
	
	public int getReadIndex()
	{
		return getReadPosition();
	
	}
	
	public int getReadPosition()
	{
		return readIndex;
	}
	
	public int getWriteIndex() 
	{ 
		return writeIndex; 
	} 
	
	public byte readNextByte() throws Exception
	{
		return readByte();
	}
	
	public DateTime readHeader() throws Exception
	{
		// Consumes 16 bytes; each field comes from readShort as unsigned 0..65535 and is narrowed
		// to short, so values above 32767 turn negative.
		final DateTime result = new DateTime();
		
		result.year        = (short)readShort();
		result.month       = (short)readShort();
		result.dayOfWeek   = (short)readShort();
		result.dayOfMonth  = (short)readShort();
		result.hour        = (short)readShort();
		result.minute      = (short)readShort();
		result.second      = (short)readShort();
		result.millisecond = (short)readShort();
		
		return result;
	}
	
	public boolean readBoolean() throws Exception
	{
		return (readInt() == 1);
	}
	
	public String readIpAddress() throws Exception
	{
		byte[] address = new byte[4];
		
		readFully(address);
		
		// Masking with 0xFF prints each byte as 0..255: bytes C0 A8 00 01 give 192.168.0.1.
		return (address[0] & 0xFF) + "." + (address[1] & 0xFF) + "." + (address[2] & 0xFF) + "." + (address[3] & 0xFF);
	}
	
	public static short getMaxPacketSize()
	{
		// 8192, which still fits in a short.
		return (8 * 1024);
	}
	
	public static long getFieldSizeA()
	{
		return 18;
	}
	
	public static long getFieldSizeB()
	{
		return 16;
	}
	

	public static long getFieldSizeC()
	{
		return 13;
	}
	
	public static long getFieldSizeD()
	{
		return 17;
	}
	
}
