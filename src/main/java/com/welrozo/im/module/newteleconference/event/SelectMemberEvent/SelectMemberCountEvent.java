package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

/**
 * Posted when the number of chosen members changes.
 */
public class SelectMemberCountEvent {
    private int count;

    public SelectMemberCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
