/*
 * Same shape as the depts mark but a separate class, so it keeps its own industry id.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetIndustryDutysOnLoginAfterTaskMark extends UCSTaskMark {

    private int industryId;

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }
}
