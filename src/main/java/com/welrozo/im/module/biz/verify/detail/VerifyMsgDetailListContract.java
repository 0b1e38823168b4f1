/*
 * Pairs the verify-message list view with its presenter: the presenter queries message records for
 * a request bean, and the view receives the resulting record page through addVerifyMessage.
 */
package com.welrozo.im.module.biz.verify.detail;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;

public interface VerifyMsgDetailListContract {

    interface VerifyMsgDetailListView extends BaseView<VerifyMsgDetailListPresenter> {
        void addVerifyMessage(UCSMessageRecordResult result);

    }

    interface VerifyMsgDetailListPresenter extends IPresenter {
        void getMessageRecord(UCSQueryMsgRequestBean uBean);
    }
}
