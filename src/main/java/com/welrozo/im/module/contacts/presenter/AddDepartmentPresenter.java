/*
 * Creates a department under an enterprise and reports the new department's id back through a
 * ReqCallback.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.AddDepartmentResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;

public class AddDepartmentPresenter extends BasePresenter {

    public AddDepartmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 新建部门
     */
    public void addDepartment(int enterId, String parentDeptId, String deptName, int sort, String deptDesc, final ReqCallback<String> reqCallback) {
        // A parent id of "0" is sent as an empty string, so "0" and "" produce the same request.
        if ("0".equals(parentDeptId)) {
            parentDeptId = "";
        }
        UCSContacts.addDepartment(mLifecycleOwner, enterId, parentDeptId, deptName, sort, deptDesc, new IResultReceiver<AddDepartmentResponse>() {
            @Override
            public void complete(AddDepartmentResponse data) {
                // deptId stays empty when the call fails or carries no result; the server's code
                // and message are passed on unchanged either way.
                String deptId = "";
                if (data.isSuccess() && data.getResult() != null) {
                    deptId = data.getResult().getDeptId();
                }
                reqCallback.onCallback(data.getCode(), data.getMessage(), deptId);
            }

            @Override
            public void onException(Throwable e) {
                // On exception the caller gets code -1 with an empty message and an empty id.
                reqCallback.onCallback(-1, "", "");
            }
        });
    }
}
