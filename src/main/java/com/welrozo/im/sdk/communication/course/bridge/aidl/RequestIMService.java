/*
 * Serves the Binder interface that clients call into. It stores the client's callback, starts the
 * IM server connection, and routes each named request to a static method of a Function class,
 * chosen by comparing the service name with that class's fully qualified name. There are two
 * routes: invokeService returns a long reqId, and invokeBackString returns a JSON string at once.
 * The progress-based calls are stubs that return fixed values. An unknown service name yields -102
 * from the reqId route and a UCSResultBean with code -101 from the string route.
 */
package com.welrozo.im.sdk.communication.course.bridge.aidl;

import android.os.RemoteException;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.IIMServiceCallback;
import com.welrozo.im.sdk.IRequestIMService;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.page.UCSMyPageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.status.UCSStatusFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.UCSUserFunction;
import com.welrozo.im.sdk.communication.course.remote.function.collect.UCSCollectFunction;
import com.welrozo.im.sdk.communication.course.remote.function.config.UCSConfigFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.UCSEnterpriseFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.UCSFriendFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.UCSGroupFunction;
import com.welrozo.im.sdk.communication.course.remote.function.event.EventAppears;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.UCSBizNotifyFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.UCSMessageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.session.UCSSessionFunction;
import com.welrozo.im.sdk.communication.course.remote.function.power.UCSPowerFunction;
import com.welrozo.im.sdk.communication.course.remote.function.push.UCSPushFunction;
import com.welrozo.im.sdk.communication.course.remote.function.search.UCSSearchEngineFunction;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;

/**
 * IRequestIMService 的实现类，按服务名把请求分发到对应的Function
 */
public class RequestIMService extends IRequestIMService.Stub {

    @Override
    public void registerServiceCallback(IIMServiceCallback iimServiceCallback) throws RemoteException {
        // Keeps no copy in this class; the callback is passed straight to the
        // IMRemoteServiceBusiness singleton.
        IMRemoteServiceBusiness.getInstance().setServiceCallback(iimServiceCallback);
    }

    @Override
    public void initImServer(String ip, int port) throws RemoteException {
        // Passes ip and port unchanged to Runtime.initIMSServer; neither is validated here.
        com.welrozo.imsdk.Runtime.initIMSServer(ip, port);
    }

    /**
     * The public entry points only forward their arguments; all routing logic lives in the private
     * methods below.
     */
    @Override
    public long remoteInvokeParamBackReqId(String serviceName, String method, String originJsonReq) throws RemoteException {
        return invokeService(serviceName, method, originJsonReq);
    }

    @Override
    public String remoteInvokeParamBackString(String serviceName, String method, String originJsonReq) throws RemoteException {
        return invokeBackString(serviceName, method, originJsonReq);
    }

    @Override
    public String remoteInvokeGetProgressByReqId(long reqId) throws RemoteException {
        return invokeGetProgressByReqId(reqId);
    }

    @Override
    public long remoteInvokeProgressCallbackReqId(String serviceName, String method, String originJsonReq) throws RemoteException {
        return invokeProgressService(serviceName, method, originJsonReq);
    }

    /**
     * 带进度回调的请求，不支持
     */
    private synchronized long invokeProgressService(String serviceName, String method, String originJsonReq) {
        // Ignores every argument and returns -102, the same value invokeService uses when no
        // Function class matches the service name.
        return -102;
    }

    /**
     * 带进度回调的请求，不支持
     */
    private synchronized String invokeGetProgressByReqId(long reqId) {
        // Returns null for any reqId, so callers must handle a null string.
        return null;
    }


    /**
     * invokeService 入参后返回reqId
     */
    private long invokeService(String serviceName, String method, String originJsonReq) {
        // Logs the request before dispatch and again afterwards with the reqId, so each call
        // leaves a pair of log entries that links the request to its id.
        UCSLogUtils.json("invokeService:serviceName=" + serviceName + ";method=" + method, originJsonReq);
        long reqId;
        // Matching uses Class.getName(), so the client must send the fully qualified class name. A
        // bare simple name such as UCSAuthFunction falls through to -102, and so does a null
        // serviceName, because equals on a class name never matches null.
        if (UCSAuthFunction.class.getName().equals(serviceName)) {
            reqId = UCSAuthFunction.doMethodReturnReqId(method, originJsonReq);// 认证
        } else if (UCSUserFunction.class.getName().equals(serviceName)) {
            reqId = UCSUserFunction.doMethodReturnReqId(method, originJsonReq);// 用户
        } else if (UCSBizNotifyFunction.class.getName().equals(serviceName)) {
            reqId = UCSBizNotifyFunction.doMethodReturnReqId(method, originJsonReq);// 回调通知
        } else if (UCSMessageFunction.class.getName().equals(serviceName)) {// 消息
            reqId = UCSMessageFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSConfigFunction.class.getName().equals(serviceName)) {// 配置
            reqId = UCSConfigFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSFriendFunction.class.getName().equals(serviceName)) {// 好友
            reqId = UCSFriendFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSGroupFunction.class.getName().equals(serviceName)) {// 群组
            reqId = UCSGroupFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSEnterpriseFunction.class.getName().equals(serviceName)) {// 企业
            reqId = UCSEnterpriseFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSSearchEngineFunction.class.getName().equals(serviceName)) {// 搜索
            reqId = UCSSearchEngineFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSMyPageFunction.class.getName().equals(serviceName)) {// 我的页面
            reqId = UCSMyPageFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSPushFunction.class.getName().equals(serviceName)) {// 推送
            reqId = UCSPushFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSSessionFunction.class.getName().equals(serviceName)) {// 最近会话
            reqId = UCSSessionFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSStatusFunction.class.getName().equals(serviceName)) {// 状态
            reqId = UCSStatusFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSPowerFunction.class.getName().equals(serviceName)) {// 监听电源
            reqId = UCSPowerFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (UCSCollectFunction.class.getName().equals(serviceName)) {// 收藏
            reqId = UCSCollectFunction.doMethodReturnReqId(method, originJsonReq);
        } else if (EventAppears.class.getName().equals(serviceName)) {//事件推送
            reqId = EventAppears.doMethodReturnReqId(method, originJsonReq);
        } else {
            // This fallback shares the long return channel with genuine reqIds, so callers can
            // tell it apart only by its value.
            reqId = -102;// 缺少方法
        }
        UCSLogUtils.json("invokeService:reqId=" + reqId + "serviceName=" + serviceName + ";method=" + method, originJsonReq);
        return reqId;
    }

    /**
     * invoke的返回string
     */
    private String invokeBackString(String serviceName, String method, String originJsonReq) {
        // Logs the incoming request; the result is logged after dispatch under a --callback label.
        UCSLogUtils.json("invokeBackString:serviceName=" + serviceName + ";method=" + method, originJsonReq);
        String result;
        // Only eight Function classes have string routes. In this class, UCSFriendFunction,
        // UCSConfigFunction, UCSBizNotifyFunction, UCSMyPageFunction, UCSPushFunction,
        // UCSStatusFunction, UCSPowerFunction and EventAppears are reached only through
        // invokeService, so a string call naming any of them gets the -101 result.
        if (UCSMessageFunction.class.getName().equals(serviceName)) {// 消息服务
            result = UCSMessageFunction.doMethodReturnString(method, originJsonReq);
        } else if (UCSUserFunction.class.getName().equals(serviceName)) {// 用户信息服务
            result = UCSUserFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSGroupFunction.class.getName().equals(serviceName)) {// 组信息服务
            result = UCSGroupFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSEnterpriseFunction.class.getName().equals(serviceName)) {// 公司群组服务
            result = UCSEnterpriseFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSSearchEngineFunction.class.getName().equals(serviceName)) {// 本地全文搜索
            result = UCSSearchEngineFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSSessionFunction.class.getName().equals(serviceName)) {// 最近会话服务
            result = UCSSessionFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSAuthFunction.class.getName().equals(serviceName)) {// 认证服务
            result = UCSAuthFunction.doMethodReturnString(method, originJsonReq);
        }else if (UCSCollectFunction.class.getName().equals(serviceName)) {// 收藏
            result = UCSCollectFunction.doMethodReturnString(method, originJsonReq);
        }  else {
            // Unknown or null service names get a serialized UCSResultBean built with -101 instead
            // of null, so this fallback always hands back a JSON string.
            result = JsonUtils.toJsonDefault(new UCSResultBean<>(-101));
        }
        UCSLogUtils.json("invokeBackString--callback:serviceName=" + serviceName + ";method=" + method, result);
        return result;
    }


}
