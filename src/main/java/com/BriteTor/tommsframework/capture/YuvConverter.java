/*
 * Reorders and rotates YUV 4:2:0 frames in byte arrays, where a width*height luma plane is
 * followed by width*height/2 chroma bytes, stored either as two quarter-size planes or as
 * interleaved pairs. Each layout converter copies luma unchanged and rebuilds only the chroma
 * section into a new array the size of the input. convertFormat picks a converter by source
 * format. rotate dispatches on the angle; each rotation fills a new width*height*3/2 array, moving
 * chroma in pairs so samples stay matched.
 */
package com.BriteTor.tommsframework.capture;

import com.BriteTor.tommsframework.media.YuvFormat;

public class YuvConverter {
	/**
	 * Byte i of the first chroma plane goes to slot 2i and byte i of the second to slot 2i+1, so
	 * for a 4x2 frame (frameSize 8, vuCount 2) bytes 8,9,10,11 come out as 8,10,9,11.
	 */
	public static byte[] planarToSemiPlanar(byte[] input, int width, int height) {

		byte[] output = new byte[input.length];

        int frameSize = width * height;
        int vuCount = frameSize / 4;

        // Copy the Y plane.
        System.arraycopy(input, 0, output, 0, frameSize); // Y

        // U and V
        for (int i = 0; i < vuCount; i++) {
            output[frameSize + i * 2 + 1] = input[frameSize + i + vuCount]; // for VU
            output[frameSize + i * 2] = input[frameSize + i]; // for UV
        }
		return output;
	}

	public static byte[] convertFormat(byte[] input, int width, int height, YuvFormat inputColorFormat) {
		// Semi-planar input gets its pairs swapped, the two planar kinds are de-interleaved,
		// packed semi-planar returns the same array, and any other format yields null.
		switch (inputColorFormat) {
			case YUV420SEMIPLANAR:
				return swapUvInterleaved(input, width, height);
			case YUV420PLANAR:
				return semiPlanarToPlanar(input, width, height);
			case YUV420PACKEDPLANAR:
				return semiPlanarToPlanar(input, width, height);
			case YUV420PACKEDSEMIPLANAR:
				return input;
			default:
				break;
		}
		return null;
	}

	public static byte[] rotate(byte[] before, int width, int height, int rotation) {
		// Any angle besides these four yields null; 0 returns the same array.
		switch (rotation) {
			case 0  : return  before;
			case 90 : return rotate90(before, width, height);
			case 180: return rotate180(before, width, height);
			case 270: return rotate270(before, width, height);
		}
		return null;
	}
	private static byte[] rotate90(byte[] before, int width, int height) {
		byte[] after = new byte[width * height * 3 / 2];
		int p = 0;
		// Output row x is input column x read from the bottom row up, so the result is height
		// pixels wide and width rows high.
		for (int x = 0; x < width; x++) {
			for (int y = height - 1; y >= 0; y--) {
				after[p] = before[y * width + x];
				p++;
			}
		}

		int uv_start = width * height;
		int uv_height = height / 2;
		int ps = after.length - 1;
		// Chroma is filled from the end backward, one column pair at a time from the rightmost,
		// keeping each pair's byte order; with width 4 the pairs ending at columns 3 and 1 are
		// taken.
		for (int i = width - 1; i > 0; i -= 2) {
			for (int j = 0; j < uv_height; j++) {
				after[ps] = before[uv_start + j * width + i];
				ps--;
				after[ps] = before[uv_start + j * width + i - 1];
				ps--;
			}
		}
		return after;
	}

	private static byte[] rotate180(byte[] before, int width, int height) {
		byte[] after = new byte[width * height * 3 / 2];
		int p = 0;
		for (int i = width*height-1; i >= 0; i--) {
			after[p] = before[i]; p++;
		}

		int uv_start = width * height;
		int ps = after.length-1;
		// Pairs are read from last to first, but each pair is copied in its original order; p
		// continues from frameSize.
		for (int i = ps; i>=uv_start; i-=2) {
			after[p] = before[i-1]; p++;
			after[p] = before[i]; p++;
		}
		return after;
	}

	private static byte[] rotate270(byte[] before, int width, int height) {
		byte[] after = new byte[width * height * 3 / 2];
		int p = 0;

		int h;

		if ((width == 0) && (height == 0)) {
			h = 0;
		} else {
			// h is the number of chroma rows, half the height.
			h = height >> 1;
		}

		// Output row x lists input column x from top to bottom, with k stepping one row each time.
		for (int x = 0; x < width; x++) {
			int k = 0;
			for (int y = 0; y < height; y++) {
				after[p++] = before[k + x];
				k += width;
			}
		}

		// Chroma pairs are transposed the same way, one column pair per output row.
		for (int x = 0; x < width; x += 2) {
			int k = width * height;
			for (int y = 0; y < h; y++) {
				after[p++] = before[k + x];
				after[p++] = before[k + x + 1];
				k += width;
			}
		}
		// The transposed frame is then reversed by rotate180.
		return rotate180(after, width, height);
	}

	public static byte[] swapUvInterleaved(byte[] input, int width, int height) {
        byte[] output = new byte[input.length];
        int frameSize = width * height;
        int vuCount = frameSize / 4;

        // Copy the Y plane.
        System.arraycopy(input, 0, output, 0, frameSize); // Y

        // Swap U and V
        for (int i = 0; i < vuCount; i++) {
            output[frameSize + i * 2] = input[frameSize + i * 2 + 1]; // for U
            output[frameSize + i * 2 + 1] = input[frameSize + i * 2]; // for V
        }

        return output;
	}

	public static byte[] semiPlanarToPlanar(byte[] input, int width, int height) {
        byte[] output = new byte[input.length];
        int frameSize = width * height;
        int vuCount = frameSize / 4;

        // Copy the Y plane.
        System.arraycopy(input, 0, output, 0, frameSize); // Y

        // Swap U and V
        for (int i = 0; i < vuCount; i++) {
            // Running this after planarToSemiPlanar exchanges the two chroma planes, since odd
            // bytes land in the first plane.
            output[frameSize + i] = input[frameSize + i * 2 + 1]; // for U
            output[frameSize + i + vuCount] = input[frameSize + i * 2]; // for V
        }
		return output;
	}
}
