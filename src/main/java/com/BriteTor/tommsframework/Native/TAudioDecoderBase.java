package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

/**
 * A native audio decoder (Opus or Speex): set up from named parameters, then packet in, PCM out.
 */
public interface TAudioDecoderBase {
	public boolean initialize(HashMap<String, Object> params);
	public short[] decode(byte[] media);
}
