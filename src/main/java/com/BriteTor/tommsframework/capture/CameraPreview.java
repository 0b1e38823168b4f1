package com.BriteTor.tommsframework.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.VideoEncodeConfig;

/**
 * Opens a device camera, picks preview size and frame rate from VideoEncodeConfig, and hands each
 * NV21 preview frame to a FrameSink with a timestamp and display rotation.
 */
public class CameraPreview {

    private static String TAG = "a";

    private FrameSink sink = null;

    private SurfaceTexture texture;
    private Context context = null;
    private Camera camera = null;
    private int cameraIndex;

    private boolean running = false;
    private boolean firstFrame = true;

    private Camera.Size previewSize = null;
    private boolean frontCamera = false;

    private int bufferLength = 0;
    private int fps = 0;
    private boolean reserved = false;
    private int pixelFormat = ImageFormat.NV21;
    private int rotation = 0;

    public CameraPreview( FrameSink _sink ) {
        sink = _sink;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setTexture( SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public int getFps() {
        return fps;
    }

    public int getOrientation() {
        return rotation;
    }

    /**
     * Prefers the requested facing and falls back to the other one; if neither exists the index
     * stays -1 and Camera.open fails, so null is returned.
     */
    private Camera openCamera(boolean openFrontCamera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera camera = null;
        cameraIndex = -1;

        int numCameras = Camera.getNumberOfCameras();
        int frontCamera = -1;
        int backCamera = -1;
        // When several cameras share a facing, the last one found wins.
        for(int i=0; i<numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                frontCamera = i;
            else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                backCamera = i;
        }

        try {
            if (openFrontCamera) {
                cameraIndex = frontCamera;
                if (cameraIndex == -1)
                    cameraIndex = backCamera;
            } else {
                cameraIndex = backCamera;
                if (cameraIndex == -1)
                    cameraIndex = frontCamera;
            }
            camera = Camera.open(cameraIndex);
        } catch (RuntimeException e) {
            DebugLog.error(TAG, "openCamera() Camera failed to open", e);
        }

        return camera;
    }

    /**
     * Clears the sink first so no frame queued from this camera is encoded after release; the
     * callbacks are detached before release so no frame arrives on a released camera.
     */
    public void stop() {

        sink.clearQueue();

        if (camera!=null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }

        running = false;
    }

    /**
     * Must run before start(): it sets the parameters, the callback buffers and the texture that
     * start() relies on.
     */
    public void prepare(boolean openFrontCamera) {

        DebugLog.info(TAG, "prepareCameraPreview() front camera :" + openFrontCamera );

        // Reset so the first frame of this session posts message 12 again.
        firstFrame = true;

        frontCamera = openFrontCamera;

        try {
            camera = openCamera(openFrontCamera);
            if( camera == null ) {
                DebugLog.error(TAG, "prepareCameraPreview() cannot open camera");
                return;
            }
        }
        catch(Exception e){
            DebugLog.error(TAG, "prepareCameraPreview() camera open fail.", e);
        }

        // If opening threw instead of returning null, camera is still null here and getParameters
        // throws; callers catch that.
        Camera.Parameters params = camera.getParameters();

        ///// Preview Size /////
        int selMinSize = 1920*1080;     // default max resolution

        Camera.Size selectedPreviewSize = null;

        // Picks the smallest supported size at least as large as the encoder size and smaller in
        // area than 1920x1080; with an encoder size of 1280x720, 1280x720 beats 1920x1080. If none
        // qualifies, the camera keeps its default size.
        for( int x=0; x<params.getSupportedPreviewSizes().size(); x++ ) {

            Camera.Size size = params.getSupportedPreviewSizes().get(x);

            DebugLog.info( TAG, "prepareCameraPreview() Supported Preview Size - Idx : " + x + ", W: " + size.width + ", H : " + size.height );

            int minSize = (size.width * size.height);

            if( size.width >= VideoEncodeConfig.getVideoWidth() && size.height >= VideoEncodeConfig.getVideoHeight() && minSize < selMinSize ) {
                selMinSize = minSize;
                selectedPreviewSize = size;
            }
        }
        if (selectedPreviewSize != null)
            params.setPreviewSize(selectedPreviewSize.width, selectedPreviewSize.height);

        ///// FPS Range /////
        int maxFPS = ( 1000 * VideoEncodeConfig.getVideoFramerate() );

        int []selectedRange = null;
        // Keeps the last range whose upper bound fits the target, so the result depends on list
        // order. Ranges are in frames per second times 1000: 30 fps gives a limit of 30000.
        for( int []r : params.getSupportedPreviewFpsRange() ) {

            if( r[1] <= maxFPS ) {
                selectedRange = r;
            }

            DebugLog.info( TAG, "prepareCameraPreview() fps range : " + r[0] + " ~ " + r[1] );
        }
        if( selectedRange != null )
            params.setPreviewFpsRange( selectedRange[0], selectedRange[1] );

        pixelFormat = ImageFormat.NV21;
        params.setPreviewFormat(pixelFormat);

        camera.setParameters(params);

        // Re-read the parameters because the camera may not apply exactly what was set; size and
        // rate are taken from what it reports.
        params = camera.getParameters();
        previewSize = params.getPreviewSize();

        int bitsPerPixel = ImageFormat.getBitsPerPixel(params.getPreviewFormat());
        // NV21 is 12 bits per pixel, so 1280x720 needs 1280*720*12/8 = 1382400 bytes.
        bufferLength = previewSize.width * previewSize.height * bitsPerPixel / 8;

        int[] selectedFrameRate = new int[2];
        params.getPreviewFpsRange(selectedFrameRate);
        // fps keeps the camera's per-1000 unit, like 30000, not frames per second.
        fps = selectedFrameRate[1];

        DebugLog.debug(TAG, "prepareCameraPreview() mPixelFormat = " + pixelFormat );
        DebugLog.debug(TAG, "prepareCameraPreview() previewFormat : " + formatName(params.getPreviewFormat()) + ", pictureFormat : " + formatName(params.getPictureFormat()) );
        DebugLog.debug(TAG, "prepareCameraPreview() Selected Capture Frame Size {" + previewSize.width + ", " + previewSize.height + "}, Data Buffer Length : " + bufferLength );
        DebugLog.debug(TAG, "prepareCameraPreview() Selected Capture Frame Rate : {" + selectedFrameRate[0] + ", " + selectedFrameRate[1] + "} " + fps );

        // Three buffers let the camera fill one while others are still held; with none queued,
        // setPreviewCallbackWithBuffer delivers no frames.
        camera.addCallbackBuffer(new byte[bufferLength]);
        camera.addCallbackBuffer(new byte[bufferLength]);
        camera.addCallbackBuffer(new byte[bufferLength]);

        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public synchronized void onPreviewFrame(byte[] data, Camera camera) {

                // Frames that arrive before start() or after stop() are dropped.
                if( !running ) return;

                if( firstFrame ) {
                    firstFrame = false;
                    AppManager.getInstance().postMessage( 12, new Boolean(false) );
                }

                try {
                    long timeStamp = AppManager.getInstance().getElapsedTime();

                    rotation = getDisplayRotation();

                    // The camera keeps filling the other buffers while this one is held by the
                    // queued frame.
                    sink.enqueue( new FrameData( data, timeStamp, previewSize.width, previewSize.height, fps, pixelFormat, rotation ) );
                }
                catch (Exception e) {}

                try {
                    // A new buffer replaces the one handed to the sink, so the queue never runs
                    // out while frames are held downstream.
                    CameraPreview.this.camera.addCallbackBuffer(new byte[bufferLength]);
                }
                catch (Exception e){}
            }
        });

        try {
            camera.setPreviewTexture( texture );
        }
        catch (Exception e) {
            DebugLog.error( TAG, "prepareCameraPreview() setPreviewTexture failed.", e );
        }
    }

    /**
     * running is set before startPreview so the first frames are not dropped; it is cleared again
     * if starting throws.
     */
    public void start() {

        try {
            DebugLog.info( TAG, "CaptureVideo::startCameraPreview ------------------------------------" );

            running = true;
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            running = false;
        }
    }

    // If isZoomIn is true, zoom in
    public void zoom( boolean isZoomIn )
    {
        if( camera == null )
            return;

        Camera.Parameters params = camera.getParameters();

        if( params.isZoomSupported() ) {

            int currentZoomLevel = params.getZoom();

            DebugLog.info( TAG, " current zoom: " + currentZoomLevel + " max zoom: " + params.getMaxZoom() );

            if( isZoomIn ) {
                if( currentZoomLevel < params.getMaxZoom() ) {
                    currentZoomLevel++;
                    params.setZoom( currentZoomLevel );
                    camera.setParameters( params );
                }
            } else {
                if (currentZoomLevel > 0) {
                    currentZoomLevel--;
                    params.setZoom(currentZoomLevel);
                    camera.setParameters(params);
                }
            }
        } else {
            // zoom is not supported
            DebugLog.info( TAG, " zoom is not supported" );
        }
    }

    /**
     * context must be an Activity or the cast throws. Only ROTATION_270 maps to 180; every other
     * rotation gives 0.
     */
    private int getDisplayRotation() {

        int rotation = ( (WindowManager)((Activity)context).getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
            default:
                return 0;
            case Surface.ROTATION_270:
                return 180;
        }
    }

    /**
     * Names a preview format for logging; unlisted formats give UNKNOWN.
     */
    public static String formatName(int format) {
        switch (format) {
            case ImageFormat.NV16:
                return "ImageFormat.NV16";
            case ImageFormat.NV21:
                return "ImageFormat.NV21";
            case ImageFormat.RGB_565:
                return "ImageFormat.RGB_565";
            case ImageFormat.YUY2:
                return "ImageFormat.YUY2";
            case ImageFormat.YV12:
                return "ImageFormat.YV12";
            case ImageFormat.JPEG:
                return "ImageFormat.JPEG";
            default:
                return "UNKNOWN";
        }
    }
}
