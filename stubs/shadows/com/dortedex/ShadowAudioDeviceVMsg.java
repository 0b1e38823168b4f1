package com.dortedex;

/*
 * Robolectric shadow of com.dortedex.AudioDeviceVMsg's native half, part of the stand-in for the
 * voice-message engine (see ShadowVMsg): recorded blocks go to the recording, and playback blocks
 * come from the loaded file.
 */

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.dortedex.AudioDeviceVMsg")
public class ShadowAudioDeviceVMsg {

    @Implementation
    protected static void native_playback_read(short[] data, int len) {
        ShadowVMsg.onPlaybackRead(data, len);
    }

    @Implementation
    protected static void native_recorder_write(short[] data, int len) {
        ShadowVMsg.onRecorded(data, len);
    }
}
