/*
 * Small replacement for the JS bridge library (com.github.lzyzsd.jsbridge, not served), over the web view
 * (com.tencent.smtt.sdk.WebView, which hands on to android.webkit). The page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); the script that defines it is put into each
 * page by BridgeWebViewClient. The call reaches the native object NATIVE_NAME, which runs the handler
 * registered under that name on the main thread; its answer goes back to the page's callback.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeWebView extends WebView {

    /** Name of the native object that the page script calls. */
    public static final String NATIVE_NAME = "__jsBridgeNative";

    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(n++);cbs[id]=cb;}"
            + NATIVE_NAME + ".send(name,typeof data=='string'?data:JSON.stringify(data),id);},"
            + "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** A later handler under the same name replaces the earlier one. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Puts the bridge script into the current page. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /** Runs the handler registered under handlerName; its answer goes to the page's callback. */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, response -> {
            if (callbackId == null || callbackId.isEmpty()) return;
            evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(response) + ");", null);
        });
    }

    private class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
