/*
 * Carries one UCSBizGroup reference, which is null until setBizGroup is called; no copy is made.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSBizGroupResult {
    private UCSBizGroup bizGroup;

    public UCSBizGroup getBizGroup(){ return bizGroup; }

    public void setBizGroup(UCSBizGroup bizGroup){
        this.bizGroup = bizGroup;
    }

}
