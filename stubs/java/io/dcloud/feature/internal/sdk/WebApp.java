/*
 * Part of the stand-in for the mini-app runtime (io.dcloud, not served by any registry): one running
 * mini-app with its single page. The page reaches the program's plugins through
 * plus.bridge.exec(feature, action, [callbackId, json]); the plugin answers with JSUtil.execCallback,
 * which calls plus.bridge.callbackFromNative(callbackId, {status, message, keepCallback}) in the page.
 */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.DHInterface.StandardFeature;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebApp implements IApp, IFrameView, IWebview {

    /** Name of the native object the page's bridge script calls. */
    public static final String NATIVE_BRIDGE = "__dcloudNative";

    static final String BRIDGE_SCRIPT = "(function(){window.plus=window.plus||{};if(plus.bridge)return;"
            + "var cbs={},n=0;plus.bridge={"
            + "callbackId:function(ok,fail){var id='plus'+(n++);cbs[id]={ok:ok,fail:fail};return id;},"
            + "exec:function(s,a,args){" + NATIVE_BRIDGE + ".exec(s,a,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,r){var c=cbs[id];if(!c)return;if(!r.keepCallback)delete cbs[id];"
            + "var f=r.status=='ok'?c.ok:c.fail;if(f)f(r.message);}};"
            + "document.dispatchEvent(new Event('plusready'));})();";

    private static final List<WebApp> RUNNING = new ArrayList<>();

    private final Activity mActivity;
    private final String mAppPath;
    private final String mArgs;
    private final IWebviewStateListener mStateListener;
    private final IOnCreateSplashView mSplashView;
    private final Map<ISysEventListener.SysEventType, List<ISysEventListener>> mSysEventListeners = new HashMap<>();
    private final Map<String, StandardFeature> mFeatures = new HashMap<>();
    private IAppStatusListener mStatusListener;
    private WebView mWebView;

    WebApp(Activity activity, String appPath, String args, IWebviewStateListener listener, IOnCreateSplashView splashView) {
        mActivity = activity;
        mAppPath = appPath;
        mArgs = args;
        mStateListener = listener;
        mSplashView = splashView;
    }

    /** The apps running in an activity. */
    public static List<WebApp> appsOf(Activity activity) {
        List<WebApp> apps = new ArrayList<>();
        for (WebApp app : RUNNING) {
            if (app.mActivity == activity) apps.add(app);
        }
        return apps;
    }

    void start() {
        RUNNING.add(this);
        if (mSplashView != null) mSplashView.onCreateSplash(mActivity);
        mWebView = new WebView(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, NATIVE_BRIDGE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded();
            }
        });
        if (mStateListener != null) mStateListener.onCallBack(-1, this);
        mWebView.loadUrl(launchUrl());
    }

    /** The launch page: www/ + the manifest's launch_path (index.html if none). */
    public String launchUrl() {
        String launch = "index.html";
        File manifest = new File(mAppPath, "www/manifest.json");
        if (manifest.exists()) {
            try (FileInputStream in = new FileInputStream(manifest)) {
                byte[] bytes = new byte[(int) manifest.length()];
                int read = 0;
                while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
                launch = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optString("launch_path", launch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return launch.contains("://") ? launch : "file://" + new File(mAppPath, "www/" + launch).getAbsolutePath();
    }

    /** The page has loaded: give it the bridge and the start arguments, show it. */
    public void pageLoaded() {
        evalJS(BRIDGE_SCRIPT);
        if (mArgs != null) evalJS("plus.runtime=plus.runtime||{};plus.runtime.arguments=" + JSONObject.quote(mArgs) + ";");
        if (mSplashView != null) mSplashView.onCloseSplash();
        if (mStateListener != null) mStateListener.onCallBack(1, this);
    }

    /** Called by the page: runs the plugin method on the main thread. */
    @JavascriptInterface
    public void exec(final String feature, final String action, final String argsJson) {
        mActivity.runOnUiThread(() -> invoke(feature, action, argsJson));
    }

    /** Finds the plugin declared under the feature name and calls its method named action. */
    public boolean invoke(String feature, String action, String argsJson) {
        try {
            StandardFeature plugin = mFeatures.get(feature);
            if (plugin == null) {
                String cls = SDK.featureClass(feature);
                if (cls == null) return false;
                plugin = (StandardFeature) Class.forName(cls).newInstance();
                plugin.onStart(mActivity, null, new String[0]);
                mFeatures.put(feature, plugin);
            }
            Method method = plugin.getClass().getMethod(action, IWebview.class, JSONArray.class);
            method.invoke(plugin, this, new JSONArray(argsJson == null ? "[]" : argsJson));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Hands a system event to the listeners registered for it; true if one consumed it. */
    public boolean onSysEvent(ISysEventListener.SysEventType type, Object args) {
        List<ISysEventListener> listeners = mSysEventListeners.get(type);
        if (listeners == null) return false;
        boolean handled = false;
        for (ISysEventListener listener : new ArrayList<>(listeners)) {
            handled |= listener.onExecute(type, args);
        }
        return handled;
    }

    public void release() {
        RUNNING.remove(this);
    }

    @Override
    public IFrameView obtainWebAppRootView() {
        return this;
    }

    @Override
    public void setIAppStatusListener(IAppStatusListener listener) {
        mStatusListener = listener;
    }

    @Override
    public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        List<ISysEventListener> listeners = mSysEventListeners.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mSysEventListeners.put(type, listeners);
        }
        listeners.add(listener);
    }

    @Override
    public void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        List<ISysEventListener> listeners = mSysEventListeners.get(type);
        if (listeners != null) listeners.remove(listener);
    }

    @Override
    public View obtainMainView() {
        return mWebView;
    }

    @Override
    public IApp obtainApp() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public IFrameView obtainFrameView() {
        return this;
    }

    @Override
    public void evalJS(String script) {
        if (mWebView != null) mWebView.evaluateJavascript(script, null);
    }
}
