package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Carries one business type code. The pool fills it from its taskId argument and caches one mark
 * per value.
 */
public class GetEventTemplatesTaskMark extends UCSTaskMark {

    private String bizTypeCode;

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public GetEventTemplatesTaskMark(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }
}
