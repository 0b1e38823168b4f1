/*
 * Mutable holder for one audio item: a URI string, an int time and a long size, read and written
 * through plain accessors with no checks; unlike VideoBean it does not implement Parcelable.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

public class AudioBean {
    private int time;

    private String audioUri;
    private long audioSize;

    public String getAudioUri() {
        return audioUri;
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }
}
