/*
 * Result handler for a refused enter invite. On the success code it hides the view's buttons
 * through the presenter it holds, and it toasts the server message for every reply. Unlike the
 * accept callbacks, it keeps no position and never calls onAcceptSuccess.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;

class RefuseEnterInviteCallback extends IResultReceiver<BaseContactsResponse> {
    final ApplyPresenter presenter;

    RefuseEnterInviteCallback(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void complete(BaseContactsResponse result) {
        if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
            // The view is reached through the presenter's mView field, so the presenter must
            // already have its view attached.
            presenter.mView.hideButton();
        }
        SDToastUtils.showShortToast(result.getMessage());
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
