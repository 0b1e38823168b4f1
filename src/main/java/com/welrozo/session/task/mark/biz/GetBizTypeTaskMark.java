package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the code of the business type to fetch.
 */
public class GetBizTypeTaskMark extends UCSTaskMark {
    private String typeCode;

    public GetBizTypeTaskMark(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
