/*
 * Wraps one CollectRecordContent as a BaseCollectContent, letting a multi-entry record stand where
 * one entry is expected.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

public class MultiMsgContent extends BaseCollectContent {
    private CollectRecordContent record;

    public CollectRecordContent getRecord() {
        return record;
    }

    public void setRecord(CollectRecordContent record) {
        this.record = record;
    }
}
