package com.welrozo.voip.event;

/**
 * Posted sticky when a call line closes; the call screens close only for their own line.
 */
public class CallEndStickyEvent {
    private int line;

    public CallEndStickyEvent(int line) {
        this.line = line;
    }

    public int getLine() {
        return line;
    }
}
