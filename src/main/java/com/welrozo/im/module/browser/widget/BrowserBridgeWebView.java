/*
 * A BridgeWebView that passes every scroll change to a single optional listener. The base class
 * handles the scroll first, and the listener runs only when one is set, so callers can follow the
 * scroll position without subclassing.
 */
package com.welrozo.im.module.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BrowserBridgeWebView extends BridgeWebView{

    /**
     * Single listener slot: a new call to setOnScrollChanged replaces the old listener, and null
     * turns forwarding off.
     */
    private OnScrollChanged mOnScrollChanged ;

    public BrowserBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrowserBridgeWebView(Context context) {
        super(context);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls super before the listener, so the base behaviour is kept even while a listener is
        // attached.
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnScrollChanged != null){
            mOnScrollChanged.onScrollChange(l,t,oldl,oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChanged mOnScrollChanged) {
        this.mOnScrollChanged = mOnScrollChanged;
    }

    public interface OnScrollChanged{
       void onScrollChange(int l, int t, int oldl, int oldt);
    }

}
