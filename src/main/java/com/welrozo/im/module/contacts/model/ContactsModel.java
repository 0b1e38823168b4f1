/*
 * Holds three LiveData streams for a contacts screen: the friend list entries, an automatic
 * recommendation, and a Boolean flag that signals a change in adapter data. Each getter returns
 * the same mutable instance, so any holder can both post values and observe them.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.module.contacts.data.ContactsListEntity;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;

import java.util.List;

public class ContactsModel extends BaseViewModel {
    private MutableLiveData<List<ContactsListEntity>> mFriend = new MutableLiveData<>();
    private MutableLiveData<AutoRecommendBean> mRecommend = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAdapterDataChange = new MutableLiveData<>();

    public MutableLiveData<List<ContactsListEntity>> getFriend() {
        return mFriend;
    }

    public MutableLiveData<AutoRecommendBean> getRecommend() {
        return mRecommend;
    }


    public MutableLiveData<Boolean> getAdapterDataChange() {
        return mAdapterDataChange;
    }
}
