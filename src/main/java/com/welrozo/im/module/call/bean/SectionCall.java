package com.welrozo.im.module.call.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 通话详情列表的一行：日期分组头，或一条通话记录
 */
public class SectionCall extends SectionEntity<CallRecordBean> {

    public SectionCall(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionCall(CallRecordBean record) {
        super(record);
    }
}
