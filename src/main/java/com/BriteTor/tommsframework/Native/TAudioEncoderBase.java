package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

/**
 * A native audio encoder (Opus or Speex): set up from named parameters, then PCM in, packet out.
 */
public interface TAudioEncoderBase {
	public boolean initialize(HashMap<String, Object> params);
	public byte[] encode(short[] source);
}
