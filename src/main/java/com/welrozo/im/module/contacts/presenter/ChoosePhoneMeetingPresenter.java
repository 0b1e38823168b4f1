/*
 * Looks up binding info for a list of account numbers and returns it as a SparseArray keyed by
 * user number. The phone-meeting picker can then find each account's entry directly. The callback
 * is called once on both the response and the exception path.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.util.SparseArray;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.UserBindingInfosResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserBindingInfo;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserBindingInfosResponse;

import java.util.ArrayList;

/**
 * 选择电话会议
 */
public class ChoosePhoneMeetingPresenter extends BasePresenter {

    public ChoosePhoneMeetingPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 获取绑定信息
     * @param accountIds 账号列表（number）
     * @param reqCallback 回调
     */
    public void getBindData(ArrayList<Integer> accountIds, ReqCallback<SparseArray<UCSUserBindingInfo>> reqCallback){
        // Created before the request so both receiver methods return the same map; after a failure
        // it stays empty.
        SparseArray<UCSUserBindingInfo> responseSparseArray = new SparseArray<>();
        UCSAccount.getUserBindingInfos(mLifecycleOwner, accountIds, new IResultReceiver<UserBindingInfosResponse>() {
            @Override
            public void complete(UserBindingInfosResponse response) {
                if (response.isSuccess() && response.getResult() != null){
                    if (!SDTextUtil.isEmptyList(response.getResult().getResult())){
                        for (UCSUserBindingInfo info : response.getResult().getResult()){
                            // append replaces the earlier entry when a user number comes back
                            // twice, so the last one wins; keys arriving in ascending order are
                            // added at the end without a search.
                            responseSparseArray.append(info.getUserNumber(), info);
                        }
                    }
                }
                // The server's code and message are forwarded even when no entries were added.
                reqCallback.onCallback(response.getCode(), response.getMessage(), responseSparseArray);
            }

            @Override
            public void onException(Throwable t) {
                reqCallback.onCallback(-1, "", responseSparseArray);
            }
        });
    }
}
