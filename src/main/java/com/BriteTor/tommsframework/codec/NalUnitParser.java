package com.BriteTor.tommsframework.codec;

/**
 * The NAL-unit parsing helper a video decoding task owns; the frames it decodes arrive already
 * split into NalUnits by the FrameAssembler, so the task calls nothing on it.
 */
public class NalUnitParser {
}
