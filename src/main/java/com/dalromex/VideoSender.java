/*
 * Feeds camera frames into an outgoing video stream. Each NV21 frame from Camera2 is resized by
 * rescale toward the stream's preferred resolution and, if the stream can accept data, encoded by
 * H264Encoder, which is reopened whenever the frame size changes. Encoded buffers come back
 * through onH264Encoded and go to native_send. mFailed latches an encoder open failure until the
 * camera closes.
 */
package com.dalromex;

import android.util.Log;

import com.brameto.base.utils.UCSLogUtils;

import java.nio.ByteBuffer;

public class VideoSender implements Camera2.Callback, H264Encoder.Callback {
    static final String TAG = Phone.TAG;
    static final int Fps = 30;

    private CameraView mCamera;
    private H264Encoder mEncoder = new H264Encoder();
    boolean mFailed = false;
    long mPts = 0;
    long mStream = 0;

    public VideoSender(int line) {
        mStream = VideoJNI.native_get_stream(line, 2);
        UCSLogUtils.d("voip------" + mStream);
    }

    public void release() {
        Camera2.instance.stop();
        Camera2.instance.setCallback(null);
        VideoJNI.native_release_stream(mStream);
        mCamera = null;
        mStream = 0;
        mEncoder.close();
    }

    public void setCamera(CameraView camera) {
        mCamera = camera;
        Camera2.instance.setCallback(this);
    }

    /**
     * Returns the frame's packed resolution after any native resize of data.
     */
    private int rescale(byte[] data, int resolution) {
        int w = resolution >> 16;
        int h = resolution & 0x0000FFFF;
        int wh = w * h;
        int r, px, py, z;

        r = VideoJNI.native_prefer_resolution(mStream);
        px = r >> 16;
        py = r & 0x0000FFFF;
        z = px * py;

        // For 1080p or larger targets, only the width is cut to a multiple of 16. The height is
        // rescaled from the trimmed width to keep the aspect ratio and rounded to a multiple of 4.
        if (z >= 1920 * 1080) {
            int edge = px > py ? 1280 : 720;
            if ((w & 0xF) != 0) {
                // e.g. a 1080x1920 frame: width trims to 1072, height 1072*1920/1080 = 1905, plus
                // 2 and masked to 1904, so the target is 1072x1904.
                int target = ((((w & ~0xF) * h / w) + 2) & ~3) | ((w & ~0xF) << 16);
                VideoJNI.native_scale(data, resolution, target);
                resolution = target;
            }
            return resolution;
        }

        // Preferred sizes below 352x288 are raised to 352x288, or 288x352 when the preferred shape
        // is portrait.
        if (z < 352 * 288) {
            if (px > py) {
                py = 288;
                px = 352;
            } else {
                py = 352;
                px = 288;
            }
            z = px * py;
        }

        // Frames over 960*960 pixels ask the camera for 1280x720; this frame is still processed at
        // its current size.
        if (wh > 960 * 960) {
            if (mCamera != null) {
                mCamera.setResolution((1280 << 16) | 720);
            }
        }
        // e.g. camera 1280x720 with preferred 640x360: edge 720, limit 360, one halving reaches
        // 360, so level is 1. limit never drops below 90.
        if (z < wh) {
            int level = 0;
            int min_edge = 90;
            int edge, limit;

            edge = w;
            if (h < edge)
                edge = h;
            limit = py;
            if (px < limit)
                limit = px;
            if (limit < min_edge) {
                limit = min_edge;
            }
            // halve the shorter edge until it fits the preferred one
            while ((edge >> level) > limit) {
                level += 1;
            }

            resolution = VideoJNI.native_downscale(data, resolution, level);
        }
        return resolution;
    }

    @Override
    public void onCameraOutput(byte[] data, int resolution) {
        // Nothing is done after an encoder failure or once release has zeroed the stream.
        if (mFailed || 0 == mStream) {
            return;
        }
        resolution = rescale(data, resolution);
        // Frames the stream cannot take now are dropped without touching the encoder or pts.
        if (!VideoJNI.native_sendable(mStream)) {
            return;
        }

        if (mEncoder.getResolution() != resolution) {
            if (!mEncoder.open(resolution, this)) {
                mFailed = true;
                Log.e(TAG, "H264Encoder open() failed!");
                return;
            }
        }

        // Integer 1000/30 gives 33 ms per frame; pts advances only for frames handed to the
        // encoder.
        mPts += 1000 / Fps;
        mEncoder.offer_nv21(data, mPts, false);
    }

    @Override
    public void onCameraClosed() {
        mEncoder.close();
        mFailed = false;
    }

    @Override
    public void onH264Encoded(ByteBuffer stream, int size, long pts) {
        if (0 != mStream) {
            VideoJNI.native_send(mStream, stream, size, mEncoder.getResolution(), pts);
        }
    }
}
