package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

/**
 * Common parent of the events the long socket posts, so one subscriber gets them all.
 */
public class LongSocketBaseEvent {
}
