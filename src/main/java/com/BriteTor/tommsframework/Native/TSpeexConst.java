package com.BriteTor.tommsframework.Native;

/**
 * Speex band modes, as the native Speex library numbers them: narrowband (8 kHz), wideband
 * (16 kHz) and ultra-wideband (32 kHz).
 */
public class TSpeexConst {
	public static final int kSpeexModeNB = 0;
	public static final int kSpeexModeWB = 1;
	public static final int kSpeexModeUWB = 2;
}
