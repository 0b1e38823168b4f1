/*
 * Holds one LiveData with an ArrayList of UCSFriendInfo; the getter returns the mutable instance,
 * which callers both post to and observe.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.ArrayList;

/**
 * 我的好友Model
 */
public class MyFriendModel extends BaseViewModel {
    private MutableLiveData<ArrayList<UCSFriendInfo>> mFriendList = new MutableLiveData<>();

    public MutableLiveData<ArrayList<UCSFriendInfo>> getFriendList() {
        return mFriendList;
    }
}
