/*
 * Runs JS-callable actions only after the calling page's signature is checked. callback takes the
 * JS callback ID and JSON payload from the argument array, reads the payload's signature field,
 * and asks UCSChat.isUsableJS whether this API name may run; the answer arrives asynchronously.
 * Only a -1000 result reaches the subclass's executeAction; any other result, or an exception,
 * sends an error code back to JS instead. The other helpers build a code/msg (and optional result)
 * object and send it to the same callback ID, marked OK or ERROR.
 */
package com.welrozo.im.module.browser.dcloud.plugin;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.module.browser.bean.type.WebResultCodeType;
import com.welrozo.im.sdk.IResultReceiver;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsDCloudPluginHandler implements DCloudPluginHandler{

	/**
	 * Payload key that holds the page's JS signature.
	 */
	private static final String SIGNATURE = "signature";

	@Override
	public void callback(IWebview pWebview, JSONArray array) {
		// Index 0 is the JS callback ID and index 1 is the JSON payload text; optString gives an
		// empty string if either one is missing.
		String callbackID = array.optString(0);
		String json = array.optString(1);
		handlerJSSignature(pWebview, json,callbackID);
	}

	// js 签名校验处理
	private void handlerJSSignature(final IWebview webView, final String data,final String callbackID) {
		//获取api名字
		String apiName = getApiName();
		//获取js签名
		String signature = getSignature(data);
		//进行js签名校验
		UCSChat.isUsableJS((LifecycleOwner) webView.getActivity(), apiName , signature, new IResultReceiver<UCSIsUsableJsResult>() {
			@Override
			public void complete(UCSIsUsableJsResult result) {
				// Subclass work starts only after this asynchronous check returns, and never
				// directly from callback.
				signatureComplete(result, webView, data, callbackID);
			}

			@Override
			public void onException(Throwable e) {
				// Any failure of the check itself is reported to JS as code -1.
				signatureFail(webView, callbackID, -1);
			}
		});
	}

	private String getSignature(String data){
		try {
			JSONObject jsonObject = new JSONObject(data);
			return jsonObject.optString(SIGNATURE);
		} catch (JSONException e) {
			e.printStackTrace();
			// A payload that is not a JSON object falls back to an empty signature, and the check
			// still runs with it.
			return "";
		}
	}

	//处理签名校验的结果
	private void signatureComplete(UCSIsUsableJsResult result, IWebview webView, String data,String callbackID) {
		//js 签名校验通过
		if(result.getResult() == -1000L){
			// Only -1000 lets the action run; the whole data string is passed on, including its
			// signature field.
			executeAction(webView, data, callbackID);
		}else if(result.getResult() == -1001L){
			// -1001 is reported to JS as 502 and -1002 as 501, each with the default message for
			// that code.
			signatureFail(webView,callbackID,502);
		}else if(result.getResult() == -1002L){
			signatureFail(webView,callbackID,501);
		}else{
			//js 签名验证未知错误
			signatureFail(webView,callbackID,-1);
		}
	}

	private void signatureFail(IWebview webView, String callbackID,int errorCode){
		String errorMsg=  WebResultCodeType.getCodeDefaultMessage(webView.getContext(),errorCode);
		execCallbackFailWithMsg(webView,callbackID,errorCode,errorMsg);
	}

	/**
	 * 调用js固定code和msg回调
	 */
	protected void execCallbackFail(IWebview webView, String callbackID){
		JSONObject ret = new JSONObject();
		try{
			ret.put("code", -1);
			ret.put("msg", webView.getContext().getString(R.string.h5_callback_fail));
		}catch (JSONException e){
			e.printStackTrace();
		}
		JSUtil.execCallback(webView, callbackID,ret, JSUtil.ERROR,false);
	}

	/**
	 * 调用js固定code和msg回调
	 */
	protected void execCallbackSucceed(IWebview webView, String callbackID){
		JSONObject ret = new JSONObject();
		try{
			ret.put("code", 200);
			ret.put("msg", webView.getContext().getString(R.string.success));
		}catch (JSONException e){
			e.printStackTrace();
		}
		JSUtil.execCallback(webView, callbackID,ret, JSUtil.OK,false);
	}

	/**
	 * 带错误信息的固定code：-1
	 */
	protected void execCallbackFailWithMsg(IWebview webView, String callbackID,String msg){
		execCallbackFailWithMsg(webView , callbackID, -1, msg);
	}

	/**
	 * 带信息的固定code：200
	 */
	protected void execCallbackSucceedWithMsg(IWebview webView, String callbackID,String msg){
		// Goes through the code-and-message overload, so the status is OK only if 200 equals
		// WebResultCodeType.SUCCESS.
		execCallbackFailWithMsg(webView , callbackID, 200, msg);
	}

	/**
	 * 带错误码信息的回调，错误信息默认
	 */
	protected void execCallbackFailWithMsg(IWebview webView, String callbackID,int code){
		JSONObject ret = new JSONObject();
		try{
			ret.put("code", code);
			ret.put("msg", WebResultCodeType.getCodeDefaultMessage(webView.getContext(),code));
		}catch (JSONException e){
			e.printStackTrace();
		}
		// One code sets both the code field and the status: OK only when it equals
		// WebResultCodeType.SUCCESS, otherwise ERROR.
		String status =   code == WebResultCodeType.SUCCESS ? JSUtil.OK : JSUtil.ERROR;
		JSUtil.execCallback(webView, callbackID,ret, status,false);
	}

	/**
	 * 带错误码和错误信息的回调
	 */
	public void execCallbackFailWithMsg(IWebview webView, String callbackID,int code,String errorMsg){
		JSONObject ret = new JSONObject();
		try{
			ret.put("code", code);
			ret.put("msg", errorMsg);
		}catch (JSONException e){
			e.printStackTrace();
		}
		String status =   code == WebResultCodeType.SUCCESS ? JSUtil.OK : JSUtil.ERROR;
		JSUtil.execCallback(webView, callbackID,ret, status,false);
	}

	/**
	 * 执行回调，回调内容是一个对象类型
	 */
	public void executeCallbackSucceed(IWebview webView, String callbackID, Object o) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("code",200);
			ret.put("msg",webView.getContext().getString(R.string.success));
			// Gson turns the object into JSON text, which is then parsed again; if it does not
			// become a JSON object, JSONException skips the callback entirely.
			ret.put("result",new JSONObject(new Gson().toJson(o)));
			JSUtil.execCallback(webView, callbackID,ret, JSUtil.OK,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行回调，回调内容是一个数组
	 */
	public void executeCallbackSucceed(IWebview webView, String callbackID, List list) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("code",200);
			ret.put("msg",webView.getContext().getString(R.string.success));
			// Same round trip as above, but the list must serialize to a JSON array.
			ret.put("result",new JSONArray(new Gson().toJson(list)));
			JSUtil.execCallback(webView, callbackID,ret, JSUtil.OK,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 成功回调，对象
	 */
	protected void executeCallbackSucceed(IWebview webView, String callbackID, JSONObject result){
		try {
			// Writes code and msg into the caller's own object and replaces any keys of those
			// names already in it.
			result.put("code",200);
			result.put("msg",webView.getContext().getString(R.string.success));
			JSUtil.execCallback(webView, callbackID, result, JSUtil.OK,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 子类具体执行的操作
	 */
	protected abstract void executeAction(IWebview pWebview, String data, String callbackID);

	/**
	 * Name sent with the signature to isUsableJS; it picks which API the check applies to.
	 */
	protected abstract String getApiName();

}
