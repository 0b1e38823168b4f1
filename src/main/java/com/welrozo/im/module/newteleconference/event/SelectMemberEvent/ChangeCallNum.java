package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

/**
 * The number chosen to call a member (at its position in the list) with.
 */
public class ChangeCallNum extends SelectBaseEvent {
    private int position;
    private String num;

    public ChangeCallNum(int position, String num) {
        this.position = position;
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public String getNum() {
        return num;
    }
}
