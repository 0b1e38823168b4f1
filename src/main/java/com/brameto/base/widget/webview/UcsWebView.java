/*
 * Provides a WebView subclass of the imported SDK WebView whose constructors that take an
 * AttributeSet run two WebViewResourceHelper calls after the superclass setup; the Context-only
 * constructor runs neither.
 */
package com.brameto.base.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class UcsWebView extends WebView {
    public UcsWebView(Context context) {
        super(context);
    }

    public UcsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs only after super returns, so the helper receives a fully constructed view.
        WebViewResourceHelper.addChromeResourceIfNeeded(context);
        WebViewResourceHelper.fixWebViewLoophole(this);
    }

    public UcsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        WebViewResourceHelper.addChromeResourceIfNeeded(context);
        WebViewResourceHelper.fixWebViewLoophole(this);
    }

    public UcsWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);

        WebViewResourceHelper.addChromeResourceIfNeeded(context);
        WebViewResourceHelper.fixWebViewLoophole(this);
    }
}
