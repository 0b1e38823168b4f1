/*
 * Extends BaseCollectContent with one AudioBean reference, stored and returned as given, possibly
 * null.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectAudioContent extends BaseCollectContent {
    private AudioBean audio;

    public AudioBean getAudio() {
        return audio;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }
}
