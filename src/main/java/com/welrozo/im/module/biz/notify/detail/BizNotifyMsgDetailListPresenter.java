/*
 * Loads business-notification message records for the detail list, and routes a notification link
 * either to a downloaded app page or to the in-app browser. getMessageRecord hands each successful
 * result back to the view through addBusinessMessage. goToDetailWebView is static and keeps no
 * state.
 */
package com.welrozo.im.module.biz.notify.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.UCSURLUtils;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.voip.utils.ToastUtils;

import java.util.Map;

public class BizNotifyMsgDetailListPresenter extends
        BasePresenter<BizNotifyMsgDetailListContract.BizNotifyMsgDetailListView>
        implements BizNotifyMsgDetailListContract.BizNotifyMsgDetailListPresenter {
    private static final String DAPP = "dapp://";

    BizNotifyMsgDetailListPresenter(LifecycleOwner lifecycleOwner,
            BizNotifyMsgDetailListContract.BizNotifyMsgDetailListView view) {
        super(lifecycleOwner, view);
    }

    @Override
    public void getMessageRecord(UCSQueryMsgRequestBean ucsQueryMsgRequestBean) {
        UCSMessage.getMessageRecord(mLifecycleOwner, ucsQueryMsgRequestBean,
                new IResultReceiver<MessageRecordResponse>() {
                    @Override
                    public void complete(MessageRecordResponse stringJSONModelResult) {
                        // On a null response, or any code other than COMMON_CODE_SUCCESS, the view
                        // is not called and a failure toast is shown instead.
                        if (stringJSONModelResult != null && stringJSONModelResult.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                            UCSLogUtils.w("kao qin getMessageRecord " + stringJSONModelResult.getCode());
                            mView.addBusinessMessage(stringJSONModelResult.getResult());
                        } else {
                            ToastUtils.showToast(BaseApplication.mContext, R.string.h5_callback_fail);
                        }
                    }

                    @Override
                    public void onException(Throwable error) {
                        // Exceptions are only logged: the view gets no call and no toast appears.
                        error.printStackTrace();
                        UCSLogUtils.w("kao qin getMessageRecord " + "Exception");
                    }
                });
    }

    /**
     * 跳转链接
     */
    public static void goToDetailWebView(Context context, String link) {
        // Returns without opening anything when SDTextUtil.isEmpty reports the link empty.
        if (SDTextUtil.isEmpty(link)) {
            return;
        }
        if (link.startsWith(DAPP)) {
            String dappUrlStr = UCSURLUtils.truncateUrlParam(link);
            String dappUrl = dappUrlStr.substring(DAPP.length(), dappUrlStr.length());
            // Parameters are parsed from the full link. appId and version are read out and then
            // removed, so only the other entries reach PlusDownLoadActivity as extra parameters.
            Map<String, String> map = UCSURLUtils.analysisURLRequest(link);
            String appId = map.get("appId");
            String version = map.get("version");
            map.remove("appId");
            map.remove("version");
            PlusDownLoadActivity.startThisActivity(context,
                    dappUrl, appId, version, map);
        } else {
            // Any other link opens in BrowserActivity with a null third argument.
            BrowserActivity.startThisActivity(context, link, null);
        }
    }
}
