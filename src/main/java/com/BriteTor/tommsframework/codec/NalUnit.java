package com.BriteTor.tommsframework.codec;

/**
 * Where one H.264 NAL unit lies in an assembled frame: its type (low 5 bits of the header byte),
 * its offset and length including the start code, and its payload after the start code.
 */
public class NalUnit {
    private final int type;
    private final int offset;
    private final int length;
    private final int payloadOffset;
    private final int payloadLength;

    public NalUnit(int type, int offset, int length, int payloadOffset, int payloadLength) {
        this.type = type;
        this.offset = offset;
        this.length = length;
        this.payloadOffset = payloadOffset;
        this.payloadLength = payloadLength;
    }

    public int getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
