/*
 * Converts and reorients YUV 4:2:0 frames held in byte arrays. It can reorder chroma in place
 * between NV21 and NV12 or between YV12 and I420, build rotated and flipped copies of semi-planar
 * or planar frames, and turn a crop of NV12 or I420 into packed ARGB ints. Each layout has a luma
 * plane of width*height bytes followed by width*height/2 chroma bytes, so most methods first check
 * that the array length equals width*height*3/2. Native-backed methods hand arrays to the
 * ColorConvert library, while methods ending in _J do their work in Java. In-place methods change
 * the caller's array and return nothing, so a size mismatch leaves the data untouched with no
 * signal.
 */
package com.BriteTor.tommsframework.Native;

import android.support.annotation.NonNull;

import java.io.IOException;

public class ConvertColor {
    private static final String TAG = "ConvertColor";

    static {
        // Runs once when the class is initialized and every native method below depends on it; if
        // the library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("ColorConvert");
    }

    /**
     * Converts a crop of an NV12 frame to packed ARGB ints in Java. The width and height arguments
     * act as end coordinates rather than extents, so each output row holds width - x + 1 ints; for
     * example x=10 and width=19 gives 10. Each pixel reads its own luma byte and the chroma pair
     * shared by its 2x2 block, and YUVToRGB then clamps and packs the result.
     */
    public static int[] NV12ToRGBA_J(byte[] nv12, int srcWidth, int srcHeight, int x, int y, int width, int height) {
        final int uvOffset = srcWidth * srcHeight;
        final int pixelOutsize = width - x + 1;
        final int uvSrcWidth = srcWidth / 2;
        int[] intArray;
        int pixelIndex, uvIndex, Y, V, U, pixelRGB;

        intArray = new int[pixelOutsize * (height - y + 1)];

        for (int i = y; i < height; ++i) {
            for (int j = x; j < width; ++j) {
                pixelIndex = (i * srcWidth) + j;
                // Chroma rows start after the luma plane, and each one covers two luma rows with
                // srcWidth interleaved bytes; for example srcWidth=8, i=3 and j=5 gives uvOffset +
                // 1*8 + 2*2 = uvOffset + 12.
                uvIndex = uvOffset + (i / 2) * (2 * uvSrcWidth) + (j / 2) * 2;
                Y = nv12[pixelIndex] & 0xff;
                // Chroma bytes are recentred from 0..255 to -128..127 before conversion.
                V = (nv12[uvIndex] & 0xff) - 128;
                U = (nv12[uvIndex + 1] & 0xff) - 128;
                pixelRGB = YUVToRGB(Y, V, U);
                // Indexed relative to the crop origin with the output row length.
                intArray[pixelOutsize * (i - y) + (j - x)] = pixelRGB;
            }
        }

        return intArray;
    }

    /**
     * Allocates the same width - x + 1 by height - y + 1 output as NV12ToRGBA_J and passes a row
     * stride of four bytes per int pixel. Returns null instead of the array when the native call
     * reports a nonzero status.
     */
    public static int[] NV12ToRGBA(byte[] nv12, int srcWidth, int srcHeight, int x, int y, int width, int height) {
        int nRet = -1;
        int[] intArray = new int[(width - x + 1) * (height - y + 1)];

        nRet = nativeNV12ToRGBA(nv12, intArray, 4 * (width - x + 1), x, y, srcWidth, srcHeight, (width - x + 1), (height - y + 1));

        return nRet == 0 ? intArray : null;
    }

    /**
     * Follows the same contract as NV12ToRGBA but takes planar I420 input; a nonzero native status
     * yields null, so callers must check the result before use.
     */
    public static int[] I420ToRGBA(byte[] i420, int srcWidth, int srcHeight, int x, int y, int width, int height) {
        int nRet = -1;
        int[] intArray = new int[(width - x + 1) * (height - y + 1)];

        nRet = nativeI420ToRGBA(i420, intArray, 4 * (width - x + 1), x, y, srcWidth, srcHeight, (width - x + 1), (height - y + 1));

        return nRet == 0 ? intArray : null;
    }

    /**
     * Reorders chroma in place through native code; because of the length guard, a mismatched
     * buffer is skipped silently and the caller cannot tell whether conversion happened.
     */
    public static void NV21ToNV12(byte[] nv21, int width, int height) {
        if (nv21.length != width * height * 3 / 2)
            return;

        nativeNV21ToNV12(nv21, width, height);
    }

    public static void NV21ToNV12_J(byte[] nv21, int width, int height) {
        if (nv21.length != width * height * 3 / 2)
            return;

        byte tmp;

        // Walks the chroma bytes after the luma plane two at a time and exchanges each pair; for
        // example width 4 and height 2 gives luma bytes 0..7, then swaps bytes 8 and 9, then 10
        // and 11.
        for (int i = width * height; i < nv21.length; i += 2) {
            tmp = (byte)(nv21[i] & 0xff);
            nv21[i] = (byte)(nv21[i + 1] & 0xff);
            nv21[i + 1] = (byte)(tmp & 0xff);
        }
    }

    /**
     * Combines the chroma reorder with horizontal mirroring of rows, chosen by the flags. Mirror
     * alone does the plain pair swap, and mirror with rotate180 mirrors rows and also reverses the
     * order inside each pair. Rotate180 alone mirrors rows but keeps the order inside each pair,
     * and with both flags false the buffer is left unchanged.
     */
    public static void NV21ToNV12_J(byte[] nv21, int width, int height, boolean mirror, boolean rotate180) {
        if (nv21.length != width * height * 3 / 2)
            return;

        byte tmp;
        int offsetY = width * height;

        if (mirror) {
            if (rotate180) {
                //Y mirror
                for (int nLineCnt = 0; nLineCnt < height; nLineCnt++) {
                    // Reverses each luma row by swapping its two ends and working inward; for
                    // example width 4 swaps indices 0 and 3, then 1 and 2, and an odd middle pixel
                    // stays where it is.
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt++) {
                        int nStCnt = nLineCnt * width + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width - 1 - nCharCnt;

                        tmp = nv21[nStCnt];
                        nv21[nStCnt] = nv21[nEdCnt];
                        nv21[nEdCnt] = tmp;
                    }
                }

                //UV mirror, swapping V/U order within each pair
                for (int nLineCnt = 0; nLineCnt < height / 2; nLineCnt++) {
                    // Chroma rows are width bytes made of two-byte pairs, so the loop advances by
                    // two and swaps whole pairs; for example width 8 exchanges pair 0,1 with pair
                    // 6,7 and pair 2,3 with pair 4,5.
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt += 2) {
                        int nStCnt = nLineCnt * width + offsetY + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width + offsetY - 1 - 1 - nCharCnt;

                        tmp = nv21[nStCnt];
                        byte stNext = nv21[nStCnt + 1];
                        byte ed = nv21[nEdCnt];
                        // The cross-assignment mirrors the pair's position and reverses its two
                        // bytes at once, so a pair a,b at the start of the row lands at the end as
                        // b,a.
                        nv21[nStCnt] = nv21[nEdCnt + 1];
                        nv21[nStCnt + 1] = ed;
                        nv21[nEdCnt] = stNext;
                        nv21[nEdCnt + 1] = tmp;
                    }
                }
            }
            else {
                NV21ToNV12_J(nv21, width, height);
            }
        }
        else {
            if (rotate180) {
                //Y mirror
                for (int nLineCnt = 0; nLineCnt < height; nLineCnt++) {
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt++) {
                        int nStCnt = nLineCnt * width + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width - 1 - nCharCnt;

                        tmp = nv21[nStCnt];
                        nv21[nStCnt] = nv21[nEdCnt];
                        nv21[nEdCnt] = tmp;
                    }
                }

                //UV mirror
                for (int nLineCnt = 0; nLineCnt < height / 2; nLineCnt++) {
                    // Uses the same pair positions as the mirror branch but moves each pair
                    // intact, so the byte order inside each pair is kept.
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt += 2) {
                        int nStCnt = nLineCnt * width + offsetY + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width + offsetY - 1 - 1 - nCharCnt;

                        tmp = nv21[nStCnt];
                        byte stNext = nv21[nStCnt + 1];
                        byte ed = nv21[nEdCnt];
                        byte edNext = nv21[nEdCnt + 1];
                        nv21[nStCnt] = ed;
                        nv21[nStCnt + 1] = edNext;
                        nv21[nEdCnt] = tmp;
                        nv21[nEdCnt + 1] = stNext;
                    }
                }
            }
        }
    }

    /**
     * Swaps the two quarter-size chroma planes in place; for example a 4x4 frame has 16 luma
     * bytes, so bytes 16..19 trade places with bytes 20..23.
     */
    public static void YV12toI420(byte[] yv12, int width, int height) {
        if (yv12.length != width * height * 3 / 2)
            return;

        final int SIZE_Y = width * height;
        final int SIZE_U = SIZE_Y / 4;
        byte tmp;

        for (int i = 0; i < SIZE_U; ++i) {
            tmp = yv12[SIZE_Y + i];
            yv12[SIZE_Y + i] = yv12[SIZE_Y + SIZE_U + i];
            yv12[SIZE_Y + SIZE_U + i] = tmp;
        }
    }

    /**
     * Uses the same flag scheme as the NV21 overload. Mirror alone does the plain plane swap, and
     * mirror with rotate180 mirrors luma rows and exchanges the chroma planes while mirroring
     * their rows. Rotate180 alone mirrors luma rows and each chroma row within its own plane, and
     * with both flags false nothing changes.
     */
    public static void YV12toI420(byte[] yv12, int width, int height, boolean mirror, boolean rotate180) {
        if (yv12.length != width * height * 3 / 2)
            return;

        final int SIZE_Y = width * height;
        final int SIZE_U = SIZE_Y / 4;
        byte tmp;

        if (mirror) {
            if (rotate180) {
                //Y Mirror
                for (int nLineCnt = 0; nLineCnt < height; nLineCnt++) {
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt++) {
                        int nStCnt = nLineCnt * width + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width - 1 - nCharCnt;
                        tmp = yv12[nStCnt];
                        yv12[nStCnt] = yv12[nEdCnt];
                        yv12[nEdCnt] = tmp;
                    }
                }

                //UV Mirror
                for (int nLineCnt = 0; nLineCnt < height / 2; nLineCnt++) {
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt++) {
                        // Chroma rows here are width/2 bytes, and each byte of a row in the first
                        // plane is exchanged with the mirrored byte of the same row in the second
                        // plane; for example width 8 pairs SIZE_Y+0 with SIZE_Y+SIZE_U+3.
                        int nStCnt = nLineCnt * (width / 2) + SIZE_Y + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * (width / 2) + SIZE_Y + SIZE_U - 1 - nCharCnt;
                        tmp = yv12[nStCnt];
                        yv12[nStCnt] = yv12[nEdCnt];
                        yv12[nEdCnt] = tmp;
                    }
                }
            }
            else {
                YV12toI420(yv12, width, height);
            }
        }
        else {
            if (rotate180) {
                //Y Mirror
                for (int nLineCnt = 0; nLineCnt < height; nLineCnt++) {
                    for (int nCharCnt = 0; nCharCnt < width / 2; nCharCnt++) {
                        int nStCnt = nLineCnt * width + nCharCnt;
                        int nEdCnt = (nLineCnt + 1) * width - 1 - nCharCnt;
                        tmp = yv12[nStCnt];
                        yv12[nStCnt] = yv12[nEdCnt];
                        yv12[nEdCnt] = tmp;
                    }
                }

                //UV Mirror
                for (int nLineCnt = 0; nLineCnt < height / 2; nLineCnt++) {
                    // Visits only half of each chroma row (width/4 bytes) because each step swaps
                    // two mirrored bytes; for example width 8 gives 4-byte rows swapped at
                    // positions 0,3 and 1,2 in both planes.
                    for (int nCharCnt = 0; nCharCnt < width / 4; nCharCnt++) {
                        int nStCnt1 = nLineCnt * (width / 2) + SIZE_Y + nCharCnt;
                        int nEdCnt1 = (nLineCnt + 1) * (width / 2) + SIZE_Y - 1 - nCharCnt;
                        int nStCnt2 = nLineCnt * (width / 2) + SIZE_Y + SIZE_U  + nCharCnt;
                        int nEdCnt2 = (nLineCnt + 1) * (width / 2) + SIZE_Y + SIZE_U - 1 - nCharCnt;

                        tmp = yv12[nStCnt1];
                        yv12[nStCnt1] = yv12[nEdCnt1];
                        yv12[nEdCnt1] = tmp;
                        tmp = yv12[nStCnt2];
                        yv12[nStCnt2] = yv12[nEdCnt2];
                        yv12[nEdCnt2] = tmp;
                    }
                }
            }
        }
    }

    /**
     * Returns a new semi-planar frame rotated by the given degrees and optionally flipped. Each
     * source pixel is mapped to an output coordinate, its luma byte is copied there, and its
     * chroma pair is written to the output pair covering that coordinate. A rotation other than 0,
     * 90, 180 or 270 throws IllegalArgumentException, and a length other than width*height*3/2
     * throws IOException.
     */
    public static byte[] convertYUV420SemiPlanar(@NonNull byte[] data, int width, int height,
                                                 int rotation, boolean flipV, boolean flipH) throws IOException {
        if(rotation % 90 != 0 ||  rotation<0 || rotation > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }

        final int frameSize = width * height;

        if ((frameSize * 3) / 2 != data.length) {
            throw new IOException("provided width and height don't jive with the data length (" + data.length + "). Width: " + width + " height: " + height + " = data length: " + ((frameSize * 3) / 2));
        }

        byte[]output = new byte[data.length];

        // Derives the mapping from the rotation: 90 and 270 swap the axes, 0 and 270 keep x while
        // 90 and 180 reverse it, flipV inverts that x choice, and 180 and 270 reverse y. For
        // example, rotation 90 without flipV on a 4x2 frame sends source i=0, j=0 to output x=1,
        // y=0 of a frame 2 wide.
        final boolean swap = rotation % 180 != 0;
        final boolean xflip = (flipV ? rotation % 270 == 0 : rotation % 270 != 0);
        final boolean yflip = rotation >= 180;

        for (int j = 0; j < height; j++) {

            for (int i = 0; i < width; i++) {
                int Yin = j * width + i;
                // Each interleaved chroma row spans width bytes and serves two luma rows; i & ~1
                // rounds down to the even byte that starts the pair.
                int Uin = frameSize + (j >> 1) * width + (i & ~1);
                int Vin = Uin + 1;

                final int outWidth = swap ? height : width;
                final int outHeight = swap ? width : height;

                int outX = swap ? j : i;
                int outy = swap ? i : j;
                if(xflip) outX = outWidth - outX - 1;
                if(yflip) outy = outHeight - outy - 1;
                int Yout = outy * outWidth + outX;

                // The output chroma pair is addressed with the output width, and several luma
                // pixels write the same pair, so the last write wins.
                int UVout = frameSize + (outy >> 1) * outWidth + (outX & ~1);

                output[Yout] = (byte) (0xff & data[Yin]);                // Y (Y1)

                // flipH swaps the order of the two chroma bytes in each output pair; it does not
                // move any pixels.
                if (flipH) {
                    output[UVout] = (byte) (0xff & data[Vin]);                   // V (V1)
                    output[UVout + 1] = (byte) (0xff & data[Uin]);                // U (U1)
                }
                else {
                    output[UVout] = (byte) (0xff & data[Uin]);                   // U (U1)
                    output[UVout + 1] = (byte) (0xff & data[Vin]);                // V (V1)
                }
            }

        }

        return output;
    }

    /**
     * Works as the planar counterpart of convertYUV420SemiPlanar, with the same checks and
     * coordinate mapping. Chroma is stored in two separate quarter-size planes whose rows are half
     * as wide as the luma rows.
     */
    public static byte[] convertYUV420Planar(@NonNull byte[] data, int width, int height,
                                             int rotation, boolean flipV, boolean flipH) throws IOException {
        if(rotation % 90 != 0 ||  rotation<0 || rotation > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }

        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;

        if ((frameSize * 3) / 2 != data.length) {
            throw new IOException("provided width and height don't jive with the data length (" + data.length + "). Width: " + width + " height: " + height + " = data length: " + ((frameSize * 3) / 2));
        }

        byte[]output = new byte[data.length];

        final boolean swap = rotation % 180 != 0;
        final boolean xflip = (flipV ? rotation % 270 == 0 : rotation % 270 != 0);
        final boolean yflip = rotation >= 180;

        for (int j = 0; j < height; j++) {

            for (int i = 0; i < width; i++) {

                int Y = j * width + i;
                // The U plane starts at frameSize with rows of width/2 bytes, and V sits
                // qFrameSize later at the same offset; for example width 4, height 4, j=3 and i=2
                // gives U = 16 + 1*2 + 1 = 19 and V = 23.
                int U = j / 2 * (width / 2) + i / 2 + frameSize;
                int V = U+ qFrameSize;

                final int outWidth = swap ? height : width;
                final int outHeight = swap ? width : height;

                int outX = swap ? j : i;
                int outy = swap ? i : j;
                if(xflip) outX = outWidth - outX - 1;
                if(yflip) outy = outHeight - outy - 1;
                int Yout = outy * outWidth + outX;

                int Uout = outy / 2 * (outWidth / 2) + outX / 2 + frameSize;
                int Vout = Uout + qFrameSize;

                output [Yout] = (byte)(0xff & data[Y]);

                // flipH writes each source chroma value into the other plane, so the U and V
                // planes are exchanged in the output.
                if (flipH) {
                    output [Vout] = (byte)(0xff & data[U]);
                    output [Uout] = (byte)(0xff & data[V]);
                }
                else {
                    output [Uout] = (byte)(0xff & data[U]);
                    output [Vout] = (byte)(0xff & data[V]);
                }
            }

        }

        return output;
    }

    /**
     * Converts one pixel using floating-point coefficients, truncates toward zero, clamps each
     * channel to 0..255 and packs the result as opaque ARGB; for example inputs 128, 0, 0 give
     * 0xFF808080.
     */
    private static int YUVToRGB(int y, int u, int v) {
        float Y, U, V;

        Y = y;
        U = u;
        V = v;

        int R = (int)(Y + 1.13983F * V);
        int G = (int)(Y - 0.39485F * U - 0.58060F * V);
        int B = (int)(Y + 2.03211F * U);

        if (R > 255)
            R = 255;
        else if (R < 0)
            R = 0;
        if (G > 255)
            G = 255;
        else if (G < 0)
            G = 0;
        if (B > 255)
            B = 255;
        else if (B < 0)
            B = 0;

        return (0xff000000 | (R << 16) | (G << 8) | B);
    }

    public void I420ToRGBA() {

    }

    private static native void nativeNV21ToNV12(byte[]nv21, int width, int height);
    /**
     * The wrappers size argb as width*height ints, pass the stride in bytes and treat a return
     * value of 0 as success.
     */
    private static native int nativeNV12ToRGBA(byte[]nv12, int[]argb, int stride, int x, int y,
                                               int src_width, int src_height, int width, int height);
    private static native int nativeI420ToRGBA(byte[]i420, int[]argb, int stride, int x, int y,
                                               int src_width, int src_height, int width, int height);
}
