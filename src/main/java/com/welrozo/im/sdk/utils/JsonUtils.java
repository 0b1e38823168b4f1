package com.welrozo.im.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brameto.base.utils.JSONUtils;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.types.MessageCustom;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageType;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json format util
 */
public final class JsonUtils extends JSONUtils {

    /**
     * Convert an object to a JSON string
     *
     * @param src Java bea objects (or other java objects)
     * @return JSON string
     */
    public static String toJsonDefault(Object src) {
        // A null source gives null, not the string "null".
        if (src == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(src);
        }
    }

    /**
     * Convert an object to a JSON string
     *
     * @param gson   use locale Gson
     * @param object Java bea objects (or other java objects)
     * @return JSON string
     */
    public static String toJson(Gson gson, Object object) {
        if (object == null) {
            return null;
        }
        // A null gson falls back to a default Gson, so custom adapters are lost.
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(object);
    }


    /**
     * Auto convert BaseResult to UCSResultBean Json string & call back with reqid;
     *
     * @param reqId of request
     * @param t     BaseResult
     * @param <T>
     */
    public static <T extends BaseResult> void onCompleted(int reqId, T t) {
        onCompleted(reqId, t, new Gson());
    }

    /**
     * Auto convert BaseResult to UCSResultBean Json string & call back with reqid;
     *
     * @param reqId only
     * @param result BaseResult
     * @param gson use local custom Gson object
     * @param <T>
     */
    public static <T extends BaseResult> void onCompleted(int reqId, T result, Gson gson) {
        // A null result still gets a callback, with an empty bean and code -204, so the waiter for
        // reqId is never left hanging.
        if (result != null) {
            // Code and message come from the result itself, and the whole result becomes the
            // bean's payload.
            onCompleted(reqId, result, result.getResultCode(), result.getResultMessage(),gson);
        } else {
            UCSResultBean<Object> bean = new UCSResultBean<>();
            String jsonRes = toJsonDefault(bean);
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, jsonRes, -204, null);
        }
    }

    /**
     * Callback with reqid
     *
     * @param reqId   only
     * @param code    error code
     * @param message error message
     */
    public static void onCompleted(int reqId, int code, String message) {
        // No payload, so only code and message are serialized.
        onCompleted(reqId, null, code, message, new Gson());
    }

    /**
     * Auto convert result to UCSResultBean Json string & call back with reqid;
     * Call back as String method custome Gson
     *
     * @param reqId   only
     * @param result  business object (or String)
     * @param code    error code
     * @param message error message
     */
    public static void onCompleted(int reqId, Object result, int code, String message, Gson gson) {
        UCSResultBean<Object> bean = new UCSResultBean<Object>();
        bean.setCode(code);
        bean.setResult(result);
        bean.setMessage(message);
        // The bean is still strongly held by the local variable, so get() returns it and the JSON
        // is never null here.
        SoftReference<UCSResultBean> softReference = new SoftReference<>(bean);
        UCSResultBean reference = softReference.get();
        /*
          send to client in string type
         */
        IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, toJson(gson, reference), code, message);
    }

    /**
     * Auto convert BaseResult to UCSResultBean Json string & call back with reqid;
     *
     * @param reqId only
     * @param t     BaseResult
     * @param <T>
     */
    public static <T extends BaseResult> void onContactsCompleted(int reqId, T t) {
        onContactsCompleted(reqId, t, new Gson());
    }

    /**
     * Convert BaseResult to Json string & call back with reqid;
     *
     * @param reqId  request ID; only
     * @param result BaseResult
     * @param gson   use local custom Gson
     * @param <T>
     */
    public static <T extends BaseResult> void onContactsCompleted(int reqId, T result, Gson gson) {
        if (result != null) {
            // Unlike onCompleted, the raw result is serialized without a UCSResultBean wrapper.
            // The gson argument must not be null.
            String jsonStr = gson.toJson(result);
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, jsonStr, result.getResultCode(), result.getResultMessage());
        } else {
            // A null result is reported as code -110 with an empty JSON string and empty message.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
        }
    }

    /**
     * Callback as String object
     *
     * @param reqId  request id
     * @param result ipc result
     * @param gson   strong Gson
     */
    public static void onContactsCompleted(int reqId, int code, String message, Object result, Gson gson) {

        // A String is passed through as-is, on the assumption that it is already JSON. Any other
        // object goes through gson, which must be non-null.
        if (result != null) {
            if (result instanceof String) {
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, (String) result, code, message);
            } else {
                String jsonStr = gson.toJson(result);
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, jsonStr, code, message);
            }
        } else {
            // Any code and message passed in are dropped, and -110 is reported instead.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
        }

    }


    /**
     * send message: update progress;
     *
     * @param bean
     * @param gson   nullable
     */
    public static void updateProgressSendMessage(UCSResultBean<?> bean, Gson gson) {
        // A null gson is allowed here, unlike onContactsCompleted.
        if (gson == null) {
            gson = new Gson();
        }
        if (bean != null) {
            Object object = bean.getResult();
            // Progress is sent by default. Only custom message items whose custom type is 6 are
            // skipped, and a null bean sends nothing.
            boolean needCall = true;
            if (object instanceof UCSSendMessage) {
                UCSSendMessage sendMessage = (UCSSendMessage) object;
                Object messageObj = sendMessage.getMessageItem();
                if (messageObj instanceof MessageItem && ((MessageItem) messageObj).getMessageType() == MessageType.MSG_TYPE_CUSTOM) {
                    Object customObj = ((MessageItem) messageObj).getContent();
                    if (customObj instanceof MessageCustom) {
                        MessageCustom custom = (MessageCustom) customObj;
                        if (custom.getType() == UCSMessageCustomType.CUSTOM_MEETING_VIDEO) {
                            // no progress update for custom messages of type 6
                            needCall = false;
                        }
                    }
                }


            }
            if (needCall) {
                IMRemoteServiceBusiness.getInstance().updateProgressSendMessage(gson.toJson(new SoftReference<>(bean).get()));
            }

        }
    }


    /**
     * Json format for log
     *
     * @param json String JSON
     * @return Formatted json string
     */
    public static String jsonFormat(String json) {
        // Empty input gives null. Input that is neither an object nor an array is returned
        // unchanged.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                // Indents by 4 spaces per level.
                return jsonObject.toString(4);
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                return jsonArray.toString(4);
            }
            return json;
        } catch (JSONException e) {
            // On a parse error the stack trace is returned with the raw json instead of throwing,
            // since the output is only meant for logs.
            return Log.getStackTraceString(e) + "\n\njson = " + json;
        }
    }

    /**
     * Json format for log
     *
     * @param object Bean or JSONObject or JSONArray
     * @return Formatted json string
     */
    public static String jsonFormat(Object object) {
        // A null object gives null through toJsonDefault.
        String json = toJsonDefault(object);
        return jsonFormat(json);
    }

    /**
     * @param json String JSON
     * @param clz
     * @param <T>
     * @return Object
     */
    public static <T> T fromJson(Object json, Class<T> clz) {
        // A null input or an empty String.valueOf form gives null. Non-String objects are parsed
        // from their toString().
        if (json == null || TextUtils.isEmpty(String.valueOf(json))) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(String.valueOf(json), clz);
    }

}
