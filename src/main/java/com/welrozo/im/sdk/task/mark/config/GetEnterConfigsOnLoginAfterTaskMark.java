/*
 * Task mark holding a list of enter ids by reference, replaced by the pool each time it hands the
 * mark out.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

public class GetEnterConfigsOnLoginAfterTaskMark extends UCSTaskMark {
    private List<Integer> enterIdList;

    public List<Integer> getEnterIdList() {
        return enterIdList;
    }

    public void setEnterIdList(List<Integer> enterIdList) {
        this.enterIdList = enterIdList;
    }
}
