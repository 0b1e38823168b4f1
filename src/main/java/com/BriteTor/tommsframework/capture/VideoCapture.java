package com.BriteTor.tommsframework.capture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.UVCCamera.USBMonitor;
import com.BriteTor.tommsframework.codec.MediaCodecManager;

/**
 * Chooses device camera or USB camera capture depending on whether a USB control block is set, and
 * feeds both into one VideoEncoder.
 */
public class VideoCapture implements FrameSink {

    private static final String TAG = "c";

    private CameraPreview cameraPreview = new CameraPreview(this);
    private UvcCapture uvcCapture = new UvcCapture(this);
    private VideoEncoder encoderThread = new VideoEncoder();

    private boolean mToDoResumeCapture = false;
    private boolean mIsCapturing = false;
    private boolean mMirror = false;

    private CameraTask cameraTask = null;

    public void setResumePending( boolean resume ) {
        mToDoResumeCapture = resume;
    }

    public boolean isCapturing() {
        return mIsCapturing;
    }

    /**
     * Asking for the high quality stream again restarts the encoder, so it picks up the current
     * encoding settings.
     */
    public void setHighQuality( boolean high ) {
        if( high && mIsCapturing )
            encoderThread.restart();
    }

    public void setMirror( boolean mirror ) {
        mMirror = mirror;
    }

    @Override
    public void enqueue( FrameData frameData ) {
        encoderThread.enqueue( frameData );
    }

    @Override
    public void clearQueue() {
        encoderThread.clearQueue();
    }

    public void init( Context context, SurfaceTexture surfaceTexture ) {
        cameraPreview.setContext( context );
        cameraPreview.setTexture( surfaceTexture );
        uvcCapture.setTexture( surfaceTexture );
    }

    public void setUsbBlock( USBMonitor.UsbControlBlock usbControlBlock ) {
        uvcCapture.setUsbControlBlock( usbControlBlock );
    }

    /**
     * A second call while capturing only restarts the encoder, unless a resume is pending, which
     * runs the full start again.
     */
    public void startCapture() {

        DebugLog.info( TAG, " startCapture() mIsCapturing = " + mIsCapturing + " mToDoResumeCapture = " + mToDoResumeCapture );

        if( mIsCapturing == false || mToDoResumeCapture ) {

            mToDoResumeCapture = false;
            mIsCapturing = true;

            if (uvcCapture.getUsbControlBlock() == null)     // device camera capture
            {
                MediaCodecManager.getInstance().configureEncoder();

                DebugLog.debug( TAG, "## Best Video Encoder : " + ( ( MediaCodecManager.getInstance().getEncoder() != null )?( MediaCodecManager.getInstance().getEncoder().codecInfo.getName() ):("not find") ) );

                cameraTask = new CameraTask();
                // The front camera is chosen from audio mode, so the boolean from isAudioMode is
                // passed as the facing choice.
                cameraTask.prepare(AppManager.getInstance().isAudioMode());

                // Must follow prepare(), because the preview size and fps come from the camera
                // opened there.
                encoderThread.configure( cameraPreview.getPreviewSize().width, cameraPreview.getPreviewSize().height, cameraPreview.getFps(), cameraPreview.getOrientation() );
                encoderThread.start();

                AppManager.getInstance().startTimer();

                // Preview starts last so frames arrive only after the encoder is configured and
                // running.
                cameraTask.start();
            }
            else        // usb camera capture
            {
                MediaCodecManager.getInstance().chooseAvcEncoder();

                DebugLog.debug( TAG, "## Best Video Encoder : " + ( ( MediaCodecManager.getInstance().getEncoder() != null )?( MediaCodecManager.getInstance().getEncoder().codecInfo.getName() ):("not find") ) );

                DebugLog.info( TAG, "start uvc camera capture" );

                uvcCapture.start();

                AppManager.getInstance().startTimer();

                encoderThread.start();
            }
        } else {
            if( uvcCapture.getUsbControlBlock() == null )     // device camera capture
            {
                encoderThread.restart();    // encoder task restart
            }
            else        // usb camera capture
            {
                // Nothing to do
            }
        }
    }

    /**
     * Does nothing unless capturing. The encoder stops before the source so no new frames are
     * queued into it.
     */
    public void stopCapture() {

        if( mIsCapturing == false )
            return;

        mIsCapturing = false;

        if (uvcCapture.getUsbControlBlock() == null)     // device camera capture
        {
            DebugLog.info( TAG, "stopCapture() device camera." );
            encoderThread.stop();
            cameraTask.stop();

        }
        else        // usb camera capture
        {
            DebugLog.info( TAG, "stopCapture() usb camera." );
            encoderThread.stop();
            uvcCapture.stop();
        }
    }


    /**
     * Only for device camera capture: cameraTask is null until a device capture has started, so
     * this throws before that.
     */
    public void restartCamera( boolean useFrontCamera )
    {
        AppManager.getInstance().postMessage( 12, Boolean.valueOf(false) );

        cameraTask.stop();
        cameraTask.prepare( useFrontCamera );
        cameraTask.start();
    }


    public void zoom( boolean isZoomIn )
    {
        cameraPreview.zoom( isZoomIn );
    }

    /**
     * Runs this task on its own HandlerThread, created on the first start() and reused after.
     */
    public abstract class LooperTask implements Runnable {

        private final String name;
        private HandlerThread thread = null;
        private Handler handler = null;

        public LooperTask(String name) {
            this.name = name;
        }

        public LooperTask start() {

            if (handler == null) {
                thread = new HandlerThread(name);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handler.post(this);
            return this;
        }
    }

    private class CameraTask extends LooperTask {

        private CameraTask() {
            super("CameraCaptureBehaviour");
        }

        /**
         * Exceptions from the preview are printed and swallowed, so a failed open leaves capture
         * marked running with no frames.
         */
        private void prepare(boolean useFrontCamera) {

            try {
                cameraPreview.prepare(useFrontCamera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void stop() {

            try {
                cameraPreview.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the task's looper thread so the preview callbacks are delivered there.
         */
        @Override
        public void run() {

            try {
                cameraPreview.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
