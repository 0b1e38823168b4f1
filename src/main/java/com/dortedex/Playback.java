/*
 * Plays mono 16-bit audio supplied by native code on the voice call stream. start builds and plays
 * an AudioTrack, then launches a thread that pulls one block from native code and writes it to the
 * track until mRunning clears. reset clears the flag, waits up to five seconds for the thread,
 * then releases the track. loop uses mTrack without a null check, so it runs only after start has
 * built a playing track.
 */
package com.dortedex;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

class Playback {

    AudioTrack mTrack = null;
    Thread mThread = null;
    /**
     * Volatile so the playback thread sees reset's write of false.
     */
    volatile boolean mRunning = false;

    void loop() {

        short[] buf = new short[Config.BLOCK_LEN];

        while (mRunning) {
            AudioDeviceVMsg.native_playback_read(buf, Config.BLOCK_LEN);
            // In stream mode this write blocks until the track takes the data, which paces the
            // loop to the playback rate.
            mTrack.write(buf, 0, Config.BLOCK_LEN);
        }

        try {
            mTrack.stop();
        } catch (Exception ignored) {
        }

    }

    boolean start()
    {
        if (mRunning) return true;

        int buffer_min = AudioTrack.getMinBufferSize(Config.SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (buffer_min < 0) {
            return false;
        }

        if (Build.VERSION.SDK_INT < 23) {
            // Rounds the minimum down to whole 640-byte blocks, then raises it to at least ten
            // blocks; e.g. a 3000-byte minimum rounds to 2560 and then becomes 6400.
            int buffer_size = buffer_min / (Config.BLOCK_LEN * 2) * Config.BLOCK_LEN * 2;
            if (buffer_size < Config.BLOCK_LEN * 2 * 10) buffer_size = Config.BLOCK_LEN * 2 * 10;
            try {
                mTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, Config.SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        buffer_size, AudioTrack.MODE_STREAM);
                mTrack.play();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            int buffer_size = buffer_min / (Config.BLOCK_LEN * 2) * Config.BLOCK_LEN * 2;
            if (buffer_size < Config.BLOCK_LEN * 2 * 10) buffer_size = Config.BLOCK_LEN * 2 * 10;
            try {
                mTrack = new AudioTrack.Builder().setAudioAttributes(
                        new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build())
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(Config.SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                        .setBufferSizeInBytes(buffer_size)
                        .setTransferMode(AudioTrack.MODE_STREAM).build();
                mTrack.play();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A track that was built but is not playing makes start fail; mTrack is kept and reset
        // releases it.
        if (mTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            return false;
        }

        mRunning = true;
        mThread = new Thread("AudioPlaybackThread") {
            @Override
            public void run() {
                super.run();
                // -19 is Android's urgent audio thread priority.
                android.os.Process.setThreadPriority(-19);
                loop();
            }
        };
        mThread.start();
        return true;
    }

    void reset() {
        if (mThread != null) {
            mRunning = false;
            // The join comes before the release so that loop has stopped the track before it is
            // freed.
            try { mThread.join(5000); } catch (Exception e) { e.printStackTrace(); }
            mThread = null;
        }
        if (mTrack != null) {
            mTrack.release();
            mTrack = null;
        }
    }

}
