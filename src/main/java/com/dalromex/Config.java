/*
 * Audio format shared by player and recorder; BLOCK_LEN is 10 ms, which is 320 samples.
 */
package com.dalromex;

class Config
{
	public static final int SAMPLE_RATE = 32000;
	public static final int BLOCK_LEN = SAMPLE_RATE/100;
}
