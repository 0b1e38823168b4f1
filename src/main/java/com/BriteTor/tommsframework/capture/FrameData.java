package com.BriteTor.tommsframework.capture;

/**
 * One captured frame on its way to the encoder: the pixels, when they were taken, their size,
 * the frame rate (in thousandths, so 30000 is 30 fps), the pixel format (0 for UVC frames) and
 * the display rotation.
 */
public class FrameData {
    private final byte[] data;
    private final long timestamp;
    private final int width;
    private final int height;
    private final int fps;
    private final int pixelFormat;
    private final int rotation;

    public FrameData(byte[] data, long timestamp, int width, int height, int fps, int pixelFormat, int rotation) {
        this.data = data;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.pixelFormat = pixelFormat;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getRotation() {
        return rotation;
    }
}
