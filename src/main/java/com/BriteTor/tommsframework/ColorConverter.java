/*
 * Converts between Android color ints and a packed form that stores red in the low byte, green in
 * the next byte and blue in the third.
 */
package com.BriteTor.tommsframework;

import android.graphics.Color;

public class ColorConverter {

	/**
	 * Bits above the low 24 are ignored, and Color.rgb sets alpha to 0xFF; for example, 0x0000FF
	 * gives opaque pure red.
	 */
	public static int rgbFromLong(long color) {
		int iRed = (int) ((color >> 0) & 0xFF);
		int iGreen = (int) ((color >> 8) & 0xFF);
		int iBlue = (int) ((color >> 16) & 0xFF);
		return Color.rgb(iRed, iGreen, iBlue);
	}

	/**
	 * Drops alpha; for example, Color.rgb(1, 2, 3) gives 0x030201.
	 */
	public static int toBgr(int color) {
		int r = Color.red(color) & 0x00ff;
		int g = Color.green(color) & 0x00ff;
		int b = Color.blue(color) & 0x00ff;
		int result = (r + (g << 8) + (b << 16));
		return result;
	}
}
