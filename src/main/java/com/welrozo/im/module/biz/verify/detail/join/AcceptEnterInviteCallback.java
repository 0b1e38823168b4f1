/*
 * Handles the reply to ApplyPresenter.acceptEnterInvite. On the success code it hides the view's
 * buttons and reports acceptance with a fixed event code and the position captured when the
 * presenter created this callback.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;

class AcceptEnterInviteCallback extends IResultReceiver<BaseContactsResponse> {
    final ApplyPresenter presenter;
    final int position;

    AcceptEnterInviteCallback(ApplyPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void complete(BaseContactsResponse result) {
        if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
            presenter.mView.hideButton();
            // The view receives this fixed code, not the event code of the original message.
            presenter.mView.onAcceptSuccess("invite-enter-accept-sync", position);
        }
        // Shown for every reply, so a failed accept is reported only through this server text.
        SDToastUtils.showShortToast(result.getMessage());
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
