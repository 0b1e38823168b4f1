package com.BriteTor.tommsframework.capture;

import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.PacketBuffer;
import com.BriteTor.tommsframework.VideoEncodeConfig;
import com.BriteTor.tommsframework.codec.CodecConfig;
import com.BriteTor.tommsframework.codec.MediaCodecManager;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Takes frames from a five-slot queue, converts and encodes them on its own thread, then splits
 * each encoded frame into encrypted packets for the server.
 */
public class VideoEncoder implements ByteReader.OutputCallback, Runnable {

    private static final String TAG = "f";

    private ByteReader reader = new ByteReader( this );
    private BlockingQueue<FrameData> frameQueue = new ArrayBlockingQueue<FrameData>( 5 );

    private boolean waitKeyFrame = false;
    private short sequence = 0;
    private boolean running = false;

    private Thread thread;

    @Override
    public void onEncodedFrame(byte[] data, long timestampMillis, boolean isKeyframe, int width, int height) {
        AppManager.getInstance().recordStats(data.length, isKeyframe);

        // While set, non-key frames are discarded until a key frame arrives.
        if (waitKeyFrame) {
            if (!isKeyframe) {
                return;
            }
            waitKeyFrame = true;
        }
        sendFrame(data, timestampMillis, isKeyframe, width, height);
    }

    public void configure(int width, int height, int framerate, int orientation) {
        reader.configure( width, height, framerate, orientation );
    }

    public void start() {
        reader.start();

        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        try {
            DebugLog.debug( TAG, "run() ## Video encoding thread begin." );

            running = true;

            // take() blocks; stop() sets running false and interrupts the thread to wake it.
            while (running && !thread.isInterrupted()) {

                FrameData frame = null;

                try {
                    frame = frameQueue.take();   // blocking point
                } catch (Exception e) { continue; }

                if (frame != null && reader.reconfigure( frame.getWidth(), frame.getHeight(), frame.getFps(), frame.getRotation() ) ) {

                    byte []data = frame.getData();
                    if( frame.getPixelFormat() == ImageFormat.YV12 )
                        data = YuvConverter.planarToSemiPlanar( data, frame.getWidth(), frame.getHeight() );

                    // Pixel format 0 (UVC frames) skips rotation and color conversion.
                    if( frame.getPixelFormat() != 0 ) {
                        data = YuvConverter.convertFormat(YuvConverter.rotate(data, frame.getWidth(), frame.getHeight(), frame.getRotation()), frame.getWidth(), frame.getHeight(), MediaCodecManager.getInstance().getEncoder().pixelLayout);
                    }

                    // rotated frames are encoded with width and height swapped
                    if( Build.VERSION.SDK_INT >= 21 ) {
                        if (frame.getRotation() == 90 || frame.getRotation() == 270) {
                            reader.encodeFrameApi21(data, frame.getTimestamp(), frame.getHeight(), frame.getWidth());
                        } else {
                            reader.encodeFrameApi21( data, frame.getTimestamp(), frame.getWidth(), frame.getHeight());
                        }
                    } else {
                        if (frame.getRotation() == 90 || frame.getRotation() == 270)  {
                            reader.encodeFrame(data, frame.getTimestamp(), frame.getHeight(), frame.getWidth());
                        } else {
                            reader.encodeFrame( data, frame.getTimestamp(), frame.getWidth(), frame.getHeight());
                        }
                    }
                }
            }

        } catch (Exception e) {
            DebugLog.error(TAG, "Video encoding thread Error.", e);
        } finally {
            DebugLog.debug(TAG, "## Video encoding thread finish.");
            running = false;
        }
    }

    /**
     * Clearing the queue before the interrupt drops frames still waiting to be encoded.
     */
    public void stop() {

        DebugLog.info(TAG, "stop() encoder close.");

        running = false;

        clearQueue();

        try {

            if (thread != null) {
                thread.interrupt();
                thread = null;
            }

            if (reader != null) {
                reader.close();
            }
        } catch (Exception e) {
            DebugLog.error( TAG, "stop() encoder close fail.", e );
        }
    }

    public void restart() {

        try {
            running = true;

            if( thread != null && thread.isInterrupted() )
                thread.start();

            if( reader != null ) {
                reader.ensureStarted();
            }
        }
        catch ( Exception e ) {
            DebugLog.error( TAG, "restart() encoder fail", e );
        }
    }

    /**
     * Keeps only the newest frame: older waiting ones are dropped, so a slow encoder skips frames
     * instead of lagging.
     */
    public void enqueue( FrameData frameData ) {
        if( !running )
            return;

        frameQueue.clear();
        frameQueue.add(frameData);
    }

    public void clearQueue() {
        frameQueue.clear();
    }

    /**
     * Returns the current packet if the payload fits; otherwise sends it after encrypting
     * everything past the header, and starts a new one.
     */
    private PacketBuffer nextPacket( PacketBuffer packetBuffer, long timestampMillis, int payloadSize ) {
        if( packetBuffer != null && packetBuffer.getWritableSpace() >= payloadSize )
            return packetBuffer;

        if( packetBuffer != null ) {
            long headerLength = PacketBuffer.getFieldSizeB();
            byte[] buffer = packetBuffer.getBuffer();
            long length = packetBuffer.getWriteIndex() - headerLength;
            AppManager.getInstance().seedx.encryptVideoData( buffer, (int) headerLength, (int) length );
            packetBuffer.finalizeLength();
            AppManager.getInstance().sendToServer( packetBuffer );
        }

        ++sequence;

        // Sequence wraps from 32767 through negatives back to 0; 0 is skipped so it is never sent.
        if( sequence == 0 ) sequence = 1;

        // Header after the type byte: 1, 0, timestamp truncated to 32 bits, sequence, own user
        // code.
        packetBuffer = AppManager.getInstance().newPacket( (byte) 8 );
        packetBuffer.writeByte( (byte)1 );
        packetBuffer.writeByte( (byte)0 );
        packetBuffer.writeInt( (int)( timestampMillis ) );
        packetBuffer.writeShort( sequence );
        packetBuffer.writeInt( (int) AppManager.getInstance().getMyUserCode() );

        return packetBuffer;
    }

    private void sendFrame( byte[] data, long timestampMillis, boolean isKeyframe, int width, int height ) {
        if( data == null || data.length <= 0 ) {
            return;
        }

        // Splits into 8092-byte chunks; 20000 bytes gives count 3 with a last chunk of 3816.
        int count = data.length/8092;
        int rest = data.length%8092;

        if( rest > 0 )
            ++count;

        int srcIndex = 0;
        PacketBuffer packetBuffer = null;

        for( int i = 0; i < count; ++i ) {

            int payloadSize;
            if( i == count-1 && rest > 0) {
                payloadSize = rest;
            } else {
                payloadSize = 8092;
            }
            packetBuffer = nextPacket( packetBuffer, timestampMillis, payloadSize );
            if( packetBuffer == null ) {
                break;
            }
            // Flag 0x02 marks the first part, 0x04 a key frame; width and height follow only in
            // the first part.
            if( i == 0 ) {
                packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x02) ); // s
                if( isKeyframe ) {
                    packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x04) ); // k
                }
                packetBuffer.writeShort( (short)width ); // width
                packetBuffer.writeShort( (short)height ); // height
            }

            packetBuffer.writeBytesRange( data, srcIndex, payloadSize );
            srcIndex += payloadSize;
        }

        if( packetBuffer == null ) {
            return;
        }
        // Flag 0x01 marks the last part, which is sent here since nextPacket only sends full ones.
        packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x01 ) ); // e

        long headerLength = PacketBuffer.getFieldSizeB();
        byte[] buffer = packetBuffer.getBuffer();
        long length = packetBuffer.getWriteIndex() - headerLength;
        AppManager.getInstance().seedx.encryptVideoData( buffer, (int) headerLength, (int) length );
        packetBuffer.finalizeLength();
        AppManager.getInstance().sendToServer(packetBuffer);
    }
}

/**
 * Wraps a MediaCodec encoder and passes each encoded frame to the callback. Key frames are
 * prefixed with the saved SPS and PPS.
 */
class ByteReader {
	private OutputCallback callback = null;
	private MediaCodec codec = null;
	MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private boolean started = false;
    private boolean configured = false;
    private BufferedOutputStream outputStream = null;
    private byte[] sps = null;
    private byte[] pps = null;
    private long startTime = 0;

    public ByteReader(OutputCallback callback) {
        this.callback = callback;
    }

	public class EncoderConfig {
		private int bitrate = VideoEncodeConfig.getVideoBitrate();
		private int frameRate = VideoEncodeConfig.getVideoFramerate();
		private int iFrameInterval = VideoEncodeConfig.getVideoQueueSize();
		private int width = VideoEncodeConfig.getVideoWidth();
		private int height = VideoEncodeConfig.getVideoHeight();
		private int rotation = 0;

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getFrameRate() {
			return frameRate;
		}

		public int getBitrate() {
			return bitrate;
		}

		public int getIFrameInterval() {
			return iFrameInterval;
		}

		public int getRotation() {
			return rotation;
		}
	}

	public EncoderConfig config = new EncoderConfig();

    public interface OutputCallback {
        public void onEncodedFrame(byte[] encodedBuf, long timestamp, boolean keyframe, int width, int height);
	}

	public boolean configure(int width, int height, int frameRate, int rotation) {
		if (width == 0) width = VideoEncodeConfig.getVideoWidth();
		if (height == 0) height = VideoEncodeConfig.getVideoHeight();

		// A 90 or 270 rotation swaps the dimensions, so 640x480 at 90 configures a 480x640
		// encoder.
		if (rotation == 90 || rotation == 270) {
			config.width = height;
			config.height = width;
		} else {
			config.width = width;
			config.height = height;
		}
		config.frameRate = frameRate;
		config.bitrate = VideoEncodeConfig.getVideoBitrate();
		config.rotation = rotation;

		CodecConfig encoderConfig =  MediaCodecManager.getInstance().getEncoder();
		if (encoderConfig == null) {
			DebugLog.verbose("VideoEncoder", "Not find H.264 encoder.");
		}

		try {
			MediaFormat codecFormat = MediaFormat.createVideoFormat(encoderConfig.mimeType, config.getWidth(), config.getHeight());
			codecFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitrate());
			// The frame rate given to the codec is divided by 1000, so 30000 becomes 30.
			codecFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate() / 1000);
			codecFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, encoderConfig.colorFormat);
			codecFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getIFrameInterval());

			DebugLog.info("VideoEncoder", "AvcEncoder::AvcEncoder().. format : " + codecFormat );
			codec = MediaCodec.createByCodecName(encoderConfig.codecInfo.getName());
			codec.configure(codecFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // The codec is configured but not running until start() or ensureStarted() runs.
            this.started = false;

			return true;
		} catch (IOException | IllegalStateException e) {
		}
		return false;
	}

	public void start(){
		try{
			if (codec != null) {
				// Clearing SPS and PPS makes the next codec-config output get captured again. No
				// frames reach the callback until that happens.
				pps = sps = null;
                this.started = true;
                // This is the base for the presentation timestamps queued in the encode methods.
                this.startTime = SystemClock.elapsedRealtime();
                codec.start();
			}
		}catch (Exception e) {
            // Because started stays false, a later ensureStarted() tries again.
            this.started = false;
		}

	}

	public void close() throws IOException {
		DebugLog.info("VideoEncoder", "AvcEncoder::close called.");

        // Clearing this lets ensureStarted() start the codec again after close.
        this.started = false;

		pps = sps = null;

		try {
			if (codec != null) {
				codec.stop();
			}

			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
				outputStream = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ensureStarted() {
		try {
			if (codec != null && !this.started) {
				this.start();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns true only when nothing changed. Otherwise it rebuilds the encoder and returns false,
	 * even on success. For 90 or 270 the stored dimensions are swapped, so the comparison swaps
	 * them too.
	 */
	public boolean reconfigure(int videoWidth, int videoHeight, int videoFramerate, int rotation) {
		//check if resolution is equal
		if (rotation == 90 || rotation == 270) {
			if (config.getWidth() == videoHeight && config.getHeight() == videoWidth &&
					config.getFrameRate() == videoFramerate && config.getRotation() == rotation) {
				return true;
			}
		} else {
			if (config.getWidth() == videoWidth && config.getHeight() == videoHeight &&
					config.getFrameRate() == videoFramerate && config.getRotation() == rotation) {
				return true;
			}
		}

		//use current config value if param is 0
		if (videoWidth == 0) videoWidth = config.getWidth();
		if (videoHeight == 0) videoHeight = config.getHeight();
		if (videoFramerate == 0) videoFramerate = config.getFrameRate();

		try {
			// configure() creates a new codec, so it must run after close() and before start().
			close();
			configure(videoWidth, videoHeight, videoFramerate, rotation);
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	public void encodeFrameApi21(byte[] inputBuf, long timestamp, int width, int height) {
		try{
			// A timeout of -1 blocks until an input buffer is free.
			int inputBufIndex = codec.dequeueInputBuffer(-1);
			if (inputBufIndex >= 0) {
				ByteBuffer inputBuffer = codec.getInputBuffer(inputBufIndex);
				inputBuffer.put(inputBuf, 0, inputBuf.length);
				// The presentation time is the elapsed milliseconds since start times 1000, so 40
				// ms becomes 40000 microseconds. The caller's timestamp is only forwarded to the
				// callback.
				codec.queueInputBuffer(inputBufIndex, 0, inputBuf.length, (SystemClock.elapsedRealtime()-startTime)*1000, 0);
			}

			while (true) {
                started = true;

				// A zero timeout drains only the output that is already ready. Any negative index
				// other than a format change ends the loop.
				int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
				if (outputBufIndex >= 0) {
					ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufIndex);

					int bufSize = bufferInfo.size - bufferInfo.offset;
					// Parameter sets are captured once per start, from the first codec-config
					// buffer.
					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						if (sps == null || pps == null) {
							saveParameterSets(outputBuffer, bufSize);
						}
					}
                    boolean keyframe = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;

					// Output that arrives before SPS and PPS are known is dropped, but its buffer
					// is still released below.
					if (sps != null && pps != null) {
						byte[] outData = new byte[bufSize];
						outputBuffer.get(outData, bufferInfo.offset, bufSize);

						// The key frame is sent as SPS + PPS + frame, so each one carries the
						// parameter sets.
						if (keyframe) {
							DebugLog.info("VideoEncoder", "getDataFromEncoderAPI21() received key frame from encoder.");
							byte[] keyframeData = new byte[sps.length+pps.length+outData.length];
							System.arraycopy(sps, 0, keyframeData, 0, sps.length);
							System.arraycopy(pps, 0, keyframeData, sps.length, pps.length);
							System.arraycopy(outData, 0, keyframeData, sps.length+pps.length, outData.length);
							callback.onEncodedFrame(keyframeData, timestamp, true, width, height);
						} else {
                            callback.onEncodedFrame(outData, timestamp, false, width, height);
						}
					}

					// Every dequeued output buffer must go back to the codec, whether it was
					// delivered or not.
					codec.releaseOutputBuffer(outputBufIndex, false);
					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						break;      // out of while
					}

				} else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// Subsequent data will conform to new format.
				} else {
					break;
				}

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Path that uses the buffer arrays. Only INFO_TRY_AGAIN_LATER ends the loop; other negative
	 * codes loop again.
	 */
	public void encodeFrame(byte[] inputBuf, long timestamp, int width, int height) {
		try{
			ByteBuffer[] inputBuffers = codec.getInputBuffers();
			ByteBuffer[] outputBuffers = codec.getOutputBuffers();
			int inputBufIndex = codec.dequeueInputBuffer(-1);
			if (inputBufIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufIndex];
				// Pooled input buffers are reused, so the position is reset before writing.
				inputBuffer.clear();
				inputBuffer.put(inputBuf, 0, inputBuf.length);
				codec.queueInputBuffer(inputBufIndex, 0, inputBuf.length, (SystemClock.elapsedRealtime()-startTime)*1000, 0);
			}

			while (true) {
                started = true;

				int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
				if (outputBufIndex >= 0) {
					ByteBuffer outputBuffer = outputBuffers[outputBufIndex];
					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						if (sps == null && pps == null) {
							// The duplicate is read, so the shared buffer's position stays
							// unchanged for the get below.
							saveParameterSets(outputBuffer.duplicate(), bufferInfo.size);
						}
					}
                    boolean keyframe = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    int bufSize = bufferInfo.size - bufferInfo.offset;
					if (sps != null && pps != null) {
						byte[] outData = new byte[bufSize];
						outputBuffer.get(outData, bufferInfo.offset, bufSize);

						if (keyframe) {
							byte[] keyframeData = new byte[sps.length+pps.length+outData.length];
							System.arraycopy(sps, 0, keyframeData, 0, sps.length);
							System.arraycopy(pps, 0, keyframeData, sps.length, pps.length);
							System.arraycopy(outData, 0, keyframeData, sps.length+pps.length, outData.length);
                            callback.onEncodedFrame(keyframeData, timestamp, true, width, height);
							DebugLog.info("VideoEncoder", "getDataFromEncoder() received key frame from encoder.");
						} else {
                            callback.onEncodedFrame(outData, timestamp, false, width, height);
						}
					}

					codec.releaseOutputBuffer(outputBufIndex, false);
					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						break;      // out of while
					}

				} else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// Subsequent data will conform to new format.
				} else if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
					break;
				}
			}
		} catch (Exception e) {
		}
	}


	// Splits the codec config data at the second 00 00 00 01 start code into SPS and PPS.
	private void saveParameterSets(ByteBuffer bb, int bufSize) {
		byte[] codecData = new byte[bufSize];
		bb.get(codecData, 0, bufSize);
		// nalLenPtr marks the first 00 00 00 01 start code and nalByteOffset marks the second.
		int nalLenPtr = -1;
		byte[] pNalLen = {0, 0, 0, 1};
		int nalByteOffset = -1;
		// The loop stops four bytes short of the end, so i+3 stays in range.
		for (int i = 0; i < bufSize-pNalLen.length; i++) {
			if (codecData[i] == pNalLen[0] &&
					codecData[i+1] == pNalLen[1] &&
					codecData[i+2] == pNalLen[2] &&
					codecData[i+3] == pNalLen[3]) {
				if (nalLenPtr == -1) {
					nalLenPtr = i;
				} else {
					nalByteOffset = i;
					break;
				}
			}
		}

		// With fewer than two start codes, SPS and PPS stay null and frames keep being withheld.
		// PPS takes everything from the second start code to the end.
		if (nalLenPtr != -1 && nalByteOffset != -1) {
			sps = new byte[nalByteOffset];
			System.arraycopy(codecData, nalLenPtr, sps, 0, sps.length);

			pps = new byte[bufSize - sps.length];
			System.arraycopy(codecData, nalByteOffset, pps, 0, pps.length);
		}
	}
}
