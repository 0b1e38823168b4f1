/*
 * Service for push subscription. It creates the PushModule, and each public call builds a task
 * mark from the module's pool using the caller's arguments. It then hands that mark with the
 * result receiver to the module's action wrapper and returns the asynchronous task the wrapper
 * produces. The three subscribe variants differ only in mark type and result bean; unsubscribing
 * needs no arguments. The mark must be obtained before the wrapper call, since the wrapper takes
 * it as input.
 */
package com.welrozo.push;

import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.push.bean.SubscribePushByHuaWeiResultBean;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.task.mark.SubscribePushByHuaWeiTaskMark;
import com.welrozo.push.task.mark.SubscribePushByOtherTaskMark;
import com.welrozo.push.task.mark.SubscribePushByXiaoMiTaskMark;
import com.welrozo.push.task.mark.UnSubscribePushTaskMark;

public class PushService extends AService<PushModule> {


    /**
     * Each call constructs a fresh module, so no state carries over from an earlier instance.
     */
    @Override
    protected PushModule doInitModule() {
        return new PushModule();
    }

    /**
     * No setup is needed beyond the module.
     */
    @Override
    protected void doInitService() {

    }

    /**
     * The seven subscription arguments go into the mark unchanged and in the same order; the
     * wrapper receives only the mark and the receiver.
     */
    public AsyncOperationCallbackReqIdTask subscribePushByXiaoMi(String appId, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert, IResultReceiver<SubscribePushByXiaoMiResultBean> resultReceiver) {
        SubscribePushByXiaoMiTaskMark subscribePushByXiaoMiTaskMark = getModule().getTaskMarkPool().getSubscribePushByXiaoMiTaskMark(appId, token, enable, pushMode, updatePushToken, pushDisplay, alert);
        return getModule().getActionWrapper().subscribePushByXiaoMi(subscribePushByXiaoMiTaskMark, resultReceiver);
    }

    /**
     * Same path as the XiaoMi variant, but with the generic mark type and result bean.
     */
    public AsyncOperationCallbackReqIdTask subscribePushOther(String appId, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert, IResultReceiver<SubscribePushByOtherResultBean> resultReceiver) {
        SubscribePushByOtherTaskMark subscribePushByOtherTaskMark = getModule().getTaskMarkPool().getSubscribePushByOtherTaskMark(appId, token, enable, pushMode, updatePushToken, pushDisplay, alert);
        return getModule().getActionWrapper().subscribePushOther(subscribePushByOtherTaskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask subscribePushByHuaWei(String appId, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert, IResultReceiver<SubscribePushByHuaWeiResultBean> resultReceiver) {
        SubscribePushByHuaWeiTaskMark subscribePushByHuaWeiTaskMark = getModule().getTaskMarkPool().getSubscribePushByHuaWeiTaskMark(appId, token, enable, pushMode, updatePushToken, pushDisplay, alert);
        return getModule().getActionWrapper().subscribePushByHuaWei(subscribePushByHuaWeiTaskMark, resultReceiver);
    }

    /**
     * Accepts a raw receiver, so the compiler does not check its result type here.
     */
    public AsyncOperationCallbackReqIdTask unSubscribePush(IResultReceiver resultReceiver) {
        UnSubscribePushTaskMark unSubscribePushTaskMark = getModule().getTaskMarkPool().getUnSubscribePushTaskMark();
        return getModule().getActionWrapper().unSubscribePush(unSubscribePushTaskMark, resultReceiver);

    }
}
