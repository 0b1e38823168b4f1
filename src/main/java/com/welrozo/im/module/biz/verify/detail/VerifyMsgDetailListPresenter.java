/*
 * Loads verify-message records through UCSMessage.getMessageRecord and forwards a successful
 * result to the view's addVerifyMessage. The call is asynchronous, and the view is reached only
 * from the completion callback.
 */
package com.welrozo.im.module.biz.verify.detail;

import com.brameto.base.BaseApplication;
import com.brameto.base.BasePresenter;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.voip.utils.ToastUtils;

public class VerifyMsgDetailListPresenter extends BasePresenter<VerifyMsgDetailListContract.VerifyMsgDetailListView> implements VerifyMsgDetailListContract.VerifyMsgDetailListPresenter{
    VerifyMsgDetailListPresenter(VerifyMsgDetailListContract.VerifyMsgDetailListView mView) {
        super(mView);
    }

    @Override
    public void getMessageRecord(UCSQueryMsgRequestBean uBean) {
        UCSMessage.getMessageRecord(uBean, new IResultReceiver<MessageRecordResponse>() {
            @Override
            public void complete(MessageRecordResponse response) {
                // A null response or any non-success code shows a failure toast and skips the
                // view; exceptions are only printed, so the view hears nothing at all.
                if (response == null || response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    ToastUtils.showToast(BaseApplication.mContext, "获取失败");
                    return;
                }
                mView.addVerifyMessage(response.getResult());
            }

            @Override
            public void onException(Throwable e) {
                e.printStackTrace();
            }
        });
    }

}
