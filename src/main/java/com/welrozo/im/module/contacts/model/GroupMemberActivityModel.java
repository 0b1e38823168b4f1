/*
 * Holds one LiveData with a list of GroupMemberWithPinyinSort items; the getter returns the
 * mutable instance that callers use for both posting and observing.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.module.contacts.data.GroupMemberWithPinyinSort;

import java.util.List;

/**
 * 界面全部数据Model
 */
public class GroupMemberActivityModel extends BaseViewModel {
    private MutableLiveData<List<GroupMemberWithPinyinSort>> mLiveData = new MutableLiveData<>();

    public MutableLiveData<List<GroupMemberWithPinyinSort>> getLiveData() {
        return mLiveData;
    }
}
