/*
 * Holds three LiveData holders for a group: group info, shut-up data and group type data. Each
 * holder is created once per model and returned as a MutableLiveData. Any caller can therefore
 * both observe it and post new values to it.
 */
package com.welrozo.im.module.chat.bean;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

/**
 * 群加载数据 通知
 */
public class GroupModel extends BaseViewModel {
    private MutableLiveData<UCSGroupInfo> mGroupInfo = new MutableLiveData<>();
    private MutableLiveData<GroupShutUpData> mShutUpData = new MutableLiveData<>();
    private MutableLiveData<GroupTypeData> mGroupTypeData=new MutableLiveData<>();

    public MutableLiveData<UCSGroupInfo> getGroupInfo() {
        return mGroupInfo;
    }

    public MutableLiveData<GroupShutUpData> getShutUpData() {
        return mShutUpData;
    }

    public MutableLiveData<GroupTypeData> getGroupTypeData() {
        return mGroupTypeData;
    }
}
