/*
 * Result holder adding two separate ArrayLists of message id strings, msgIds and invalidMsgIds, to
 * BaseResult. Both stay null until their setters run.
 */
package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

public final class BARMsgReadResult extends BaseResult {
    private ArrayList<String> msgIds;
    private ArrayList<String> invalidMsgIds;

    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public ArrayList<String> getInvalidMsgIds() {
        return invalidMsgIds;
    }

    public void setMsgIds(ArrayList<String> msgIds) {
        this.msgIds = msgIds;
    }

    public void setInvalidMsgIds(ArrayList<String> invalidMsgIds) {
        this.invalidMsgIds = invalidMsgIds;
    }
}
