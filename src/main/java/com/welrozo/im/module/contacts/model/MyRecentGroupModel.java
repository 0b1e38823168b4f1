/*
 * Holds one LiveData with a list of SessionListDBEntity rows; the getter returns the mutable
 * instance shared by the code that posts and the code that observes.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.List;

/**
 * 最近的群聊Model
 */
public class MyRecentGroupModel extends BaseViewModel {
    private MutableLiveData<List<SessionListDBEntity>> mLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SessionListDBEntity>> getLiveData() {
        return mLiveData;
    }
}
