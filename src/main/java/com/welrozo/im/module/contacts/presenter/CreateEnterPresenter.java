/*
 * Creates an enterprise in two chained requests: a permission check, then the create call. After a
 * successful create it starts a fetch of the full enterprise data without waiting for it. It also
 * loads the industry list the create form chooses from. Each public method reports to its callback
 * once on success, failure and exception.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.CreateEnterResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.config.UCSIndeustryInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateEnterPresenter extends BasePresenter {
    public CreateEnterPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 创建企业
     * @param enterName 企业名称
     * @param enterShortName 企业简称
     * @param indeustryId 企业行业Id
     * @param webSite 企业网址
     * @param reqCallback 回调
     */
    public void createEnter(String enterName, String enterShortName, int indeustryId, String webSite, ReqCallback<Boolean> reqCallback) {
        // The create request is only sent after this check succeeds; a refused check goes straight
        // to the callback with the server's code and message.
        UCSContacts.canCreateEnter(mLifecycleOwner, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                if (result.isSuccess()) {
                    createEnterAfterJudge(enterName, enterShortName, indeustryId, webSite, reqCallback);
                }else {
                    // A refused check reports false without attempting creation.
                    reqCallback.onCallback(result.getCode(), result.getMessage(), false);
                }
            }

            @Override
            public void onException(Throwable t) {
                // Exception paths report -1 with a localized failure message.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.createorgactivity_create_failed), false);
            }
        });
    }

    private void createEnterAfterJudge(String enterName, String enterShortName, int indeustryId, String webSite, ReqCallback<Boolean> reqCallback) {
        UCSContacts.createEnter(mLifecycleOwner, enterName, enterShortName, indeustryId, webSite, new IResultReceiver<CreateEnterResponse>() {
            @Override
            public void complete(CreateEnterResponse result) {
                // On success a toast is shown and the full enterprise fetch starts before the
                // callback runs.
                if (result.isSuccess()) {
                    SDToastUtils.showShortToast(R.string.createorgactivity_create_success);
                    // The new enterprise id from the create response drives the follow-up fetch.
                    getFullEnter(result.getResult().getEnterId());
                }
                reqCallback.onCallback(result.getCode(), result.getMessage(), result.isSuccess());
            }

            @Override
            public void onException(Throwable t) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.createorgactivity_create_failed), false);
            }
        });
    }

    private void getFullEnter(int enterId) {
        // A null receiver means the result is not handled here.
        UCSContacts.getEnterFull(mLifecycleOwner, enterId, "", 0, null);
    }

    /**
     * 获取企业行业列表（模板）
     * @param reqCallback 回调
     */
    public void getTemplate(ReqCallback<List<UCSIndustryInfo>> reqCallback) {
        UCSConfig.getIndustry(mLifecycleOwner, new IResultReceiver<UCSIndeustryInfoResponse>() {
            @Override
            public void complete(UCSIndeustryInfoResponse result) {
                // Falls back to an empty list when the request fails or returns no industries.
                List<UCSIndustryInfo> dataList = new ArrayList<>();
                if (result.isSuccess() && !SDTextUtil.isEmptyList(result.getResult())) {
                    // On success the result list itself is handed on, not a copy.
                    dataList = result.getResult();
                }
                reqCallback.onCallback(result.getCode(), result.getMessage(), dataList);
            }

            @Override
            public void onException(Throwable t) {
                // An exception reports null data with a localized failure message.
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.createorgactivity_get_template_failed), null);
            }
        });
    }
}
