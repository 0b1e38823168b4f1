/*
 * Extends BridgeWebViewClient with a flag that turns true once the lifecycle owner given to the
 * constructor reaches ON_DESTROY, so subclasses can test isDestroy() before touching a page that
 * is gone.
 */
package com.welrozo.im.module.browser;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 记录绑定的生命周期是否已销毁
 */

public class UCSBridgeWebViewClient extends BridgeWebViewClient implements LifecycleObserver {

    private boolean isDestroy = false;

    public UCSBridgeWebViewClient(BridgeWebView webView, LifecycleOwner lifecycleOwner) {
        super(webView);

        // With a null owner no observer is added, and the flag stays false for the client's whole
        // life.
        if(lifecycleOwner != null){
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }


    protected boolean isDestroy() {
        return isDestroy;
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        isDestroy = true;
    }

}
