package com.dortedex;

/*
 * Robolectric shadow of com.dortedex.VMsg, the stand-in for the native voice-message engine
 * ("VMSG"). As the engine does, recording opens the microphone pipeline (AudioDeviceVMsg), takes
 * the samples the Recorder hands over, and on end_record writes them to the file as a 16-bit mono
 * WAV at the pipeline's rate; playing loads such a file and feeds its samples to the Playback
 * pipeline. The microphone is a device: under Robolectric it delivers silence. Lengths and
 * positions are in milliseconds.
 */

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@DoNotInstrument
@Implements(className = "com.dortedex.VMsg")
public class ShadowVMsg {

    public static final int PLAYER_IDLE = 0;
    public static final int PLAYER_PLAYING = 1;
    public static final int PLAYER_STOPPED = 2;

    private static final int RATE = 32000;

    private static String recordFile;
    private static long recordStart;
    private static final ByteArrayOutputStream recorded = new ByteArrayOutputStream();
    private static int volume = 0;

    private static short[] loaded;
    private static int position;
    private static int playerState = PLAYER_IDLE;

    /** Called by the AudioDeviceVMsg shadow with the samples the Recorder read. */
    static synchronized void onRecorded(short[] data, int len) {
        if (recordFile == null) {
            return;
        }
        // A real microphone delivers no faster than its rate; the stand-in one may, so what it
        // gives beyond the elapsed time is dropped.
        long allowed = (System.currentTimeMillis() - recordStart + 10) * RATE / 1000 * 2;
        int peak = 0;
        for (int i = 0; i < len && recorded.size() < allowed; i++) {
            recorded.write(data[i] & 0xff);
            recorded.write((data[i] >> 8) & 0xff);
            peak = Math.max(peak, Math.abs((int) data[i]));
        }
        volume = peak * 100 / 32768;
    }

    /** Called by the AudioDeviceVMsg shadow to fill a block for the Playback. */
    static synchronized void onPlaybackRead(short[] data, int len) {
        for (int i = 0; i < len; i++) {
            if (playerState == PLAYER_PLAYING && loaded != null && position < loaded.length) {
                data[i] = loaded[position++];
            } else {
                data[i] = 0;
            }
        }
        if (playerState == PLAYER_PLAYING && loaded != null && position >= loaded.length) {
            playerState = PLAYER_STOPPED;
        }
    }

    @Implementation
    protected static synchronized boolean is_recording() {
        return recordFile != null;
    }

    /** Returns 0 when the recording started. */
    @Implementation
    protected static int begin_record(String filename) {
        synchronized (ShadowVMsg.class) {
            if (recordFile != null || filename == null || filename.isEmpty()) {
                return -1;
            }
            recorded.reset();
            recordStart = System.currentTimeMillis();
            recordFile = filename;
        }
        if (!AudioDeviceVMsg.instance.open_mic()) {
            synchronized (ShadowVMsg.class) {
                recordFile = null;
            }
            return -1;
        }
        return 0;
    }

    /** Stops the recording and writes the file; returns its length in ms, or -1. */
    @Implementation
    protected static int end_record() {
        AudioDeviceVMsg.instance.close_mic();
        synchronized (ShadowVMsg.class) {
            if (recordFile == null) {
                return -1;
            }
            String file = recordFile;
            recordFile = null;
            byte[] pcm = recorded.toByteArray();
            try {
                writeWav(new File(file), pcm);
            } catch (IOException e) {
                return -1;
            }
            return (int) ((long) pcm.length / 2 * 1000 / RATE);
        }
    }

    @Implementation
    protected static synchronized int get_record_data(short[] buffer, int max_len) {
        if (recordFile == null) {
            return -1;
        }
        byte[] pcm = recorded.toByteArray();
        int n = Math.min(max_len, pcm.length / 2);
        int from = pcm.length / 2 - n;
        for (int i = 0; i < n; i++) {
            buffer[i] = (short) ((pcm[(from + i) * 2] & 0xff) | (pcm[(from + i) * 2 + 1] << 8));
        }
        return n;
    }

    @Implementation
    protected static synchronized int get_record_volume() {
        return recordFile == null ? -1 : volume;
    }

    /** Returns 0 when the file is a recording this engine can play. */
    @Implementation
    protected static synchronized int player_load(String filename) {
        try (RandomAccessFile f = new RandomAccessFile(filename, "r")) {
            byte[] all = new byte[(int) f.length()];
            f.readFully(all);
            if (all.length < 44 || all[0] != 'R' || all[1] != 'I' || all[2] != 'F' || all[3] != 'F') {
                return -1;
            }
            ByteBuffer bb = ByteBuffer.wrap(all, 44, all.length - 44).order(ByteOrder.LITTLE_ENDIAN);
            loaded = new short[(all.length - 44) / 2];
            bb.asShortBuffer().get(loaded);
            position = 0;
            playerState = PLAYER_STOPPED;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static void player_unload() {
        AudioDeviceVMsg.instance.close_all();
        synchronized (ShadowVMsg.class) {
            loaded = null;
            position = 0;
            playerState = PLAYER_IDLE;
        }
    }

    @Implementation
    protected static int player_run() {
        synchronized (ShadowVMsg.class) {
            if (loaded == null) {
                return -1;
            }
            if (position >= loaded.length) {
                position = 0;
            }
            playerState = PLAYER_PLAYING;
        }
        return AudioDeviceVMsg.instance.open_play() ? 0 : -1;
    }

    @Implementation
    protected static synchronized int player_stop() {
        if (playerState == PLAYER_PLAYING) {
            playerState = PLAYER_STOPPED;
        }
        return 0;
    }

    @Implementation
    protected static synchronized int player_get_state() {
        return playerState;
    }

    @Implementation
    protected static synchronized int player_set_position(int ms) {
        if (loaded == null || ms < 0) {
            return -1;
        }
        position = (int) Math.min(loaded.length, (long) ms * RATE / 1000);
        return 0;
    }

    @Implementation
    protected static synchronized int player_get_position() {
        return loaded == null ? -1 : (int) ((long) position * 1000 / RATE);
    }

    @Implementation
    protected static synchronized int player_get_length() {
        return loaded == null ? -1 : (int) ((long) loaded.length * 1000 / RATE);
    }

    /** Copies the loaded wave from sample slen on, up to dlen samples; returns how many. */
    @Implementation
    protected static synchronized int player_get_wave(short[] buffer, int dlen, int slen) {
        if (loaded == null || slen < 0 || slen >= loaded.length) {
            return 0;
        }
        int n = Math.min(dlen, loaded.length - slen);
        System.arraycopy(loaded, slen, buffer, 0, n);
        return n;
    }

    private static void writeWav(File file, byte[] pcm) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + pcm.length).put(new byte[]{'W', 'A', 'V', 'E'});
        h.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        h.put(new byte[]{'d', 'a', 't', 'a'}).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(pcm);
        }
    }
}
