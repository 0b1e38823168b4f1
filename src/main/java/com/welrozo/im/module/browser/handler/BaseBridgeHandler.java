/*
 * Base for the JS bridge handlers that web pages call. A call enters handler(); names that start
 * with the signature prefix are first verified asynchronously through UCSChat.isUsableJS, and all
 * others go straight to normalHandler. There the subclass turns the raw string into its request
 * type and acts on it in doHandler. Every reply is a BridgeResultBean serialized by Gson and sent
 * through the stored CallBackFunction. Handlers that open activities receive results through
 * onActivityForResult, because startActivityForResult registers this object as the listener.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.module.browser.bean.BridgeResultBean;
import com.welrozo.im.module.browser.bean.type.WebResultCodeType;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.utils.activity.ActivityInitiator;
import com.welrozo.im.utils.activity.listener.OnActivityResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBridgeHandler<REQUEST_OBJECT, RESPONSE_DATA> implements BridgeHandler, OnActivityResult
{

    /**
     * Whether a call is verified depends only on this prefix in the stored name. For example,
     * "alert" built with signatureRequired becomes "ucs_alert".
     */
    public static final String JS_SIGNATURE_STARTS_WITH = "ucs_";
    /**
     * Name of the JSON field in the request data that carries the signature.
     */
    private static final String SIGNATURE = "signature";

    /**
     * 接口名称
     */
    private String mApiName;

    /**
     * 网页 fragment
     */
    private BrowserFragment mBrowserFragment;

    /**
     * 结果回调
     */
    private CallBackFunction mCallBackFunction;

    /**
     * May return null. Whatever it returns is passed to doHandler unchecked.
     */
    protected abstract REQUEST_OBJECT getRequestObject(String data);

    protected abstract void doHandler(REQUEST_OBJECT requestObject);

    public BaseBridgeHandler(BrowserFragment browserFragment, String apiName, boolean signatureRequired) {
        init(browserFragment,apiName,signatureRequired);
    }

    private void init(BrowserFragment browserFragment, String apiName, boolean signatureRequired) {

        mBrowserFragment = browserFragment;

        // The signatureRequired flag is kept only as this prefix and is not stored anywhere else.
        if(signatureRequired)
            mApiName = JS_SIGNATURE_STARTS_WITH+apiName;
        else
            mApiName = apiName;
    }

    @Override
    public void handler(final String data, CallBackFunction callBackFunction) {
        // Stored before any branch so that early failures reach this call's page too. Each new
        // call replaces it, so one instance answers only its latest call.
        mCallBackFunction = callBackFunction;

        Log.i("BridgeLog","BaseBridgeHandler-handler--"+getApiName());

        // An empty name fails with -1 before the data is looked at.
        if(UCSTextUtils.isEmpty(mApiName))
        {
            doFailCallBackFunction(-1);
        }else{
            if(mApiName.startsWith(JS_SIGNATURE_STARTS_WITH))
            {
                handlerJSSignature(data);
            }else{
                normalHandler(data);
            }
        }
    }

    private void handlerJSSignature(final String data)
    {
        Log.i("BridgeLog","BaseBridgeHandler-handlerJSSignature--"+getApiName()+"--data received");

        // Empty data fails with -201 without contacting the verifier.
        if(UCSTextUtils.isEmpty(data))
        {
            doFailCallBackFunction(-201);
        }else{
            // The signature is null when the data is not JSON, and it is sent to the verifier
            // anyway.
            String signature = getSignature(data);

            Log.i("BridgeLog","BaseBridgeHandler-handlerJSSignature--"+getApiName()+"--signature read");

            // The fragment's context is cast to FragmentActivity, so the fragment must be attached
            // to one or the cast throws.
            UCSChat.isUsableJS((FragmentActivity)mBrowserFragment.getContext(), mApiName, signature, new IResultReceiver<UCSIsUsableJsResult>() {
                @Override
                public void complete(UCSIsUsableJsResult result) {
                    Log.i("BridgeLog","BaseBridgeHandler-handlerJSSignature--"+getApiName()+"--success");
                    signatureComplete(result,data);
                }

                @Override
                public void onException(Throwable e) {
                    Log.i("BridgeLog","BaseBridgeHandler-handlerJSSignature--"+getApiName()+"--error");
                    // Any error during verification is reported to the page as -1.
                    signatureFail(-1);
                }
            });


        }
    }

    /**
     * 验证签名成功
     */
    private void signatureComplete(UCSIsUsableJsResult result,String data) {

        // Only -1000 lets the request proceed. -1001 becomes 502, -1002 becomes 501, and any other
        // result forwards the result's own code.
        if(result.getResult() == -1000L)
        {
            normalHandler(data);
        }else if(result.getResult() == -1001L)
        {
            signatureFail(502);
        }else if(result.getResult() == -1002L)
        {
            signatureFail(501);
        }else{
            signatureFail(result.getCode());
        }
    }

    /**
     * 通过对象处理相关业务
     */
    private void normalHandler(String data) {
        // Signed and unsigned calls share this path, and the subclass parses the full data string,
        // signature field included.
        REQUEST_OBJECT requestObject = getRequestObject(data);

        doHandler(requestObject);
    }

    /**
     * 验证签名失败
     */
    private void signatureFail(int code) {
        doFailCallBackFunction(code);
    }

    private String getSignature(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            return jsonObject.optString(SIGNATURE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void doCallBackFunction(BridgeResultBean bridgeResultBean)
    {
        // With no callback stored, the result is dropped silently.
        if(getCallBackFunction() == null) return ;

        Gson gson = new Gson();
        getCallBackFunction().onCallBack(gson.toJson(bridgeResultBean));
    }

    protected void doSuccessCallBackFunction()
    {
        // The message text is looked up by code through WebResultCodeType using the fragment's
        // context.
        doCallBackFunction(getBridgeResultBean(200, WebResultCodeType.getCodeDefaultMessage(mBrowserFragment.getContext(), 200), null));
    }

    protected void doSuccessCallBackFunction(RESPONSE_DATA data)
    {
        doCallBackFunction(getBridgeResultBean(200, WebResultCodeType.getCodeDefaultMessage(mBrowserFragment.getContext(), 200), data));
    }

    protected void doSuccessCallBackForFileFunction(RESPONSE_DATA data)
    {
        BridgeResultBean<RESPONSE_DATA> bridgeResultBean = getBridgeResultBean(200, WebResultCodeType.getCodeDefaultMessage(mBrowserFragment.getContext(), 200), data);

        if(getCallBackFunction() == null) return ;


        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        getCallBackFunction().onCallBack(gson.toJson(bridgeResultBean));
    }

    protected void doFailCallBackFunction(int responseCode)
    {
        doCallBackFunction(getBridgeResultBean(responseCode, WebResultCodeType.getCodeDefaultMessage(mBrowserFragment.getContext(), responseCode),null));
    }

    /**
     * The caller's message replaces the default text looked up for the code.
     */
    protected void doFailCallBackFunction(int responseCode, String message)
    {
        doCallBackFunction(getBridgeResultBean(responseCode, message,null));
    }

    /**
     * The result is null for plain success or failure replies. Gson skips null fields by default,
     * so the JSON then has no result key.
     */
    private BridgeResultBean<RESPONSE_DATA> getBridgeResultBean(int responseCode, String defaultMessage, RESPONSE_DATA data) {
        BridgeResultBean<RESPONSE_DATA> bridgeResultBean = new BridgeResultBean<>();
        bridgeResultBean.setCode(responseCode);
        bridgeResultBean.setMsg(defaultMessage);
        bridgeResultBean.setResult(data);
        return bridgeResultBean;
    }

    /**
     * Empty by default, and overridden only by handlers that start activities.
     */
    @Override
    public void onActivityForResult(int requestCode, Intent data) {

    }

    protected Context getContext()
    {
        if(mBrowserFragment != null)
            return mBrowserFragment.getContext();
        return null;
    }

    protected void startActivityForResult(Class<?> cls)
    {
        Intent intent = new Intent(mBrowserFragment.getContext(),cls);
        // Passing this as the listener routes the activity's outcome to onActivityForResult.
        ActivityInitiator.init((FragmentActivity)mBrowserFragment.getContext()).startActivityFromResult(intent,this);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle)
    {
        Intent intent = new Intent(mBrowserFragment.getContext(),cls);
        intent.putExtras(bundle);
        ActivityInitiator.init((FragmentActivity)mBrowserFragment.getContext()).startActivityFromResult(intent,this);
    }

    protected void startActivityForResult(Intent intent)
    {
        // A null intent is ignored, and no reply is sent to the page.
        if(intent == null) return ;
        ActivityInitiator.init((FragmentActivity)mBrowserFragment.getContext()).startActivityFromResult(intent,this);
    }

    public String getApiName() {
        return mApiName;
    }

    protected BrowserFragment getBrowserFragment() {
        return mBrowserFragment;
    }

    protected CallBackFunction getCallBackFunction() {
        return mCallBackFunction;
    }

    protected String getUrlByKey(String key)
    {
        // An empty key returns "" without reading preferences.
        if(SDTextUtil.isEmpty(key)) return "";
        else {
            // Returns "" when nothing is stored under the key.
            return UCSConfig.getConfigSharedPreferencesManager().getString(getContext(),key,"");
        }
    }

    protected String getUrlByKey(String url, String key)
    {
        // An explicit url wins over the key. For example, url "" with key "k" returns whatever is
        // stored for "k".
        if(SDTextUtil.isEmpty(url))
            url = getUrlByKey(key);
        return url;
    }
}
