/*
 * Decodes an H.264 stream through an Android MediaCodec chosen by MediaCodecManager. The
 * constructor configures the codec with the given csd-0 bytes and an optional Surface, starts it,
 * and launches a thread that runs DecodeRunnable. Callers push data through decode into codec
 * input buffers, while that thread drains the output buffers. Without a Surface, each output frame
 * is copied, cropped and converted to RGBA through ConvertColor. generateCsd runs a throwaway
 * encoder on blank frames to get matching config bytes. release, which finalize also reaches,
 * interrupts the thread before it stops the codec.
 */
package com.BriteTor.tommsframework;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import com.BriteTor.tommsframework.Native.ConvertColor;
import com.BriteTor.tommsframework.codec.CodecConfig;
import com.BriteTor.tommsframework.codec.ColorFormatNames;
import com.BriteTor.tommsframework.codec.MediaCodecManager;

import java.nio.ByteBuffer;

public class H264Decoder {

    public int width;
    public int height;
    private long startTime = 0;
    private long inputCount = 0;
    /**
     * The first decode call that reaches the codec waits without limit for an input buffer; later
     * calls wait one frame period.
     */
    private boolean firstInput = true;
    private int inputWaitTime = 0;
    /**
     * decodeStartNanos and firstOutputNanos measure the delay to the first decoded output, which
     * is logged once.
     */
    private long decodeStartNanos = -1;
    private long firstOutputNanos = -1;
    private MediaCodec codec = null;

    /**
     * Buffer arrays from the array-based MediaCodec API. outputBuffers is refreshed when the codec
     * reports that its output buffers changed.
     */
    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    /**
     * Set when no Surface is given; output is then copied out and converted to RGBA.
     */
    private boolean renderToBuffer = false;

    private Thread decodeThread = null;

    public H264Decoder(int width, int height, Surface surface, ByteBuffer csd, AppManager.EncodingInfo encInfo)
    {
        super();
        this.width = width;
        this.height = height;
        // One frame period in microseconds: 30 fps gives 1000000 / 30 = 33333. A frame rate of 0
        // throws ArithmeticException here.
        inputWaitTime = 1000000 / encInfo.frameRate;

        this.firstInput = true;
        DebugLog.info("VideoDecoderH264", "VideoDecoderH264 inputWaitTime_ : " + this.inputWaitTime);
        // Without a decoder config the codec stays null and every decode call returns false.
        CodecConfig decoder = MediaCodecManager.getInstance().getDecoder();
        if (decoder != null){
            MediaFormat format = MediaFormat.createVideoFormat(decoder.mimeType, width, height);
            // csd-0 carries the codec config bytes, such as those returned by generateCsd.
            if(csd != null)
                format.setByteBuffer("csd-0", csd);
            else
                DebugLog.info("VideoDecoderH264", "VideoDecoderH264::VideoDecoderH264() csd is null");

            if(surface == null) {
                renderToBuffer = true;
            }

            try {
                this.codec = MediaCodec.createByCodecName(decoder.codecInfo.getName());

                // A null Surface configures the codec for ByteBuffer output.
                this.codec.configure(format, surface, null, 0);
                this.codec.start();

                startTime = SystemClock.elapsedRealtime();
                inputCount = 0;

                inputBuffers = this.codec.getInputBuffers();
                outputBuffers = this.codec.getOutputBuffers();

                DebugLog.info("VideoDecoderH264", "H.264 decoder created. UseDrawManager : " + (renderToBuffer ? "yes" : "no") + " / " + format + " / i : " + inputBuffers.length + " / o : " + outputBuffers.length);

                // Any previous drain thread is passed to AppManager.interruptThread first.
                this.decodeThread = AppManager.interruptThread(this.decodeThread);
                // Started only after the codec is running and both buffer arrays are fetched,
                // because the thread uses them at once.
                this.decodeThread = new Thread(new DecodeRunnable());
                this.decodeThread.start();
            }catch (Exception e){
                DebugLog.verbose("VideoDecoderH264", "Failed createByCodecName() H.264 decoder.");
                // On failure the partly created codec is released and left null, so decode returns
                // false.
                if (this.codec != null) {
                    this.codec.release();
                    this.codec = null;
                }
            }
        }else{
            DebugLog.verbose("VideoDecoderH264", "Not found H.264 decoder.");
        }
    }

    // Create Same as the parameters of the Decoder.
    public static ByteBuffer generateCsd(int width, int height, int videoBitRate, int frameRate, int IFrameInterval){
        // Starts an encoder with the same size, bitrate, frame rate and I-frame interval, then
        // feeds it blank frames. It returns the first output buffer flagged as codec config, or
        // null when an exception occurs or 101 frames have been fed without one.
        MediaCodec encieoder = null;
        try {
            CodecConfig encoder = MediaCodecManager.getInstance().getEncoder();
            if(encoder == null){
                DebugLog.verbose("VideoDecoderH264", "best encoder is not find.");
                return null;
            }

            MediaFormat format = MediaFormat.createVideoFormat(encoder.mimeType, width, height);

            format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, encoder.colorFormat);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFrameInterval);
            DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() format " + format);


            encieoder = MediaCodec.createByCodecName(encoder.codecInfo.getName());
            encieoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encieoder.start();
            DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() encoder created. " + encieoder);


            double frameSize = width * height;
            // A YUV 4:2:0 frame takes 1.5 bytes per pixel, so 640x480 gives 460800 zero bytes. If
            // that exceeds the input buffer capacity, put throws and the method returns null.
            int YUVSize = (int) (frameSize * 1.5);
            byte[] YUVData = new byte[YUVSize];
            ByteBuffer[] inputBuffers = encieoder.getInputBuffers();
            ByteBuffer[] outputBuffers = encieoder.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            int frameNum = 0;

            ByteBuffer csd = null;

            while (true) {
                int inputBufferId = encieoder.dequeueInputBuffer(10000);
                if (inputBufferId >= 0) {
                    // feed an empty (zeroed) frame
                    long ptsUsec = 1000000*frameNum/frameRate + 132;
                    ByteBuffer inputBuffer = inputBuffers[inputBufferId];
                    inputBuffer.clear();
                    inputBuffer.put(YUVData);
                    encieoder.queueInputBuffer(inputBufferId, 0, YUVData.length, ptsUsec, 0);


                    // Output is polled once after each queued input, with a 10 ms timeout.
                    int nOutputBufferId = encieoder.dequeueOutputBuffer(bufferInfo, 10000);

                    if (nOutputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // no output available yet
                        DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() no output from encoder available");
                    } else if (nOutputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // not expected for an encoder
                        outputBuffers = encieoder.getOutputBuffers();
                        DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() encoder output buffers changed");
                    } else if (nOutputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // should happen before receiving buffers, and should only happen once
                        DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() encoder output format changed: " + encieoder.getOutputFormat());
                    } else if (nOutputBufferId < 0) {
                        DebugLog.error("VideoDecoderH264", "VideoDecoderH264::generateCSD() unexpected result from encoder.dequeueOutputBuffer: " + nOutputBufferId);
                    } else { // nOutputBufferId >= 0
                        ByteBuffer encoderOutputBuffer = outputBuffers[nOutputBufferId];
                        if (encoderOutputBuffer == null) {
                            DebugLog.error("VideoDecoderH264", "VideoDecoderH264::generateCSD() encoderOutputBuffer " + nOutputBufferId + " was null");
                        }

                        encoderOutputBuffer.position(bufferInfo.offset);
                        // The copy is limited to the valid region that bufferInfo reports.
                        encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                        byte[] data = new byte[bufferInfo.size];
                        encoderOutputBuffer.get(data);
                        encoderOutputBuffer.position(bufferInfo.offset);

                        // The config bytes are copied into a new array before wrapping, so they
                        // stay valid after the encoder is released in finally.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            csd = ByteBuffer.wrap(data);
                            DebugLog.info("VideoDecoderH264", "VideoDecoderH264::generateCSD() csd-0 : " + FileUtils2.toHexString(data));
                            break;
                        } else {
                            // Ordinary encoded frames are handed back to the encoder and ignored.
                            encieoder.releaseOutputBuffer(nOutputBufferId, false);
                        }
                    }

                    // Only frames that got an input buffer count toward the limit, which breaks
                    // after the 101st.
                    frameNum++;
                    if (frameNum > 100) {
                        // loop error
                        break;
                    }
                }
            }

            encieoder.stop();

            return csd;
        }catch (Exception e){
            return null;
        }finally {
            // Runs on every path, including the early null return, and releases the encoder
            // whenever one was created.
            if (encieoder != null) {
                encieoder.release();
            }
        }
    }

    /**
     * Releases the codec and the thread if the owner never called release.
     */
    @Override
    protected void finalize() {
        try {
            this.release();
        }
        finally {
            try {
                super.finalize();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void release(){
        // The drain thread is interrupted before the codec is stopped and released.
        this.decodeThread = AppManager.interruptThread(this.decodeThread);

        if(this.codec != null) {
            this.codec.stop();
            this.codec.release();
            this.codec = null;
        }
        DebugLog.debug("VideoDecoderH264", "VideoDecoderH264 release.");

    }

    /**
     * Copies data into a free codec input buffer and queues nLengthOfRead bytes with timestamp 0.
     * It returns false when there is no codec. When no buffer frees within the wait, it returns
     * the opposite of bAlloc, so only a true bAlloc reports failure.
     */
    boolean decode(final byte[] data, final long nLengthOfRead, boolean bAlloc){
        if (decodeStartNanos < 0) {
            decodeStartNanos = System.nanoTime();
        }

        if (this.codec == null) {
            return false;
        }
        this.inputCount++;
        boolean result = true;
        long timeoutUs = this.firstInput ? -1 : this.inputWaitTime;
        int nDecoderInputBufferIndex = this.codec.dequeueInputBuffer(timeoutUs);
        if(nDecoderInputBufferIndex >= 0) {
            ByteBuffer buffer = inputBuffers[nDecoderInputBufferIndex];
            buffer.clear();
            // Data longer than the buffer's capacity makes put throw BufferOverflowException to
            // the caller.
            buffer.put(data);
            this.codec.queueInputBuffer(nDecoderInputBufferIndex, 0, (int)nLengthOfRead, 0, 0);
        }
        else{
            DebugLog.info("VideoDecoderH264", "VideoDecoderH264.decode input buffer not avaliable. " + nDecoderInputBufferIndex);
            result = !bAlloc;
        }
        // Cleared even when no buffer was obtained.
        this.firstInput = false;

        return result;
    }

    /**
     * Only width and height are compared; the other arguments do not affect the result.
     */
    public boolean matches(int width, int height, int bitrate, int fps, int iFrameInterval) {
        return this.width == width && this.height == height;
    }

    class DecodeRunnable implements Runnable{

        private byte[] frameBuffer = null;

        @Override
        public void run() {
            try {
                DebugLog.info("VideoDecoderH264", "RunnableVideoDecoding::run() start.");
                // Loops until the outer decodeThread is interrupted. Any exception, including an
                // unknown color format or an interrupted sleep, is logged and ends the thread.
                while (!decodeThread.isInterrupted()) {
                    drainOutput();
                }
            }catch (Exception e){
                DebugLog.error("VideoDecoderH264", "RunnableVideoDecoding::run() fail.", e);
            }
        }

        /**
         * Blocks on dequeueOutputBuffer without a timeout. A positive index is handled and the
         * loop goes on, while any status code or index 0 returns to run, which calls again. The 1
         * ms sleep is reached only when codec is null.
         */
        private void drainOutput() throws Exception{
            MediaCodec.BufferInfo bufferinfo = new MediaCodec.BufferInfo();
            int nDecoderOutputBufferIndex = 0;

            while(codec != null) {
                nDecoderOutputBufferIndex = codec.dequeueOutputBuffer(bufferinfo,  -1);
                if (nDecoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    DebugLog.info("VideoDecoderH264", "VideoDecoderH264.decode MediaCodec.INFO_TRY_AGAIN_LATER");
                } else if (nDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                    DebugLog.info("VideoDecoderH264", "VideoDecoderH264.decode MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                }
                else if (nDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = codec.getOutputFormat();
                    DebugLog.info("VideoDecoderH264", "VideoDecoderH264.decode MediaCodec.INFO_OUTPUT_FORMAT_CHANGED " + newFormat);
                    if (newFormat.containsKey("color-format")) {
                        DebugLog.info("VideoDecoderH264", "New decoded colorformat : " + ColorFormatNames.describeColorFormat(newFormat.getInteger("color-format")));
                    }
                }
                else if (nDecoderOutputBufferIndex < 0){
                    DebugLog.info("VideoDecoderH264", "VideoDecoderH264.decode unexpected result : " + nDecoderOutputBufferIndex);
                }
                else {
                    // Logged once: the delay from the first decode call to the first output
                    // buffer.
                    if (firstOutputNanos < 0) {
                        firstOutputNanos = System.nanoTime();
                        double dDelayNanos = firstOutputNanos - decodeStartNanos;

                        DebugLog.info("VideoDecoderH264", "H.264 decoding delay " + (dDelayNanos/1000000) + "ms.");
                    }

                    if(renderToBuffer) {
                        ByteBuffer dstBuf = outputBuffers[nDecoderOutputBufferIndex];
                        dstBuf.position(bufferinfo.offset);
                        dstBuf.limit(bufferinfo.offset + bufferinfo.size);

                        // The frame copy is reused while the output size stays the same, and
                        // reallocated when it changes.
                        if(this.frameBuffer == null || this.frameBuffer.length != bufferinfo.size) {
                            this.frameBuffer = new byte[bufferinfo.size];
                            dstBuf.get(this.frameBuffer, bufferinfo.offset, bufferinfo.size);
                            dstBuf.clear();
                        }
                        else {
                            dstBuf.get(this.frameBuffer, bufferinfo.offset, bufferinfo.size);
                            dstBuf.clear();
                        }

                        Bitmap bmp = null;
                        if(this.frameBuffer != null) {
                            MediaFormat oFormat = codec.getOutputFormat();
                            int nFormatWidth = oFormat.getInteger(oFormat.KEY_WIDTH);
                            int nHeight = oFormat.getInteger(oFormat.KEY_HEIGHT);
                            // Stride and slice height default to the frame width and height, and
                            // the crop defaults to the whole frame.
                            int stride = getIntOr(oFormat, oFormat.KEY_STRIDE, nFormatWidth);
                            int sliceHeight = getIntOr(oFormat, oFormat.KEY_SLICE_HEIGHT, nHeight);

                            int left = getIntOr(oFormat, oFormat.KEY_CROP_LEFT, 0);
                            int right = getIntOr(oFormat, oFormat.KEY_CROP_RIGHT, nFormatWidth - 1);
                            int top = getIntOr(oFormat, oFormat.KEY_CROP_TOP, 0);
                            int bottom  = getIntOr(oFormat, oFormat.KEY_CROP_BOTTOM, nHeight - 1);
                            // Crop right and bottom are inclusive, so a 1920x1088 frame with
                            // bottom 1079 has a visible height of 1080.
                            int nWidth = right - left + 1;
                            int nFrameHeight = bottom - top + 1;

                            // At 1.5 bytes per pixel, when stride times slice height does not
                            // match the buffer, the first matching mix of visible and padded sizes
                            // is used. Example: a 3110400-byte buffer with stride 1920 and slice
                            // height 1088 (3133440) switches to the visible 1920x1080.
                            if(((stride * sliceHeight) * 1.5) != this.frameBuffer.length) {
                                if ((nWidth * nFrameHeight) * 1.5 == this.frameBuffer.length) {
                                    stride = nWidth;
                                    sliceHeight = nFrameHeight;
                                } else if ((stride * nFrameHeight) * 1.5 == this.frameBuffer.length) {
                                    sliceHeight = nFrameHeight;
                                } else if ((nWidth * sliceHeight) * 1.5 == this.frameBuffer.length) {
                                    stride = nWidth;
                                }
                            }

                            int dwColorInfo = oFormat.getInteger(oFormat.KEY_COLOR_FORMAT);
                            int dwOriginWidth = stride / 2;

                            // The converted pixels cover the cropped area and fill an ARGB_8888
                            // bitmap of the visible size.
                            int[] nRet =  convertToRgba(dwColorInfo, this.frameBuffer, stride, sliceHeight, left, top, right, bottom);
                            if(nRet != null){
                                bmp = Bitmap.createBitmap(nRet, nWidth, nFrameHeight, Bitmap.Config.ARGB_8888);
                            }
                        }

                        if(bmp == null){
                            DebugLog.info("VideoDecoderH264", "decoded video data convert fail. !!!!");
                        }


                        // The output buffer goes back to the codec in both branches.
                        codec.releaseOutputBuffer(nDecoderOutputBufferIndex, true);
                    } else {
                        codec.releaseOutputBuffer(
                                nDecoderOutputBufferIndex, true);
                    }
                }

                if(nDecoderOutputBufferIndex <= 0)
                    return;
            }
            Thread.sleep(1);
        }

        private int getIntOr(MediaFormat format, String key, int fallback) {
            return format.containsKey(key) ? format.getInteger(key) : fallback;
        }

        /**
         * Chooses the native converter by color format. The planar formats 19 and 20 go to
         * I420ToRGBA, and the semi-planar ones, including two vendor values, go to NV12ToRGBA. Any
         * other format throws, which ends the drain thread.
         */
        private int[] convertToRgba(int nColorFormat, final byte[] argb, int stride, int sliceHeight, int left, int top, int right, int bottom) {
            final int COLOR_FormatYUV420Planar = 19;
            final int COLOR_FormatYUV420PackedPlanar = 20;
            final int COLOR_FormatYUV420SemiPlanar = 21;
            final int COLOR_FormatYUV420PackedSemiPlanar = 39;
            final int OMX_TI_COLOR_FormatYUV420PackedSemiPlanar = 0x7F000100;
            final int COLOR_QCOM_FormatYUV420PackedSemiPlanar32m = 0x7FA30C04;

            int[] result = null;
            switch (nColorFormat) {
                case COLOR_FormatYUV420Planar:
                case COLOR_FormatYUV420PackedPlanar:
                    result = ConvertColor.I420ToRGBA(argb, stride, sliceHeight, left, top, right, bottom);
                    break;
                case COLOR_FormatYUV420PackedSemiPlanar:
                case OMX_TI_COLOR_FormatYUV420PackedSemiPlanar:
                case COLOR_FormatYUV420SemiPlanar:
                case COLOR_QCOM_FormatYUV420PackedSemiPlanar32m:
                    result = ConvertColor.NV12ToRGBA(argb, stride, sliceHeight, left, top, right, bottom);

                    break;
                default:
                    throw new RuntimeException("unknown format " + nColorFormat);
            }
            return result;
        }
    }


}
