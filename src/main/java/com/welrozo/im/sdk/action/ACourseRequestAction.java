/*
 * Base class for actions that forward calls to the remote IM service through the
 * IMRemoteServiceBinderHandler singleton. Every request carries a service name, which is the fully
 * qualified name of the subclass's getDefaultActionClass, a key and an optional JSON payload.
 * Payloads are either given as strings or built from a RequestBean with a lazily created Gson. The
 * reqId and vital variants return a long, the request variants a String.
 */
package com.welrozo.im.sdk.action;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.RequestBean;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;

import io.reactivex.annotations.NonNull;

public abstract class ACourseRequestAction {

    private Gson mGson;

    /**
     * The Gson is created lazily on first use and then reused; the check is not synchronized.
     */
    protected Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }


    protected long requestReqIdRemote(String key, @NonNull RequestBean requestBean) {
        return IMRemoteServiceBinderHandler.getInstance().reqIdRequest(getServiceName(), key, requestBeanJsonStr(requestBean));
    }

    protected long requestReqIdRemote(String key, @NonNull String jsonStr) {
        return IMRemoteServiceBinderHandler.getInstance().reqIdRequest(getServiceName(), key, jsonStr);
    }

    protected long requestReqIdRemote(String key) {
        return IMRemoteServiceBinderHandler.getInstance().reqIdRequest(getServiceName(), key, null);
    }

    protected long vitalRequestRemote(String key, RequestBean requestBean) {
        return IMRemoteServiceBinderHandler.getInstance().vitalReqIdRequest(getServiceName(), key, requestBeanJsonStr(requestBean));
    }

    protected long vitalRequestRemote(String key) {
        // Passes a null bean, which becomes a null payload.
        return vitalRequestRemote(key, null);
    }

    protected String requestStringRemote(String key, RequestBean requestBean) {
        return IMRemoteServiceBinderHandler.getInstance().request(getServiceName(), key, requestBeanJsonStr(requestBean));
    }

    protected String requestStringRemote(String type, String key, RequestBean requestBean) {
        return IMRemoteServiceBinderHandler.getInstance().request(getServiceName(), key, requestBeanJsonStr(requestBean));
    }

    protected String requestStringRemote(String key, @NonNull String jsonStr) {
        return IMRemoteServiceBinderHandler.getInstance().request(getServiceName(), key, jsonStr);
    }

    private String requestBeanJsonStr(RequestBean requestBean) {
        // A null bean gives a null payload instead of the JSON text "null".
        return requestBean != null ? getGson().toJson(requestBean) : null;
    }

    private String getServiceName() {
        // Example: a getDefaultActionClass of Foo in package a.b yields the service name
        // "a.b.Foo".
        return getDefaultActionClass().getName();
    }

    protected abstract Class getDefaultActionClass();

}
