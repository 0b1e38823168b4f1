/*
 * Holds LiveData for a group detail view: the group's info and an Integer identity type, each
 * exposed as its mutable instance for both posting and observing.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

public class GroupInfoModel extends BaseViewModel {
    private MutableLiveData<UCSGroupInfo> mGroupInfo = new MutableLiveData<>();
    private MutableLiveData<Integer> mIdentityType = new MutableLiveData<>();

    public MutableLiveData<UCSGroupInfo> getGroupInfo() {
        return mGroupInfo;
    }

    public MutableLiveData<Integer> getIdentityType() {
        return mIdentityType;
    }
}
