/*
 * Captures mono 16-bit microphone audio for native code. start builds and starts an AudioRecord,
 * then launches a thread that reads up to one block at a time, runs the gain control on it and
 * writes the samples read to native code. reset clears mRunning, waits up to five seconds for the
 * thread, then releases the recorder.
 */
package com.dortedex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

class Recorder {
    AudioRecord mRecord = null;
    Thread mThread = null;
    volatile boolean mRunning = false;

    boolean start()
    {
        if (mRunning) return true;

        int buffer_min = AudioRecord.getMinBufferSize(Config.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if (buffer_min < 0) {
            return false;
        }

        if (Build.VERSION.SDK_INT < 23) {
            // One extra block is added after rounding down, so the size is never below the
            // minimum; e.g. a 3000-byte minimum gives 2560 + 640 = 3200, and the ten-block floor
            // then makes it 6400.
            int buffer_size = buffer_min / (Config.BLOCK_LEN * 2) * Config.BLOCK_LEN * 2 + Config.BLOCK_LEN * 2;
            if (buffer_size < Config.BLOCK_LEN * 2 * 10) buffer_size = Config.BLOCK_LEN * 2 * 10;
            try {
                mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, Config.SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer_size);
                mRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            int buffer_size = buffer_min / (Config.BLOCK_LEN * 2) * Config.BLOCK_LEN * 2 + Config.BLOCK_LEN * 2;
            if (buffer_size < Config.BLOCK_LEN * 2 * 10) buffer_size = Config.BLOCK_LEN * 2 * 10;
            try {
                mRecord = new AudioRecord.Builder()
                        .setAudioSource(MediaRecorder.AudioSource.MIC)
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(Config.SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build())
                        .setBufferSizeInBytes(buffer_size)
                        .build();
                mRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A recorder that was built but is not recording makes start fail; mRecord is kept and
        // reset releases it.
        if (mRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }

        mRunning = true;
        mThread = new Thread("AudioRecordThread") {
            @Override
            public void run() {
                super.run();
                android.os.Process.setThreadPriority(-19);
                loop();
            }
        };
        mThread.start();
        return true;
    }

    void loop() {
        short[] buf = new short[Config.BLOCK_LEN];
        while (mRunning) {
            int cnt = mRecord.read(buf, 0, Config.BLOCK_LEN);
            // Zero or negative counts, which read returns on error, are skipped, so only samples
            // actually read reach the gain control and native code.
            if (cnt > 0) {
                // Gain is applied before the write, so native code receives the adjusted samples.
                AGC.instance.process(buf, cnt);
                AudioDeviceVMsg.native_recorder_write(buf, cnt);
            }
        }
        try { mRecord.stop(); } catch (Exception ignored) { }
    }

    void reset() {
        if (mThread != null) {
            mRunning = false;
            try { mThread.join(5000); } catch (InterruptedException e) { e.printStackTrace(); }
            mThread = null;
        }
        if (mRecord != null) {
            mRecord.release();
            mRecord = null;
        }
    }
}
