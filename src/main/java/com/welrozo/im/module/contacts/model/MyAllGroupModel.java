/*
 * Holds one LiveData with a list of GroupsInfoEntity items; the getter hands out the mutable
 * instance, so the same object is posted to and observed.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;

import java.util.List;

/**
 * 全部群聊Model
 */
public class MyAllGroupModel extends BaseViewModel {
    private MutableLiveData<List<GroupsInfoEntity>> mLiveData = new MutableLiveData<>();

    public MutableLiveData<List<GroupsInfoEntity>> getLiveData() {
        return mLiveData;
    }
}
