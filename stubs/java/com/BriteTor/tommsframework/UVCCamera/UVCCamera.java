// Stand-in for the UVC (USB video class) camera library the meeting client bundles under this package (not
// available): USB cameras are devices. USBMonitor watches the phone's real USB devices through UsbManager; a
// UVCCamera opened on one delivers blank frames (a grey NV21 picture) at its preview size.
package com.BriteTor.tommsframework.UVCCamera;

import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class UVCCamera {
    private static final int FPS = 15;

    private USBMonitor.UsbControlBlock block;
    private int width = 640;
    private int height = 480;
    private IFrameCallback callback;
    private Thread thread;
    private volatile boolean running = false;

    public void open(USBMonitor.UsbControlBlock block) {
        this.block = block;
    }

    public List<Size> getSupportedSizeList() {
        return Arrays.asList(new Size(640, 480), new Size(1280, 720));
    }

    public void setPreviewSize(int width, int height, int mode) {
        if (block == null) {
            throw new IllegalStateException("camera not open");
        }
        this.width = width;
        this.height = height;
    }

    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        this.callback = callback;
    }

    public void setPreviewDisplay(Surface surface) {
    }

    /** Starts delivering blank NV21 frames (grey) to the frame callback. */
    public synchronized void startPreview() {
        if (block == null || running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[width * height * 3 / 2];
                Arrays.fill(frame, (byte) 128);
                while (running) {
                    IFrameCallback cb = callback;
                    if (cb != null) {
                        cb.onFrame(ByteBuffer.wrap(frame));
                    }
                    try {
                        Thread.sleep(1000 / FPS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "UVCCamera");
        thread.start();
    }

    public synchronized void destroy() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        block = null;
    }
}
