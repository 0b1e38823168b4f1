/*
 * Result holder adding a session type and id, a list of message id strings, a list of
 * BARMsgReadStatus entries and a long time value to BaseResult. The numeric fields start at 0 and
 * the lists start at null. Each setter just stores the given value or reference, so a consumer
 * reads exactly what the producer set and shares the same list objects.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BARMsgReadStatus;

import java.util.ArrayList;

public final class BARMsgQueryResult extends BaseResult {
    private int sessionType = 0;
    private int sessionId = 0;
    private ArrayList<String> msgIds;
    private ArrayList<BARMsgReadStatus> status;
    /**
     * Declared with an underscore but reached only through getValidateTime and setValidateTime;
     * starts at 0.
     */
    private long validate_time = 0;

    public int getSessionType() {
        return sessionType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public ArrayList<BARMsgReadStatus> getStatus() {
        return status;
    }

    public long getValidateTime() {
        return validate_time;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setMsgIds(ArrayList<String> msgIds) {
        this.msgIds = msgIds;
    }

    public void setStatus(ArrayList<BARMsgReadStatus> status) {
        this.status = status;
    }

    public void setValidateTime(long validateTime) {
        validate_time = validateTime;
    }
}
