package com.dalromex;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The one camera of a video call: previews into a CameraView's surface and hands each NV21 frame,
 * with its resolution packed as (width << 16) | height, to the Callback (the VideoSender).
 */
@SuppressWarnings("deprecation")
public class Camera2 implements Camera.PreviewCallback {
    static final String TAG = Phone.TAG;

    public interface Callback {
        void onCameraOutput(byte[] data, int resolution);

        void onCameraClosed();
    }

    public static final Camera2 instance = new Camera2();

    private Camera mCamera = null;
    private Callback mCB = null;
    private int mResolution = 0;

    private Camera2() {
    }

    public synchronized void setCallback(Callback cb) {
        mCB = cb;
    }

    public int getResolution() {
        return mResolution;
    }

    /**
     * Opens the front or back camera at the size nearest the wanted resolution and previews into
     * the holder. Returns false when no such camera can be opened.
     */
    public synchronized boolean start(SurfaceHolder holder, boolean front, int resolution) {
        stop();
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    mCamera = Camera.open(i);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Camera open failed", e);
                    mCamera = null;
                }
                break;
            }
        }
        if (mCamera == null) {
            return false;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size size = nearest(params.getSupportedPreviewSizes(), resolution >> 16, resolution & 0xFFFF);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            mCamera.setParameters(params);
            Camera.Size used = mCamera.getParameters().getPreviewSize();
            mResolution = (used.width << 16) | used.height;
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Camera start failed", e);
            stop();
            return false;
        }
    }

    public synchronized void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            if (mCB != null) {
                mCB.onCameraClosed();
            }
        }
        mResolution = 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Callback cb;
        int resolution;
        synchronized (this) {
            cb = mCB;
            resolution = mResolution;
        }
        if (cb != null && data != null) {
            cb.onCameraOutput(data, resolution);
        }
    }

    private static Camera.Size nearest(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) w * h);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }
}
