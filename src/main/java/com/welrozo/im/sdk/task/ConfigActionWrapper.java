/*
 * Exposes the configuration requests as methods. Each one pairs the caller's UCSTaskMark and
 * IResultReceiver with a newly built handler and hands all three to the inherited
 * requestTakeoverExistTaskCallbackReqId, returning the AsyncOperationCallbackReqIdTask it gives
 * back. The wrapped IConfigAction goes to the base class, while the ConfigModule is held here and
 * passed only to the handlers that take it.
 */
package com.welrozo.im.sdk.task;

import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.handler.config.GetConfigOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetConfigsOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetConfigsOnLoginBeforeTaskHandler;
import com.welrozo.im.sdk.handler.config.GetEnterConfigsOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetIndusteryDeptsOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetIndusteryDutysOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetIndustrysOnLoginAfterTaskHandler;
import com.welrozo.im.sdk.handler.config.GetLastVersionTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ConfigActionWrapper extends AActionWrapper {

    /**
     * Passed to the login-before, login-after and single-config handlers; the other handlers are
     * built with no arguments.
     */
    private ConfigModule mConfigModule;

    public ConfigActionWrapper(IConfigAction contactAction, ConfigModule configModule) {
        super(contactAction);

        this.mConfigModule = configModule;
    }

    /**
     * 云通信登录成功之前的通信
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getConfigsOnLoginBefore(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        // A new handler is created on every call, so no handler state carries over between
        // requests.
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetConfigsOnLoginBeforeTaskHandler(mConfigModule));
    }


    /**
     * 获取最新版本
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getGetLatestVersion(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        // This handler needs neither the ConfigModule nor any other input from this class.
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetLastVersionTaskHandler());
    }




    /**
     * 云通信登录后的通信
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getConfigsOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetConfigsOnLoginAfterTaskHandler(mConfigModule));
    }

    /**
     * Follows the same pattern as getConfigsOnLoginAfter, but with
     * GetConfigOnLoginAfterTaskHandler, which also receives the ConfigModule.
     */
    public AsyncOperationCallbackReqIdTask getConfigOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetConfigOnLoginAfterTaskHandler (mConfigModule));
    }


    /**
     * 登录后获取企业配置信息
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getEnterConfigsOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetEnterConfigsOnLoginAfterTaskHandler());
    }


    /**
     * 登录后获取APP业务+企业配置中的行业信息
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getIndustrysOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetIndustrysOnLoginAfterTaskHandler());
    }


    /**
     * 根据行业类型ID，获取该类型下的部门列表数据
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getIndusteryDeptsOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        // The handler is built with no arguments, and this method takes no industry ID, so none is
        // supplied through this call.
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetIndusteryDeptsOnLoginAfterTaskHandler());
    }


    /**
     * 根据行业类型ID，获取该类型下的职务列表数据
     *
     * @param taskMark
     * @param iResultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getIndusteryDutysOnLoginAfter(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetIndusteryDutysOnLoginAfterTaskHandler());
    }


}
