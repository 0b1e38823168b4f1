/*
 * Captures microphone audio on a background thread as 16-bit mono PCM, encodes it with Opus or
 * Speex, encrypts it and sends it to the server in packets. startCapture starts a thread running
 * AudioCaptureRunnable. That runnable sets up the recorder, the audio effects and the encoder
 * once, then calls captureLoop repeatedly until stopCapture sets stopRequested or interrupts the
 * thread. Each captureLoop call builds and sends one packet of payloadType frames. The runnable's
 * close releases the recorder and effects, and stopCapture flushes and closes the two optional PCM
 * dump streams.
 */
package com.BriteTor.tommsframework;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import com.BriteTor.tommsframework.Native.TAudioDecoderBase;
import com.BriteTor.tommsframework.Native.TAudioEncoderBase;
import com.BriteTor.tommsframework.Native.TOPUSEncoder;
import com.BriteTor.tommsframework.Native.TSpeexConst;
import com.BriteTor.tommsframework.Native.TSpeexEncoder;

import java.io.BufferedOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class AudioCapture {
	public short sampleRate = 16000;
	public byte bitsPerSample = 16;
	public byte channels = 1;
	/**
	 * Serves both as the header byte of each packet and as the number of frames per packet; with
	 * the default of 2, each packet carries two 20 ms frames, or 40 ms of audio.
	 */
	public int payloadType = 2;

	/**
	 * Set by stopCapture on the caller's thread and read by the capture thread in the
	 * start-recording retry loop and in run's loop.
	 */
	private boolean stopRequested = false;
	private Thread captureThread = null;
	/**
	 * When non-null, captureLoop writes each scaled frame as big-endian PCM to dumpStream, and
	 * writes the decoded result of each encoded frame to selfDecodeDump; stopCapture flushes,
	 * closes and clears both.
	 */
	private BufferedOutputStream dumpStream = null;
	private BufferedOutputStream selfDecodeDump = null;
	private boolean capturing = false;
	/**
	 * Checked at the start of each frame; while set, captureLoop returns before reading, and a
	 * packet holding only some of its frames is dropped without being sent.
	 */
	private boolean muted = false;

	public boolean isCapturing() {
		return capturing;
	}

	/**
	 * Does nothing if capture is already running; capturing is set before the thread starts, so a
	 * second call made at once still returns early.
	 */
	public void startCapture() {
		if (capturing) {
			return;
		}

		capturing = true;
		DebugLog.info("CaptureAudio", " startCapture()");
		stopRequested = false;
		captureThread = new Thread(new AudioCaptureRunnable());
		captureThread.start();
	}

	/**
	 * Closes the dump streams first, then sets stopRequested and interrupts the thread;
	 * AppManager.interruptThread's result replaces captureThread.
	 */
	public void stopCapture() {
		capturing = false;

		if (dumpStream != null) {
			try {
				dumpStream.flush();
				dumpStream.close();
				dumpStream = null;
				DebugLog.info("CaptureAudio", "audio capture dump stop.");
			} catch (Exception e) {
				DebugLog.error("CaptureAudio",
						"audio capture dump close fail.", e);
			}
		}

		if (selfDecodeDump != null) {
			try {
				selfDecodeDump.flush();
				selfDecodeDump.close();
				selfDecodeDump = null;
				DebugLog.info("CaptureAudio",
						"audio capture dump stop. (self decode)");
			} catch (Exception e) {
				DebugLog.error("CaptureAudio",
						"audio capture dump close fail.", e);
			}
		}

		DebugLog.info("CaptureAudio", " stopCapture()");
		stopRequested = true;

		captureThread = AppManager.interruptThread(captureThread);
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	class AudioCaptureRunnable implements Runnable {
		private AudioRecord recorder = null;
		private AcousticEchoCanceler echoCanceler = null;
		private NoiseSuppressor noiseSuppressor = null;

		/**
		 * At the default 16000 Hz, 320 samples make 20 ms of audio, which matches the 20 added to
		 * timestamp for each frame.
		 */
		private final int frameSize = 320;
		private short[] frame = new short[frameSize];
		private long timestamp = 0;
		private TAudioEncoderBase encoder = null;
		/**
		 * Used only when selfDecodeDump is also set.
		 */
		private TAudioDecoderBase decoder = null;

		/**
		 * Returns true right away if a recorder already exists. Any exception or a failed encoder
		 * initialize returns false, and run then closes without capturing. The buffer uses the
		 * minimum size that AudioRecord reports for the format.
		 */
		private boolean initRecorder() {
			try {
				if (recorder != null) {
					return true;
				}

				int nAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
				int nMinBufferLength = AudioRecord.getMinBufferSize(sampleRate,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				DebugLog.info("CaptureAudio", "nMinBufferLength "
						+ nMinBufferLength);

				recorder = new AudioRecord(nAudioSource, sampleRate,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, nMinBufferLength);

				// An effect that cannot be enabled is released and set to null, so capture goes on
				// without it rather than failing.
				if (NoiseSuppressor.isAvailable()) {
					noiseSuppressor = NoiseSuppressor.create(recorder
							.getAudioSessionId());
					if (noiseSuppressor == null) {
						DebugLog.error("CaptureAudio",
								"NoiseSuppressor.create failed.");
					} else {
						int nResult = noiseSuppressor.setEnabled(true);
						if (nResult != android.media.audiofx.AudioEffect.SUCCESS) {
							DebugLog.error("CaptureAudio",
									"NoiseSuppressor.setEnabled error: "
											+ nResult);
							noiseSuppressor.release();
							noiseSuppressor = null;
						}
					}
				} else {
					DebugLog.debug("CaptureAudio",
							"NoiseSuppressor not supported.");
				}

				if (AcousticEchoCanceler.isAvailable()) {
					echoCanceler = AcousticEchoCanceler.create(recorder
							.getAudioSessionId());
					if (echoCanceler == null) {
						DebugLog.error("CaptureAudio",
								"AcousticEchoCanceler.create failed");
					} else {
						// The echo canceler is enabled only if it is not already on; a setEnabled
						// failure releases it.
						boolean enabled = echoCanceler.getEnabled();
						if (!enabled) {
							int nResult = echoCanceler.setEnabled(true);
							if (nResult != android.media.audiofx.AudioEffect.SUCCESS) {
								DebugLog.error("CaptureAudio",
										"AcousticEchoCanceler.setEnabled error: "
												+ nResult);
								echoCanceler.release();
								echoCanceler = null;
							}
						} else {
							DebugLog.info("CaptureAudio",
									"AcousticEchoCanceler already enabled.");
						}
					}
				} else {
					DebugLog.debug("CaptureAudio",
							"AcousticEchoCanceler not supported.");
				}

				// Retries until the recorder reports it is recording or a stop is requested.
				while (!stopRequested) {
					recorder.startRecording();
					if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
						break;
					}
				}

				// Both codecs get the sample rate, channel count and bitsPerSample (16) under
				// "bitsRate". Opus also gets a destination rate equal to the source rate and FEC
				// off; Speex gets wideband mode.
				HashMap<String, Object> propsEncoder = new HashMap<String, Object>();
				if (VideoEncodeConfig.isUseOpus()) {
					propsEncoder.put("srcSampleRate",
							(int) sampleRate);
					propsEncoder.put("dstSampleRate",
							(int) sampleRate);
					propsEncoder.put("channels", (int) channels);
					propsEncoder.put("bitsRate", (int) bitsPerSample);
					propsEncoder.put("useFEC", 0);

					encoder = new TOPUSEncoder();
					if (encoder == null) {
						return false;
					}
				} else {
					propsEncoder
							.put("srcSampleRate", (int) sampleRate);
					propsEncoder.put("speexModeID",
							TSpeexConst.kSpeexModeWB);
					propsEncoder.put("channels", (int) channels);
					propsEncoder
							.put("bitsRate", (int) bitsPerSample);

					encoder = new TSpeexEncoder();
					if (encoder == null) {
						return false;
					}
				}

				boolean bEncoderReturn = encoder.initialize(propsEncoder);
				if (bEncoderReturn != true) {
					return false;
				}
			} catch (Exception ex) {
				DebugLog.error("CaptureAudio",
						"RunnableAudioEncoder::initialize() fail.", ex);
				return false;
			}
			return true;
		}

		/**
		 * Header layout: mode byte (5 for Opus, 1 for Speex), the payloadType byte, the timestamp
		 * truncated to int, then the user code as int.
		 */
		private PacketBuffer createPacket(long lTimestamp)
				throws InterruptedException {
			byte cMode = VideoEncodeConfig.isUseOpus() ? (byte) 5
					: (byte) 1;
			byte cHeader = (byte) payloadType;

			PacketBuffer mediaPacket = AppManager.getInstance().newPacket(
					(byte) 9);
			mediaPacket.writeByte(cMode);
			mediaPacket.writeByte(cHeader);

			mediaPacket.writeInt((int) lTimestamp);
			mediaPacket.writeInt((int) AppManager.getInstance()
					.getMyUserCode());
			return mediaPacket;
		}

		/**
		 * With payloadType 2, a packet holds header(ts0), frame0, ts1, frame1. The first frame's
		 * timestamp goes into the header, each later frame's timestamp is written before its data,
		 * and every encoded frame is written with a length prefix.
		 */
		public void captureLoop() throws InterruptedException {
			PacketBuffer mediaPacket = null;
			int nCount = 0;

			// collects payloadType frames into one packet before sending
			while (true) {
				if (muted) {
					break;
				}

				int nReadCount = 0;
				// read may return fewer samples than asked for, so reading continues until all 320
				// are filled. A negative result throws, and run's catch ends the capture.
				while (nReadCount < frameSize) {
					int nRead = recorder.read(frame, nReadCount, frameSize
							- nReadCount);
					if (nRead < 0) {
						throw new IllegalStateException("AudioRecord.read error: "
								+ nRead);
					}
					nReadCount += nRead;
				}

				AppManager.getInstance().updateAudioTimestamp(timestamp);
				++nCount;
				if (nCount == 1) {
					mediaPacket = createPacket(timestamp);
				} else if (mediaPacket != null) {
					mediaPacket.writeInt((int) timestamp);
				}

				// Reached only if newPacket returned null; the call then returns without sending
				// anything.
				if (mediaPacket == null) {
					break;
				}

				// When the session's own user is muted, the frame is zeroed but still encoded and
				// sent; otherwise each sample is scaled by the configured zoom factor.
				float fFactor = AppConfig.getInstance().getZoom();
				if (AppManager.getInstance().sessionInfo.myUser
						.isMuted()) {
					for (int i = 0; i < frame.length; ++i) {
						frame[i] = 0;
					}
				} else {
					for (int i = 0; i < frame.length; ++i) {
						frame[i] = (short) (frame[i] * fFactor);
					}
				}

				if (dumpStream != null) {
					try {
						ByteBuffer bb = ByteBuffer.allocate(frame.length * 2);
						for (int i = 0; i < frame.length; ++i) {
							bb.putShort(frame[i]);
						}
						dumpStream.write(bb.array());
					} catch (Exception e) {
						DebugLog.error("CaptureAudio",
								"audio capture dump write fail.", e);
					}
				}

				byte[] encoded = encoder.encode(frame);
				if ((selfDecodeDump != null) && (decoder != null)) {
					short[] decoded = decoder.decode(encoded);
					try {
						ByteBuffer bb = ByteBuffer.allocate(decoded.length * 2);
						for (int i = 0; i < decoded.length; ++i) {
							bb.putShort(decoded[i]);
						}
						selfDecodeDump.write(bb.array());
					} catch (Exception e) {
						DebugLog.error("CaptureAudio",
								"audio capture dump write fail. (self decode)",
								e);
					}
				}

				// Encryption works in place on the encoded bytes, before they are copied into the
				// packet.
				AppManager.getInstance().seedx.encryptAudioData(
						encoded, 0, encoded.length);

				mediaPacket.writeLengthPrefixedBytes(encoded,
						(short) encoded.length);

				timestamp += 20;
				// Once payloadType frames are in the packet, its length is finalized and it is
				// sent, which ends this call; run then calls captureLoop again for the next
				// packet.
				if (nCount == payloadType) {
					mediaPacket.finalizeLength();
					AppManager.getInstance().sendToServer(mediaPacket);
					nCount = 0;
					mediaPacket = null;
					break;
				}
			}
		}

		/**
		 * Runs at urgent-audio priority. Any exception, including an interrupt or a read error,
		 * silently ends the loop, and close always runs afterwards.
		 */
		@Override
		public void run() {
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			if (initRecorder() != true) {
				this.close();
				return;
			}

			try {
				DebugLog.info("CaptureAudio", "CaptureAudio mbThreadStop: "
						+ stopRequested);

				while (stopRequested != true) {
					if (captureThread.isInterrupted()) {
						break;
					}

					captureLoop();
				}
			} catch (Exception e) {
			}

			this.close();
		}

		/**
		 * Clears capturing so isCapturing reports false even when the thread ends by itself. The
		 * effects are released before the recorder, and stop is called only if the recorder
		 * reached the initialized state.
		 */
		private void close() {
			capturing = false;

			if (echoCanceler != null) {
				echoCanceler.release();
				echoCanceler = null;
			}

			if (noiseSuppressor != null) {
				noiseSuppressor.release();
				noiseSuppressor = null;
			}

			if (recorder == null) {
				return;
			}

			if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
				recorder.stop();
			}
			recorder.release();
			recorder = null;

			DebugLog.debug("CaptureAudio",
					"RunnableAudioEncoder::close()---------------");
		}
	}
}
