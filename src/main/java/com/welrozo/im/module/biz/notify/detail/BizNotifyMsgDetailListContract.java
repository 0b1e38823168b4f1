/*
 * Pairs the detail-list presenter, which requests a message record for a query, with the view that
 * receives the resulting record.
 */
package com.welrozo.im.module.biz.notify.detail;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;

public interface BizNotifyMsgDetailListContract {

    interface BizNotifyMsgDetailListPresenter extends IPresenter {

        void getMessageRecord(UCSQueryMsgRequestBean msgRequestBean);
    }

    interface BizNotifyMsgDetailListView extends BaseView<BizNotifyMsgDetailListPresenter> {

        /**
         * Called by the presenter only on a successful response.
         */
        void addBusinessMessage(UCSMessageRecordResult ucsMessageRecordResult);
    }
}
