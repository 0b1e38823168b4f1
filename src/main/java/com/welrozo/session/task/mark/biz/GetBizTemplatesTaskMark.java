/*
 * Carries one business type code for a request. The pool passes its taskId argument in as this
 * code and caches the mark per value.
 */
package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetBizTemplatesTaskMark extends UCSTaskMark {

    private String bizTypeCode;

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public GetBizTemplatesTaskMark(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }
}
