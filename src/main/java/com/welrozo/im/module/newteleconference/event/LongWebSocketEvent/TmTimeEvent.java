package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

/**
 * Posted when the host has entered the conference, with the time it started.
 */
public class TmTimeEvent {
    private long time;

    public TmTimeEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
