package com.BriteTor.tommsframework.capture;

/**
 * Receives captured frames; capture sources call clearQueue when stopping.
 */
public interface FrameSink {
    void clearQueue();
    void enqueue( FrameData frameData );
}
