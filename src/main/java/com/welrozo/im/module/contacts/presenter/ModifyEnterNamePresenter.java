/*
 * Sends edited enterprise information to the contacts service and reports whether it succeeded
 * through a ReqCallback as a Boolean.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;

public class ModifyEnterNamePresenter extends BasePresenter {

    public ModifyEnterNamePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * A response passes on the server code, message and isSuccess(); an exception reports -1, an
     * empty message and false.
     */
    public void modifyEnterName(UCSEnterInfo enterInfo, ReqCallback<Boolean> reqCallback) {
        UCSContacts.editEnterInfo(mLifecycleOwner, enterInfo, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {

                reqCallback.onCallback(baseContactsResponse.getCode(), baseContactsResponse.getMessage(), baseContactsResponse.isSuccess());
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", false);
            }
        });
    }

}
