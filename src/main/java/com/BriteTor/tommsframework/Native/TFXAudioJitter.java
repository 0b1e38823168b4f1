package com.BriteTor.tommsframework.Native;

import java.util.Map;
import java.util.TreeMap;

/**
 * A jitter buffer for 20 ms audio packets: packets are put in keyed by sequence number or time
 * and taken out in that order once the buffer holds its depth; an underrun makes it fill up to
 * its depth again before handing out more.
 */
public class TFXAudioJitter {
	private static final int FRAME_MS = 20;

	/** What get handed out: ret 0 and the packet's length, or ret -1 when nothing was there. */
	public static class OutData {
		public int ret;
		public int length;

		OutData(int ret, int length) {
			this.ret = ret;
			this.length = length;
		}
	}

	private final TreeMap<Long, byte[]> packets = new TreeMap<>();
	private int depthFrames;
	private boolean started = false;

	public TFXAudioJitter(int depthMs) {
		depthFrames = Math.max(1, depthMs / FRAME_MS);
	}

	/**
	 * Stores a copy of the packet's first len bytes; the oldest go when the buffer holds four
	 * times its depth.
	 */
	public synchronized void put(byte[] data, int len, long key, int depthMs) {
		depthFrames = Math.max(1, depthMs / FRAME_MS);
		byte[] copy = new byte[Math.max(0, Math.min(len, data.length))];
		System.arraycopy(data, 0, copy, 0, copy.length);
		packets.put(key, copy);
		while (packets.size() > depthFrames * 4) {
			packets.pollFirstEntry();
		}
	}

	/** Whether a packet may be taken now. */
	public synchronized boolean enableGet() {
		if (!started && packets.size() >= depthFrames) {
			started = true;
		}
		return started;
	}

	/** Copies the next packet into out (at most maxLen bytes). */
	public synchronized OutData get(byte[] out, int maxLen) {
		Map.Entry<Long, byte[]> next = packets.pollFirstEntry();
		if (next == null) {
			return new OutData(-1, 0);
		}
		int length = Math.min(next.getValue().length, Math.min(maxLen, out.length));
		System.arraycopy(next.getValue(), 0, out, 0, length);
		return new OutData(0, length);
	}

	/** One 20 ms cycle has passed: an empty buffer has to fill up again. */
	public synchronized void tick() {
		if (packets.isEmpty()) {
			started = false;
		}
	}
}
