package com.BriteTor.tommsframework.capture;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.UVCCamera.IFrameCallback;
import com.BriteTor.tommsframework.UVCCamera.Size;
import com.BriteTor.tommsframework.UVCCamera.USBMonitor;
import com.BriteTor.tommsframework.UVCCamera.UVCCamera;
import com.BriteTor.tommsframework.VideoEncodeConfig;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Captures from a USB camera through UVCCamera on a shared executor and forwards every second
 * frame to the sink.
 */
public class UvcCapture {

    private static String TAG = "g";

    protected static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor( 1, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>() );

    private UVCCamera uvcCamera;
    private Surface surface;
    private SurfaceTexture texture;

    private FrameSink sink = null;

    private int width;
    private int height;

    USBMonitor.UsbControlBlock usbControlBlock;
    private volatile boolean capturing = false;

    private boolean firstFrame = true;


    public UvcCapture( FrameSink _sink ) {
        sink = _sink;
    }

    public void setTexture( SurfaceTexture surfaceTexture ) {
        texture = surfaceTexture;
    }

    public void setUsbControlBlock( USBMonitor.UsbControlBlock usbBlock ) {
        this.usbControlBlock = usbBlock;
    }

    public USBMonitor.UsbControlBlock getUsbControlBlock() {
        return usbControlBlock;
    }

    public synchronized void stop() {

        capturing = false;

        if( uvcCamera != null ) {
            uvcCamera.destroy();
            uvcCamera = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Stops any previous session first, then opens and configures on the executor so the caller
     * does not block.
     */
    public synchronized void start() {
        stop();

        final UVCCamera camera = new UVCCamera();
        uvcCamera = camera;

        EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (UvcCapture.this) {
                if( uvcCamera != camera ) return;
                if( usbControlBlock == null ) return;

                capturing = true;
                firstFrame = true;

                uvcCamera.open( usbControlBlock );

                if (surface != null) {
                    surface.release();
                    surface = null;
                }

                List<Size> fullSizeList = uvcCamera.getSupportedSizeList();
                int selectedSizeIndex = 0;
                // Same size rule as the device camera; if nothing qualifies, index 0 is used.
                int selectedMinSize = 1920*1080;     // default max resolution

                for ( int x=0; x<fullSizeList.size(); x++) {

                    Size size = fullSizeList.get(x);

                    DebugLog.info( TAG, "startUVCCapture() Supported Preview Size - Idx : " + x + ", W: " + size.width + ", H : " + size.height );

                    int minSize = ( size.width * size.height );

                    if( size.width >= VideoEncodeConfig.getVideoWidth() && size.height >= VideoEncodeConfig.getVideoHeight() && minSize < selectedMinSize ) {
                        selectedSizeIndex = x;
                        selectedMinSize = minSize;
                    }
                }

                Size size = fullSizeList.get(selectedSizeIndex);
                width = size.width;
                height = size.height;

                DebugLog.info( TAG, "Set UVC Camera Preview: " + "width=" + width + " height=" + height );

                // If mode 1 is rejected, mode 0 is tried with the same size.
                try {
                    uvcCamera.setPreviewSize(width, height, 1);
                }
                catch (Exception e) {
                    uvcCamera.setPreviewSize(width, height, 0);
                }

                uvcCamera.setFrameCallback(frameCallback, 4);
                DebugLog.info( TAG, "Set UVC Camera CapturedSize: " + "width=" + width + " height=" + height + " pixelFromat=4" );
                surface = new Surface( texture );
                uvcCamera.setPreviewDisplay( surface );
                uvcCamera.startPreview();
                }
            }
        });
    }

    // only every second frame is passed on
    boolean toggle = false;

    private final IFrameCallback frameCallback = new IFrameCallback() {
        @Override
        public void onFrame(ByteBuffer frame) {

            // Frames are dropped until start() has set a size.
            if(width == 0 || height == 0) return;

            // Copied because the buffer content is only valid during this callback.
            byte []data = new byte[frame.remaining()];
            frame.get( data );

            if( capturing ) {

                if( firstFrame ) {
                    DebugLog.info(TAG, "frame capacity = " + frame.capacity() + " frame remaining = " + frame.remaining() + " data length = " + data.length );
                    firstFrame = false;
                    AppManager.getInstance().postMessage( 12, new Boolean(false) );
                }

                try {
                    long timeStamp = AppManager.getInstance().getElapsedTime();

                    // Cleared on every frame, so an odd frame also empties a queued even one.
                    sink.clearQueue();

                    if( toggle )
                        sink.enqueue( new FrameData( data, timeStamp, width, height, 30*1000, 0, 0 ) );

                    toggle = !toggle;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
