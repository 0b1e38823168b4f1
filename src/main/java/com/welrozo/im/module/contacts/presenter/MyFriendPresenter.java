/*
 * Builds the friend list shown by a MyFriendModel: a locally made file transfer assistant entry
 * comes first, and the friends returned by the contacts service are appended after it. The
 * combined list is published through the model's friend list with postValue, on both a response
 * and an exception, whenever a data model is present.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.model.MyFriendModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.ArrayList;

public class MyFriendPresenter extends BaseLivePresenter<MyFriendModel> {

    public MyFriendPresenter(LifecycleOwner lifecycleOwner, MyFriendModel model) {
        super(lifecycleOwner, model);
    }

    /**
     * Because the assistant entry is added before the request, a failed or empty response still
     * posts a one-element list, never an empty one.
     */
    public void getFriend() {
        final ArrayList<UCSFriendInfo> data = new ArrayList<>();
        UCSFriendInfo ucsFriendInfo = new UCSFriendInfo();
        // The avatar field holds the drawable's resource id as a decimal string, not a URL.
        ucsFriendInfo.setAvatar(String.valueOf(R.drawable.face_pc_device));
        ucsFriendInfo.setNickName(UCSChatApplication.mContext.getString(R.string.file_transfer_assistant));
        ucsFriendInfo.setFriendAlias(UCSChatApplication.mContext.getString(R.string.file_transfer_assistant));
        // The entry reuses the current user's own uid, narrowed to int; a uid beyond int range
        // would wrap.
        ucsFriendInfo.setFriendNumber((int) UCSChat.getUid());
        ucsFriendInfo.setPersonalSignature(UCSChatApplication.getContext().getString(R.string.file_tips, UCSChatApplication.getContext().getString(R.string.app_download_url)));
        data.add(ucsFriendInfo);
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse getFriendResponse) {
                if (getFriendResponse.isSuccess() && getFriendResponse.getResult() != null && !SDTextUtil.isEmptyList(getFriendResponse.getResult().getFriendInfoList())) {
                    data.addAll(getFriendResponse.getResult().getFriendInfoList());
                }
                // With no data model attached nothing is posted; postValue may be called from any
                // thread and delivers on the main thread.
                if (getDataModel() != null) {
                    getDataModel().getFriendList().postValue(data);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (getDataModel() != null) {
                    getDataModel().getFriendList().postValue(data);

                }

            }
        });
    }
}
