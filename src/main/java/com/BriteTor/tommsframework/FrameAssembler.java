/*
 * Gathers the packets of one video frame, keyed by packet id, and joins their payloads into one
 * frame. Each addPacket stores the packet, notes the start, end and key-frame flags, and reports
 * whether the frame looks complete. buildFrame then walks the ids from the start id to the end id,
 * pulls length-prefixed NAL records out of each payload, concatenates them and notes where each
 * unit sits. retryCount is reset by addPacket and counted up by hasExceededRetries.
 */
package com.BriteTor.tommsframework;

import com.BriteTor.tommsframework.codec.NalUnit;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

public class FrameAssembler {
    private long timestamp = 0L;
    private short retryCount = 0;
    private boolean hasEndPacket = false;
    private boolean hasStartPacket = false;
    private boolean isKeyFramePacket = false;
    private int startSeq = 0;
    private int endSeq = 1;
    /**
     * Sorted by packet id; a repeated id replaces the earlier packet.
     */
    private TreeMap<Integer, PacketBuffer> packets = new TreeMap<>();

    public FrameAssembler(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean addPacket(PacketBuffer packet) {
        this.retryCount = (short)0;
        this.packets.put(packet.getPacketIdValue(), packet);
        byte flag = packet.getFlagValue();
        // Flag 0x2 marks the first packet, and the key-frame flag 0x4 counts only on that packet;
        // flag 0x1 marks the last packet.
        if ((flag & 2) == 2) {
            this.startSeq = packet.getPacketIdValue();
            this.hasStartPacket = true;
            if ((flag & 4) == 4) {
                this.isKeyFramePacket = true;
            }
        }

        if ((flag & 1) == 1) {
            this.endSeq = packet.getPacketIdValue();
            this.hasEndPacket = true;
        }
        return this.isComplete();
    }

    /**
     * Needs both flagged packets and an end id fewer than 5000 steps after the start id. Start 10
     * and end 12 return true after two increments. The packets in between are not looked up, and
     * an end id below the start id logs and returns false.
     */
    private boolean isComplete(){
        if (!hasStartPacket || !hasEndPacket) {
            return false;
        }
        int nSeq = startSeq;
        int nRetryCount = 0;
        while (true) {
            if (nSeq == endSeq) {
                return true;
            }
            nSeq++;
            nRetryCount++;
            if (nRetryCount < 5000) {
                continue;
            }
            break;
        }
        DebugLog.error("VAPlayVideoPacketAssemble", "VAPlayVideoPacketAssemble::CheckComplete() over 5000 times");
        return false;
    }

    public boolean isKeyFrame(){
        return this.isKeyFramePacket;
    }

    /**
     * Each call counts one retry since the last addPacket, so the fifth call returns true (5 > 4).
     */
    public boolean hasExceededRetries() {
        this.retryCount++;
        if (this.retryCount > 4) {
            return true;
        }
        return false;
    }

    public AssembledFrame buildFrame(){
        AssembledFrame nextFrame = new AssembledFrame();
        nextFrame.keyFrame = this.isKeyFramePacket;
        nextFrame.timestamp = this.timestamp;

        if(this.packets.size() < 1){
            return null;
        }

        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);

            int sequence = startSeq;
            int frameLength = 0;
            int loopCount = 0;

            NalUnit nal = null;

            while (true) {
                // Caps the walk at 50000 ids in case the end id is never reached.
                if (loopCount >= 50000) {
                    // loop error
                    break;
                }
                PacketBuffer tmp = this.packets.get(sequence);
                // Missing ids are skipped, as are packets whose payload is no longer than
                // PacketBuffer.getFieldSizeD(). Reading starts at that index.
                if (tmp != null && tmp.getPayloadLength() > PacketBuffer.getFieldSizeD()) {
                    tmp.setReadIndex((short) PacketBuffer.getFieldSizeD());
                    // Width and height, two shorts, are read only from the start packet, and only
                    // when that packet is present and has payload.
                    if (loopCount == 0) {
                        nextFrame.width = tmp.readShort();
                        nextFrame.height = tmp.readShort();
                    }
                    // A record header is a 1-byte start-code length plus a 2-byte NAL length, so
                    // more than 3 bytes must remain.
                    while (tmp.getReadableSpace() > 3) {
                        byte nStartCodeLength = tmp.readByte();
                        int nNalLength = tmp.readShort();
                        if (nStartCodeLength > 4) {
                            DebugLog.error("VAPlayVideoPacketAssemble", "getVideoFrame() invalid start code length (start code length : " + ((int) nStartCodeLength) + ", nal length : " + nNalLength);
                        }
                        // The NAL length includes the start code, so it must exceed the start-code
                        // length. A start code longer than 4 is only logged above.
                        if (nStartCodeLength < 0 || nNalLength < 0 || nStartCodeLength >= nNalLength) {
                            DebugLog.error("VAPlayVideoPacketAssemble", "getVideoFrame() invalid nal length. (start code length : " + nStartCodeLength + ", nal length : " + nNalLength);
                            break;
                        } else if (tmp.getReadableSpace() < nNalLength) {
                            DebugLog.error("VAPlayVideoPacketAssemble", "getVideoFrame() GetLeftReadableBufferLength() " + tmp.getReadableSpace() + " nalLength " + nNalLength);
                            break;
                        } else {
                            byte[] nal_buff = new byte[nNalLength];
                            tmp.readBytes(nal_buff, nNalLength);


                            // The low 5 bits of the first byte after the start code give the H.264
                            // NAL unit type.
                            int nalType = nal_buff[nStartCodeLength] & 0x1F;
                            // Example: at frame offset 0, a start code of 4 and a length of 20
                            // give the values 0, 20, 4 and 16, and the next record starts at
                            // offset 20.
                            nal = new NalUnit(nalType, frameLength, nNalLength, frameLength + nStartCodeLength, nNalLength - nStartCodeLength);

                            dout.write(nal_buff);
                            frameLength += nNalLength;
                            nextFrame.nalUnits.add(nal);
                        }
                    }
                }
                if (sequence == endSeq) {
                    break;
                }
                sequence++;
                loopCount++;
            }
            // An empty result returns null and keeps the stored packets.
            if (bout.size() == 0) {
                return null;
            }
            nextFrame.size = bout.size();
            nextFrame.data = bout.toByteArray();
        } catch (Exception e) {
            DebugLog.error("VAPlayVideoPacketAssemble", "Video assemble fail.");
            e.printStackTrace();
            this.packets.clear();
            return null;
        }

        this.packets.clear();
        return nextFrame;
    }

    /**
     * Result of buildFrame. data holds size bytes of concatenated NAL records, start codes
     * included, and createdNanos is taken when the object is constructed.
     */
    public class AssembledFrame
    {
        public boolean keyFrame = false;
        public int width = 0;
        public int height = 0;
        public long size = 0L;
        public byte[] data = null;
        public long createdNanos = System.nanoTime();
        public long timestamp = 0L;
        public ArrayList<NalUnit> nalUnits = new ArrayList<>();
    }

}
