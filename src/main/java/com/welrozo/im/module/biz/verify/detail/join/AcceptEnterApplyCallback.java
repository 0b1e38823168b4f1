/*
 * Handles the reply to the request sent by ApplyPresenter.acceptUserJoin. On the success code it
 * hides the view's buttons and tells the view to treat the request as accepted, passing a fixed
 * event code and the list position this callback was built with.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;

class AcceptEnterApplyCallback extends IResultReceiver<BaseContactsResponse> {
    final ApplyPresenter presenter;
    final int position;

    AcceptEnterApplyCallback(ApplyPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void complete(BaseContactsResponse result) {
        // Any other code leaves the buttons in place.
        if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
            presenter.mView.hideButton();
            presenter.mView.onAcceptSuccess("apply-enter-accept-sync", position);
        }
        // The server message is shown for every reply, success or not, so it is the only feedback
        // a failure gets.
        SDToastUtils.showShortToast(result.getMessage());
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
