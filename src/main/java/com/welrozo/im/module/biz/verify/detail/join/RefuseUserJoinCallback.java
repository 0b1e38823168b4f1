/*
 * Result handler for refusing a join request. On the success code it hides the view's buttons
 * through the presenter it holds, and it toasts the server message whatever the code. It has no
 * position field and never calls onAcceptSuccess, so the screen stays open.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;

class RefuseUserJoinCallback extends IResultReceiver<BaseContactsResponse> {
    final ApplyPresenter presenter;

    RefuseUserJoinCallback(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void complete(BaseContactsResponse result) {
        if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
            // A reply without the success code leaves the buttons visible, so the user can try
            // again.
            presenter.mView.hideButton();
        }
        SDToastUtils.showShortToast(result.getMessage());
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
