package com.welrozo.im.module.session;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.List;

public class SessionModel extends BaseViewModel {
    private MutableLiveData<Boolean> mIsPcOnline = new MutableLiveData<>();//电脑在线状态
    private MutableLiveData<Integer> mSocketConnectStatus = new MutableLiveData<>();//Socket连接状态
    private MutableLiveData<Boolean> mLoginSessionUpdate = new MutableLiveData<>();//更新登录会话

    private MutableLiveData<NetWorkStateChangeEvent> mNetWorkChangeData = new MutableLiveData<>(); // 蜂窝网络与WiFi切换状态
    private MutableLiveData<List<SessionListDBEntity>> mSessionList = new MutableLiveData<>();

    public MutableLiveData<List<SessionListDBEntity>> getSessionList() {
        return mSessionList;
    }

    public MutableLiveData<Boolean> getIsPcOnLine() {
        return mIsPcOnline;
    }

    public MutableLiveData<Boolean> getLoginSessionUpdate() {
        return mLoginSessionUpdate;
    }

    public MutableLiveData<Integer> getSocketConnectStatus() {
        return mSocketConnectStatus;
    }

    public MutableLiveData<NetWorkStateChangeEvent> getNetWorkChangeData() {
        return mNetWorkChangeData;
    }

}
