/*
 * Plain Gson model for a change_biz_type_group payload: Gson fills bizTypeCode and bizGroupCode
 * from the matching JSON keys, and BizSyncDispense reads them to move a business type into a
 * group.
 */
package com.welrozo.session.storage.db.parser.sync.biz.model;

public class BizTypeGroup {
    private String bizTypeCode;
    private String bizGroupCode;

    public BizTypeGroup() {
        super();
    }

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public String getBizGroupCode() {
        return bizGroupCode;
    }

    public void setBizGroupCode(String bizGroupCode) {
        this.bizGroupCode = bizGroupCode;
    }
}
