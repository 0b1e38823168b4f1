/*
 * Fetches one group's message rows for the view by delegating to UCSSession; the activity sorts
 * the returned list itself.
 */
package com.welrozo.im.module.biz.notify;

import com.brameto.base.BasePresenter;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import java.util.List;

public class BizNotifyMsgListPresenter extends BasePresenter<BizNotifyMsgListContract.BizNotifyMsgListView> {
    BizNotifyMsgListPresenter(BizNotifyMsgListContract.BizNotifyMsgListView view) {
        super(view);
    }

    public List<BusinessMsgTable> getBusinessMessageData(String bizGroupCode) {
        return UCSSession.getBusinessMessageData(bizGroupCode);
    }
}
