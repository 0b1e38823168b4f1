/*
 * Loads data for the contacts screen and publishes it in two ways: LiveData on the ContactsModel
 * for observers, and a direct ReqCallback for friend loading. postValue is used, so updates can
 * come from any thread and reach observers on the main thread.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.data.ContactsListEntity;
import com.welrozo.im.module.contacts.model.ContactsModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendsResult;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model may be absent, so each post first checks getDataModel() for null.
 */
public class ContactsPresenter extends BaseLivePresenter<ContactsModel> {

    public ContactsPresenter(LifecycleOwner owner, ContactsModel dataModel) {
        super(owner, dataModel);
    }

    /**
     * 检查未读推荐
     */
    public void getRecommend(int uid) {
        // The unread-recommendation lookup goes through the session storage layer, not the network
        // layer.
        UCSSession.getUnreadRecommend(uid, new DaoReqCallback<AutoRecommendBean>() {
            @Override
            public void onCallback(int code, String errorMsg, AutoRecommendBean obj) {
                // The lookup result is posted whatever the code, so observers may receive null.
                if (getDataModel() != null)
                getDataModel().getRecommend().postValue(obj);
            }
        });
    }

    /**
     * 获取好友列表
     */
    public void getFriend(ReqCallback<List<ContactsListEntity>> reqCallback) {
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {

            @Override
            public void complete(GetFriendResponse response) {
                // A new list per response; it stays empty when the code is not success.
                List<ContactsListEntity> data = new ArrayList<>();
                // Only the success code leads to conversion; every returned friend becomes one
                // type-3 entity with its profile fields copied.
                if (response.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    for (int i = 0; i < response.getResult().getFriendInfoList().size(); i++) {
                        UCSFriendInfo info = response.getResult().getFriendInfoList().get(i);
                        ContactsListEntity listTwo = new ContactsListEntity(3);
                        listTwo.setAvatar(info.getAvatar());
                        listTwo.setEmail(info.getEmail());
                        listTwo.setExtend(info.getExtend());
                        listTwo.setFgroupId(info.getFgroupId());
                        listTwo.setFriendAlias(info.getFriendAlias());
                        listTwo.setFriendNumber(info.getFriendNumber());
                        listTwo.setHomeTelephone(info.getHomeTelephone());
                        listTwo.setMobile(info.getMobile());
                        listTwo.setNickName(info.getNickName());
                        listTwo.setPersonalSignature(info.getPersonalSignature());
                        listTwo.setSex(info.getSex());
                        listTwo.setState(info.getState());
                        data.add(listTwo);
                    }
                }
                // Observers get the list before the callback runs, including the empty list for a
                // non-success code.
                if (getDataModel() != null)
                    getDataModel().getFriend().postValue(data);
                reqCallback.onCallback(response.getCode(), response.getMessage(), data);
            }

            @Override
            public void onException(Throwable t) {
                // On an exception the callback gets null rather than an empty list, and the model
                // is updated with null too, so both consumers need to handle null.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                if (getDataModel() != null)
                    getDataModel().getFriend().postValue(null);
            }
        });
    }
}
