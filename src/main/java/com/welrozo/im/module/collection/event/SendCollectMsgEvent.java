/*
 * Event object carrying a single boolean send status, set at construction and changeable through
 * its setter.
 */
package com.welrozo.im.module.collection.event;

public class SendCollectMsgEvent {

    private boolean sendStatue;

    public SendCollectMsgEvent(boolean sendStatue) {
        this.sendStatue = sendStatue;
    }

    public boolean isSendStatue() {
        return sendStatue;
    }

    public void setSendStatue(boolean sendStatue) {
        this.sendStatue = sendStatue;
    }
}
