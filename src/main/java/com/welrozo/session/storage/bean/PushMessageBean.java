/*
 * Pairs a BizTypeTable with a VerifyInfoTable in one mutable holder, with a getter and setter for
 * each. Both references stay null until they are set, and neither is checked.
 */
package com.welrozo.session.storage.bean;

import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;

public class PushMessageBean {
    private BizTypeTable bizTypeTable;

    public VerifyInfoTable getVerifyInfoTable() {
        return verifyInfoTable;
    }

    public void setVerifyInfoTable(VerifyInfoTable verifyInfoTable) {
        this.verifyInfoTable = verifyInfoTable;
    }

    private VerifyInfoTable verifyInfoTable;

    public BizTypeTable getBizTypeTable() {
        return bizTypeTable;
    }

    public void setBizTypeTable(BizTypeTable bizTypeTable) {
        this.bizTypeTable = bizTypeTable;
    }
}
