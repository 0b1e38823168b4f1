/*
 * A byte array with separate write and read cursors, both starting at 0, used to build and parse
 * packets. Byte order differs by method: writeShort and readShortAsInt are big-endian, the other
 * short and int methods are little-endian, and strings are UTF-16LE. Helpers that go through
 * ByteUtils catch and log write errors and leave the cursor in place. The raw byte and array
 * methods do no checks, so running past the end throws.
 */
package com.BriteTor.tommsframework;

public class PacketBuffer2 {
    private byte[] buffer = null;
    private int writeIndex = 0;
    private int readIndex = 0;

    public PacketBuffer2(int bufferSize){
        this.buffer = new byte[bufferSize];
        this.writeIndex = 0;
        this.readIndex = 0;
    }

    /**
     * Wraps the given array without copying it, and reading begins at its first byte.
     */
    public PacketBuffer2(byte[] buffer){
        this.buffer = buffer;
        this.writeIndex = 0;
        this.readIndex = 0;
    }

    public byte[] getBuffer(){
        return this.buffer;
    }

    public int getWriteIndex(){
        return this.writeIndex;
    }

    /**
     * Measured from the read cursor to the end of the array, not to the write cursor: a 100-byte
     * array with 10 bytes written and 4 read gives 96.
     */
    public int getRemaining(){
        if(this.buffer == null)
            return 0;
        return this.buffer.length - this.readIndex;
    }

    public void writeByte(byte value){
        this.buffer[this.writeIndex] = value;
        this.writeIndex++;
    }

    public void writeBytes(byte[] value){
        writeBytes(value, 0, value.length);
    }

    public void writeBytes(byte[] value, int offset, int nLength){
        System.arraycopy(value, offset, this.buffer, this.writeIndex, nLength);
        this.writeIndex += nLength;
    }

    public void writeShort(short value){
        try {
            // writeIndex advances only after a successful write, so a failed write leaves it
            // unchanged.
            ByteUtils.writeShortBE(this.buffer, this.writeIndex, value);
            this.writeIndex += 2;
        } catch (Exception e) {
            DebugLog.debug("ByteBuffer", "ByteBuffer::Write() Error", e);
        }
    }

    public void writeShortSwapped(short value){
        try {
            ByteUtils.writeShortLE(this.buffer, this.writeIndex, value);
            this.writeIndex += 2;
        } catch (Exception e) {
            DebugLog.debug("ByteBuffer", "ByteBuffer::Write() Error", e);
        }
    }

    public void writeStringWithIntSize(final String value){
        try {
            // The 4-byte little-endian prefix counts bytes, not characters, so "ab" writes 4 and
            // then four bytes. If the body copy fails, the prefix stays written and the cursor
            // stays past it.
            byte[] bytes = value.getBytes("UTF-16LE");

            writeInt(bytes.length);
            writeBytes(bytes);
        }
        catch (Exception e)
        {
            DebugLog.error("ByteBuffer", "writeStringWithIntSize Error", e);
        }
    }

    public void writeInt(int value){
        try {
            ByteUtils.writeIntLE(this.buffer, this.writeIndex, value);
            this.writeIndex += 4;
        } catch (Exception e) {
            DebugLog.debug("ByteBuffer", "ByteBuffer::Write() Error", e);
        }
    }

    public void writeString(String value, boolean isAddLength){
        int startIndex = this.writeIndex;
        try {
            byte[] bytes = value.getBytes("UTF-16LE");
            if(isAddLength)
                writeInt(bytes.length);

            writeBytes(bytes);
        }
        catch (Exception e) {
            // On failure the cursor returns to where the string began, though bytes already copied
            // stay in the array.
            this.writeIndex = startIndex;
            DebugLog.error("ByteBuffer", "writeString Error", e);
        }
    }

    /**
     * The prefix is the length argument as a little-endian short, while all of value is copied
     * whatever that length says.
     */
    public void writeBytesWithLength(byte[] value, short length){
        try {
            writeShortSwapped(length);
            writeBytes(value, 0, value.length);
        }
        catch (Exception e)
        {
            DebugLog.debug("ByteBuffer", "ByteBuffer::WriteWithLength()" + " Error : " + e.toString());
        }
    }

    public byte readByte(){
        // Masking and casting back yields the same signed byte.
        byte result = (byte) (this.buffer[this.readIndex] & 0xff);
        this.readIndex++;
        return result;
    }

    public void readBytes(byte[] value){
        readBytes(value, 0, value.length);
    }

    public void readBytes(byte[] value, int offset, int nLength){
        System.arraycopy(this.buffer, this.readIndex, value, offset, nLength);
        this.readIndex += nLength;
    }

    public short readShort() throws Exception {
        short result = ByteUtils.readShortLE(this.buffer, this.readIndex);
        this.readIndex += 2;
        return result;
    }

    public int readUnsignedShort() throws Exception {
        int result = ByteUtils.readUnsignedShortLE(this.buffer, this.readIndex);
        this.readIndex += 2;
        return result;
    }

    public int readInt() throws Exception {
        int result = ByteUtils.readIntLE(this.buffer, this.readIndex);
        this.readIndex += 4;
        return result;
    }

    public int readShortAsInt() throws Exception {
        int result = ByteUtils.readUnsignedShortBE(this.buffer, this.readIndex);
        this.readIndex += 2;
        return result;
    }

    public long readUnsignedInt() throws Exception {
        long result = ByteUtils.readUnsignedIntLE(this.buffer, this.readIndex);
        this.readIndex += 4;
        return result;
    }

    /**
     * nLength is in bytes, so 10 bytes decode to 5 UTF-16 code units. A non-positive length, or
     * one that runs past the array, logs and returns an empty string without moving the cursor.
     */
    public String readString(int nLength) throws Exception {
        if (nLength <= 0 || (this.readIndex + nLength) > this.buffer.length) {
            DebugLog.error("ByteBuffer", "readStringUseLength error - length : " + nLength + ", mnCurrentReadIndex : " + this.readIndex + ", mnPacketLength : " + this.buffer.length);
            return "";
        }

        byte[] destinationBytes = new byte[nLength];
        readBytes(destinationBytes);
        String result = new String(destinationBytes, "UTF-16LE");
        return result;
    }

    public void skip(int length){
        // There is no bounds check here; after moving past the end, later byte and array reads
        // throw.
        this.readIndex += length;
    }
}
