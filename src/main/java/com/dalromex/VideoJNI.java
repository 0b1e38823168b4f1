/*
 * Declares the native video helpers: stream handles, frame reads and sends, and conversions,
 * scaling and rotation on NV21 arrays, with resolutions packed as width<<16|height. The class has
 * no static initializer, so these natives bind only to a library loaded elsewhere.
 */
package com.dalromex;

import java.nio.ByteBuffer;

public class VideoJNI {
    static native void native_send(long stream, ByteBuffer data, int size, int resolution, long pts_ms);

    static native boolean native_sendable(long stream);

    static native boolean native_read_stream(long stream, byte[] dest, int[] out);

    /**
     * dir 1 is used by VideoSource for receiving and 2 by VideoSender for sending.
     */
    static native long native_get_stream(int line, int dir);

    static native void native_release_stream(long stream);

    static native int native_prefer_resolution(long stream);

    static native void native_request_resolution(long stream, int resolution);

    static native void native_set_hevc_available(boolean available);

    static native void native_nv21_to_yuv420sp(byte[] nv21, int resolution);

    static native void native_nv21_to_yuv420p(byte[] nv21, int resolution);

    static native void native_flip(byte[] nv21, int resolution);

    static native int native_rotation(byte[] nv21, int resolution, int degree, int discard);

    static native void native_scale(byte[] nv21, int resolution, int target);

    static native int native_downscale(byte[] nv21, int resolution, int level);
}
