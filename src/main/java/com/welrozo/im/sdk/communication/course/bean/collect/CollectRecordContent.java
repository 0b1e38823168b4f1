/*
 * Extends BaseCollectContent with the source session of a group of entries (id, type and name),
 * the first forwarder's id and name, and the entries themselves. The list is typed as
 * BaseCollectContent, so it can hold any subclass, including another CollectRecordContent, which
 * allows records nested inside records. No field is validated.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import java.util.List;

public class CollectRecordContent extends BaseCollectContent{
    /**
     * Ids and type default to 0 and names to null until their setters run; nothing marks an unset
     * 0 apart from a real one.
     */
    private int fromSessionId;
    private int fromSessionType;
    private String fromSessionName;
    private int firstForwarderId;
    private String firstForwarderName;
    /**
     * Stored by reference: the getter returns the very list the setter received, so a caller's
     * edits change this object; it stays null until set.
     */
    private List<BaseCollectContent> messages;

    public int getFromSessionId() {
        return fromSessionId;
    }

    public void setFromSessionId(int fromSessionId) {
        this.fromSessionId = fromSessionId;
    }

    public int getFromSessionType() {
        return fromSessionType;
    }

    public void setFromSessionType(int fromSessionType) {
        this.fromSessionType = fromSessionType;
    }

    public String getFromSessionName() {
        return fromSessionName;
    }

    public void setFromSessionName(String fromSessionName) {
        this.fromSessionName = fromSessionName;
    }

    public int getFirstForwarderId() {
        return firstForwarderId;
    }

    public void setFirstForwarderId(int firstForwarderId) {
        this.firstForwarderId = firstForwarderId;
    }

    public String getFirstForwarderName() {
        return firstForwarderName;
    }

    public void setFirstForwarderName(String firstForwarderName) {
        this.firstForwarderName = firstForwarderName;
    }

    public List<BaseCollectContent> getMessages() {
        return messages;
    }

    public void setMessages(List<BaseCollectContent> messages) {
        this.messages = messages;
    }
}
