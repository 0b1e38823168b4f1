package com.welrozo.push.action.imp;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.push.request.HuaWeiPushRequest;
import com.welrozo.im.sdk.communication.course.bean.push.request.OtherPushRequest;
import com.welrozo.im.sdk.communication.course.bean.push.request.XiaoMiPushRequest;
import com.welrozo.im.sdk.communication.course.remote.function.push.UCSPushFunction;
import com.welrozo.push.action.IPushAction;

/**
 * Routes the push subscribe and unsubscribe calls to the remote push function, and returns the
 * request id that the handlers hand back to their task.
 */
public class PushAction extends ACourseRequestAction implements IPushAction {

    @Override
    protected Class getDefaultActionClass() {
        // Remote calls made through this action go to UCSPushFunction unless another class is
        // given.
        return UCSPushFunction.class;
    }

    /**
     * 按小米推送方式订阅消息
     * <br>
     * @param alias 联系人
     * @param packageName 包名
     * @param pushDetail 是否推送内容
     * @param muteBegin 开始时间
     * @param muteEnd 结束时间
     * @param muteWhenPcOnline PC在线时是否静默推送
     * @param repeatNotify 消息接收后，手机震动是否间隔
     * @return reqId
     */
    @Override
    public long subscribePushByXiaoMi(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd,
                                      boolean muteWhenPcOnline, boolean repeatNotify) {
        // The method name string has to match the name of the remote method, so renaming this Java
        // method alone does not change the remote call.
        return requestReqIdRemote("subscribePushByXiaoMi",
                new XiaoMiPushRequest(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify));
    }

    /**
     *
     * 按自定义推送方式订阅消息
     * <br>
     * @param alias 联系人
     * @param packageName 包名
     * @param pushDetail 是否推送内容
     * @param muteBegin 开始时间
     * @param muteEnd 结束时间
     * @param muteWhenPcOnline PC在线时是否静默推送
     * @param repeatNotify 消息接收后，手机震动是否间隔
     * @return reqId
     */
    @Override
    public long subscribePushOther(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd,
                                   boolean muteWhenPcOnline, boolean repeatNotify) {
        // The remote name here is "subscribePushOther", without "By", unlike the XiaoMi and HuaWei
        // calls.
        return requestReqIdRemote("subscribePushOther",
                new OtherPushRequest(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify));

    }


    /**
     *
     * 按华为推送方式订阅消息
     * <br>
     * @param alias 联系人
     * @param packageName 包名
     * @param pushDetail 是否推送内容
     * @param muteBegin 开始时间
     * @param muteEnd 结束时间
     * @param muteWhenPcOnline PC在线时是否静默推送
     * @param repeatNotify 消息接收后，手机震动是否间隔
     * @return reqId
     */
    @Override
    public long subscribePushByHuaWei(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd,
                                      boolean muteWhenPcOnline, boolean repeatNotify) {
        // The arguments are passed in the same order as the XiaoMi and custom calls, so all three
        // request beans must keep that field order.
        return requestReqIdRemote("subscribePushByHuaWei",
                new HuaWeiPushRequest(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify));

    }

    /**
     * 取消订阅消息
     * <br>
     * @return reqId
     */
    @Override
    public long unSubscribePush() {
        // No request bean is sent, because unsubscribing takes no arguments.
        return requestReqIdRemote("unSubscribePush");
    }


}
