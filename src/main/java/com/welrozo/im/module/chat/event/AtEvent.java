/*
 * Mutable event carrying a picked member's nick name and two ids, with code tagging the event
 * kind.
 */
package com.welrozo.im.module.chat.event;

public class AtEvent {
    public static final int ONCLICK = 1;
    /**
     * ONCLICK shifted left once gives 2, so the codes are distinct bits; the constructor always
     * sets ONCLICK, so NOTIFY comes only from writing code directly.
     */
    public static final int NOTIFY = ONCLICK << 1;

    public long simbaid;
    public String nickName;
    public long userid;
    public int code;

    public AtEvent(String nickName, long simbaid, long userid) {
        this.simbaid = simbaid;
        this.nickName = nickName;
        this.userid = userid;
        this.code = ONCLICK;
    }
}
