/*
 * Forwards department edit and delete requests to UCSContacts and reports each outcome through a
 * ReqCallback. On a response it passes the response code, message and success flag. On an
 * exception it reports code -1, an empty message and false.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;

public class EditDepartmentPresenter extends BasePresenter {

    public EditDepartmentPresenter(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    /**
     * 编辑部门
     */
    public void editDepartment(int enterpriseId, String deptId, String deptName, int sort, String deptMemo, final ReqCallback<Boolean> reqCallback) {
        // Name, sort and memo are passed through unchanged; nothing is validated here.
        UCSContacts.editDepartment(mLifecycleOwner, enterpriseId, deptId, deptName, sort, deptMemo, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), response.isSuccess());
            }

            @Override
            public void onException(Throwable e) {
                // Code -1 with an empty message marks that no response was received.
                reqCallback.onCallback(-1, "", false);
            }
        });
    }

    /**
     * 删除部门
     */
    public void deleteDepartment(int enterpriseId, String deptId, final ReqCallback<Boolean> reqCallback){
        // Uses the same callback contract as editDepartment, with isSuccess as the data value.
        UCSContacts.removeDepartment(mLifecycleOwner, enterpriseId, deptId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse response) {
                reqCallback.onCallback(response.getCode(), response.getMessage(), response.isSuccess());
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", false);
            }
        });
    }
}
