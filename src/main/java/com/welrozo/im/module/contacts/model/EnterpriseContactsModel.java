/*
 * Holds LiveData for the enterprise contacts view: the list of enterprise entries and an automatic
 * recommendation. Both getters expose the mutable instances directly, so the same objects serve
 * for posting and observing.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.module.contacts.data.EnterpriseContactsListEntity;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;

import java.util.ArrayList;

public class EnterpriseContactsModel extends BaseViewModel {
    private MutableLiveData<ArrayList<EnterpriseContactsListEntity>> mEnterData = new MutableLiveData<>();
    private MutableLiveData<AutoRecommendBean> mRecommend = new MutableLiveData<>();

    public MutableLiveData<ArrayList<EnterpriseContactsListEntity>> getMyEnterData() {
        return mEnterData;
    }

    public MutableLiveData<AutoRecommendBean> getRecommend() {
        return mRecommend;
    }
}
